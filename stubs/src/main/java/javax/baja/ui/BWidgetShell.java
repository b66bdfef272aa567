// Stand-in for the host framework (not available here): a top-level holder of widgets (window, dialog,
// frame, workbench shell).
package javax.baja.ui;

import javax.baja.sys.*;

public abstract class BWidgetShell extends BWidget
{
  public void showStatus(String text) {}
  /** The shell's menu bar. */
  public javax.baja.ui.menu.BIMenuBar getMenuBar() { return menuBar; }
  private final BMenuBar menuBar = new BMenuBar();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
