// Stand-in for the host framework (not available here): a workbench window of its own (frame),
// opened at an ord with a profile; closing it takes it off the application's shells.
package com.tridium.workbench.shell;

import javax.baja.sys.*;

public class BNiagaraWbFrame extends BNiagaraWbShell
{
  public Type getProfileType() { return profileType; }
  Type profileType;

  public void close()
  {
    javax.baja.ui.BWidgetApplication app = javax.baja.ui.BWidget.getApplication();
    if (app != null) app.removeShell(this);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraWbFrame.class);
}
