// Stand-in for the host framework (not available here): reads TCP/IP settings from a daemon reply.
package com.tridium.platform.tcpip;

import javax.baja.xml.XElem;

public final class TcpUtil
{
  /** Sets the settings from the daemon's TCP/IP reply. */
  public static void updateFields(BTcpIpHostSettings settings, XElem elem)
  {
    settings.setString(BTcpIpHostSettings.hostName, elem.get("hostName", ""));
    settings.setString(BTcpIpHostSettings.domain, elem.get("domain", ""));
    settings.setString(BTcpIpHostSettings.defaultGateway, elem.get("defaultGateway", ""));
  }
  private TcpUtil() {}
}
