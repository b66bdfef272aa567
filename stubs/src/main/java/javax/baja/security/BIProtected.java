// Stand-in for the host framework (not available here): an object whose access is checked by permissions.
package javax.baja.security;

import javax.baja.sys.*;

public interface BIProtected extends BInterface
{
  BPermissions getPermissions(Context cx);
  Type TYPE = Sys.loadType(BIProtected.class);
}
