/*
 * Sets the Jetty WebSocket limits from system properties and installs a creator that decides, for
 * each upgrade request, whether to return a fox WebSocket. The creator returns null to decline the
 * upgrade. It declines when the request is not secure, when a required service is missing or not
 * running, or when a required setting is off. The limits are read once, when the class loads.
 */
package com.tridium.fox.sys;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.web.BWebService;
import javax.baja.web.servlets.UnauthenticatedWebSocketServlet;

import org.eclipse.jetty.websocket.api.WebSocketPolicy;
import org.eclipse.jetty.websocket.servlet.ServletUpgradeRequest;
import org.eclipse.jetty.websocket.servlet.ServletUpgradeResponse;
import org.eclipse.jetty.websocket.servlet.WebSocketCreator;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * WebSocket servlet for fox over websocket. Configures the WebSocket policy and creates a
 * FoxWebSocket for secure upgrade requests when the FoxService, the WebService and the
 * BFoxWebSocketAcceptor are all running and enabled.
 */
public final class FoxWebSocketServlet
  extends UnauthenticatedWebSocketServlet
{

  @Override
  public void configure(final WebSocketServletFactory factory)
  {
    // The policy limits are set before the creator is installed. Changing the system properties
    // after class load has no effect on them.
    final WebSocketPolicy policy = factory.getPolicy();
    policy.setIdleTimeout(IDLE_TIMEOUT);
    policy.setMaxTextMessageBufferSize(MAX_TEXT_MESSAGE_BUFFER_SIZE);
    policy.setMaxTextMessageSize(MAX_TEXT_MESSAGE_SIZE);
    policy.setMaxBinaryMessageBufferSize(MAX_BINARY_MESSAGE_BUFFER_SIZE);
    policy.setMaxBinaryMessageSize(MAX_BINARY_MESSAGE_SIZE);
    factory.setCreator(new FoxWebSocketCreator());
  }

  private static class FoxWebSocketCreator
    implements WebSocketCreator
  {
    @Override
    public Object createWebSocket(final ServletUpgradeRequest req, final ServletUpgradeResponse resp)
    {
      // Plain, non-TLS requests are declined here, before any service lookup is done.
      if (!req.isSecure())
      {
        return null;
      }

      try
      {
        // Sys.getService throws ServiceNotFoundException when the service is absent. The catch
        // below turns that into a declined upgrade.
        final BFoxService foxService = (BFoxService)Sys.getService(BFoxService.TYPE);
        if (!foxService.isRunning() || !foxService.getFoxOverWebsocketEnabled())
        {
          return null;
        }

        final BWebService webService = (BWebService)Sys.getService(BWebService.TYPE);
        // HTTPS must also be enabled on the web service, not just on the request.
        if (!webService.isRunning() || !webService.getHttpsEnabled())
        {
          return null;
        }

        final BFoxWebSocketAcceptor foxWebSocketAcceptor = foxService.getFoxWebsocketAcceptor();
        if (!foxWebSocketAcceptor.isRunning())
        {
          return null;
        }

        // The new socket is bound to the HTTP session of the upgrade request.
        return new BFoxWebSocketAcceptor.FoxWebSocket(req.getSession());
      }
      catch (final ServiceNotFoundException snfe)
      {
        return null;
      }
    }
  }

  /**
   * If the system property is missing or unparseable, the default of 60000 ms is used.
   * doPrivileged lets the property read succeed under a security manager.
   */
  private static final long IDLE_TIMEOUT = AccessController.doPrivileged(
      (PrivilegedAction<Long>) () -> Long.getLong("foxwss.idleTimeout", 60_000L));

  /**
   * The default is 64 * 1024 = 65536 bytes.
   */
  private static final int MAX_TEXT_MESSAGE_BUFFER_SIZE = AccessController.doPrivileged(
      (PrivilegedAction<Integer>) () -> Integer.getInteger("foxwss.maxTextMessageBufferSize", 64 * 1024));

  private static final int MAX_TEXT_MESSAGE_SIZE = AccessController.doPrivileged(
      (PrivilegedAction<Integer>) () -> Integer.getInteger("foxwss.maxTextMessageSize", 256 * 1024));

  private static final int MAX_BINARY_MESSAGE_BUFFER_SIZE = AccessController.doPrivileged(
      (PrivilegedAction<Integer>) () -> Integer.getInteger("foxwss.maxBinaryMessageBufferSize", 64 * 1024));

  /**
   * The default binary message limit is 128 * 1024 = 131072 bytes, half the text limit.
   */
  private static final int MAX_BINARY_MESSAGE_SIZE = AccessController.doPrivileged(
      (PrivilegedAction<Integer>) () -> Integer.getInteger("foxwss.maxBinaryMessageSize", 128 * 1024));

}
