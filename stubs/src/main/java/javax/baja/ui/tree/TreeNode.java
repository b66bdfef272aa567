// Stand-in for the host framework (not available here): a node of a tree: its text, icon and children.
package javax.baja.ui.tree;

import javax.baja.gx.BImage;

public abstract class TreeNode
{
  protected TreeNode(TreeModel model, TreeNode parent) { this.model = model; this.parent = parent; }

  public abstract String getText();
  public BImage getIcon() { return null; }
  public boolean hasChildren() { return getChildCount() > 0; }
  public abstract int getChildCount();
  public abstract TreeNode getChild(int index);

  public TreeModel getModel() { return model; }
  public BTree getTree() { return model.tree; }
  public TreeNode getParent() { return parent; }
  public boolean isExpanded() { return expanded; }
  public void setExpanded(boolean e) { expanded = e; }
  public String toString() { return getText(); }

  private final TreeModel model;
  private final TreeNode parent;
  private boolean expanded;
}
