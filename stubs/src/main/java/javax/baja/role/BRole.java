// Stand-in for the host framework (not available here): a role.
package javax.baja.role;

import javax.baja.sys.*;

public class BRole extends BAbstractRole
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRole.class);
}
