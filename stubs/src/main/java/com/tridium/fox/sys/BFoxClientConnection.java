// Stand-in for the host framework (not available here): the client end of a fox connection.
package com.tridium.fox.sys;

import com.tridium.authn.AuthenticationClient;
import javax.baja.sys.*;

public class BFoxClientConnection extends BFoxConnection implements AuthenticationClient
{
  /** Set by the websocket adapter once the TLS handshake of a foxwss connection is done. */
  public volatile boolean sslHandshakeComplete;

  public void setAuthenticationClient(AuthenticationClient client) { this.client = client; }
  public AuthenticationClient getAuthenticationClient() { return client; }

  public String toDisplayPathString(Context cx) { return "fox connection"; }
  /** The remote station's version, asked over the session ("version"); 0 when it cannot be asked. */
  public javax.baja.util.Version getRemoteVersion()
  {
    try
    {
      String r = session().request("version");
      return new javax.baja.util.Version(r.startsWith("version ") ? r.substring(8) : "0");
    }
    catch (java.io.IOException | RuntimeException e) { return new javax.baja.util.Version("0"); }
  }

  /** The host of the remote station. */
  public String getRemoteHost() { return getParent() instanceof BFoxSession && ((BFoxSession)getParent()).getHost() != null ? ((BFoxSession)getParent()).getHost().getHostName() : "unknown"; }

  public static final Property port = newProperty(0, 1911, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }
  public static final Property useFoxs = newProperty(0, false, null);
  public boolean getUseFoxs() { return getBoolean(useFoxs); }
  public void setUseFoxs(boolean v) { setBoolean(useFoxs, v, null); }
  public static final Property foxOverWebsocket = newProperty(0, BFoxClientWebsocketBehavior.DEFAULT, null);
  public BFoxClientWebsocketBehavior getFoxOverWebsocket() { return (BFoxClientWebsocketBehavior)get(foxOverWebsocket); }
  public void setFoxOverWebsocket(BFoxClientWebsocketBehavior v) { set(foxOverWebsocket, v, null); }
  public static final Property foxOverWebsocketPort = newProperty(0, 443, null);
  public int getFoxOverWebsocketPort() { return getInt(foxOverWebsocketPort); }
  public void setFoxOverWebsocketPort(int v) { setInt(foxOverWebsocketPort, v, null); }
  public static final Property credentialStore = newProperty(0, new javax.baja.security.BClientCredentials(), null);
  public javax.baja.security.BClientCredentials getCredentialStore() { return (javax.baja.security.BClientCredentials)get(credentialStore); }
  public javax.baja.security.BIUserCredentials getCredentials() { return getCredentialStore().getCredentials(); }
  public void setCredentials(javax.baja.security.BIUserCredentials c) { getCredentialStore().setCredentials(c); }

  /** The path the websocket is opened on (before /fox), e.g. a cloud proxy's path. */
  public String getFoxOverWebsocketPathPrefix() { return pathPrefix; }
  public void setFoxOverWebsocketPathPrefix(String p) { pathPrefix = p == null ? "" : p; }

  public com.tridium.fox.session.FoxSession session() { return getFoxSession(); }
  public boolean getFoxOverWebsocketInUse() { return isConnected() && "foxwss".equals(getFoxSession().getTransport()); }

  /** The station proxy this connection belongs to, or null. */
  public com.tridium.nd.BNiagaraStation getStation() { return getParent() instanceof com.tridium.nd.BNiagaraStation ? (com.tridium.nd.BNiagaraStation)getParent() : null; }

  /** Fills the hello from the station proxy this connection belongs to. */
  public void initHello(com.tridium.fox.message.FoxMessage hello) throws Exception { if (getStation() != null) getStation().initHello(hello); }

  /** Opens the session to the station proxy's address with this connection's settings and credentials. */
  public void open() throws Exception
  {
    if (isConnected()) return;
    javax.baja.naming.BHost host = (javax.baja.naming.BHost)getStation().getAddress().get();
    BFoxSession s = BFoxSession.make(null, host, getPort(),
      BFoxClientWebsocketBehavior.getFoxConnectionType(getFoxOverWebsocket(), getUseFoxs()), getFoxOverWebsocketPort());
    s.setPathPrefix(pathPrefix);
    com.tridium.fox.message.FoxMessage hello = new com.tridium.fox.message.FoxMessage();
    initHello(hello);
    s.setHello(hello);
    s.setCredentials(getCredentials() == null ? null : getCredentials().getUsername());
    s.connect();
    setFoxSession(s.getConnection().getFoxSession());
  }

  public void close() { if (getFoxSession() != null) getFoxSession().close(null); setFoxSession(null); }

  /** The user this connection logs in as. */
  public String getUsername() { return getCredentials() == null ? "" : getCredentials().getUsername(); }

  /** The channels of the connection (point, data). */
  public synchronized BFoxChannelRegistry getChannels()
  {
    BFoxChannelRegistry r = (BFoxChannelRegistry)get("channels");
    if (r == null)
    {
      r = new BFoxChannelRegistry();
      r.add("point", new com.tridium.nd.point.BPointChannel());
      r.add("data", new com.tridium.fox.sys.data.BDataChannel());
      r.add("station", new com.tridium.fox.sys.broker.BBrokerChannel());
      add("channels", r, Flags.TRANSIENT);
    }
    return r;
  }

  private String pathPrefix = "";

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxClientConnection.class);
  private AuthenticationClient client;
}
