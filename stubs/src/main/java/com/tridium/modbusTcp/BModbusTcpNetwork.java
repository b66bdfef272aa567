// Stand-in for the host framework's Modbus TCP driver (not available here): its network.
package com.tridium.modbusTcp;

import javax.baja.sys.*;

public class BModbusTcpNetwork extends com.tridium.basicdriver.BBasicNetwork
{

  public Type getDeviceType() { return BModbusTcpDevice.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusTcpNetwork.class);
}
