// Stand-in for the host framework's Modbus serial driver (not available here): its network.
package com.tridium.modbusAsync;

import javax.baja.sys.*;

public class BModbusAsyncNetwork extends com.tridium.basicdriver.BBasicNetwork
{
  public static final Property serialPortConfig = newProperty(0, new javax.baja.serial.BSerialHelper(), null);
  public javax.baja.serial.BSerialHelper getSerialPortConfig() { return (javax.baja.serial.BSerialHelper)get(serialPortConfig); }

  public Type getDeviceType() { return BModbusAsyncDevice.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusAsyncNetwork.class);
}
