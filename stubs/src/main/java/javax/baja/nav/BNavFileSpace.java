// Stand-in for the host framework (not available here): the tree a nav file decodes to.
package javax.baja.nav;

import javax.baja.sys.*;

public class BNavFileSpace extends BObject
{
  public BNavFileSpace(BNavFileNode root) { this.root = root; }
  public BNavFileNode getRootNode() { return root; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavFileSpace.class);
  private final BNavFileNode root;
}
