// Stand-in for the host framework (not available here): a table model that holds its rows.
package javax.baja.ui.table;

import java.util.*;

public class DefaultTableModel extends TableModel
{
  public DefaultTableModel(String[] columns) { this.columns = columns.clone(); }
  public DefaultTableModel(String[] columns, Object[][] rows) { this(columns); for (Object[] r : rows) addRow(r); }

  public int getRowCount() { return rows.size(); }
  public int getColumnCount() { return columns.length; }
  public String getColumnName(int col) { return columns[col]; }
  public Object getValueAt(int row, int col) { Object[] r = rows.get(row); return col < r.length ? r[col] : null; }

  public void addRow(Object[] row) { rows.add(row.clone()); updateTable(); }
  /** Adds a row shown with an icon. */
  public void addRow(javax.baja.gx.BImage icon, Object[] row) { icons.put(rows.size(), icon); addRow(row); }
  public javax.baja.gx.BImage getRowIcon(int row) { return icons.get(row); }
  private final java.util.Map<Integer, javax.baja.gx.BImage> icons = new java.util.HashMap<>();
  public void insertRow(int index, Object[] row) { rows.add(index, row.clone()); updateTable(); }
  public void removeRow(int row) { rows.remove(row); updateTable(); }
  public void removeAllRows() { rows.clear(); icons.clear(); updateTable(); }
  public void setValueAt(int row, int col, Object v) { rows.get(row)[col] = v; updateTable(); }
  public Object[] getRow(int row) { return rows.get(row).clone(); }
  public void setRows(Object[][] r) { rows.clear(); for (Object[] x : r) rows.add(x.clone()); updateTable(); }

  private final String[] columns;
  private final List<Object[]> rows = new ArrayList<>();
}
