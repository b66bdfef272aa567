// Stand-in for the host framework (not available here): this machine.
package javax.baja.naming;

import javax.baja.sys.*;

public class BLocalHost extends BHost
{
  public static final BLocalHost INSTANCE = new BLocalHost();
  private BLocalHost() { super("localhost"); }
  /** Spaces shown under this host (e.g. the Orion space). */
  public synchronized void addNavChild(BObject child) { navChildren.add(child); }
  public synchronized void removeNavChild(BObject child) { navChildren.remove(child); }
  public synchronized BObject[] getNavChildren() { return navChildren.toArray(new BObject[0]); }
  private final java.util.List<BObject> navChildren = new java.util.ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHost.class);
}
