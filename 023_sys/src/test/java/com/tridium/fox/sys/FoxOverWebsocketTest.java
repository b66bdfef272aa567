/*
 * Starts one station, shared by all tests, with a fox service holding a websocket acceptor and a
 * web service, and keeps the web service's HTTPS binding port. Tests open fox sessions through
 * ords: foxwss straight to that port, and plain foxs, which is expected to fall through to the
 * websocket on the same port. The acceptor's spy page is read to count open connections before and
 * after the acceptor is told its service stopped. The last test only checks which connection type
 * each websocket behaviour and flag give, with no network use.
 */
package com.tridium.fox.sys;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import javax.baja.fox.FoxConnectionTypeEnum;
import javax.baja.naming.*;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.*;
import javax.baja.web.BWebService;
import org.junit.jupiter.api.*;

class FoxOverWebsocketTest
{
  static BStation station;
  static BFoxWebSocketAcceptor acceptor;
  static int port;

  @BeforeAll
  static void start()
  {
    station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BFoxService fox = new BFoxService();
    services.add("FoxService", fox);
    acceptor = new BFoxWebSocketAcceptor();
    fox.add("FoxWebSocketAcceptor", acceptor);
    BWebService web = new BWebService();
    services.add("WebService", web);
    Sys.setStation(station);
    station.startTree();
    // Read after startTree; every session opened in the tests connects to this port.
    port = web.getHttpsPort().getBindingPort();
  }

  @AfterAll
  static void stop() { station.stopTree(); Sys.setStation(null); }

  @Test
  void foxwssSessionCarriesBytesBothWaysAndIsClosedOnStop() throws Exception
  {
    BFoxSession session = (BFoxSession)BOrd.make("local:|foxwss:" + port).get();
    assertEquals("demo", session.getStationName());
    assertTrue(session.getConnection().sslHandshakeComplete);
    assertEquals("value true", session.getConnection().getFoxSession().request("read /Services/FoxService/foxOverWebsocketEnabled"));

    StringWriter page = new StringWriter();
    SpyWriter out = new SpyWriter(page);
    acceptor.spy(out);
    out.flush();
    assertTrue(page.toString().contains("Open Connections (1)"), page.toString());
    assertTrue(page.toString().contains("/fox"));

    // Stopping the acceptor must close the live session: the next request fails with an
    // IOException, the session reports disconnected and the spy count drops to zero.
    acceptor.serviceStopped();
    assertThrows(java.io.IOException.class, () -> session.getConnection().getFoxSession().request("read /"));
    assertFalse(session.isConnected());
    // Clearing the writer's buffer leaves only the second spy page to search.
    page.getBuffer().setLength(0);
    acceptor.spy(out);
    out.flush();
    assertTrue(page.toString().contains("Open Connections (0)"));
  }

  @Test
  void foxsOrdFallsThroughToWebsocketOnThePreferredPort() throws Exception
  {
    OrdQuery q = BFoxsScheme.INSTANCE.parse("");
    assertEquals("foxs:", q.toString());
    assertEquals("ip:a|foxs:", BOrd.make("local:|foxs:|ip:a|foxs:").normalize().toString());
    // The parsed query prints as bare "foxwss:" even with a port and surrounding spaces in its
    // body.
    assertEquals("foxwss:", BFoxwssScheme.INSTANCE.parse(" 443 ").toString());

    BFoxSession session = (BFoxSession)BOrd.make("local:|foxs:").get();
    assertEquals(FoxConnectionTypeEnum.FOXS_OR_FOXWSS, session.getFoxConnectionType());
    assertEquals(port, session.getWebsocketPort());
    session.disconnect();
  }

  @Test
  void websocketBehaviorPicksConnectionType()
  {
    // Each case pairs a behaviour, made from a tag name, an ordinal or the constant, with a flag,
    // and states the connection type expected for that pair.
    assertEquals(FoxConnectionTypeEnum.FOXS, BFoxClientWebsocketBehavior.getFoxConnectionType(BFoxClientWebsocketBehavior.make("websocketDisabled"), true));
    assertEquals(FoxConnectionTypeEnum.FOX_OR_FOXWSS, BFoxClientWebsocketBehavior.getFoxConnectionType(BFoxClientWebsocketBehavior.make(0), false));
    assertEquals(FoxConnectionTypeEnum.FOXWSS, BFoxClientWebsocketBehavior.getFoxConnectionType(BFoxClientWebsocketBehavior.useWebsocketOnly, true));
  }
}
