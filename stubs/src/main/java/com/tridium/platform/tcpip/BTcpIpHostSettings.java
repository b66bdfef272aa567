// Stand-in for the host framework (not available here): the TCP/IP settings of a controller.
package com.tridium.platform.tcpip;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpIpHostSettings extends BComponent
{
  public static final Property hostName = newProperty(Flags.READONLY, "", null);
  public static final Property domain = newProperty(Flags.READONLY, "", null);
  public static final Property defaultGateway = newProperty(Flags.READONLY, "", null);

  public String getHostName() { return getString(hostName); }
  public String getDomain() { return getString(domain); }
  public String getDefaultGateway() { return getString(defaultGateway); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpHostSettings.class);
}
