// Stand-in for the host framework (not available here): a workbench side bar (a plugin beside the views).
package javax.baja.workbench.sidebar;

import javax.baja.sys.*;
import javax.baja.workbench.BWbPlugin;

public abstract class BWbSideBar extends BWbPlugin
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbSideBar.class);
}
