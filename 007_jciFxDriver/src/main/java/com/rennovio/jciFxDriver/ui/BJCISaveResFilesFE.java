/*
 * Workbench field editor that lets the user choose, from a two-entry drop-down, whether resource
 * files are saved on import. The entry texts come from the module lexicon. Loading matches the
 * property's string form against the entries and selects the match, or the second entry when none
 * matches. Saving decodes the selected entry's raw text through the current value's simple type.
 * The constructor links the drop-down's modified and action events to the editor, so edits mark
 * the editor as changed.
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
 * BJCISaveResFilesFE is a field editor for specifying whether 
 * resource files will be saved on import
 */
@NiagaraType
public class BJCISaveResFilesFE
        extends BWbFieldEditor
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJCISaveResFilesFE.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////////////////

  public BJCISaveResFilesFE()
  {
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
    // The current value is read as text and compared with the selected item's name. Equal text
    // returns early, keeping the present list and selection; any other text clears the drop-down
    // so it can be filled afresh.
    String def = value.toString();
    System.out.println("Save Resource Files on Import, default = ." + def + ".");
    if (field != null)
    {
      Item cur = (Item)field.getSelectedItem();
      if (cur != null && def.equals(cur.name)) return;
      field.getList().removeAllItems();
    }

    items = null;
    try
    {
      items = list();
      Item match = null;
      for(int i = 0; i < items.length; i++)
      {
        // Null slots come from lexicon texts that were missing or empty in list() and are left out
        // of the drop-down.
        if (items[i] == null) continue;
        Item item = items[i];
        // Case-insensitive, so a stored value that differs from the lexicon text only in case
        // still finds its entry. If several entries match, the last one wins.
        if (item.name.equalsIgnoreCase(def)) match = item;
        field.getList().addItem(item);
      }
      // When nothing matches, index 1 is chosen, which is the saveResourceFiles.save text, so
      // saving becomes the selected option.
      if (match != null)
         field.setSelectedItem(match);
      else
         field.setSelectedIndex(1);
    }
    catch(Exception e) {
      System.out.println("Save Resource Files Match Exception = " + e.getMessage());
      e.printStackTrace();
    }
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    // The name saved back is the raw lexicon text of the selected entry; the friendly label is
    // used only for display.
    Item item = (Item)field.getSelectedItem();
    try
    {
      if (item.name == "") return null;
      // The chosen name is decoded with the current value's simple type.
      return value.asSimple().decodeFromString(item.name);
    }
    catch(Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // Save resource files list
  ////////////////////////////////////////////////////////////////////////////

  public String[] getSaveResFilesList()
  {
    // Index 0 is the do-not-save text and index 1 the save text. doLoadValue depends on this order
    // for its fallback.
    String[] sl = {lex.getText("saveResourceFiles.donotsave"), lex.getText("saveResourceFiles.save")};
    return sl;
  }

  ////////////////////////////////////////////////////////////////////////////
  // List of items
  ////////////////////////////////////////////////////////////////////////////


  public Item[] list() throws Exception
  {
    String[] sl = getSaveResFilesList();
    // Sized to the lexicon list. An entry that fails to build stays null because the exception is
    // only printed and the loop continues.
    Item[] myitems = new Item[sl.length];
    for(int i = 0; i < sl.length; i++)
    {
      try
      {
        String name = sl[i];
        if (name != null &&  name.length() > 0)
        {
          // TextUtil.toFriendly produces the label shown to the user, while the unchanged text is
          // kept as the name to save.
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
    Item(String saveResourceFilesName, String displayName) {
      this.name        = saveResourceFilesName;
      this.displayName = displayName;
    }

    /**
     * Returning displayName here is what makes the drop-down show the friendly label.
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
   * Replaced on each load that does not return early; it is null while list() runs.
   */
  Item[] items;

  ///////////////////////////////////////////////////////////////
  // Lexicon
  ///////////////////////////////////////////////////////////////

  static Lexicon lex = Lexicon.make(BJCISaveResFilesFE.class);

}
