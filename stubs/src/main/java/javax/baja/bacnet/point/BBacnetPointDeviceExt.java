// Stand-in for the host framework (not available here): a BACnet device's points extension.
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetPointDeviceExt extends javax.baja.driver.point.BPointDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointDeviceExt.class);
}
