// Stand-in for the host framework (not available here): asks a Wi-Fi servlet for its monitor data.
package com.tridium.platform.daemon.message;

public class GetWiFiMonitorDataMessage extends XmlResponseMessage
{
  public GetWiFiMonitorDataMessage(String servletName) { this.servlet = servletName; }
  public String getMessageString() { return servlet + "?sendMonitorData=true"; }
  private final String servlet;
}
