/*
 * Builds a fixed query, <type name>?sendCountryList=true, that asks the WiFi servlet for its
 * country list. No caller value enters the string, so nothing is encoded.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that provides list of international country codes.
 *
 */
public class GetCountryListMessage
  extends XmlResponseMessage
{
  public GetCountryListMessage(WiFiServletType wiFiServletType)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("sendCountryList").append("=true");
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  private final StringBuilder path;
}
