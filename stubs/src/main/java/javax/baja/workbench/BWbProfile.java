// Stand-in for the host framework (not available here): the workbench profile (which views, menus and
// tool bars the shell shows).
package javax.baja.workbench;

import javax.baja.sys.*;

public class BWbProfile extends BComponent
{
  public BWbProfile() {}
  /** A profile made for a shell (the shell keeps it). */
  public BWbProfile(BWbShell shell) {}

  /** The agents the profile offers on the object. */
  public javax.baja.agent.AgentList getAgents(BObject obj) { return obj.getAgents(null); }
  /** The shell's menu bar and tool bar (none of their own here). */
  public javax.baja.ui.menu.BIMenuBar makeMenuBar() { return new javax.baja.ui.BMenuBar(); }
  public javax.baja.ui.toolbar.BIToolBar makeToolBar() { return new javax.baja.ui.BToolBar(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbProfile.class);
}
