// Stand-in for the host framework (not available here): the nodes a tree popup or command works on.
package javax.baja.ui.tree;

public class TreeSubject
{
  public TreeSubject(BTree tree, TreeNode active) { this.tree = tree; this.active = active; }
  public BTree getTree() { return tree; }
  public TreeNode getActiveNode() { return active; }

  private final BTree tree;
  private final TreeNode active;
}
