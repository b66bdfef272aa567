// Stand-in for the host framework (not available here): a top-level holder of widgets (window, dialog,
// frame, workbench shell).
package javax.baja.ui;

import javax.baja.sys.*;

public abstract class BWidgetShell extends BWidget
{
  public void showStatus(String text) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
