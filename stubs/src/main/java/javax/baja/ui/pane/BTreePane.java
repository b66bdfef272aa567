// Stand-in for the host framework (not available here): a pane that scrolls a tree.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.tree.BTree;

public class BTreePane extends BPane
{
  public BTreePane() {}
  public BTreePane(BTree tree) { setChild("tree", tree); }
  public BTree getTree() { return (BTree)getChild("tree"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTreePane.class);
}
