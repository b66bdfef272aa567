// Stand-in for the host framework (not available here): what a manager lists: the viewed component's
// children of its include types that it accepts, in columns.
package javax.baja.workbench.mgr;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.table.*;

public abstract class MgrModel
{
  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  protected abstract MgrColumn[] makeColumns();
  public MgrColumn[] getColumns()
  {
    if (columns == null) { MgrColumn[] c = makeColumns(); columns = c == null ? new MgrColumn[0] : c; }
    return columns;
  }

  public Type[] getIncludeTypes() { return new Type[] { BComponent.TYPE }; }
  public int getSubscribeDepth() { return 1; }
  public boolean accept(BComponent c) { return true; }
  protected String makeTableTitle() { return manager.getType().getDisplayName(null); }

  /** The component listed. */
  public BComponent getTarget() { return target; }
  /** The rows: the target's child components of the include types that are accepted. */
  public BComponent[] getRows() { return rows.toArray(new BComponent[0]); }
  public BComponent getRow(int i) { return rows.get(i); }
  public int getRowCount() { return rows.size(); }
  public BTable getTable() { return table; }

  void load(BComponent target)
  {
    this.target = target;
    reload();
  }

  /** Lists the target's children again. */
  public void reload()
  {
    rows.clear();
    if (target == null) return;
    for (BComponent c : target.getChildComponents())
    {
      boolean inc = false;
      for (Type t : getIncludeTypes()) if (c.getType().is(t)) inc = true;
      if (inc && accept(c)) rows.add(c);
    }
    table.getModel().updateTable();
  }

  private final BAbstractManager manager;
  private MgrColumn[] columns;
  private BComponent target;
  private final List<BComponent> rows = new ArrayList<>();
  private final BTable table = new BTable(new TableModel()
  {
    public int getRowCount() { return rows.size(); }
    public int getColumnCount() { return getColumns().length; }
    public String getColumnName(int col) { return getColumns()[col].getDisplayName(null); }
    public Object getValueAt(int row, int col) { return getColumns()[col].get(rows.get(row)); }
  });
}
