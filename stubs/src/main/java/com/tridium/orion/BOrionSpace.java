// Stand-in for the host framework (not available here): the Orion object-relational layer: the
// Orion nav space of the station's host ("local:|orion:"); its root holds the databases.
package com.tridium.orion;

import javax.baja.nav.BINavNode;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.space.BSpace;
import javax.baja.sys.*;

public class BOrionSpace extends BSpace implements BINavNode
{
  public BComponent getRootComponent() { return root; }
  public void setRootComponent(BComponent root) { this.root = root; }

  public String getNavName() { return "orion"; }
  public String getNavDisplayName(Context cx) { return "Orion"; }
  public BOrd getNavOrd() { return BOrd.make("local:|orion:"); }
  public BIcon getNavIcon() { return BIcon.make("module://orion/rc/orion.png"); }
  public BINavNode getNavParent() { return BLocalHost.INSTANCE; }
  public BINavNode[] getNavChildren() { return root == null ? new BINavNode[0] : root.getNavChildren(); }
  public boolean hasNavChildren() { return root != null && root.hasNavChildren(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionSpace.class);
  private BComponent root;
}
