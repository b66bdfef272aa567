// Stand-in for the host framework (not available here): a session to a station (a nav node under a host).
package javax.baja.naming;

import javax.baja.sys.*;

public interface BISession extends BInterface
{
  boolean isConnected();
  void disconnect();

  Type TYPE = Sys.loadType(BISession.class);
}
