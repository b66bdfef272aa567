/*
 * Marks a component as served by a piece of equipment. It holds an ORD to that equipment plus a
 * read-only description and equipment type. The constructors fill these from a description and
 * type, from an ORD to a BJciEquipmentNode, or from such a node. When equipmentNodeOrd is edited
 * with a context other than decoding, changed resolves it. For a BDevice, it sets the description
 * to the unescaped device name and derives the type through BJciEquipmentRoot's mix-in and lexicon
 * lookups, then renames the slot to "servedBy" plus the device name. A null ORD clears the
 * description and type.
 */
package com.rennovio.jciSpaces;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "equipmentDescription",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "equipmentNodeOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciOrdFE\"))")
  ),
  @NiagaraProperty(
    name = "equipmentType",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY,
    facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciEquipmentTypeFE\"))")
  )
})
public class BJciEquipmentServedBy extends BComponent
{
  public BJciEquipmentServedBy() { }

  public BJciEquipmentServedBy(String description, String equipmentType) {

    if (getParentComponent() instanceof BDevice) {

    }

    this.setEquipmentDescription(description);
    this.setEquipmentType(equipmentType);
  }

  // The stored ORD is the equipment node's own slot path. The constructor that takes a node stores
  // that node's equipmentOrd instead. A target that is not a BJciEquipmentNode leaves every
  // property at its default.
  public BJciEquipmentServedBy(BOrd equipNodeOrd) {
    BComponent equip = (BComponent) equipNodeOrd.resolve(this).get();
    if (equip instanceof BJciEquipmentNode) {
      BJciEquipmentNode equipNode = (BJciEquipmentNode) equip;
      this.setEquipmentDescription(equipNode.getDisplayName(null));
      this.setEquipmentType(equipNode.getEquipmentType());
      this.setEquipmentNodeOrd(equip.getSlotPathOrd());
    }
  }

  // A null node fails the instanceof test and leaves the defaults.
  public BJciEquipmentServedBy(BJciEquipmentNode equipNode) {
    if (equipNode instanceof BJciEquipmentNode) {
      this.setEquipmentDescription(equipNode.getDisplayName(null));
      this.setEquipmentType(equipNode.getEquipmentType());
      this.setEquipmentNodeOrd(equipNode.getEquipmentOrd());
    }
  }

  @Override
  public void changed(Property prop, Context cx) {
    if (cx != null && !cx.equals(Context.decoding)) {
      if (prop.equals(equipmentNodeOrd)) {
        BOrd eqpOrd = this.getEquipmentNodeOrd();
        if (!eqpOrd.isNull()) {
          Object eqObj = null;
          // An ORD that cannot be resolved is treated like a target that is not a device, so
          // nothing is changed.
          try { eqObj = eqpOrd.resolve().get(); } catch (UnresolvedException e) { eqObj = null; }
          if (eqObj != null && eqObj instanceof BDevice) {
            BDevice dev = (BDevice) eqObj;

            String devname = dev.getName();

            // The type mapping is the same one the equipment tree build uses, so a device gets the
            // same type here as in that tree.
            String devType = BJciEquipmentRoot.getDeviceSystemType(dev);

            String pxEquipmentType = BJciEquipmentRoot.getPxSystemType(devType);

            this.setEquipmentDescription(SlotPath.unescape(devname));
            this.setEquipmentType(pxEquipmentType);

            // The device's slot name is used as it is, so a device named "AHU-1" gives
            // "servedByAHU-1".
            String newName = "servedBy" + devname;
            BComponent parent = (BComponent) this.getParent();
            // No rename happens if a sibling, or this component itself, already has the new name.
            if (parent.getSlot(newName) == null)
              parent.rename(parent.getProperty(this.getName()), newName);
          }
        } else {
          // A null ORD clears the two read-only fields, and setting them with a null context does
          // not re-enter this method.
          this.setEquipmentDescription("");
          this.setEquipmentType("");
        }
      }
    }
    super.changed(prop, cx);
  }

//region Property "equipmentDescription"
  public String getEquipmentDescription() { return getString(equipmentDescription); }
  public void setEquipmentDescription(String v) { setString(equipmentDescription, v, null); }
  public static final Property equipmentDescription = newProperty(Flags.READONLY, "", null);
//endregion Property "equipmentDescription"

//region Property "equipmentNodeOrd"
  public BOrd getEquipmentNodeOrd() { return (BOrd)get(equipmentNodeOrd); }
  public void setEquipmentNodeOrd(BOrd v) { set(equipmentNodeOrd, v, null); }
  public static final Property equipmentNodeOrd = newProperty(0, BOrd.NULL, BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciOrdFE")));
//endregion Property "equipmentNodeOrd"

//region Property "equipmentType"
  public String getEquipmentType() { return getString(equipmentType); }
  public void setEquipmentType(String v) { setString(equipmentType, v, null); }
  public static final Property equipmentType = newProperty(Flags.READONLY, "", BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciEquipmentTypeFE")));
//endregion Property "equipmentType"

//region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciEquipmentServedBy.class);
//endregion Type

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/tag.png");
}
