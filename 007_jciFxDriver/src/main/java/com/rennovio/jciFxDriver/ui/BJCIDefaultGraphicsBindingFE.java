/*
 * A Workbench field editor that shows the default graphics binding as a drop-down of the two
 * lexicon texts. doLoadValue rebuilds the list from list() and selects the entry whose name
 * matches the loaded value's string, falling back to the first entry. doSaveValue decodes the
 * selected entry's name with the loaded value's simple type. Item pairs the stored name with a
 * friendly display name.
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
 * BJCIDefaultGraphicsBindingFE is a drop-down field editor for choosing
 * the default graphics binding.
 */
@NiagaraType
public class BJCIDefaultGraphicsBindingFE extends BWbFieldEditor
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJCIDefaultGraphicsBindingFE.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * Constructor.
   */
  public BJCIDefaultGraphicsBindingFE()
  {
    // The field is created by its declaration initializer, which runs before this body, so it is
    // ready to add.
    setContent(field);
    linkTo("la", field, BListDropDown.valueModified, setModified);
    linkTo("lb", field, BListDropDown.actionPerformed, actionPerformed);
  }

  protected void doSetReadonly(boolean readonly)
  {
    field.setDropDownEnabled(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx)
  {
	// The value must not be null, because toString is called on it.
	String sys = value.toString();
	System.out.println("Graphic binding type LoadValue, sys = ." + sys + ".");
	
    if (field != null)
    {
      // keep cur
      Item cur = (Item)field.getSelectedItem();
      // The list is left alone when the current selection already carries this exact name. This
      // test is case-sensitive, while the match below ignores case.
      if (cur != null && sys.equals(cur.name))
      {
    	System.out.println("Graphic binding type LoadValue, cur = ." + cur.displayName + ". name = ." + cur.name + ".");
        return;
      }

      // empty field
      field.getList().removeAllItems();
    }

    // vals
    items = null;
    try
    {
      items = list();
      Item match = null;
      // Null slots left by list() are skipped. When several names match, the last one wins, and
      // with no match the first entry is selected.
      for(int i=0; i<items.length; ++i)
      {
        if (items[i] != null)
        {
          Item item = items[i];

          if (item.name.equalsIgnoreCase(sys))
          {
            match = item;
          }

          field.getList().addItem(item);
        }
      }
      if (match != null)
      {
        field.setSelectedItem(match);
      } else
      {
        field.setSelectedIndex(0);
      }
    }
    catch(Exception e)
    {
      System.out.println("Graphic binding type Match Exception = " + e.getMessage());
      e.printStackTrace();
    }
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
	// A null selection or a name the simple type cannot decode throws inside the try and is
	// rethrown wrapped in a RuntimeException.
	Item item = (Item)field.getSelectedItem();
	try
	  {
		System.out.println("Graphic binding type Save, value = " + value+", item = "+item+", item.name = "+item.name+", displayName = " + item.displayName);

	    if (item.name == "")
	    {
	      return null;
	    }
	    System.out.println("Graphic binding type return, value = " + value.asSimple().decodeFromString(item.displayName));
	    // Decodes the item name with the value's own simple type.
	    return value.asSimple().decodeFromString(item.name);
	  }
	catch(Exception e)
	  {
	    throw new RuntimeException(e);
	  }
  }

  /**
   * The order here sets the list order, so the classic text comes first and is the fallback when
   * nothing matches.
   */
  public String[] getGraphicsBindingList()
  {
    String[] sl = new String[2];
    sl[0] = lex.getText("defaultgraphicbinding.classic");
    sl[1] = lex.getText("defaultgraphicbinding.new");
    return sl;
  }

  /**
   * Each lexicon text becomes an item's name, and a friendly form of it becomes the label. A null
   * or empty text leaves a null slot, so the array always has as many slots as sl.
   */
  public Item[] list() throws Exception
  {
    String[] sl = getGraphicsBindingList();

    Item[] myitems = new Item[sl.length];

    for (int i = 0; i < sl.length; i++) {
      try
      {
        String name = sl[i];
        if ((name != null) && (name.length() > 0)) {
          myitems[i] = new Item(name, TextUtil.toFriendly(name));
        }

      }
      catch (Exception e)
      {
         e.printStackTrace();
      }


    }
    return myitems;
  }

   /**
    * toString returns displayName, which is what the drop-down shows. name is what gets matched
    * and saved.
    */
   static class Item
    {

    Item(String graphicBindingName, String displayName)
      {
        // graphicsbiding name
        this.name = graphicBindingName;
        this.displayName = displayName;
      }

    @Override
    public String toString() { return displayName; }
    public String toDebugString() { return name + "/" + displayName; }

      String name;
      String displayName;

    }

  BListDropDown field = new BListDropDown();
  /**
   * Holds the items from the latest doLoadValue rebuild.
   */
  Item[] items;
  static Lexicon lex = Lexicon.make(BJCIDefaultGraphicsBindingFE.class);

}
