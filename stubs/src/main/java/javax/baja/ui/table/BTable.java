// Stand-in for the host framework (not available here): a table of a model's rows and columns, with a
// selection and a controller; nothing is painted.
package javax.baja.ui.table;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BTable extends BWidget
{
  public static final Topic selectionModified = newTopic(0);
  public static final Topic actionPerformed = newTopic(0);

  public BTable() { this(new DefaultTableModel(new String[0])); }
  public BTable(TableModel model) { this(model, new TableController()); }
  public BTable(TableModel model, TableController controller)
  {
    setModel(model);
    setController(controller);
    setCellRenderer(new TableCellRenderer());
  }

  public TableModel getModel() { return model; }
  public void setModel(TableModel m) { model = m; m.table = this; selection.deselectAll(); }
  public TableController getController() { return controller; }
  public void setController(TableController c) { controller = c; c.table = this; }
  public TableCellRenderer getCellRenderer() { return renderer; }
  public void setCellRenderer(TableCellRenderer r) { renderer = r; r.table = this; }
  public TableSelection getSelection() { return selection; }
  public void setMultipleSelection(boolean m) { multiple = m; }
  public boolean isMultipleSelection() { return multiple; }
  /**
   * These setters, along with ensureRowIsVisible, sortByColumn and scrollToRow, do nothing in this
   * stub, whereas the Niagara table shows, hides, sorts and scrolls accordingly.
   */
  public void setColumnHeadersVisible(boolean v) {}
  public void setHeaderVisible(boolean v) {}
  public void setHscrollBarVisible(boolean v) {}
  public void setVscrollBarVisible(boolean v) {}
  public void ensureRowIsVisible(int row) {}
  /** Selects the rows of the given selection. */
  public void setSelection(TableSelection s) { selection.set(s.getRows()); }
  public void sortByColumn(int col, boolean ascending) {}
  public void scrollToRow(int row) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTable.class);

  private TableModel model;
  private TableController controller;
  private TableCellRenderer renderer;
  private final TableSelection selection = new TableSelection();
  private boolean multiple = true;
}
