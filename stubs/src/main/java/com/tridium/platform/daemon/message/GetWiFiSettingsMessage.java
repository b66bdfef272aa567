// Stand-in for the host framework (not available here): asks a Wi-Fi servlet for its settings.
package com.tridium.platform.daemon.message;

public class GetWiFiSettingsMessage extends XmlResponseMessage
{
  public GetWiFiSettingsMessage(WiFiServletType servletType) { this.servlet = servletType.name(); }
  public String getMessageString() { return servlet + "?sendSettings=true"; }
  private final String servlet;
}
