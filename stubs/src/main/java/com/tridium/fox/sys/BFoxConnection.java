// Stand-in for the host framework (not available here): the connection under a fox session.
package com.tridium.fox.sys;

import com.tridium.fox.session.FoxSession;
import javax.baja.sys.*;

public class BFoxConnection extends BComponent
{
  public FoxSession getFoxSession() { return foxSession; }
  void setFoxSession(FoxSession s) { foxSession = s; }
  public boolean isConnected() { return foxSession != null && !foxSession.isClosed(); }
  /** The fox session this connection carries (null while not connected). */
  public FoxSession session() { return getFoxSession(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxConnection.class);
  private volatile FoxSession foxSession;
}
