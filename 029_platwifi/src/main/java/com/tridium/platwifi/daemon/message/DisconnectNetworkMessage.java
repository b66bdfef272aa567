/*
 * Builds the query string that tells the WiFi servlet to drop the network on one adapter, and
 * flags the request as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that disconnects from a WiFi network.
 *
 */
public class DisconnectNetworkMessage
  extends XmlResponseMessage
{
  public DisconnectNetworkMessage(WiFiServletType wiFiServletType, String adapter)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("disconnectFromNetwork").append("=true");
    // Only the adapter goes through HttpUtil.encodeUrl; the servlet type name and the flag are
    // fixed text.
    path.append("&").append("adapter").append("=").append(HttpUtil.encodeUrl(adapter));
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * @return true
   */
  @Override
  public boolean isStateChangeMessage()
  {
    return true;
  }

  private final StringBuilder path;
}
