package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that queries the system for the country code of the wireless adapters.
 *
 */
public class GetCountryCodeMessage
  extends XmlResponseMessage
{
  public GetCountryCodeMessage(WiFiServletType wiFiServletType)
  {
    // The path is the servlet type's enum name plus ?sendCountryCode=true, and no adapter
    // parameter is sent.
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("sendCountryCode").append("=true");
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  private final StringBuilder path;
}
