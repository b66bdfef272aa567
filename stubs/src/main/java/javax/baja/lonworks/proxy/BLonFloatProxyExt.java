// Stand-in for the host framework (not available here): the proxy extension of a numeric LON point.
package javax.baja.lonworks.proxy;

import javax.baja.sys.*;

public class BLonFloatProxyExt extends BLonProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonFloatProxyExt.class);
}
