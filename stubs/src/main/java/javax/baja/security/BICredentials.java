// Stand-in for the host framework (not available here): credentials a client logs in with.
package javax.baja.security;

import javax.baja.sys.*;

public interface BICredentials extends BInterface
{
  Type TYPE = Sys.loadType(BICredentials.class);
}
