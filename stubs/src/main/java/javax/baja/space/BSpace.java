// Stand-in for the host framework (not available here): a space of objects (components, files).
package javax.baja.space;

import javax.baja.sys.*;

public abstract class BSpace extends BObject
{
  /** The session the space is reached through; null for this program's own spaces. */
  public javax.baja.naming.BISession getSession() { return null; }

  public static final Type TYPE = Sys.loadType(BSpace.class);
}
