/*
 * Edits a simple value chosen from system type names that are read line by line from a text file
 * inside the module and shown in a drop-down with a blank entry at the end. Reading the file needs
 * the editor's Workbench shell; without one, the list holds only the blank entry. Loading matches
 * the value's text against each entry's friendly name. Saving decodes the selected name back into
 * the value's type, or returns null for the blank entry.
 */
package com.rennovio.jciFxDriver.ui;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Field editor for choosing a system type from a drop-down list read
 * from the SystemTypes.txt file of the module, with a blank entry at the end.
 */
public class BSystemTypeFE extends BWbFieldEditor 
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemTypeFE.class);

  /**
   * Drop-down edits mark the editor modified, and the drop-down's action is passed on as the
   * editor's actionPerformed.
   */
  public BSystemTypeFE()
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
   * Skips rebuilding when the selection already shows the value's text. An empty value selects the
   * blank entry, and if nothing matches, nothing is selected. Exceptions are printed.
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
        else if (sys.equals("") && item.displayName.equalsIgnoreCase("    ")) match = item;
          field.getList().addItem(item);
      }

      if (match != null) field.setSelectedItem(match);

    }
    catch(Exception e) {
      System.out.println("BSystemTypeFE SystemTypes Match Exception = " +e.getMessage());
      e.printStackTrace();
    }        
  }
  
  /**
   * The blank entry, whose name is the empty literal, saves as null. Every other entry decodes its
   * friendly name through the value's simple type, and any failure is rethrown as a
   * RuntimeException.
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
   * Returns an empty array when the editor has no Workbench shell. The lines always come from the
   * fixed module file. ordString only changes the text of the single "NOT Found" entry returned
   * when reading fails.
   */
  public String[] getSystemTypesList(String ordString)
  {     
    if (ordString == "") ordString = "file:^Properties/SystemTypes.txt";
    String[] sl = new String[0];
    
    if (getWbShell() != null)
    {
      try
      {
        BOrd o1 = BOrd.make(getWbShell().getActiveOrd(), "module://jciFxDriver/com/rennovio/jciFxDriver/ui/SystemTypes.txt");
        BIFile sysFile = (BIFile) o1.resolve().get();         
        // preallocation from the file size; replaced by the lines read below
        sl = new String[50];
        long sz = sysFile.getSize();
        // Because sz/40 is integer division, a 40,000-byte file gives 1000 * 0.1 = 100, so 100
        // slots. Files below 20,200 bytes round to at most 50 and keep the 50 slots.
        int lns = (int) Math.round(sz/40 * 0.1);
        if (lns > 50) sl = new String[lns];
        try{sl = BajaFileUtil.readLines(sysFile);}
        catch (Exception e) { sl = new String[1]; sl[0] = ordString + " NOT Found"; e.printStackTrace(); }
      }
      catch (Exception e) { System.out.println("Systems TYPES FILE ERROR = " + e.getMessage()); }
    }
    return sl;
  }
  
/**
 * Return the drop-down items for the system types, followed by a blank item.
 */
  public Item[] list()
    throws Exception
  {
    // Allocates one slot more than there are lines, to hold the blank entry. Empty lines leave
    // null slots, which doLoadValue skips.
    String[] sl = getSystemTypesList("file:^Properties/SystemTypes.txt");
    Item[] myitems = new Item[sl.length+1];
    
    for(int i=0; i<sl.length; ++i) 
    {        
      try {
        String name = sl[i];
        if (name == null || name.length() == 0) continue;
        myitems[i]=new Item(name, TextUtil.toFriendly(name));
      }
      catch (Exception e) { e.printStackTrace(); }
    }        
    // The blank entry has an empty name, so doSaveValue returns null for it, and four spaces as
    // display text, which an empty value matches in doLoadValue.
    myitems[sl.length] = new Item("", "    ");
    return myitems;
  }

/////////////////////////////////////////////////////////////////
// Item
/////////////////////////////////////////////////////////////////
  
  static class Item 
  {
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
  static UiLexicon lex = UiLexicon.makeUiLexicon(BSystemTypeFE.class);
}
