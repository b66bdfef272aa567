// Stand-in for the host framework's BACnet driver (not available here): the proxy extension of a enum BACnet point.
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetEnumProxyExt extends BBacnetProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetEnumProxyExt.class);
}
