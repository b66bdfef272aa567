/*
 * Exercises the Niagara network helpers that create, update and remove remote-station proxies from
 * a map of device ids to connection states. A shared station is built once with fox, web and cloud
 * services, a federated authenticator whose system id is sys-7, and an empty NiagaraNetwork. The
 * tests call every registered BINiagaraNetworkHelper through configure and inspect the
 * BNiagaraRemoteStation left in the network. Both tests share that network, so each uses its own
 * device id.
 */
package com.tridium.clUtilsNiagara.niagaranetwork;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.clUtils.niagaranetwork.BINiagaraNetworkHelper;
import com.tridium.clUtils.niagaranetwork.NiagaraRemoteConnectionState;
import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.transport.BNiagaraRemoteTransport;
import com.tridium.fox.message.FoxMessage;
import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxWebSocketAcceptor;
import com.tridium.nd.BNiagaraNetwork;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.security.BCertificateAliasCredential;
import javax.baja.sys.*;
import javax.baja.web.BWebService;
import org.junit.jupiter.api.*;

class BNiagaraNetworkHelperTest
{
  static BStation station;
  static BNiagaraNetwork network;
  static BFoxService fox;
  static int webPort;

  @BeforeAll
  static void start()
  {
    station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    fox = new BFoxService();
    services.add("FoxService", fox);
    fox.add("FoxWebSocketAcceptor", new BFoxWebSocketAcceptor());
    BWebService web = new BWebService();
    services.add("WebService", web);
    BCloudConnectionService cloud = new BCloudConnectionService();
    services.add("CloudConnectionService", cloud);
    BFederatedIdentityAuthenticator auth = new BFederatedIdentityAuthenticator();
    auth.setSystemId("sys-7");
    cloud.add("auth", auth);
    cloud.add("remote", new BNiagaraRemoteTransport());
    BComponent drivers = new BComponent();
    station.add("Drivers", drivers);
    network = new BNiagaraNetwork();
    drivers.add("NiagaraNetwork", network);
    Sys.setStation(station);
    station.startTree();
    // The HTTPS port is read only after startTree has run; the second test points a proxy's
    // websocket at it.
    webPort = web.getHttpsPort().getBindingPort();
  }

  @AfterAll
  static void stop() { station.stopTree(); Sys.setStation(null); }

  /**
   * Passes a one-entry map to an instance of every concrete type registered for
   * BINiagaraNetworkHelper, so each installed helper sees the same state, relay host and a
   * credential whose username matches the system id.
   */
  private static void configure(String deviceId, NiagaraRemoteConnectionState state)
  {
    BCertificateAliasCredential cred = new BCertificateAliasCredential();
    cred.setUsername("sys-7");
    for (TypeInfo t : Sys.getRegistry().getConcreteTypes(BINiagaraNetworkHelper.TYPE.getTypeInfo()))
      t.getInstance().as(BINiagaraNetworkHelper.class).configureNiagaraNetwork(Map.of(deviceId, state), "nr.example.net", cred);
  }

  @Test
  void enableDisableAndDeleteRemoteStations()
  {
    configure("d-42", NiagaraRemoteConnectionState.ENABLE);
    // The proxy is stored under the escaped form of the device id, d$2d42 for d-42.
    BNiagaraRemoteStation s = (BNiagaraRemoteStation)network.get("d$2d42");
    assertEquals("d-42", s.getDeviceId());
    assertEquals("ip:nr.example.net", s.getAddress().toString());
    BFoxClientConnection c = s.getClientConnection();
    // These assertions fix the defaults a new proxy gets: a read-only fox port of 4911, foxs,
    // websocket-only on 443 with a per-device proxy path, and the credential passed to configure.
    assertEquals(4911, c.getPort());
    assertTrue(c.getUseFoxs());
    assertEquals(BFoxClientWebsocketBehavior.useWebsocketOnly, c.getFoxOverWebsocket());
    assertEquals(443, c.getFoxOverWebsocketPort());
    assertEquals("/api/v1/proxy/d-42", c.getFoxOverWebsocketPathPrefix());
    assertEquals("sys-7", c.getCredentials().getUsername());
    assertTrue(Flags.isReadonly(c, BFoxClientConnection.port));

    // Later calls with the same id change the same proxy instance s rather than creating a new
    // one, and DELETE removes it from the network.
    configure("d-42", NiagaraRemoteConnectionState.DISABLE);
    assertFalse(s.getEnabled());
    configure("d-42", NiagaraRemoteConnectionState.ENABLE);
    assertTrue(s.getEnabled());
    configure("d-42", NiagaraRemoteConnectionState.DELETE);
    assertNull(network.get("d$2d42"));
  }

  @Test
  void remoteStationHelloFirstConnectAndRename() throws Exception
  {
    // the heartbeat's proxy, pointed at this station's loopback web server: its first connect goes
    // through the cloud relay's path (/api/v1/proxy/d-7/fox, the relay's stand-in) to the station's fox
    configure("d-7", NiagaraRemoteConnectionState.ENABLE);
    BNiagaraRemoteStation s = (BNiagaraRemoteStation)network.get("d$2d7");
    // A freshly enabled proxy has no station name until its first connect.
    assertNull(s.getStationName());
    // Address and websocket port are redirected to this station's own web server so that ping can
    // complete a real fox handshake.
    s.setAddress(BOrd.make("ip:127.0.0.1"));
    s.getClientConnection().setFoxOverWebsocketPort(webPort);
    s.ping();
    // the station's fox got the hello with initHello's fields; the proxy takes the remote station's name
    FoxMessage hello = fox.getFoxServer().getSessions().get(0).getRemoteHello();
    assertArrayEquals(new String[] { "clUtilsNiagara:NiagaraRemoteStation", "cloudLinkExtensionNiagara:NiagaraRemoteStation" },
      hello.getStrings("requestedNiagaraStationType"));
    assertEquals("sys-7", hello.getString("clientStationDeviceId", null));
    // After the first connect the proxy is found under the remote station's name demo, and its
    // pending-first-connect flag is cleared.
    assertSame(s, network.get("demo"));
    assertFalse(s.getPendingFirstConnect());
    assertEquals("demo", s.getStationName());
    s.getClientConnection().close();

    // A proxy built from a server-side hello takes its device id from the clientStationDeviceId
    // field and is not marked as pending a first connect.
    FoxMessage remote = new FoxMessage();
    remote.add("clientStationDeviceId", "d-9");
    BNiagaraRemoteStation fromServer = (BNiagaraRemoteStation)new BNiagaraRemoteStation().initNewServerStation(remote);
    assertEquals("d-9", fromServer.getDeviceId());
    assertFalse(fromServer.getPendingFirstConnect());
  }
}
