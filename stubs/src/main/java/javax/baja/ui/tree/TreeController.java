// Stand-in for the host framework (not available here): what a tree does on clicks.
package javax.baja.ui.tree;

import javax.baja.ui.BMenu;
import javax.baja.ui.event.BMouseEvent;

public class TreeController
{
  public BTree getTree() { return tree; }
  protected BMenu makePopup(TreeSubject subject) { return null; }
  /** Selects the node; a popup trigger (the right button) opens the node's popup menu. */
  public void nodePressed(BMouseEvent event, TreeNode node)
  {
    tree.setSelectedNode(node);
    BMenu menu = event.isPopupTrigger() ? makePopup(new TreeSubject(tree, node)) : null;
    if (menu != null) menu.open(event);
  }
  public void nodeDoubleClicked(BMouseEvent event, TreeNode node) {}
  public void nodeExpanded(TreeNode node) {}

  BTree tree;
}
