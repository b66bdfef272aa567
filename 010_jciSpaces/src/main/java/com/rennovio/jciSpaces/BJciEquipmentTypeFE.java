/*
 * Workbench field editor that shows a String property as a drop-down list of equipment types read
 * line by line from a text file. Loading a value fills the list and selects the entry equal to
 * that value; saving returns the selected entry as a BString. The file is the station's
 * ^Properties/PxEquipmentTypes.txt when it resolves and is not empty, and otherwise the copy in
 * this module. Types are read once per editor instance and then kept in equipmentTypes.
 */
package com.rennovio.jciSpaces;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BJciEquipmentTypeFE
  extends BWbFieldEditor
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciEquipmentTypeFE.class);

  public BJciEquipmentTypeFE()
  {
    setContent(field);
    // A value change in the drop-down marks the editor as modified, so Workbench knows there is
    // something to save.
    linkTo("la", field, BListDropDown.valueModified, setModified);
    linkTo("lb", field, BListDropDown.actionPerformed, actionPerformed);

  }

  protected void doSetReadonly(boolean readonly)
  {
    // A read-only editor keeps its current entry but cannot be opened.
    field.setDropDownEnabled(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    doLoadValue(value);
  }

  protected void doLoadValue(BObject value)
  {
    String deflt = ((BString)value).getString();
    field.getList().removeAllItems();

    try {
      // If the shell has no resolvable active target, this throws, and the catch below leaves the
      // list empty.
      getWbShell().getActiveOrdTarget().get();

      field.getList().setSelectedIndex(0);

      String filename = "";
      // An empty name selects the default station file in getPxEquipmentTypesList.
      getPxEquipmentTypesList(filename);

      for (int i=0; i<equipmentTypes.size(); i++) {
        EquipTypeList eqpType = (EquipTypeList) equipmentTypes.get(i);
        String name = SlotPath.unescape(eqpType.equipType);
        field.getList().addItem(name);
        // List positions match the order of equipmentTypes, so i is the item's index; if names
        // repeat, the later match is selected.
        if (name.equals(deflt)) {
          field.getList().setSelectedIndex(i);
        }
      }
    } catch (Exception e) {}
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    String eqp = (String)field.getList().getSelectedItem();

    return BString.make(eqp);
  }

  public void getPxEquipmentTypesList(String ordString) {
    BIFile equipFile = null;
    BOrd eqOrd = null;
    boolean hasFile=false;
    String[] sl = new String[0];
    long sz = 0;

    // Returns at once after the first fill, so a later change to the file is seen only by a new
    // editor instance.
    if (equipmentTypes.size()>0) {return;}


    if ("".equals(ordString)) {
      ordString = "file:^Properties/PxEquipmentTypes.txt"; //Default file name
    }


    if (getWbShell() == null) {return;}

    try {
    	try {
    		//Check the given file first
    		eqOrd = BOrd.make(getWbShell().getActiveOrd(), ordString);
    		equipFile = (BIFile) eqOrd.resolve().get();
    		sz = equipFile.getSize();
    		// An empty file counts as missing, which triggers the fallback to the module copy.
    		if (sz > 0) {
    			hasFile = true;
    		}
    	} catch (Exception e) {
    		//skip it
    	}
        	if (!hasFile) {
        		//Fall back to the default file in the module
        		eqOrd = BOrd.make(getWbShell().getActiveOrd(), "module://jciSpaces/com/rennovio/jciSpaces/PxEquipmentTypes.txt");
        		equipFile = (BIFile) eqOrd.resolve().get();
        		sl = new String[50]; //Default
        		sz = equipFile.getSize();
        		int lns = (int)Math.round(sz/40*.1);
        		if (lns>50) {
        			sl = new String[lns];
        		}
        	}
      	try {
      	  sl = BajaFileUtil.readLines(equipFile);
      	  for (int i=0; i<sl.length; i++) {
      		  String equiptp = sl[i];
      		  // Blank lines are skipped, except a blank first line, which becomes an empty entry
      		  // that a user can pick to give no type.
      		  if (equiptp.length()>0) {
      			  EquipTypeList arow = new EquipTypeList(equiptp);
      			  equipmentTypes.add(arow);
              }
      		  else {
      			  if (i == 0) {
          			  EquipTypeList arow = new EquipTypeList(""); //Default empty row
          			  equipmentTypes.add(arow);
      			  }
      		  }

      	  }

      	} catch (Exception e) {
        	   // A read failure leaves a single " NOT Found" entry in the list.
        	   EquipTypeList arow = new EquipTypeList(" NOT Found");
        	   equipmentTypes.add(arow);
        }
	 } catch (Exception e) {
      // Reached when the module file cannot be resolved either; the list stays empty.
      System.out.println("Equipment TYPES FILE ERROR = "+e.getMessage());
	 }
  }

  /**
   * Selects the first item whose unescaped text matches; with no match the selection is unchanged.
   */
  public void setEquipmentTypeValue(String eqtype) {
    for (int i=0; i<field.getList().getItemCount(); i++) {
      String name = SlotPath.unescape((String) field.getList().getItem(i));
      if (name.equals(eqtype)) {
        field.getList().setSelectedIndex(i);
        return;
      }
    }
  }

  public String getEquipmentTypeValue() {
    return (String) field.getList().getSelectedItem();
  }

  class EquipTypeList {
    EquipTypeList(String equipType) {
      this.equipType = equipType;
    }

    String equipType;

  }

  BListDropDown field = new BListDropDown();
  /**
   * Per-instance cache filled by getPxEquipmentTypesList; each element holds one line of the types
   * file.
   */
  Array equipmentTypes = new Array(EquipTypeList.class);

}
