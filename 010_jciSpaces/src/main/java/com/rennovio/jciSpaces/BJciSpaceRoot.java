package com.rennovio.jciSpaces;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BJciSpaceRoot defines the Site Root for the Space Browsing tree.
*
@see	BJciSpaceNode
*/
@NiagaraType
@NiagaraProperty(
  name = "geography",
  type = "BJciGeographyNode",
  defaultValue = "new BJciGeographyNode()"
)
public class BJciSpaceRoot
  extends BJciSpaceNode
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Property "geography"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>geography</code> property.
  * @see #getGeography
  * @see #setGeography
  */
 public static final Property geography = newProperty(0, new BJciGeographyNode(), null);
  
 /**
  * Property getter for <code>geography</code> property.
  * @see #geography
  */
 public BJciGeographyNode getGeography() { return (BJciGeographyNode)get(geography); }
  
 /**
  * Property setter for <code>geography</code> property.
  * @see #geography
  */
 public void setGeography(BJciGeographyNode v) { set(geography, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
 /** Get the concrete type of this component. */
 @Override
 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BJciSpaceRoot.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/**
* Constructor for BJciSpaceRoot object.
*/
 public BJciSpaceRoot()
 {
	 // Both constructors tag the root as a Site. Nothing else in this class sets the space type,
	 // so keep the two constructors in step.
	 setSpaceType("Site");
 }
 /**
* Constructor for BJciSpaceRoot object with properties.
* 
* @param descr Description for the site
*/
 public BJciSpaceRoot(String descr)
 {
   setSpaceType("Site");
   // Only the description comes from the caller; the geography child still holds the defaults of a
   // fresh BJciGeographyNode.
   setDescription(descr);
 }

//--------------------------------------------------------------------------
// BIcon
//--------------------------------------------------------------------------

/**
  * Icon accessor.
  */
 @Override
 public BIcon getIcon() { return icon; }
 /**
  * Overrides the icon inherited from BJciSpaceNode and is shared by all roots.
  */
 private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/planet.png");
}
