// Stand-in for the host framework (not available here): one row of a manager edit: its target and the
// edited value of each column.
package javax.baja.workbench.mgr;

import java.util.*;
import javax.baja.sys.*;

public class MgrEditRow
{
  MgrEditRow(MgrEdit edit, BComponent target)
  {
    this.edit = edit; this.target = target;
    MgrColumn[] cols = edit.getColumns();
    cells = new BValue[cols.length];
    for (int i = 0; i < cols.length; i++) cells[i] = cols[i].load(this);
  }

  public BComponent getTarget() { return target; }
  public MgrEdit getEdit() { return edit; }
  public BValue getCell(int col) { return cells[col]; }
  public void setCell(int col, BValue v) { cells[col] = v; changed.add(col); }

  /** Saves the edited columns into the target. */
  public void commit(Context cx) throws Exception
  {
    MgrColumn[] cols = edit.getColumns();
    for (int i : changed) cols[i].save(this, cells[i], cx);
  }

  private final MgrEdit edit;
  private final BComponent target;
  private final BValue[] cells;
  private final Set<Integer> changed = new TreeSet<>();
}
