// Stand-in for the host framework (not available here): the workbench field editor of a type spec (module:Type).
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.util.BTypeSpec;

@NiagaraType(agent = @AgentOn(types = "baja:TypeSpec"))
public class BTypeSpecFE extends BStringFE
{
  public BTypeSpecFE() {}

  protected BObject doSaveValue(BObject value, Context cx) { return BTypeSpec.make(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpecFE.class);
}
