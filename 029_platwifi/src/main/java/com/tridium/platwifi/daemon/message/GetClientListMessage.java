/*
 * Builds a fixed query, <type name>?sendClientList=true, that asks the WiFi servlet for its
 * connected clients. It takes no caller values, so nothing is encoded.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that provides list of connected clients.
 *
 */
public class GetClientListMessage
  extends XmlResponseMessage
{
  public GetClientListMessage(WiFiServletType wiFiServletType)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("sendClientList").append("=true");
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  private final StringBuilder path;
}
