// Stand-in for the host framework (not available here): what a tree does on clicks.
package javax.baja.ui.tree;

import javax.baja.ui.BMenu;
import javax.baja.ui.event.BMouseEvent;

public class TreeController
{
  public BTree getTree() { return tree; }
  protected BMenu makePopup(TreeSubject subject) { return null; }
  public void nodePressed(BMouseEvent event, TreeNode node) { tree.setSelectedNode(node); }
  public void nodeDoubleClicked(BMouseEvent event, TreeNode node) {}
  public void nodeExpanded(TreeNode node) {}

  BTree tree;
}
