package com.rennovio.jciSpaces;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BJciSpaceServedBy defines the definition and linkage details of any equipment to the space.
*
* This equipment can be either, non-priority system-devices, formal priority-systems-hierarchy,
* or simple non-controlling equipment.
*
* The linkage is either by an database-device-component ord or it is the equipment type special linkage.
*/
@NiagaraType
@NiagaraProperties( {
  // The facets pick the workbench field editors used for the ord and for the equipment type.
  @NiagaraProperty(
    name = "equipmentDescription",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "equipmentNodeOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = @Facet( "BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciOrdFE\"))" )
  ),
  @NiagaraProperty(
    name = "equipmentType",
    type = "String",
    defaultValue = "",
    facets = @Facet( "BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciEquipmentTypeFE\"))" )
  )
}
)
public class BJciSpaceServedBy
  extends BComponent
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Property "equipmentDescription"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>equipmentDescription</code> property.
  * @see #getEquipmentDescription
  * @see #setEquipmentDescription
  */
 public static final Property equipmentDescription = newProperty(0, "", null);
  
 /**
  * Property getter for <code>equipmentDescription</code> property.
  * @see #equipmentDescription
  */
 public String getEquipmentDescription() { return getString(equipmentDescription); }
  
 /**
  * Property setter for <code>equipmentDescription</code> property.
  * @see #equipmentDescription
  */
 public void setEquipmentDescription(String v) { setString(equipmentDescription, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "equipmentNodeOrd"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>equipmentNodeOrd</code> property.
  * @see #getEquipmentNodeOrd
  * @see #setEquipmentNodeOrd
  */
 public static final Property equipmentNodeOrd = newProperty(0, BOrd.NULL, BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciOrdFE")));
  
 /**
  * Property getter for <code>equipmentNodeOrd</code> property.
  * @see #equipmentNodeOrd
  */
 public BOrd getEquipmentNodeOrd() { return (BOrd)get(equipmentNodeOrd); }
  
 /**
  * Property setter for <code>equipmentNodeOrd</code> property.
  * @see #equipmentNodeOrd
  */
 public void setEquipmentNodeOrd(BOrd v) { set(equipmentNodeOrd, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Property "equipmentType"
////////////////////////////////////////////////////////////////
  
 /**
  * Slot for the <code>equipmentType</code> property.
  * @see #getEquipmentType
  * @see #setEquipmentType
  */
 public static final Property equipmentType = newProperty(0, "", BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciEquipmentTypeFE")));
  
 /**
  * Property getter for <code>equipmentType</code> property.
  * @see #equipmentType
  */
 public String getEquipmentType() { return getString(equipmentType); }
  
 /**
  * Property setter for <code>equipmentType</code> property.
  * @see #equipmentType
  */
 public void setEquipmentType(String v) { setString(equipmentType, v, null); }
  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
 /** Get the concrete type of this component. */
 @Override
 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BJciSpaceServedBy.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  //--------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------
 
 /**
* Constructor for BJciSpaceServedBy object.
*/
 public BJciSpaceServedBy()
 {
	 if (getParent() instanceof BDevice ){
	 }
 }
 public BJciSpaceServedBy(String description, String equipmentType)
 {
	 BComponent parent = (BComponent)getParentComponent() ;
	 if (parent instanceof BDevice ){
	 }
	 setEquipmentDescription(description);
	 setEquipmentType(equipmentType);
 }


 public BJciSpaceServedBy(BJciEquipmentNode equipNode)
 {
		 // Null is not an instance of any type, so a null argument leaves every property at its
		 // default.
		 if (equipNode instanceof BJciEquipmentNode ){
			 setEquipmentDescription( equipNode.getDisplayName(null));
			 setEquipmentType(equipNode.getEquipmentType());
			 setEquipmentNodeOrd(equipNode.getEquipmentOrd());
		 }
 }

 @Override
 public void changed(Property prop, Context cx) {
	 // Reacts only to edits that carry a context and are not part of decoding, so loading a saved
	 // station leaves the stored ord, texts and slot name as they were. The setters below pass a
	 // null context, which keeps their own changes from re-entering this block.
	 if (cx != null && !cx.equals(Context.decoding) )
	 {
		if (prop.equals(equipmentNodeOrd)   ){
			BOrd eqpOrd = getEquipmentNodeOrd();
			if (!eqpOrd.isNull() ){
				BOrd eqndid = eqpOrd;
				// Resolved relative to this component, so a relative ord is read from the entry's
				// place in the tree.
				BComponent  eqpObj = (BComponent)eqndid.resolve(this).get();
				// An ord that resolves to null leaves description and type as they were.
				if (eqpObj != null){
					// an equipment node is followed through to the device it refers to
					if (eqpObj instanceof BJciEquipmentNode) {
						BJciEquipmentNode eqnode = (BJciEquipmentNode)eqpObj;
						// The link is followed only when the equipment node carries an ord;
						// otherwise the equipment node itself is tested against BDevice below.
						if (!eqnode.getEquipmentOrd().isNull()){			
							eqpObj = (BComponent)eqnode.getEquipmentOrd().resolve(this).get();							
						}
					}
					if (eqpObj instanceof BDevice) {
						BDevice dev = (BDevice)eqpObj;
						String devname = dev.getName();
						String devType = BJciEquipmentRoot.getDeviceSystemType(dev);
						String pxEquipmentType = BJciEquipmentRoot.getPxSystemType(devType);
						// The stored ord is replaced with the device's own slot path, so an entry
						// picked through an equipment node ends up pointing straight at the
						// device.
						setEquipmentNodeOrd(dev.getSlotPathOrd());
						// Device names are slot-escaped. The description shows the readable form,
						// while the new slot name keeps the escaped one so it stays a legal name;
						// for example "AHU 1" is held as AHU$201 and gives spaceServedByAHU$201.
						setEquipmentDescription(SlotPath.unescape(devname));
						setEquipmentType(pxEquipmentType);
						String newName = "spaceServedBy" + devname;
						BComponent parent = (BComponent)this.getParent();
						// Slot names must be unique within the parent, so two entries linked to
						// the same device under one parent collide on this name; the entry then
						// keeps its current name. The parent is cast to BComponent here.
						if (parent.getSlot(newName) == null)
							parent.rename(parent.getProperty( this.getName()), newName);
					} else {
						// A target that is not a device clears both texts but keeps the ord that
						// was entered.
						setEquipmentDescription("");
						setEquipmentType("");
					}
				}
			} else {
				// Clearing the ord clears the description and type as well.
				setEquipmentDescription("");
				setEquipmentType("");
			}
		}
	 }
	 // Always reached, whatever the context, so the framework still sees every change.
	 super.changed(prop, cx);
 }

 //--------------------------------------------------------------------------
// BIcon
//--------------------------------------------------------------------------

/**
  * Icon accessor.
  */
 public BIcon getIcon() { return icon; }
 private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/arrowLeft.png");
}
