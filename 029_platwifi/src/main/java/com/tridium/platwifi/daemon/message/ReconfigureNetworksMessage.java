/*
 * Builds a fixed query, <type name>?reconfigureNetworks=true, with no parameters beyond the flag.
 * It is marked as a state change because it issues a reconfigure command rather than reading a
 * value.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that issues a reconfigure networks command.
 *
 */
public class ReconfigureNetworksMessage
  extends XmlResponseMessage
{
  public ReconfigureNetworksMessage(WiFiServletType wiFiServletType)
  {
    path = new StringBuilder(wiFiServletType.name());
    path.append("?").append("reconfigureNetworks").append("=true");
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
