// Stand-in for the host framework (not available here): the workbench field editor of a string
// (any simple shown as its text): a text field; typing sets it modified, Enter fires actionPerformed.
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "baja:String"))
public class BStringFE extends BWbFieldEditor
{
  public static final Action textModified = newAction(0);
  public static final Action textAction = newAction(0);

  public BStringFE()
  {
    setContent(field);
    linkTo(field, BTextField.textModified, textModified);
    linkTo(field, BTextField.actionPerformed, textAction);
  }

  public void doTextModified() { setModified(); }
  public void doTextAction() { fire(actionPerformed, null); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx)
  {
    field.setText(value == null ? "" : value instanceof BString ? ((BString)value).getString() : value.toString(cx));
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return BString.make(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringFE.class);

  final BTextField field = new BTextField();
}
