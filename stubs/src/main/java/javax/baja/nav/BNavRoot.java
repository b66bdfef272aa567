// Stand-in for the host framework (not available here): the root of the navigation tree, which hands nav events to its listeners.
package javax.baja.nav;

import javax.baja.sys.*;

import java.util.*;

public class BNavRoot extends BObject
{
  public static final BNavRoot INSTANCE = new BNavRoot();
  private BNavRoot() {}

  public void addNavListener(NavListener l) { synchronized (listeners) { listeners.add(l); } }
  public void removeNavListener(NavListener l) { synchronized (listeners) { listeners.remove(l); } }

  public void fireNavEvent(NavEvent e)
  {
    List<NavListener> l;
    synchronized (listeners) { l = new ArrayList<>(listeners); last = e; }
    for (NavListener n : l) n.navEvent(e);
  }

  /** The last event fired. */
  public NavEvent getLastEvent() { synchronized (listeners) { return last; } }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavRoot.class);
  private final List<NavListener> listeners = new ArrayList<>();
  private NavEvent last;
}
