// Stand-in for the host framework's workbench window (not available here): the shell the console opens
// views in; its active ord is the ord viewed; hyperlinks and status texts are printed.
package standin;

import java.io.PrintStream;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.BWbShell;

public class ViewShell extends BWbShell
{
  public ViewShell(BOrd ord, OrdTarget target, PrintStream out) { this.ord = ord; this.target = target; this.out = out; }

  public BOrd getActiveOrd() { return ord; }
  public OrdTarget getActiveOrdTarget() { return target; }
  public void hyperlink(HyperlinkInfo info) { out.println("hyperlink: " + info.getOrd()); }
  public void showStatus(String text) { out.println("status: " + text); }
  public javax.baja.workbench.BWbProfile getProfile() { return profile != null ? profile : super.getProfile(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(ViewShell.class);

  private final BOrd ord;
  private final OrdTarget target;
  private final PrintStream out;
  /** The profile the console opened the view under (view's third argument), else the default. */
  javax.baja.workbench.BWbProfile profile;
}
