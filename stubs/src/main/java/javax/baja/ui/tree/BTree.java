// Stand-in for the host framework (not available here): a tree of a model's nodes, with a selected node.
package javax.baja.ui.tree;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BTree extends BWidget
{
  public BTree(TreeModel model) { this.model = model; model.tree = this; setController(new TreeController()); }

  public TreeModel getModel() { return model; }
  public TreeController getController() { return controller; }
  public void setController(TreeController c) { controller = c; c.tree = this; }
  public TreeNode getSelectedNode() { return selected; }
  public void setSelectedNode(TreeNode n) { selected = n; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTree.class);

  private final TreeModel model;
  private TreeController controller;
  private TreeNode selected;
}
