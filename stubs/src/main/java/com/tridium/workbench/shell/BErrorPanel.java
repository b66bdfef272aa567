// Stand-in for the host framework (not available here): the panel a workbench window shows in place of a view that failed.
package com.tridium.workbench.shell;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BErrorPanel extends BWidget
{
  public BErrorPanel() {}
  public BErrorPanel(String message) { this.message = message; }
  public String getMessage() { return message; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BErrorPanel.class);
  private String message = "";
}
