// Stand-in for the host framework (not available here): the rows and columns a table shows.
package javax.baja.ui.table;

import javax.baja.gx.BImage;
import javax.baja.sys.Context;

public abstract class TableModel
{
  public abstract int getRowCount();
  public abstract int getColumnCount();
  public abstract String getColumnName(int col);
  public abstract Object getValueAt(int row, int col);

  public BImage getRowIcon(int row) { return null; }
  public boolean isColumnSortable(int col) { return true; }
  public Class<?> getColumnClass(int col) { return Object.class; }
  public int getColumnAlignment(int col) { return 0; }

  /** The table that shows this model. */
  public BTable getTable() { return table; }

  /** The rows have changed: the table drops a selection past the last row. */
  public void updateTable(boolean keepSelection) { updateTable(); }
  public void updateTable() { if (table != null) table.getSelection().trim(getRowCount()); }

  /** The text of a cell as the table shows it. */
  public String getCellText(int row, int col, Context cx)
  {
    Object v = getValueAt(row, col);
    return v == null ? "" : v instanceof javax.baja.sys.BObject ? ((javax.baja.sys.BObject)v).toString(cx) : v.toString();
  }

  BTable table;
}
