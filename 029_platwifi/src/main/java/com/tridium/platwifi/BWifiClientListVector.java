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
 * Returns vector of child BWifiClientListEntry
 */
@NiagaraType
public class BWifiClientListVector
        extends BVector
{
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BWifiClientListVector.class);

  ////////////////////////////////////////////////////////////////
  // Info
  ////////////////////////////////////////////////////////////////
  /**
   * @return type info for the child components of this container.
   * This method accesses the element type facet.
   */
  public TypeInfo getElementType()
  {
    if (elementType == null)
    {
      // see if there's a single property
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

  @Override
  public boolean isChildLegal(BComponent child)
  {
    return (child instanceof BWifiClientListEntry);
  }

  public int getLength()
  {
    return ((BWifiClientListEntry[]) getChildren(BWifiClientListEntry.class)).length;
  }


  private TypeInfo elementType = null;

  public static final String ELEMENT_TYPE_FACET = "elementType";

}
