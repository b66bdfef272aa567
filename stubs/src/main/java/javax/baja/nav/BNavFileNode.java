// Stand-in for the host framework (not available here): a node of a nav file: a name and the ord it goes to.
package javax.baja.nav;

import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BNavFileNode extends BObject implements BINavNode
{
  public BNavFileNode(String name, BOrd ord) { this.name = name; this.ord = ord; }
  public String getNavName() { return name; }
  public BOrd getOrdInSession() { return ord; }
  public BNavFileNode[] getChildren() { return children.toArray(new BNavFileNode[0]); }
  void add(BNavFileNode n) { children.add(n); n.parent = this; }

  public String getNavDisplayName(Context cx) { return name; }
  public BOrd getNavOrd() { return ord; }
  public BIcon getNavIcon() { return getIcon(); }
  public BINavNode getNavParent() { return parent; }
  public BINavNode[] getNavChildren() { return getChildren(); }
  public boolean hasNavChildren() { return !children.isEmpty(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavFileNode.class);
  private final String name;
  private final BOrd ord;
  private final List<BNavFileNode> children = new ArrayList<>();
  private BNavFileNode parent;
}
