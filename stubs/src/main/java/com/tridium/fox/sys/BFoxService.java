// Stand-in for the host framework (not available here): the station's fox service. The stand-in
// serves fox only over websocket (its BFoxWebSocketAcceptor child, through the web server), so
// plain fox and foxs are off by default.
package com.tridium.fox.sys;

import com.tridium.fox.session.FoxServer;
import javax.baja.net.BServerPort;
import javax.baja.sys.*;

public class BFoxService extends BAbstractService
{
  public static final Property foxEnabled = newProperty(0, false, null);
  public static final Property foxPort = newProperty(0, new BServerPort(1911), null);
  public static final Property foxsEnabled = newProperty(0, false, null);
  public static final Property foxsPort = newProperty(0, new BServerPort(4911), null);
  public static final Property foxOverWebsocketEnabled = newProperty(0, true, null);

  public boolean getFoxEnabled() { return getBoolean(foxEnabled); }
  public void setFoxEnabled(boolean v) { setBoolean(foxEnabled, v, null); }
  public BServerPort getFoxPort() { return (BServerPort)get(foxPort); }
  public boolean getFoxsEnabled() { return getBoolean(foxsEnabled); }
  public void setFoxsEnabled(boolean v) { setBoolean(foxsEnabled, v, null); }
  public BServerPort getFoxsPort() { return (BServerPort)get(foxsPort); }
  public boolean getFoxOverWebsocketEnabled() { return getBoolean(foxOverWebsocketEnabled); }
  public void setFoxOverWebsocketEnabled(boolean v) { setBoolean(foxOverWebsocketEnabled, v, null); }

  /** The acceptor of fox over websocket connections: this service's BFoxWebSocketAcceptor child. */
  public BFoxWebSocketAcceptor getFoxWebsocketAcceptor()
  {
    for (BComponent c : getChildComponents()) if (c instanceof BFoxWebSocketAcceptor) return (BFoxWebSocketAcceptor)c;
    return null;
  }

  public FoxServer getFoxServer() { return server; }

  public void serviceStarted() throws Exception
  {
    server = new FoxServer(Sys.getStation() == null ? "station" : Sys.getStation().getStationName());
    BFoxWebSocketAcceptor a = getFoxWebsocketAcceptor();
    if (a != null) a.serviceStarted();
  }

  public void serviceStopped() throws Exception
  {
    BFoxWebSocketAcceptor a = getFoxWebsocketAcceptor();
    if (a != null) a.serviceStopped();
    server = null;
  }

  /** Waits (at most ms) until the station's fox service serves sessions. */
  public static void waitUntilPortOpen(long ms)
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      BComponent[] s = Sys.getServices(TYPE);
      if (s.length > 0 && ((BFoxService)s[0]).server != null) return;
      try { Thread.sleep(100); } catch (InterruptedException e) { return; }
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxService.class);
  private volatile FoxServer server;
}
