// Stand-in for the host framework's Modbus driver core (not available here): the proxy extension of a Modbus point.
package com.tridium.modbusCore;

import javax.baja.sys.*;

public class BModbusProxyExt extends javax.baja.driver.point.BProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusProxyExt.class);
}
