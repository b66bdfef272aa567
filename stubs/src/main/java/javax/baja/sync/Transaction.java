// Stand-in for the host framework (not available here): groups the changes made to a component
// tree; the changes are applied as they are made, so start hands back a context that names the
// transaction and end closes it.
package javax.baja.sync;

import javax.baja.sys.*;

public class Transaction extends BasicContext
{
  public static Context start(BComponent root, Context cx) { return new Transaction(root, cx); }

  public static void end(BComponent root, Context tx)
  {
    if (tx instanceof Transaction) ((Transaction)tx).open = false;
  }

  private Transaction(BComponent root, Context base) { super(base, null); this.root = root; }

  public BComponent getRoot() { return root; }
  public boolean isOpen() { return open; }

  private final BComponent root;
  private boolean open = true;
}
