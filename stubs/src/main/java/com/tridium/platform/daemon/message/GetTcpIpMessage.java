// Stand-in for the host framework (not available here): asks the platform daemon for the host's
// TCP/IP settings.
package com.tridium.platform.daemon.message;

public class GetTcpIpMessage extends XmlResponseMessage
{
  public String getMessageString() { return "platform?sendTcpIp=true"; }
}
