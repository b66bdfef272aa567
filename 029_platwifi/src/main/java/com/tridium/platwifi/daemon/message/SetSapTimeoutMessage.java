package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that sets the time limit before Software Access Point becomes inactive
 */
public class SetSapTimeoutMessage
  extends XmlResponseMessage
{
  public SetSapTimeoutMessage(WiFiServletType wiFiServletType, int timeout)
  {
    path = new StringBuilder(wiFiServletType.name());
    // The int is appended as decimal text with no range check, so zero or negative values are sent
    // unchanged.
    path.append("?").append("setSapTimeout").append("=").append(timeout);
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
    // This is always true, for any timeout value.
    return true;
  }

  private final StringBuilder path;
}
