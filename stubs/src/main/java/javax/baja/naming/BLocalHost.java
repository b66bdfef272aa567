// Stand-in for the host framework (not available here): this machine.
package javax.baja.naming;

import javax.baja.sys.*;

public class BLocalHost extends BHost implements BISession
{
  public static final BLocalHost INSTANCE = new BLocalHost();
  /** As a session: this program itself, always there. */
  public boolean isConnected() { return true; }
  private BLocalHost() { super("localhost"); }
  /** Spaces shown under this host (e.g. the Orion space), after its child components. */
  public synchronized void addNavChild(javax.baja.nav.BINavNode child) { navChildren.add(child); }
  public synchronized void removeNavChild(javax.baja.nav.BINavNode child) { navChildren.remove(child); }
  public synchronized javax.baja.nav.BINavNode[] getNavChildren()
  {
    java.util.List<javax.baja.nav.BINavNode> l = new java.util.ArrayList<>(java.util.Arrays.asList(super.getNavChildren()));
    l.addAll(navChildren);
    return l.toArray(new javax.baja.nav.BINavNode[0]);
  }
  private final java.util.List<javax.baja.nav.BINavNode> navChildren = new java.util.ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLocalHost.class);
}
