// Stand-in for the host framework (not available here): the platform daemon's Wi-Fi servlets.
package com.tridium.platform.daemon.message;

public enum WiFiServletType
{
  qnxwifi,
  wifi
}
