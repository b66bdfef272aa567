// Stand-in for the host framework (not available here): the rows a table popup or command works on.
package javax.baja.ui.table;

public class TableSubject
{
  public TableSubject(BTable table, int activeRow) { this.table = table; this.activeRow = activeRow; }
  public BTable getTable() { return table; }
  public int getActiveRow() { return activeRow; }
  public int[] getSelectedRows() { return table.getSelection().getRows(); }
  public int size() { return table.getSelection().getRowCount(); }

  private final BTable table;
  private final int activeRow;
}
