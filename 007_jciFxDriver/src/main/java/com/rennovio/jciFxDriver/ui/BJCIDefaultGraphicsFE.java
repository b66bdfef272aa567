/*
 * Workbench field editor that offers a drop-down of default graphics choices, with labels taken
 * from the module lexicon, and writes the chosen entry back as the property's value. The
 * constructor wires the drop-down's events into the editor. doLoadValue rebuilds the list from
 * list() and selects the entry that matches the current value. doSaveValue decodes the selected
 * entry's name using the current value's simple type, so names must be strings that type can
 * parse.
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
 * BJCIDefaultGraphicsFE is a field editor for providing a choice of which
 * default graphics type to use.
 */
@NiagaraType
public class BJCIDefaultGraphicsFE
        extends BWbFieldEditor
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJCIDefaultGraphicsFE.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////////////////

  public BJCIDefaultGraphicsFE()
  {
    // Linking valueModified to setModified marks the editor as changed when the user picks an
    // entry. The drop-down's actionPerformed is relayed as the editor's own actionPerformed event.
    setContent(field);
    linkTo("la", field, BListDropDown.valueModified, setModified);
    linkTo("lb", field, BListDropDown.actionPerformed, actionPerformed);
  }

  ////////////////////////////////////////////////////////////////////////////
  // BWbFieldEditor
  ////////////////////////////////////////////////////////////////////////////

  protected void doSetReadonly(boolean readonly)
  {
    field.setDropDownEnabled(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx)
  {
    // The value is compared by its string form. If that string already equals the selected item's
    // name, the list is left as it is; otherwise every entry is removed before the list is
    // rebuilt.
    String sys = value.toString();
    System.out.println("Graphic type LoadValue, sys = ." + sys + ".");
    if (field != null)
    {
      Item cur = (Item)field.getSelectedItem();
      if (cur != null && sys.equals(cur.name)) return;
      field.getList().removeAllItems();
    }

    items = null;
    try
    {
      items = list();
      Item match = null;
      for(int i = 0; i < items.length; i++)
      {
        // list() leaves a null slot for any lexicon text that is null or empty, so such slots are
        // skipped and never shown.
        if (items[i] == null) continue;
        Item item = items[i];
        // This match ignores case, unlike the equals test above. A value that differs only in case
        // still selects its entry, but it never hits the early return, so the list is rebuilt on
        // every load.
        if (item.name.equalsIgnoreCase(sys)) match = item;
        field.getList().addItem(item);
      }
      // With no match, index 1 (the defaultgraphic.new text) is selected as the fallback.
      if (match != null)
        field.setSelectedItem(match);
      else
        field.setSelectedIndex(1);
    }
    catch(Exception e) {
      System.out.println("Graphic type Match Exception = " + e.getMessage());
      e.printStackTrace();
    }
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    // The stored value comes from the item's name, which is the lexicon text itself and not the
    // friendly label.
    Item item = (Item)field.getSelectedItem();
    try
    {
      if (item.name == "") return null;
      // The saved value is decoded from the selected item's name, using the simple type of the
      // current value.
      return value.asSimple().decodeFromString(item.name);
    }
    catch(Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // Defaults graphics list
  ////////////////////////////////////////////////////////////////////////////

  public String[] getGraphicsTypeList()
  {
    // Order matters here because doLoadValue falls back to index 1, the second entry in this
    // array.
    String[] sl = {lex.getText("defaultgraphic.modern"), lex.getText("defaultgraphic.new")};
    return sl;
  }

  ////////////////////////////////////////////////////////////////////////////
  // List of items
  ////////////////////////////////////////////////////////////////////////////


  public Item[] list() throws Exception
  {
    String[] sl = getGraphicsTypeList();
    // The result has one slot per lexicon text, in the same order, and slots for null or empty
    // texts stay null.
    Item[] myitems = new Item[sl.length];
    for(int i = 0; i < sl.length; i++)
    {
      try
      {
        String name = sl[i];
        if (name != null &&  name.length() > 0)
        {
          // The raw text becomes the name that is saved, and its TextUtil.toFriendly form becomes
          // the label shown in the drop-down.
          myitems[i] = new Item(name, TextUtil.toFriendly(name));
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    return myitems;
  }


  ///////////////////////////////////////////////////////////////
  // Item
  ///////////////////////////////////////////////////////////////

  static class Item
  {
    Item(String graphicTypeName, String displayName) {
      this.name        = graphicTypeName;
      this.displayName = displayName;
    }

    /**
     * The drop-down renders items through toString, so users see displayName rather than name.
     */
    public String toString() { return displayName; }

    public String toDebugString() { return name + "/" + displayName; }

    String name;
    String displayName;

  }

  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////


  BListDropDown field = new BListDropDown();
  /**
   * Holds the items from the latest load. It is set to null before list() runs, so a failed load
   * leaves no earlier array behind.
   */
  Item[] items;

  ///////////////////////////////////////////////////////////////
  // Lexicon
  ///////////////////////////////////////////////////////////////

  static Lexicon lex = Lexicon.make(BJCIDefaultGraphicsFE.class);

}
