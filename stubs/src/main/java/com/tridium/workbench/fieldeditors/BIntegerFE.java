// Stand-in for the host framework (not available here): the workbench field editor of an integer:
// a text field; saving checks the text is a whole number within the facets' min and max.
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "baja:Integer"))
public class BIntegerFE extends BWbFieldEditor
{
  public static final Action textModified = newAction(0);

  public BIntegerFE()
  {
    setContent(field);
    linkTo(field, BTextField.textModified, textModified);
  }

  public void doTextModified() { setModified(); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx)
  {
    field.setText(value == null ? "" : String.valueOf(((BInteger)value).getInt()));
    facets = cx == null ? BFacets.NULL : cx.getFacets();
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    int v = Integer.parseInt(field.getText().trim());
    BObject min = facets.get("min"), max = facets.get("max");
    if (min instanceof BInteger && v < ((BInteger)min).getInt()) throw new IllegalArgumentException(v + " < min " + min);
    if (max instanceof BInteger && v > ((BInteger)max).getInt()) throw new IllegalArgumentException(v + " > max " + max);
    return BInteger.make(v);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntegerFE.class);

  final BTextField field = new BTextField();
  private BFacets facets = BFacets.NULL;
}
