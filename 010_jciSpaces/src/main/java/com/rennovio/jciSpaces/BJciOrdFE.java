package com.rennovio.jciSpaces;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Workbench editor for an ord typed as text (the equipment ord of a node, the space of a
 * located-in link). Fires textModified on each edit so a manager can follow the text.
 */
public class BJciOrdFE
  extends BWbFieldEditor
{
  public static final Topic textModified = newTopic(0);

  /** Link target of the text field's textModified: passes it on. */
  public static final Action fieldTextModified = newAction(Flags.HIDDEN, null);
  public void doFieldTextModified()
  {
    setModified();
    fire(textModified, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciOrdFE.class);

  public BJciOrdFE()
  {
    setContent(field);
    linkTo("la", field, BTextField.textModified, fieldTextModified);
  }

  protected void doSetReadonly(boolean readonly)
  {
    field.setEditable(!readonly);
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    field.setText(value == null || ((BOrd)value).isNull() ? "" : value.toString());
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    return getOrdValue();
  }

  /** The ord typed: BOrd.NULL when the field is blank. */
  public BOrd getOrdValue()
  {
    String s = field.getText().trim();
    return s.length() == 0 ? BOrd.NULL : BOrd.make(s);
  }

  BTextField field = new BTextField("", 60);
}
