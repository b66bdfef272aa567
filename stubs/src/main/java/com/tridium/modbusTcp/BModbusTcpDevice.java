// Stand-in for the host framework's Modbus TCP driver (not available here): a device and its address.
package com.tridium.modbusTcp;

import javax.baja.sys.*;

public class BModbusTcpDevice extends com.tridium.modbusCore.BModbusDevice
{
  public static final Property ipAddress = newProperty(0, "", null);
  public String getIpAddress() { return getString(ipAddress); }
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

  public Type getNetworkType() { return BModbusTcpNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusTcpDevice.class);
}
