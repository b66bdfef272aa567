// Stand-in for the host framework (not available here): a LON device's points extension.
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonPointDeviceExt extends javax.baja.driver.point.BPointDeviceExt
{
  public Type getProxyExtType() { return BLonProxyExt.TYPE; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonPointDeviceExt.class);
}
