/*
 * Builds the read-only query that asks the WiFi servlet for its channel list, with an optional
 * country code. isStateChangeMessage is not overridden here.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that requests the list of available WiFi channels, optionally for the
 * given country code.
 *
 */
public class GetChannelListMessage
  extends XmlResponseMessage
{
  public GetChannelListMessage(WiFiServletType wiFiServletType)
  {
    // Passing an empty code means the cc parameter is left off entirely.
    this(wiFiServletType, "");
  }

  public GetChannelListMessage(WiFiServletType wiFiServletType, String countryCode)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("sendChannelList").append("=true");
    // Null and empty codes both skip cc, so the result is just <type name>?sendChannelList=true.
    if (countryCode != null && !countryCode.isEmpty())
    {
      path.append("&").append("cc").append("=").append(HttpUtil.encodeUrl(countryCode));
    }
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  private final StringBuilder path;
}
