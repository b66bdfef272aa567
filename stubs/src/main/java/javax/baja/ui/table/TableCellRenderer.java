// Stand-in for the host framework (not available here): how a table cell looks (colours, text); nothing is painted.
package javax.baja.ui.table;

import javax.baja.gx.*;

public class TableCellRenderer
{
  public static class Cell
  {
    public Cell(BTable table, int row, int column, Object value) { this.table = table; this.row = row; this.column = column; this.value = value; }
    public final BTable table;
    public final int row;
    public final int column;
    public final Object value;
    public boolean selected;
  }

  public BTable getTable() { return table; }
  public String getCellText(Cell cell) { return cell.value == null ? "" : cell.value.toString(); }
  public BBrush getForeground(Cell cell) { return BBrush.DEFAULT; }
  public BBrush getBackground(Cell cell) { return BBrush.DEFAULT; }
  public BBrush getSelectionForeground(Cell cell) { return BBrush.DEFAULT; }
  public BBrush getSelectionBackground(Cell cell) { return BBrush.DEFAULT; }
  public double getPreferredCellWidth(Cell cell) { return 0; }
  /**
   * Both paint methods have empty bodies in this stub, while the framework's renderer draws the
   * cell and its background here.
   */
  public void paintCell(Graphics g, Cell cell) {}
  public void paintCellBackground(Graphics g, Cell cell) {}

  BTable table;
}
