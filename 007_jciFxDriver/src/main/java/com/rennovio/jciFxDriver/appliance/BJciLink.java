package com.rennovio.jciFxDriver.appliance;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Data-only component that describes a link by ords and slot names; this class attaches no
 * behaviour to it. linkedListOrd defaults to a one-element list holding BOrd.NULL, not an empty
 * list, so code walking it sees one null ord until it is replaced. enabled defaults to true, so a
 * link made with the no-arg constructor starts enabled. The string properties all start empty.
 */
@NiagaraType
@NiagaraProperty(
  name = "sourceOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
@NiagaraProperty(
  name = "targetOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
@NiagaraProperty(
  name = "linkedListOrd",
  type = "BOrdList",
  defaultValue = "BOrdList.make(BOrd.NULL)",
  facets = {
    @Facet(value = "BFacets.make(BFacets.FIELD_EDITOR, \"workbench:OrdListFE\")")
  }
)
@NiagaraProperty(
  name = "linkedList",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "sourceSlotName",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "targetSlotName",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "sourceType",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "targetType",
  type = "String",
  defaultValue = ""
)
@NiagaraProperty(
  name = "enabled",
  type = "boolean",
  defaultValue = "true"
)
@NiagaraProperty(
  name = "sourceComp",
  type = "BComponent",
  defaultValue = "new BComponent()"
)
public class BJciLink extends BComponent
{
////////////////////////////////////////////////////////////////
// Source Ord
////////////////////////////////////////////////////////////////

  //region Property "sourceOrd"

  /**
   * Slot for the {@code sourceOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getSourceOrd
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setSourceOrd
   */
  public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code sourceOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceOrd
   */
  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }

  /**
   * Set the {@code sourceOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceOrd
   */
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }

//endregion Property "sourceOrd"

////////////////////////////////////////////////////////////////
// Target Ord
////////////////////////////////////////////////////////////////

  //region Property "targetOrd"

  /**
   * Slot for the {@code targetOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getTargetOrd
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setTargetOrd
   */
  public static final Property targetOrd = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code targetOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetOrd
   */
  public BOrd getTargetOrd() { return (BOrd)get(targetOrd); }

  /**
   * Set the {@code targetOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetOrd
   */
  public void setTargetOrd(BOrd v) { set(targetOrd, v, null); }

//endregion Property "targetOrd"

////////////////////////////////////////////////////////////////
// Linked Ord
////////////////////////////////////////////////////////////////

  //region Property "linkedListOrd"

  /**
   * Slot for the {@code linkedListOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getLinkedListOrd
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setLinkedListOrd
   */
  public static final Property linkedListOrd = newProperty(0, BOrdList.make(BOrd.NULL), BFacets.make("fieldEditor", "workbench:OrdListFE"));

  /**
   * Get the {@code linkedListOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#linkedListOrd
   */
  public BOrdList getLinkedListOrd() { return (BOrdList)get(linkedListOrd); }

  /**
   * Set the {@code linkedListOrd} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#linkedListOrd
   */
  public void setLinkedListOrd(BOrdList v) { set(linkedListOrd, v, null); }

//endregion Property "linkedListOrd"

////////////////////////////////////////////////////////////////
// Linked List
////////////////////////////////////////////////////////////////

  //region Property "linkedList"

  /**
   * Slot for the {@code linkedList} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getLinkedList
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setLinkedList
   */
  public static final Property linkedList = newProperty(0, "", null);

  /**
   * Get the {@code linkedList} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#linkedList
   */
  public String getLinkedList() { return getString(linkedList); }

  /**
   * Set the {@code linkedList} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#linkedList
   */
  public void setLinkedList(String v) { setString(linkedList, v, null); }

//endregion Property "linkedList"

////////////////////////////////////////////////////////////////
// Source Slot
////////////////////////////////////////////////////////////////

  //region Property "sourceSlotName"

  /**
   * Slot for the {@code sourceSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getSourceSlotName
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setSourceSlotName
   */
  public static final Property sourceSlotName = newProperty(0, "", null);

  /**
   * Get the {@code sourceSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceSlotName
   */
  public String getSourceSlotName() { return getString(sourceSlotName); }

  /**
   * Set the {@code sourceSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceSlotName
   */
  public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }

//endregion Property "sourceSlotName"

////////////////////////////////////////////////////////////////
// Target Slot
////////////////////////////////////////////////////////////////

  //region Property "targetSlotName"

  /**
   * Slot for the {@code targetSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getTargetSlotName
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setTargetSlotName
   */
  public static final Property targetSlotName = newProperty(0, "", null);

  /**
   * Get the {@code targetSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetSlotName
   */
  public String getTargetSlotName() { return getString(targetSlotName); }

  /**
   * Set the {@code targetSlotName} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetSlotName
   */
  public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }

//endregion Property "targetSlotName"

////////////////////////////////////////////////////////////////
// Source Type
////////////////////////////////////////////////////////////////

  //region Property "sourceType"

  /**
   * Slot for the {@code sourceType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getSourceType
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setSourceType
   */
  public static final Property sourceType = newProperty(0, "", null);

  /**
   * Get the {@code sourceType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceType
   */
  public String getSourceType() { return getString(sourceType); }

  /**
   * Set the {@code sourceType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceType
   */
  public void setSourceType(String v) { setString(sourceType, v, null); }

//endregion Property "sourceType"

////////////////////////////////////////////////////////////////
// Target Type
////////////////////////////////////////////////////////////////

  //region Property "targetType"

  /**
   * Slot for the {@code targetType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getTargetType
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setTargetType
   */
  public static final Property targetType = newProperty(0, "", null);

  /**
   * Get the {@code targetType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetType
   */
  public String getTargetType() { return getString(targetType); }

  /**
   * Set the {@code targetType} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#targetType
   */
  public void setTargetType(String v) { setString(targetType, v, null); }

//endregion Property "targetType"

////////////////////////////////////////////////////////////////
// Enabled
////////////////////////////////////////////////////////////////

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getEnabled
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setEnabled
   */
  public static final Property enabled = newProperty(0, true, null);

  /**
   * Get the {@code enabled} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

//endregion Property "enabled"

////////////////////////////////////////////////////////////////
// Source Component
////////////////////////////////////////////////////////////////

  //region Property "sourceComp"

  /**
   * Slot for the {@code sourceComp} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#getSourceComp
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#setSourceComp
   */
  public static final Property sourceComp = newProperty(0, new BComponent(), null);

  /**
   * Get the {@code sourceComp} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceComp
   */
  public BComponent getSourceComp() { return (BComponent)get(sourceComp); }

  /**
   * Set the {@code sourceComp} property.
   * @see com.rennovio.jciFxDriver.appliance.BJciLink#sourceComp
   */
  public void setSourceComp(BComponent v) { set(sourceComp, v, null); }

//endregion Property "sourceComp"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  public Type getType() { return TYPE; }
  // Declared after the static Property fields so they are already initialized when the type is
  // loaded.
  public static final Type TYPE = Sys.loadType(BJciLink.class);
//endregion Type
  public BJciLink() {}
  // Sets only the two ords, the two slot names and enabled. sourceType, targetType, linkedList,
  // linkedListOrd and sourceComp keep their declared defaults and must be set separately if a
  // caller needs them.
  public BJciLink(BOrd sOrd, String sSlot, BOrd tOrd, String tSlot, boolean isEnabled)
  {
    // Each value goes through its property setter with a null context. The five setters touch
    // separate properties, so their order does not change the result.
    setSourceOrd(sOrd);
    setTargetOrd(tOrd);
    setSourceSlotName(sSlot);
    setTargetSlotName(tSlot);
    setEnabled(isEnabled);
  }
}
