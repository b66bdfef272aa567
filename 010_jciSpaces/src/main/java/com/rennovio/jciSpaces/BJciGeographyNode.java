package com.rennovio.jciSpaces;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Between the BEGIN and END markers the slots, getters, setters and TYPE are generated from these
 * annotations. Change a property here and regenerate rather than editing that block by hand, or
 * the annotations and the code drift apart.
 */
@NiagaraType
@NiagaraProperties( {
  // Every property uses flags 0, so none is hidden, read-only or transient. The eight text
  // properties default to an empty string and the three coordinates to 0. A node whose location
  // was never entered therefore reads latitude 0, longitude 0, altitude 0, and nothing here tells
  // that apart from a real position at those values. Any double is stored as given;
  // setLatitude(123.4) keeps 123.4.
  @NiagaraProperty(
    name = "geographyName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "address1",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "address2",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "city",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "state",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "province",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "postalCode",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "country",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "latitude",
    type = "double",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "longitude",
    type = "double",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "altitude",
    type = "double",
    defaultValue = "0"
  )
}
)
public class BJciGeographyNode
  extends BComponent
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Property "geographyName"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>geographyName</code> property.
  * @see #getGeographyName
  * @see #setGeographyName
  */
 public static final Property geographyName = newProperty(0, "", null);
  
 /**
  * Property getter for <code>geographyName</code> property.
  * @see #geographyName
  */
 public String getGeographyName() { return getString(geographyName); }
  
 /**
  * Property setter for <code>geographyName</code> property.
  * @see #geographyName
  */
 public void setGeographyName(String v) { setString(geographyName, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "address1"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>address1</code> property.
  * @see #getAddress1
  * @see #setAddress1
  */
 public static final Property address1 = newProperty(0, "", null);
  
 /**
  * Property getter for <code>address1</code> property.
  * @see #address1
  */
 public String getAddress1() { return getString(address1); }
  
 /**
  * Property setter for <code>address1</code> property.
  * @see #address1
  */
 public void setAddress1(String v) { setString(address1, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "address2"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>address2</code> property.
  * @see #getAddress2
  * @see #setAddress2
  */
 public static final Property address2 = newProperty(0, "", null);
  
 /**
  * Property getter for <code>address2</code> property.
  * @see #address2
  */
 public String getAddress2() { return getString(address2); }
  
 /**
  * Property setter for <code>address2</code> property.
  * @see #address2
  */
 public void setAddress2(String v) { setString(address2, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "city"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>city</code> property.
  * @see #getCity
  * @see #setCity
  */
 public static final Property city = newProperty(0, "", null);
  
 /**
  * Property getter for <code>city</code> property.
  * @see #city
  */
 public String getCity() { return getString(city); }
  
 /**
  * Property setter for <code>city</code> property.
  * @see #city
  */
 public void setCity(String v) { setString(city, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "state"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>state</code> property.
  * @see #getState
  * @see #setState
  */
 public static final Property state = newProperty(0, "", null);
  
 /**
  * Property getter for <code>state</code> property.
  * @see #state
  */
 public String getState() { return getString(state); }
  
 /**
  * Property setter for <code>state</code> property.
  * @see #state
  */
 public void setState(String v) { setString(state, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "province"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>province</code> property.
  * @see #getProvince
  * @see #setProvince
  */
 public static final Property province = newProperty(0, "", null);
  
 /**
  * Property getter for <code>province</code> property.
  * @see #province
  */
 public String getProvince() { return getString(province); }
  
 /**
  * Property setter for <code>province</code> property.
  * @see #province
  */
 public void setProvince(String v) { setString(province, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "postalCode"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>postalCode</code> property.
  * @see #getPostalCode
  * @see #setPostalCode
  */
 public static final Property postalCode = newProperty(0, "", null);
  
 /**
  * Property getter for <code>postalCode</code> property.
  * @see #postalCode
  */
 public String getPostalCode() { return getString(postalCode); }
  
 /**
  * Property setter for <code>postalCode</code> property.
  * @see #postalCode
  */
 public void setPostalCode(String v) { setString(postalCode, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "country"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>country</code> property.
  * @see #getCountry
  * @see #setCountry
  */
 public static final Property country = newProperty(0, "", null);
  
 /**
  * Property getter for <code>country</code> property.
  * @see #country
  */
 public String getCountry() { return getString(country); }
  
 /**
  * Property setter for <code>country</code> property.
  * @see #country
  */
 public void setCountry(String v) { setString(country, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "latitude"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>latitude</code> property.
  * @see #getLatitude
  * @see #setLatitude
  */
 public static final Property latitude = newProperty(0, 0.0, null);
  
 /**
  * Property getter for <code>latitude</code> property.
  * @see #latitude
  */
 public double getLatitude() { return getDouble(latitude); }
  
 /**
  * Property setter for <code>latitude</code> property.
  * @see #latitude
  */
 public void setLatitude(double v) { setDouble(latitude, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "longitude"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>longitude</code> property.
  * @see #getLongitude
  * @see #setLongitude
  */
 public static final Property longitude = newProperty(0, 0.0, null);
  
 /**
  * Property getter for <code>longitude</code> property.
  * @see #longitude
  */
 public double getLongitude() { return getDouble(longitude); }
  
 /**
  * Property setter for <code>longitude</code> property.
  * @see #longitude
  */
 public void setLongitude(double v) { setDouble(longitude, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "altitude"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>altitude</code> property.
  * @see #getAltitude
  * @see #setAltitude
  */
 public static final Property altitude = newProperty(0, 0.0, null);
  
 /**
  * Property getter for <code>altitude</code> property.
  * @see #altitude
  */
 public double getAltitude() { return getDouble(altitude); }
  
 /**
  * Property setter for <code>altitude</code> property.
  * @see #altitude
  */
 public void setAltitude(double v) { setDouble(altitude, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
 /** Get the concrete type of this component. */
 @Override
 public Type getType() { return TYPE; }
 // getType returns this TYPE, so a subclass has to declare and return its own, or it reports
 // itself as a BJciGeographyNode.
 public static final Type TYPE = Sys.loadType(BJciGeographyNode.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

 /**
* Constructor for BJciGeographyNode object.
*/
 public BJciGeographyNode()
 {
 }
 /**
* Constructor for BJciGeographyNode object with properties.
* 
* @param geographyName Name for this geography node
*/
 public BJciGeographyNode(String geographyName)
 {
   // Only the name is set; every address and coordinate property keeps its default. The public
   // no-argument constructor above is the one Niagara uses when it creates or decodes a component,
   // so it has to stay.
   setGeographyName(geographyName);
 }

//--------------------------------------------------------------------------
// BIcon
//--------------------------------------------------------------------------

/**
  * Icon accessor.
  */
 public BIcon getIcon() { return icon; }
 // One icon instance is shared by every geography node. The path has to match where
 // detailsView.png sits inside the jciSpaces module.
 private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/detailsView.png");
}
