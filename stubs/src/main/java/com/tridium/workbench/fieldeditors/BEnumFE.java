// Stand-in for the host framework (not available here): the workbench field editor of an enum (or a
// boolean): a drop-down of its range's tags (the boolean's texts from its facets).
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = { "baja:Enum", "baja:Boolean" }))
public class BEnumFE extends BWbFieldEditor
{
  public static final Action valueModified = newAction(0);

  public BEnumFE()
  {
    setContent(list);
    linkTo(list, BListDropDown.valueModified, valueModified);
    linkTo(list, BListDropDown.actionPerformed, actionPerformed);
  }

  public void doValueModified() { setModified(); }

  protected void doSetReadonly(boolean readonly) { list.setDropDownEnabled(!readonly); }

  protected void doLoadValue(BObject value, Context cx)
  {
    list.removeAllItems();
    if (value instanceof BBoolean)
    {
      BFacets f = cx == null ? BFacets.NULL : cx.getFacets();
      list.addItem(f.gets(BFacets.FALSE_TEXT, "false"));
      list.addItem(f.gets(BFacets.TRUE_TEXT, "true"));
      list.setSelectedIndex(((BBoolean)value).getBoolean() ? 1 : 0);
      return;
    }
    BEnumRange r = ((BEnum)value).getRange();
    for (int o : r.getOrdinals()) list.addItem(r.getTag(o));
    list.setSelectedItem(((BEnum)value).getTag());
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    if (value instanceof BBoolean) return BBoolean.make(list.getSelectedIndex() == 1);
    BEnumRange r = ((BEnum)value).getRange();
    return r.get(String.valueOf(list.getSelectedItem()));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumFE.class);

  private final BListDropDown list = new BListDropDown();
}
