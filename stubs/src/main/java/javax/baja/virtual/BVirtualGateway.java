// Stand-in for the host framework (not available here): a gateway to virtual components.
package javax.baja.virtual;

import javax.baja.sys.*;

public class BVirtualGateway extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualGateway.class);
}
