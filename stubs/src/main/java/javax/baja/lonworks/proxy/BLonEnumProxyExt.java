// Stand-in for the host framework (not available here): the proxy extension of a enumerated LON point.
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonEnumProxyExt extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonEnumProxyExt.class);
}
