// Stand-in for the cloud-connector host module (not available here): the HTTP transport.
package com.tridium.cloudLink.transport;

import javax.baja.sys.*;

public class BHttpTransport extends BAbstractTransport
{
  public String getTransportName() { return "HTTP"; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpTransport.class);
}
