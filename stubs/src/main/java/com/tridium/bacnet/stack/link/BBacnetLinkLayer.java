// Stand-in for the host framework's BACnet stack (not available here): the link layer of a network port.
package com.tridium.bacnet.stack.link;

import javax.baja.sys.*;

public class BBacnetLinkLayer extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetLinkLayer.class);
}
