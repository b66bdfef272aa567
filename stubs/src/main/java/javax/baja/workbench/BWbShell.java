// Stand-in for the host framework (not available here): the workbench window that shows views. Headless:
// the console's view command opens views in one (its active ord is the viewed ord); hyperlinks and
// status texts are printed.
package javax.baja.workbench;

import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.*;

public abstract class BWbShell extends BWidgetShell implements javax.baja.ui.BIHyperlinkShell
{
  /** The workbench shell the widget sits in, or the console's shell. */
  public static BWbShell getWbShell(BWidget w)
  {
    for (BWidget p = w; p != null; p = p.getParentWidget()) if (p instanceof BWbShell) return (BWbShell)p;
    return current;
  }

  public abstract BOrd getActiveOrd();
  public abstract OrdTarget getActiveOrdTarget();
  public abstract void hyperlink(HyperlinkInfo info);
  public void hyperlink(BOrd ord) { hyperlink(new HyperlinkInfo(ord)); }
  public abstract void showStatus(String text);
  public BWbProfile getProfile() { return profile; }
  public void enterBusy() {}
  public void exitBusy() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);

  private final BWbProfile profile = new BWbProfile();

  /** The shell of the console's views (set by the console). */
  public static BWbShell current;
}
