// Stand-in for the host framework's BACnet driver (not available here): the proxy extension of a
// BACnet point (object and property it reads).
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetProxyExt extends javax.baja.driver.point.BProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetProxyExt.class);
}
