// Stand-in for the host framework (not available here): the workbench field editor of a number, time or
// ord: a text field with the value's text; saving decodes the text as the loaded value's type.
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType(agent = @AgentOn(types = { "baja:Long", "baja:Float", "baja:Double", "baja:Ord", "baja:AbsTime" }))
public class BSimpleFE extends BStringFE
{
  public BSimpleFE() {}

  protected void doLoadValue(BObject value, Context cx)
  {
    field.setText(value instanceof BSimple ? encode((BSimple)value) : String.valueOf(value));
  }

  private static String encode(BSimple v)
  {
    try { return v.encodeToString(); } catch (java.io.IOException e) { return v.toString(); }
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    return value instanceof BSimple ? ((BSimple)value).decodeFromString(field.getText().trim()) : BString.make(field.getText());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimpleFE.class);
}
