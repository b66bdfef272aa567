/*
 * Starts one station with a fox service holding a websocket acceptor, a web service and a Niagara
 * network, then adds EdgeLite station proxies that connect back to this station over fox on
 * websocket at the web HTTPS port. The niagara.platformType system property, set in the test and
 * cleared in stop, is what the hello check reports as the remote platform, since both ends run in
 * this process. Other tests check the licence settings of a new EdgeLite proxy, the station type
 * chosen for a hello, and the icon for each connection setting.
 */
package com.tridium.nd;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxWebSocketAcceptor;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.web.BWebService;
import org.junit.jupiter.api.*;

class BNiagaraEdgeLiteStationTest
{
  static BStation station = new BStation();
  static BNiagaraNetwork network = new BNiagaraNetwork();
  static int webPort;

  @BeforeAll static void start()
  {
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BFoxService fox = new BFoxService();
    services.add("FoxService", fox);
    fox.add("FoxWebSocketAcceptor", new BFoxWebSocketAcceptor());
    BWebService web = new BWebService();
    services.add("WebService", web);
    station.add("NiagaraNetwork", network);
    Sys.setStation(station);
    station.startTree();
    webPort = web.getHttpsPort().getBindingPort();
  }

  @AfterAll static void stop()
  {
    station.stopTree();
    Sys.setStation(null);
    System.clearProperty("niagara.platformType");
  }

  /** A proxy of this station itself, reached over fox (websocket) on loopback. */
  static BNiagaraEdgeLiteStation proxy(String name)
  {
    BNiagaraEdgeLiteStation s = new BNiagaraEdgeLiteStation();
    s.setAddress(BOrd.make("ip:127.0.0.1"));
    // Websocket only, on the web service's port, so the connection goes through the acceptor added
    // in start.
    s.getClientConnection().setFoxOverWebsocket(BFoxClientWebsocketBehavior.useWebsocketOnly);
    s.getClientConnection().setFoxOverWebsocketPort(webPort);
    network.add(name, s);
    return s;
  }

  @Test void licenceRefused_plainStationAndDefaultIncrement()
  {
    BNiagaraEdgeLiteStation e = new BNiagaraEdgeLiteStation();
    assertEquals("edgeLite1", e.getLicenseKeyPrefix());
    assertEquals(1.0, e.getLicenseLimitIncrement());
    FoxMessage hello = new FoxMessage();
    hello.add("niagaraPlatformType", "edgeLite1");
    // Even a hello naming edgeLite1 yields a plain BNiagaraStation from
    // getSuitableNiagaraStationInstance.
    assertEquals(BNiagaraStation.TYPE, BNiagaraStation.getSuitableNiagaraStationInstance(hello).getType());
  }

  @Test void helloFromWrongPlatformOrDuplicateHostRefused() throws Exception
  {
    BNiagaraEdgeLiteStation a = proxy("edgeA"), b = proxy("edgeB");
    System.setProperty("niagara.platformType", "jace8000");
    Exception e = assertThrows(LocalizableRuntimeException.class, a::ping);
    assertEquals("Connection refused: the remote platform is jace8000, not edgeLite1", e.getMessage());
    // Closing the refused connection lets the next ping open a fresh one that sees the new
    // platform type.
    a.getClientConnection().close();

    System.setProperty("niagara.platformType", "edgeLite1");
    a.ping();
    assertFalse(a.getStatus().isDown());
    e = assertThrows(LocalizableRuntimeException.class, b::ping);
    assertEquals("Connection refused: station edgeA already connects to this host", e.getMessage());
    b.getClientConnection().close();

    a.getClientConnection().close();
    // Once edgeA is closed and removed from the network, the host is free and edgeB connects.
    network.remove(a);
    b.ping();
    assertFalse(b.getStatus().isDown());
    b.getClientConnection().close();
  }

  @Test void iconsFollowTheConnection()
  {
    BNiagaraEdgeLiteStation e = new BNiagaraEdgeLiteStation();
    e.getClientConnection().setFoxOverWebsocket(BFoxClientWebsocketBehavior.websocketDisabled);
    assertSame(BNiagaraEdgeLiteStation.EDGE_LITE_ICON, e.getIcon());
    e.getClientConnection().setUseFoxs(true);
    assertSame(BNiagaraEdgeLiteStation.SECURE_EDGE_LITE_ICON, e.getIcon());
    // useFoxs stays true here, so the websocket icon takes precedence over the secure one.
    e.getClientConnection().setFoxOverWebsocket(BFoxClientWebsocketBehavior.useWebsocketOnly);
    assertSame(BNiagaraEdgeLiteStation.WEB_SOCKET_EDGE_LITE_ICON, e.getIcon());
  }
}
