// Stand-in for the host framework (not available here): the agent that makes a component's
// popup menu in the nav tree; subclasses append their own commands to the standard menu.
package com.tridium.workbench.nav;

import javax.baja.agent.BIAgent;
import javax.baja.sys.*;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;

public class BComponentMenuAgent extends javax.baja.workbench.nav.menu.BNavMenuAgent implements BIAgent
{
  /** The menu for the target (the standard component menu is empty here). */
  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx) { return new BMenu(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentMenuAgent.class);
}
