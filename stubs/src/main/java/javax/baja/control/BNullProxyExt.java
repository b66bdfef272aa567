// Stand-in for the host framework (not available here): the proxy extension of a point that no driver feeds.
package javax.baja.control;

import javax.baja.sys.*;

public class BNullProxyExt extends BAbstractProxyExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullProxyExt.class);
}
