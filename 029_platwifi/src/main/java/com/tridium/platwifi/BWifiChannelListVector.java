package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BWifiChannelListVector is a vector of BWifiChannelListEntry components.
 *
 */
@NiagaraType
public class BWifiChannelListVector
   extends BVector
{

////////////////////////////////////////////////////////////////
// Class Definition
////////////////////////////////////////////////////////////////
//region

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Generated()
  public Type getType() { return TYPE; }
  
  @Generated()
  public static final Type TYPE = Sys.loadType(BWifiChannelListVector.class);
  //endregion Type
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//endregion


////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
//region

  private TypeInfo elementType = null;

  public static final String ELEMENT_TYPE_FACET = "elementType";

//endregion

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
//region


  /**
   * Get the type of element this array supports.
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
        BString specString = (BString) mySlotFacets.get(ELEMENT_TYPE_FACET);
        if (specString != null)
        {
          elementType = BTypeSpec.make(specString.toString()).getTypeInfo();
        }
      }
    }

    return elementType;
  }

  /**
   * Is a child allowed under this vector.
   */
  public boolean isChildLegal(BComponent child)
  {
    return (child instanceof BWifiChannelListEntry);
  }

  /**
   * Return the length of this array.
   */
  @Override
  public int getLength() {
    BWifiChannelListEntry[] comps = getChildren(BWifiChannelListEntry.class);
    return comps.length;

  }

//endregion

}
