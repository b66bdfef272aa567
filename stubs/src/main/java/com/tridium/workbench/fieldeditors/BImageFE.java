// Stand-in for the host framework (not available here): the workbench field editor of an image (its ord as text).
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;
import javax.baja.gx.BImage;

@NiagaraType(agent = @AgentOn(types = "gx:Image"))
public class BImageFE extends BStringFE
{
  public BImageFE() {}

  protected BObject doSaveValue(BObject value, Context cx) { return BImage.make(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImageFE.class);
}
