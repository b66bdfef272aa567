// Stand-in for the host framework's BACnet driver (not available here): the proxy extension of a numeric BACnet point.
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetNumericProxyExt extends BBacnetProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNumericProxyExt.class);
}
