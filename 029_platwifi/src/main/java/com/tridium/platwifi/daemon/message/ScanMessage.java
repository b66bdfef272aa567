package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that scans and reports all visible WiFi networks to the wireless card.
 *
 */
public class ScanMessage
  extends XmlResponseMessage
{
  public ScanMessage(WiFiServletType wiFiServletType, String adapter)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("scan").append("=true");
    // The adapter is URL-encoded so an '&' or '=' in its name cannot add query parameters.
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
    // A scan counts as a state change, unlike GetScanResultsMessage, which only reads results.
    return true;
  }

  private final StringBuilder path;
}
