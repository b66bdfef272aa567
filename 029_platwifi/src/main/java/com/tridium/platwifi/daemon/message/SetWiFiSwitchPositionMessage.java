/*
 * Builds the query that reports the hardware switch position to the WiFi servlet, and flags it as
 * a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;
import com.tridium.platwifi.status.BWifiSwitchEnum;

/**
 * WiFiServletDaemonMessage entity that notifies niagara the position the switch is in
 */
public class SetWiFiSwitchPositionMessage
  extends XmlResponseMessage
{
  public SetWiFiSwitchPositionMessage(WiFiServletType wiFiServletType, BWifiSwitchEnum wifiSwitchEnum)
  {
    path = new StringBuilder(wiFiServletType.name());
    // The enum's integer ordinal is sent, not its tag. The value therefore depends on the ordinals
    // BWifiSwitchEnum defines, and changing them changes what the servlet receives.
    path.append("?").append("switchMode").append("=").append(wifiSwitchEnum.getOrdinal());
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
