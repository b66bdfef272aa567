// Stand-in for the host framework's BACnet stack (not available here): an MS/TP link on a serial port.
package com.tridium.bacnet.stack.link.mstp;

import javax.baja.serial.BSerialBaudRate;
import javax.baja.sys.*;

public class BBacnetMstpLinkLayer extends com.tridium.bacnet.stack.link.BBacnetLinkLayer
{
  public static final Property portName = newProperty(0, "none", null);
  public static final Property baudRate = newProperty(0, BSerialBaudRate.baud38400, null);

  public String getPortName() { return getString(portName); }
  public void setPortName(String v) { setString(portName, v, null); }
  public BSerialBaudRate getBaudRate() { return (BSerialBaudRate)get(baudRate); }
  public void setBaudRate(BSerialBaudRate v) { set(baudRate, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetMstpLinkLayer.class);
}
