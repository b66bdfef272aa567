// Stand-in for the host framework (not available here): a node of the navigation tree.
package javax.baja.nav;

import javax.baja.sys.*;

public interface BINavNode extends BInterface
{
  String getNavName();
  String getNavDisplayName(Context cx);
  javax.baja.naming.BOrd getNavOrd();
  BIcon getNavIcon();
  BINavNode getNavParent();
  BINavNode[] getNavChildren();
  boolean hasNavChildren();
  Type getType();

  Type TYPE = Sys.loadType(BINavNode.class);
}
