// Stand-in for the host framework (not available here): a client session to a station over fox.
// The stand-in's fox server is reached over websocket only (wss://host:port/fox, the station's
// FoxWebSocketServlet); the TLS key of the station's stand-in web server is a self-signed one
// made for the run, so this client trusts any key. A host keeps its sessions: making one to a host,
// port and connection type that already has a connected session gives that session. Opened from an
// ord in the desktop UI without credentials, a session asks for the user's name and password (a
// login dialog; the password is not checked).
package com.tridium.fox.sys;

import com.tridium.fox.session.FoxSession;
import com.tridium.fox.session.Tuner;
import java.io.IOException;
import java.net.*;
import java.util.concurrent.TimeUnit;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.*;
import javax.baja.sys.*;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public class BFoxSession extends BComponent implements RemoteSession, BISession
{
  public static final Property connection = newProperty(Flags.TRANSIENT, new BFoxClientConnection(), null);

  public static BFoxSession make(String stationName, BHost host, int port, FoxConnectionTypeEnum type, int websocketPort)
  {
    for (BISession s : host == null ? new BISession[0] : host.getChildSessions())
      if (s instanceof BFoxSession && s.isConnected() && ((BFoxSession)s).port == port && ((BFoxSession)s).type == type && ((BFoxSession)s).websocketPort == websocketPort)
        return (BFoxSession)s;
    return new BFoxSession().init(stationName, host, port, type, websocketPort);
  }

  protected BFoxSession init(String stationName, BHost host, int port, FoxConnectionTypeEnum type, int websocketPort)
  {
    this.stationName = stationName;
    this.host = host;
    this.port = port;
    this.type = type;
    this.websocketPort = websocketPort;
    if (host != null) host.addChildSession(this);
    return this;
  }

  /** Connects the session (and logs in); returns it. */
  public static BFoxSession connect(BFoxSession s) throws Exception
  {
    if (!s.isConnected() && s.getConnection().getAuthenticationClient() == null && s.credentials == null && !(com.tridium.ui.UiEnv.get() instanceof com.tridium.ui.NullUiEnv))
      s.credentials = askCredentials(s.host);
    s.connect();
    return s;
  }

  public void connect() throws Exception
  {
    if (isConnected()) return;
    if (!type.tryWebsocket())
      throw new ConnectException(type + " to " + host.getHostName() + ":" + port + ": the stand-in's fox server is served over websocket only");
    int wsPort = websocketPort > 0 ? websocketPort : BFoxwssScheme.getPreferredFoxwssPort();
    WebSocketClient client = new WebSocketClient(new SslContextFactory.Client(true));
    client.start();
    try
    {
      FoxWebSocketAdapter adapter = new FoxWebSocketAdapter(getConnection());
      client.connect(adapter, new URI("wss://" + host.getHostName() + ":" + wsPort + pathPrefix + "/fox")).get(10, TimeUnit.SECONDS);
      FoxHttpsSocket socket = FoxHttpsSocket.makeClientSocket(client, adapter, InetAddress.getByName(host.getHostName()));
      String user = getConnection().getAuthenticationClient() != null ? getConnection().getAuthenticationClient().getUsername()
        : credentials instanceof javax.baja.security.BIUserCredentials ? ((javax.baja.security.BIUserCredentials)credentials).getUsername()
        : credentials != null ? credentials.toString() : "";
      FoxSession fs = Tuner.openClient(socket, "foxwss", user, hello);
      getConnection().setFoxSession(fs);
      fs.setConn(getConnection());
      stationName = fs.getRemoteStationName();
      connectedPort = wsPort;
      connectedAs = user.isEmpty() ? null : user;
      connectedAt = BAbsTime.now();
    }
    catch (Exception e)
    {
      client.stop();
      throw e;
    }
  }

  /** The login dialog: the user's name and password, or null for no user (none typed); Cancel refuses. */
  private static javax.baja.security.BUsernameAndPassword askCredentials(BHost host)
  {
    javax.baja.ui.BTextField user = new javax.baja.ui.BTextField(), password = new javax.baja.ui.BTextField();
    password.setRenderer(new javax.baja.ui.text.PasswordRenderer());
    javax.baja.ui.pane.BGridPane pane = new javax.baja.ui.pane.BGridPane(2);
    pane.add(null, new javax.baja.ui.BLabel("Username"));
    pane.add(null, user);
    pane.add(null, new javax.baja.ui.BLabel("Password"));
    pane.add(null, password);
    if (javax.baja.ui.BDialog.open(null, "Login to " + host.getHostName(), pane, javax.baja.ui.BDialog.OK_CANCEL) != javax.baja.ui.BDialog.OK)
      throw new javax.baja.security.AuthenticationException("login cancelled");
    return user.getText().isEmpty() ? null : new javax.baja.security.BUsernameAndPassword(user.getText(), password.getText());
  }

  /** The session's context: the name of the user it logged in as ("username"); null with no user. */
  public Context getSessionContext() { return connectedAs == null ? null : new BasicContext(BFacets.make("username", connectedAs)); }

  public void disconnect()
  {
    FoxSession fs = getConnection().getFoxSession();
    if (fs == null) return;
    try { fs.send("bye"); } catch (IOException | RuntimeException e) { /* closing anyway */ }
    fs.close(null);
    getConnection().setFoxSession(null);
  }

  /**
   * What the session tells its user: who it is connected as, the host, the station's identity not
   * verified (this client trusts any key), encrypted (websocket over TLS), when it connected, and
   * the user's log-ins the station recorded (its getLoginHistory RPC on the user, as a proxy).
   */
  public com.tridium.util.BSessionInfo getSessionInfo() throws Exception
  {
    com.tridium.nre.security.UserLoginHistory history = null;
    BValue services = connectedAs != null && isConnected() ? remoteStation().get("Services") : null;
    for (javax.baja.user.BUserService us : services instanceof BComponent ? ((BComponent)services).getChildren(javax.baja.user.BUserService.class) : new javax.baja.user.BUserService[0])
    {
      javax.baja.user.BUser u = us.getUser(connectedAs);
      if (u != null && history == null)
        history = new com.tridium.nre.security.UserLoginHistory(new com.tridium.json.JSONObject(com.tridium.fox.util.FoxRpcUtil.doRpc(u, "getLoginHistory", new Object[] { false }).get()), Integer.MAX_VALUE);
    }
    return new com.tridium.util.BSessionInfo(connectedAs, host.getHostName(), false, isConnected(), false, connectedAt, history);
  }

  public boolean isConnected() { return getConnection().isConnected(); }
  public BFoxClientConnection getConnection() { return (BFoxClientConnection)get(connection); }
  public String getStationName() { return stationName; }
  public BHost getHost() { return host; }
  public int getPort() { return port; }
  public int getRawWebsocketPort() { return websocketPort; }
  /** The websocket port the session connected on. */
  public int getWebsocketPort() { return connectedPort; }
  public FoxConnectionTypeEnum getFoxConnectionType() { return type; }
  public void setCredentials(Object credentials) { this.credentials = credentials; }
  /** The fields the client's hello carries (a station proxy's initHello). */
  public void setHello(com.tridium.fox.message.FoxMessage hello) { this.hello = hello; }
  private com.tridium.fox.message.FoxMessage hello = new com.tridium.fox.message.FoxMessage();

  /** The path the websocket is opened on, before /fox (empty for the station's own). */
  public void setPathPrefix(String p) { pathPrefix = p == null ? "" : p; }
  private String pathPrefix = "";

  /** Connects (once) for the interest; no retry. */
  public void engageNoRetry(String interest) throws Exception { connect(); }
  /** The interest is gone: disconnects. */
  public void disengage(String interest) { disconnect(); }

  /**
   * Ords resolved against the session: station: is a copy of the remote station (read over the
   * session once, as a bog document), slot: lies in that copy, file: reads a file of the
   * remote station's home.
   */
  public OrdTarget resolveInSession(OrdTarget base, OrdQuery q)
  {
    try
    {
      switch (q.getScheme())
      {
        case "station": return new OrdTarget(base, remoteStation());
        case "slot": return BOrd.make("slot:" + q.getBody()).resolve(remoteStation());
        case "file":
          if (!q.getBody().endsWith(".bog")) return new OrdTarget(base, new BFoxRemoteFile(new javax.baja.file.FilePath(q.getBody()), session().readFile(q.getBody())));
          return new OrdTarget(base, new com.tridium.file.types.bog.BBogFile(new javax.baja.file.FilePath(q.getBody()), session().readFile(q.getBody())));
        default: throw new UnresolvedException(q + " in session");
      }
    }
    catch (java.io.IOException e) { throw new UnresolvedException(q + ": " + e.getMessage()); }
  }

  private com.tridium.fox.session.FoxSession session() throws java.io.IOException
  {
    FoxSession fs = getConnection().getFoxSession();
    if (fs == null) throw new java.io.IOException("session not connected");
    return fs;
  }

  private synchronized BStation remoteStation() throws java.io.IOException
  {
    if (remote == null)
    {
      try (javax.baja.io.ValueDocDecoder d = new javax.baja.io.ValueDocDecoder(new java.io.ByteArrayInputStream(session().readStation())))
      {
        // types this host does not have are left out of the copy
        d.setTypeResolver(new javax.baja.io.ValueDocDecoder.BogTypeResolver()
        {
          public BValue newInstance(javax.baja.io.ValueDocDecoder dec, BComplex parent, String name, Property prop, String spec)
          {
            try { return super.newInstance(dec, parent, name, prop, spec); } catch (RuntimeException e) { return null; }
          }
        });
        remote = (BStation)d.decodeDocument();
        remote.getSpace().setProxyOf(this);
        proxy(remote);
      }
      catch (java.io.IOException e) { throw e; }
      catch (Exception e) { throw new java.io.IOException(e.toString(), e); }
    }
    return remote;
  }

  /** The copy's components are proxies: their actions run on the remote station, on the component at the same slot path. */
  private void proxy(BComponent c)
  {
    String ord = c.getSlotPathOrd().encodeToString();
    c.setRemoteInvoker((a, arg) ->
    {
      try { return session().invoke(ord, a.getName(), arg); }
      catch (java.io.IOException e) { throw new BajaRuntimeException(e.getMessage(), e); }
    });
    for (BComponent k : c.getChildComponents()) proxy(k);
  }

  private BStation remote;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);

  private String stationName;
  private BHost host;
  private int port;
  private FoxConnectionTypeEnum type = FoxConnectionTypeEnum.FOXS_OR_FOXWSS;
  private int websocketPort = -1;
  private int connectedPort;
  private String connectedAs;
  private BAbsTime connectedAt = BAbsTime.NULL;
  private Object credentials;
}
