// Stand-in for the host framework (not available here): the Orion object-relational layer: the Orion nav space of the station's host; its root holds the databases.
package com.tridium.orion;

import javax.baja.space.BSpace;
import javax.baja.sys.*;

public class BOrionSpace extends BSpace
{
  public BComponent getRootComponent() { return root; }
  public void setRootComponent(BComponent root) { this.root = root; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionSpace.class);
  private BComponent root;
}
