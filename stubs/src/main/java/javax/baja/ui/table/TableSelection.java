// Stand-in for the host framework (not available here): the selected rows of a table.
package javax.baja.ui.table;

import java.util.*;

public class TableSelection
{
  public int getRowCount() { return rows.size(); }
  public int[] getRows() { return rows.stream().mapToInt(Integer::intValue).toArray(); }
  /** The first selected row, or -1. */
  public int getRow() { return rows.isEmpty() ? -1 : rows.first(); }
  public boolean isSelected(int row) { return rows.contains(row); }
  public boolean isEmpty() { return rows.isEmpty(); }
  public void select(int row) { rows.add(row); }
  public void select(int from, int to) { for (int i = from; i <= to; i++) rows.add(i); }
  public void select(int row, boolean add) { if (!add) rows.clear(); rows.add(row); }
  public void deselect(int row) { rows.remove(row); }
  public void deselectAll() { rows.clear(); }
  public void set(int[] r) { rows.clear(); for (int i : r) rows.add(i); }

  void trim(int rowCount) { rows.removeIf(r -> r >= rowCount); }

  private final TreeSet<Integer> rows = new TreeSet<>();
}
