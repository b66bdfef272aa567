package com.tridium.platwifi;

import java.util.Objects;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * The BWifiNetworkVector is a vector containing BWifiNetwork items.
 *
 */
@NiagaraType
public class BWifiNetworkVector extends BVector
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /**
  * This instance's type.
  */
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiNetworkVector.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  /**
   * Synchronizes the networks in this vector to be equivalent to those
   * provided. Networks are matched to existing children by ssid.
   *
   * @param wifiNetworks The wifiNetworks to use as the model for this vector. May not be null.
   * @throws NullPointerException if wifiNetworks is null.
   */
  public void sync(BWifiNetwork[] wifiNetworks)
  {
    Objects.requireNonNull(wifiNetworks, "wifiNetworks argument must not be null");
    Array<String> propsToRemove = new Array<>(String.class);

    // initialize our list of properties to possibly remove.
    SlotCursor<Property> c = getProperties();
    while (c.next(BWifiNetwork.class))
    {
      propsToRemove.add(c.property().getName());
    }

    Property[] wifiNetworkProps = new Property[wifiNetworks.length];
    for (int idxNetwork = 0; idxNetwork < wifiNetworks.length; idxNetwork++)
    {
      String wifiNetworkPropName = SlotPath.escape(wifiNetworks[idxNetwork].getSsid());

      if (propsToRemove.contains(wifiNetworkPropName))
      {
        propsToRemove.remove(wifiNetworkPropName);
        set(wifiNetworkPropName, wifiNetworks[idxNetwork].newCopy(true));
      }
      else
      {
        add(wifiNetworkPropName, wifiNetworks[idxNetwork], Flags.READONLY | Flags.TRANSIENT,
          BFacets.make("fieldEditor", BString.make("platWifi:WifiNetworkEditor")), null);
      }
      wifiNetworkProps[idxNetwork] = getProperty(wifiNetworkPropName);
    }

    //remove any previous instances of BWifiNetworks no longer in this model.
    for (int idxNetwork = 0; idxNetwork < propsToRemove.size(); idxNetwork++)
    {
      remove(propsToRemove.get(idxNetwork));
    }

    // reorder the children to match the reported series
    if (wifiNetworkProps.length > 1)
    {
      reorder(wifiNetworkProps);
    }
  }

  /**
   * Optionally set a type-spec on the vector. Set with a slot facet keyed by
   * ELEMENT_TYPE_FACET whose value is a type spec string.
   * <p>
   * We'll try to use an initial slot's type first.  If undefined, we'll
   * look to the element type facet for the hint.
   *
   * @return The element type hint, or null if none is found.
   */
  public TypeInfo getElementType()
  {
    if (elementType == null)
    {
      SlotCursor<Property> c = loadSlots().getProperties();
      if (c.next())
      {
        elementType = c.property().getType().getTypeInfo();
      }
    }

    if (elementType == null)
    {
      BComplex parent = getParent();
      if (parent != null)
      {
        BFacets mySlotFacets = parent.loadSlots().getSlotFacets(getPropertyInParent());
        BString specString = (BString)mySlotFacets.get(ELEMENT_TYPE_FACET);
        if (specString != null)
        {
          elementType = BTypeSpec.make(specString.toString()).getTypeInfo();
        }
      }
    }
    return elementType;
  }

  public boolean isChildLegal(BComponent child)
  {
    return (child instanceof BWifiNetwork);
  }

  public int getLength()
  {
    BWifiNetwork[] networks = (BWifiNetwork[]) getChildren(BWifiNetwork.class);
    return networks.length;
  }

////////////////////////////////////////////////////////////////
// Attribute Implementation
////////////////////////////////////////////////////////////////
  private TypeInfo elementType = null;

////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  public static final String ELEMENT_TYPE_FACET = "elementType";
}
