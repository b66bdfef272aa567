// Stand-in for the host framework (not available here): the DHCP server settings of a controller,
// one BDhcpdAdapterSettings per network adapter in dhcpdSubnets.
package com.tridium.platform.tcpip.dhcpd;

import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDhcpdHostSettings extends BComponent
{
  public static final Property dhcpdServerType = newProperty(0, BDhcpdServerType.none, null);
  public static final Property dhcpdConfPath = newProperty(0, "", null);
  public static final Property dhcpdSubnets = newProperty(0, new BVector(), null);

  public BDhcpdServerType getDhcpdServerType() { return (BDhcpdServerType)get(dhcpdServerType); }
  public void setDhcpdServerType(BDhcpdServerType v) { set(dhcpdServerType, v, null); }
  public String getDhcpdConfPath() { return getString(dhcpdConfPath); }
  public void setDhcpdConfPath(String v) { setString(dhcpdConfPath, v, null); }
  public BVector getDhcpdSubnets() { return (BVector)get(dhcpdSubnets); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDhcpdHostSettings.class);
}
