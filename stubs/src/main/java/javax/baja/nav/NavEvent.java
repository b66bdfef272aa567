// Stand-in for the host framework (not available here): an event of the navigation tree (a node added, removed, renamed or replaced).
package javax.baja.nav;

import javax.baja.sys.*;

public class NavEvent
{
  public static final int ADDED = 0, REMOVED = 1, RENAMED = 2, REORDERED = 3, REPLACED = 4;

  public static NavEvent makeReplaced(javax.baja.naming.BOrd parent, String childName, Context cx) { return new NavEvent(REPLACED, parent, childName); }
  public static NavEvent makeAdded(javax.baja.naming.BOrd parent, String childName, Context cx) { return new NavEvent(ADDED, parent, childName); }
  public static NavEvent makeRemoved(javax.baja.naming.BOrd parent, String childName, Context cx) { return new NavEvent(REMOVED, parent, childName); }

  private NavEvent(int id, javax.baja.naming.BOrd parent, String childName) { this.id = id; this.parentOrd = parent; this.childName = childName; }

  public int getId() { return id; }
  public javax.baja.naming.BOrd getParentOrd() { return parentOrd; }
  public String getChildName() { return childName; }
  /** The name the child had before the event (null when one was added). */
  public String getOldChildName() { return id == ADDED ? null : childName; }
  public BINavNode getParent() { try { BObject o = parentOrd.get(); return o instanceof BINavNode ? (BINavNode)o : null; } catch (RuntimeException e) { return null; } }

  public String toString() { return "NavEvent " + id + " " + parentOrd + " " + childName; }

  private final int id;
  private final javax.baja.naming.BOrd parentOrd;
  private final String childName;
}
