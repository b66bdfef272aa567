// Stand-in for the host framework (not available here): a service that runs in the workbench (not the station).
package javax.baja.workbench.tool;

import javax.baja.sys.*;

public abstract class BWbService extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbService.class);
}
