// Stand-in for the host framework's Modbus serial driver (not available here): a device and its address.
package com.tridium.modbusAsync;

import javax.baja.sys.*;

public class BModbusAsyncDevice extends com.tridium.modbusCore.BModbusDevice
{
  public static final Property deviceAddress = newProperty(0, 1, null);
  public int getDeviceAddress() { return getInt(deviceAddress); }
  public void setDeviceAddress(int v) { setInt(deviceAddress, v, null); }

  public Type getNetworkType() { return BModbusAsyncNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusAsyncDevice.class);
}
