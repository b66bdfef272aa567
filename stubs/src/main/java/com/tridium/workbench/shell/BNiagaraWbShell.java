// Stand-in for the host framework (not available here): a workbench window: its tabs (pane.views),
// the shown tab's ord as the active ord; on auto log-off it closes its tabs.
package com.tridium.workbench.shell;

import java.util.*;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.BWbShell;

public class BNiagaraWbShell extends BWbShell
{
  /** The tabs of the window, the last opened shown. */
  public static final class Tabs
  {
    public BViewTab[] getTabs() { return tabs.toArray(new BViewTab[0]); }
    public BViewTab open(BOrd ord)
    {
      for (BViewTab t : tabs) t.setVisible(false);
      BViewTab t = new BViewTab(ord);
      t.setVisible(true);
      tabs.add(t);
      return t;
    }
    public void show(int index) { for (int i = 0; i < tabs.size(); i++) tabs.get(i).setVisible(i == index); }
    public void closeAll() { tabs.clear(); }
    private final List<BViewTab> tabs = new ArrayList<>();
  }

  public static final class Pane { public final Tabs views = new Tabs(); }

  public final Pane pane = new Pane();

  /** The window's commands (log off). */
  public final class Commands { public final javax.baja.ui.Command logoff = new javax.baja.ui.Command(BNiagaraWbShell.this, "Log Off"); }
  public final Commands commands = new Commands();

  /** Logs the window off: its views are closed. */
  public void autoLogoff() { pane.views.closeAll(); }

  public BOrd getActiveOrd()
  {
    for (BViewTab t : pane.views.getTabs()) if (t.isVisible()) return t.getOrd();
    return BOrd.NULL;
  }
  public OrdTarget getActiveOrdTarget() { BOrd o = getActiveOrd(); return o.isNull() ? null : o.resolve(); }
  public void hyperlink(HyperlinkInfo info) { pane.views.open(info.getOrd()); }
  public void showStatus(String text) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraWbShell.class);
}
