// Stand-in for the host framework (not available here): a top-level window.
package javax.baja.ui;

import javax.baja.sys.*;

public class BWindow extends BWidgetShell
{
  public BWindow() {}
  public Type getType() { return TYPE; }
  /** Called when the user asks to close the window. */
  public void windowClosing(javax.baja.ui.event.BWindowEvent e) {}

  public static final Type TYPE = Sys.loadType(BWindow.class);
}
