// Stand-in for the host framework (not available here): the service holding the station's roles.
package javax.baja.role;

import javax.baja.sys.*;

public class BRoleService extends BAbstractService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoleService.class);
}
