/*
 * Edits a simple value that names a system of units through a drop-down holding the metric and
 * imperial names from the module lexicon. Loading rebuilds the list and selects the entry whose
 * friendly name matches the value's text. Saving decodes the selected friendly name back into the
 * value's own type.
 */
package com.rennovio.jciFxDriver.ui;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Field editor for choosing the system of units (metric or imperial)
 * from a drop-down list.
 */
@NiagaraType
public class BSystemOfUnitsFE extends BWbFieldEditor {
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemOfUnitsFE.class);

  /**
   * Value edits in the drop-down mark the editor modified, and the drop-down's action is forwarded
   * as the editor's actionPerformed.
   */
  public BSystemOfUnitsFE()
  {
    setContent(field);
    
    linkTo("la",field,BListDropDown.valueModified,setModified);
    linkTo("lb",field,BListDropDown.actionPerformed,actionPerformed);
  }
  
  protected void doSetReadonly(boolean readonly) 
  {
    field.setDropDownEnabled(!readonly);
  }
  
  /**
   * If the current selection already shows the value's text, the list is left alone. Otherwise the
   * items are rebuilt and matched ignoring case. With no match, index 1, the imperial entry, is
   * selected. Any exception is printed, and the list may then be only partly filled.
   */
  protected void doLoadValue(BObject value, Context context)
  {
    String sys = value.toString();

    if (field != null) 
    {
      Item cur = (Item) field.getSelectedItem();
      if (cur != null && sys.equals(cur.displayName))
        return;

      field.getList().removeAllItems();
    }
    
    items = null;
    try { 
      items = list();
      Item match = null;
      for (int i=0; i<items.length; ++i) 
      {
        if (items[i] == null) continue;
        Item item = items[i];

        if (item.displayName.equalsIgnoreCase(sys)) match = item;
          field.getList().addItem(item);
      }

      if (match != null) field.setSelectedItem(match);
      else field.setSelectedIndex(1); // default				

    }
    catch(Exception e) {
      System.out.println("System of Units Match Exception = " +e.getMessage());
      e.printStackTrace();
    }        
  }
  
  /**
   * The selected friendly name is decoded by the value's own simple type, so the value must be a
   * BSimple. A missing selection or a failed decode surfaces as a RuntimeException.
   */
  protected BObject doSaveValue(BObject value, Context context)
  {
    Item item = (Item) field.getSelectedItem();
    try
    {
      if (item.name == "") return null;
      BObject o = value.asSimple().decodeFromString(item.displayName);
      return o;
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Always returns two entries with metric first, so the default index 1 in doLoadValue is
   * imperial.
   */
  public String[] getSystemOfUnitsList()
  {     
    String[] sl = new String[2];
    sl[0] = lex.getText("systemOfUnits.metric");
    sl[1] = lex.getText("systemOfUnits.imperial");

    return sl;
  }
  
/**
 * Return the drop-down items for the available systems of units.
 */
  public Item[] list()
    throws Exception
  {
    // A null or empty name leaves a null slot in the array, and doLoadValue skips it.
    String[] sl = getSystemOfUnitsList();
    Item[] myitems = new Item[sl.length];
    for(int i=0; i<sl.length; ++i) 
    {        
      try {
        String name = sl[i];
        if (name == null || name.length() == 0) continue;
        myitems[i]=new Item(name, TextUtil.toFriendly(name));
      }
      catch (Exception e) { e.printStackTrace(); }
    }        
    return myitems;
  }

/////////////////////////////////////////////////////////////////
// Item
/////////////////////////////////////////////////////////////////
  
  static class Item 
  {
    /**
     * name keeps the raw text, and displayName keeps its friendly form, which is what the
     * drop-down shows and what loading and saving compare against.
     */
    Item(String network, String displayName) 
    {
      this.name = network;
      this.displayName = displayName;
    }
    
    String name;
    String displayName;
    public String toString() { return displayName; }
    public String toDebugString() { return name+"/"+displayName; }
  }        

/////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////

  BListDropDown field = new BListDropDown();
  Item[] items;
  static Lexicon lex = Lexicon.make(BSystemOfUnitsFE.class);
}
