// Stand-in for the cloud's fox relay (a server of the cloud, not available here): the path
// /api/v1/proxy/<deviceId>/fox, where a station proxy made by the NiagaraRemote heartbeat opens fox
// over websocket, served by the station's loopback web server. Each websocket accepted there is
// carried to the fox of the device's station, which here is the station this web server serves
// (wss://<its address>:<its port>/fox, through the station's own fox servlet): the frames pass
// unchanged both ways, and closing either side closes the other.
package com.tridium.cloudLink.transport;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.*;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.eclipse.jetty.websocket.servlet.*;

public class CloudFoxRelayServlet extends WebSocketServlet
{
  /** The relay's path on the web server, before the device id. */
  public static final String PATH = "/api/v1/proxy/";

  public void configure(WebSocketServletFactory factory)
  {
    factory.setCreator((req, resp) -> req.getRequestPath().matches(PATH + "[^/]+/fox")
      ? new Relay("wss://" + req.getHttpServletRequest().getLocalAddr() + ":" + req.getHttpServletRequest().getLocalPort() + "/fox") : null);
  }

  /** One relayed connection: the side the proxy opened, joined to one opened to the station's fox. */
  static final class Relay extends WebSocketAdapter
  {
    Relay(String station) { this.uri = station; }

    public void onWebSocketConnect(Session proxy)
    {
      super.onWebSocketConnect(proxy);
      try
      {
        client.start();
        station = client.connect(new WebSocketAdapter()
        {
          public void onWebSocketBinary(byte[] b, int off, int len) { pass(proxy, ByteBuffer.wrap(b, off, len)); }
          public void onWebSocketClose(int code, String reason) { proxy.close(code, reason); stop(); }
        }, new URI(uri)).get(10, TimeUnit.SECONDS);
      }
      catch (Exception e) { proxy.close(StatusCode.SERVER_ERROR, "station not reached: " + e); stop(); }
    }

    public void onWebSocketBinary(byte[] b, int off, int len) { pass(station, ByteBuffer.wrap(b, off, len)); }

    public void onWebSocketClose(int code, String reason)
    {
      if (station != null) station.close(code, reason);
      stop();
    }

    private static void pass(Session to, ByteBuffer b)
    {
      try { to.getRemote().sendBytes(b); }
      catch (Exception e) { to.close(StatusCode.SERVER_ERROR, "relay: " + e); }
    }

    private void stop()
    {
      // stopped from a thread of its own: the client's threads may be the ones calling
      new Thread(() -> { try { client.stop(); } catch (Exception e) { /* stopping anyway */ } }, "CloudFoxRelay:stop").start();
    }

    private final String uri;
    private final WebSocketClient client = new WebSocketClient(new SslContextFactory.Client(true));
    private volatile Session station;
  }
}
