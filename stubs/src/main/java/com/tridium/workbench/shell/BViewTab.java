// Stand-in for the host framework (not available here): a tab of a workbench window: the ord it views, and whether it is the one shown.
package com.tridium.workbench.shell;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BViewTab extends BWidget
{
  public BViewTab(BOrd ord) { this.ord = ord; }
  public BOrd getOrd() { return ord; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean v) { visible = v; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BViewTab.class);
  private final BOrd ord;
  private boolean visible;
}
