// Stand-in for the host framework (not available here): the workbench field editor of a password (its text kept out of the printed tree).
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.security.BPassword;

@NiagaraType(agent = @AgentOn(types = "baja:Password"))
public class BPasswordFE extends BStringFE
{
  public BPasswordFE() {}

  protected BObject doSaveValue(BObject value, Context cx) { return BPassword.make(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordFE.class);
}
