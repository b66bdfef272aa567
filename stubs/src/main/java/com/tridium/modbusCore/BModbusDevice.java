// Stand-in for the host framework's Modbus driver core (not available here): the base of the Modbus devices.
package com.tridium.modbusCore;

import javax.baja.sys.*;

public class BModbusDevice extends javax.baja.driver.BDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusDevice.class);
}
