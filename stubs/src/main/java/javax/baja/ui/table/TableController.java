// Stand-in for the host framework (not available here): what a table does on clicks and keys. A press
// selects the row (with ctrl: adds it to the selection).
package javax.baja.ui.table;

import javax.baja.ui.event.*;

public class TableController
{
  public TableController() {}

  public BTable getTable() { return table; }
  public TableModel getModel() { return table == null ? null : table.getModel(); }
  public TableSelection getSelection() { return table.getSelection(); }

  public void cellPressed(BMouseEvent event, int row, int col)
  {
    TableSelection s = table.getSelection();
    if (event == null || !event.isControlDown()) s.deselectAll();
    s.select(row);
  }
  public void cellReleased(BMouseEvent event, int row, int col) {}
  public void cellDoubleClicked(BMouseEvent event, int row, int col) {}
  public void cellPopup(BMouseEvent event, int row, int col) {}
  public void headerPressed(BMouseEvent event, int col) {}
  public void keyPressed(BKeyEvent event) {}
  public void keyReleased(BKeyEvent event) {}
  public void mousePressed(BMouseEvent event) {}
  public void handleEnter(BKeyEvent event) {}
  public void selectionChanged() {}
  /** The column under the mouse (headless: the column last pressed). */
  public int getMouseOverColumn() { return 0; }

  BTable table;
}
