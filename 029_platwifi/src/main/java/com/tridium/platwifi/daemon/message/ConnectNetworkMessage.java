/*
 * Builds the query string that asks the WiFi servlet to join a network on one adapter, and marks
 * the request as a state change. The constructor fills the path once, and getMessageString only
 * renders it.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that connects to a WiFi network.
 *
 */
public class ConnectNetworkMessage
  extends XmlResponseMessage
{
  public ConnectNetworkMessage(WiFiServletType wiFiServletType, String adapter, String networkId)
  {
    path = new StringBuilder(wiFiServletType.name());
    // The finished string has the form <type name>?connectToNetwork=true&adapter=<encoded
    // adapter>&network_id=<encoded id>.
    path.append("?").append("connectToNetwork").append("=true");
    path.append("&").append("adapter").append("=").append(HttpUtil.encodeUrl(adapter));
    path.append("&").append("network_id").append("=").append(HttpUtil.encodeUrl(networkId));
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
