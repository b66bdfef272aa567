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
 * BSupplicantNetBlockVector is used to store the supplicant network blocks in a Vector.
 *
 */
@NiagaraType
public class BSupplicantNetBlockVector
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
  public static final Type TYPE = Sys.loadType(BSupplicantNetBlockVector.class);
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

 public BSupplicantNetBlockVector()

  {
  }

  /**
   * Syncs the child BSupplicantNetBlock instances with the passed in array of BSupplicantNetBlock.
   * The passed array of BSupplicantNetBlock will be the child components of this
   * BSupplicantNetBlockVector after this call completes. Existing children will be matched based on
   * the escaped SSID.
   */
  public void sync(BSupplicantNetBlock[] supplicantNetBlocks)
  {
    Objects.requireNonNull(supplicantNetBlocks, "supplicantNetBlocks argument must not be null");
    // Build a list of properties that need to be removed from this BSupplicantNetBlockVector
    Array<String> propsToRemove = new Array<>(String.class);
    SlotCursor<Property> c = getProperties();
    while (c.next(BSupplicantNetBlock.class))
    {
      propsToRemove.add(c.property().getName());
    }

    // Add or replace the provided array of BSupplicantNetBlocks to this BSupplicantNetBlockVector
    Property[] supplicantNetBlockProps = new Property[supplicantNetBlocks.length];
    for (int idxBlock = 0; idxBlock < supplicantNetBlocks.length; ++idxBlock)
    {
      String supplicantNetBlockPropName = SlotPath.escape(supplicantNetBlocks[idxBlock].getSsid());
      if (propsToRemove.contains(supplicantNetBlockPropName)) // set properties	that exist
      {
        propsToRemove.remove(supplicantNetBlockPropName);
        set(supplicantNetBlockPropName, supplicantNetBlocks[idxBlock].newCopy(true));
      }
      else // add new properties
      {
        add(supplicantNetBlockPropName, supplicantNetBlocks[idxBlock], Flags.READONLY | Flags.TRANSIENT);
      }
      supplicantNetBlockProps[idxBlock] = getProperty(supplicantNetBlockPropName);
    }

    // Remove properties that are no longer needed that existed prior to the sync()
    for (int idxBlock = 0; idxBlock < propsToRemove.size(); ++idxBlock)
    {
      remove(propsToRemove.get(idxBlock));
    }

    // Set the order of the array of properties (last step because removing and re-adding props
    // does not sustain a particular order)
    if (supplicantNetBlockProps.length > 1)
    {
      reorder(supplicantNetBlockProps);
    }
  }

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
  @Override
  public boolean isChildLegal(BComponent child)
  {
    return (child instanceof BSupplicantNetBlock);
  }

  /**
   * Return the length of this array.
   */
  @Override
  public int getLength() {
    BSupplicantNetBlock[] comps = (BSupplicantNetBlock[])getChildren(BSupplicantNetBlock.class);
    return comps.length;
  }

//endregion

}
