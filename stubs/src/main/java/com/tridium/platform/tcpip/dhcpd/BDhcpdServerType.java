// Stand-in for the host framework (not available here): the DHCP server program of a controller.
package com.tridium.platform.tcpip.dhcpd;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraEnum(range = { @Range("none"), @Range("dhcpd") })
public final class BDhcpdServerType extends BFrozenEnum
{
  public static final BDhcpdServerType none = new BDhcpdServerType(0);
  public static final BDhcpdServerType dhcpd = new BDhcpdServerType(1);
  public static BDhcpdServerType make(String tag) { return (BDhcpdServerType)none.getRange().get(tag); }
  private BDhcpdServerType(int ordinal) { super(ordinal); }
  public static final BDhcpdServerType DEFAULT = none;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDhcpdServerType.class);
}
