// Stand-in for the host framework (not available here): the client end of a fox connection.
package com.tridium.fox.sys;

import com.tridium.authn.AuthenticationClient;
import javax.baja.sys.*;

public class BFoxClientConnection extends BFoxConnection
{
  /** Set by the websocket adapter once the TLS handshake of a foxwss connection is done. */
  public volatile boolean sslHandshakeComplete;

  public void setAuthenticationClient(AuthenticationClient client) { this.client = client; }
  public AuthenticationClient getAuthenticationClient() { return client; }

  public String toDisplayPathString(Context cx) { return "fox connection"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);
  private AuthenticationClient client;
}
