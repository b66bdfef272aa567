// Stand-in for the host framework (not available here): a session to a station on a host.
package javax.baja.naming;

import javax.baja.sys.*;

public interface BISession extends javax.baja.nav.BINavNode
{
  BHost getHost();
  boolean isConnected();
  void disconnect();
  default void close() { disconnect(); }
  default Context getSessionContext() { return null; }
  BOrd getNavOrd();
  String getNavDisplayName(Context cx);
  Type getType();

  Type TYPE = Sys.loadType(BISession.class);
}
