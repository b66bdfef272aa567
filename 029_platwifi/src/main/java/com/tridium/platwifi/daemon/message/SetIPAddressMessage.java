/*
 * Builds the query that sends one combined address-and-netmask string to the WiFi servlet, and
 * flags it as a state change.
 */
package com.tridium.platwifi.daemon.message;

import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.message.WiFiServletType;
import com.tridium.platform.daemon.message.XmlResponseMessage;

/**
 * WiFiServletDaemonMessage entity that provides the IP address and subnet mask.
 *
 */
public class SetIPAddressMessage
  extends XmlResponseMessage
{
  public SetIPAddressMessage(WiFiServletType wiFiServletType, String ipAddressAndNetmask)
  {
    path = new StringBuilder(wiFiServletType.name());
    // The whole string is encoded as a single value; the code does not split or check the address
    // and mask.
    path.append("?").append("setIpAddress").append("=").append(HttpUtil.encodeUrl(ipAddressAndNetmask));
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
