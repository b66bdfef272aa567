// Stand-in for the host framework's BACnet stack (not available here): a network port, with its
// network number and its link (the child link layer component named "link").
package com.tridium.bacnet.stack.network;

import com.tridium.bacnet.stack.link.BBacnetLinkLayer;
import javax.baja.sys.*;

public class BNetworkPort extends BComponent
{
  public static final Property networkNumber = newProperty(0, 0, null);
  public int getNetworkNumber() { return getInt(networkNumber); }
  public void setNetworkNumber(int v) { setInt(networkNumber, v, null); }

  public BBacnetLinkLayer getLink() { BValue v = get("link"); return v instanceof BBacnetLinkLayer ? (BBacnetLinkLayer)v : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNetworkPort.class);
}
