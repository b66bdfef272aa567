// Stand-in for the host framework (not available here): a view of another table model whose columns
// can be shown or hidden.
package javax.baja.ui.table;

import java.util.*;

public class DynamicTableModel extends TableModel
{
  public DynamicTableModel(TableModel model) { this(model, (boolean[])null); }
  /** Shows the listed root columns (in root order). */
  public DynamicTableModel(TableModel model, int[] cols) { this(model, shownOf(model, cols)); }
  private static boolean[] shownOf(TableModel model, int[] cols)
  {
    boolean[] b = new boolean[model.getColumnCount()];
    for (int c : cols) if (c < b.length) b[c] = true;
    return b;
  }
  public DynamicTableModel(TableModel model, boolean[] shown)
  {
    this.model = model;
    this.shown = new boolean[model.getColumnCount()];
    for (int i = 0; i < this.shown.length; i++) this.shown[i] = shown == null || i >= shown.length || shown[i];
    this.showable = new boolean[this.shown.length];
    java.util.Arrays.fill(this.showable, true);
  }

  public TableModel getRootModel() { return model; }
  /** The root model's column shown at the given column. */
  public int toRootColumnIndex(int col) { return root(col); }
  public boolean isColumnShowable(int rootCol) { return showable[rootCol]; }
  public void setColumnShowable(int rootCol, boolean s) { showable[rootCol] = s; if (!s) setShowColumn(rootCol, false); }
  public void setShowColumn(int rootCol, boolean v) { setColumnVisible(rootCol, v); }
  public boolean isColumnVisible(int rootCol) { return shown[rootCol]; }
  public void setColumnVisible(int rootCol, boolean v) { shown[rootCol] = v; updateTable(); }

  private int root(int col)
  {
    for (int i = 0, n = -1; i < shown.length; i++) if (shown[i] && ++n == col) return i;
    throw new IndexOutOfBoundsException("column " + col);
  }

  public int getRowCount() { return model.getRowCount(); }
  public int getColumnCount() { int n = 0; for (boolean b : shown) if (b) n++; return n; }
  public String getColumnName(int col) { return model.getColumnName(root(col)); }
  public Object getValueAt(int row, int col) { return model.getValueAt(row, root(col)); }
  public boolean isColumnSortable(int col) { return model.isColumnSortable(root(col)); }
  public javax.baja.gx.BImage getRowIcon(int row) { return model.getRowIcon(row); }
  public void updateTable() { super.updateTable(); }

  private final TableModel model;
  private final boolean[] shown;
  private final boolean[] showable;
}
