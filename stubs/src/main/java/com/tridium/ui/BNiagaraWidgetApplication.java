// Stand-in for the host framework (not available here): the product's desktop application base.
package com.tridium.ui;

import javax.baja.sys.*;
import javax.baja.ui.BWidgetApplication;

public abstract class BNiagaraWidgetApplication extends BWidgetApplication
{
  protected static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("wb.sys");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraWidgetApplication.class);
}
