// Stand-in for the host framework (not available here): the full-screen splash a kiosk shows
// while no one is logged in (headless here: opening it marks it open).
package javax.baja.workbench.kiosk;

import javax.baja.sys.*;
import javax.baja.ui.BWidgetShell;

public class BKioskSplash extends BWidgetShell
{
  public void open() { open = true; }
  public boolean isOpen() { return open; }
  private boolean open;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKioskSplash.class);
}
