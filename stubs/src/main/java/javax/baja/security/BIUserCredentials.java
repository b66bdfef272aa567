// Stand-in for the host framework (not available here): credentials that name a user.
package javax.baja.security;

import javax.baja.sys.*;

public interface BIUserCredentials extends BICredentials
{
  String getUsername();
  Type TYPE = Sys.loadType(BIUserCredentials.class);
}
