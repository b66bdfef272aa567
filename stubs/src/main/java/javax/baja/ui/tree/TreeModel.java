// Stand-in for the host framework (not available here): the root nodes a tree shows.
package javax.baja.ui.tree;

public abstract class TreeModel
{
  public abstract int getRootCount();
  public abstract TreeNode getRoot(int index);

  public BTree getTree() { return tree; }
  /** The nodes have changed. */
  public void updateTree() {}

  BTree tree;
}
