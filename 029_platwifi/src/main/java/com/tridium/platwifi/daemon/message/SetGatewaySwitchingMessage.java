/*
 * Builds the query that turns gateway switching on or off, and flags it as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that turns gateway switching on or off.
 */
public class SetGatewaySwitchingMessage
  extends XmlResponseMessage
{
  public SetGatewaySwitchingMessage(WiFiServletType wiFiServletType, boolean gwswitch)
  {
    path = new StringBuilder(wiFiServletType.name());
    // StringBuilder.append(boolean) writes the literal true or false, so switching on gives <type
    // name>?gwswitch=true and no encoding is needed.
    path.append("?").append("gwswitch").append("=").append(gwswitch);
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
