/*
 * Builds the query that switches WiFi on or off, and reports it as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class SetWiFiEnabledMessage
  extends XmlResponseMessage
{
  public SetWiFiEnabledMessage(WiFiServletType wiFiServletType, boolean wiFiEnabled)
  {
    path = new StringBuilder(wiFiServletType.name());
    // append(boolean) yields wifiEnabled=true or wifiEnabled=false.
    path.append("?").append("wifiEnabled").append("=").append(wiFiEnabled);
  }

  @Override
  public String getMessageString()
  {
    return path.toString();
  }

  /**
   * Returns true whichever way the flag is set.
   */
  @Override
  public boolean isStateChangeMessage()
  {
    return true;
  }

  private final StringBuilder path;
}
