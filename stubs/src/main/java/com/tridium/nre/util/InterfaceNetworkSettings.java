// Stand-in for the host framework (not available here): one address of a network interface of this machine.
package com.tridium.nre.util;

import java.net.InetAddress;

public class InterfaceNetworkSettings
{
  public InterfaceNetworkSettings(String name, InetAddress address) { this.name = name; this.address = address; }
  public String getName() { return name; }
  public InetAddress getInetAddress() { return address; }
  private final String name;
  private final InetAddress address;
}
