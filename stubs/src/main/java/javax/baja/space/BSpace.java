// Stand-in for the host framework (not available here): a space of objects (components, files).
package javax.baja.space;

import javax.baja.sys.*;

public abstract class BSpace extends BObject
{
  public static final Type TYPE = Sys.loadType(BSpace.class);
}
