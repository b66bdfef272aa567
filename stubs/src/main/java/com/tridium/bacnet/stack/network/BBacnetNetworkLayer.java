// Stand-in for the host framework's BACnet stack (not available here): the network layer, holding the
// IP port and any further network ports added below it.
package com.tridium.bacnet.stack.network;

import javax.baja.sys.*;

public class BBacnetNetworkLayer extends BComponent
{
  public static final Property ipPort = newProperty(0, new BNetworkPort(), null);
  public BNetworkPort getIpPort() { return (BNetworkPort)get(ipPort); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNetworkLayer.class);
}
