// Stand-in for the host framework (not available here): a pane that sets its children in rows of a
// number of columns (children in the order they were added).
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.enums.*;

public class BGridPane extends BPane
{
  public BGridPane() { this(2); }
  public BGridPane(int columnCount) { this.columns = columnCount; }

  public int getColumnCount() { return columns; }
  public void setColumnCount(int c) { columns = c; }
  public void setHalign(BHalign a) {}
  public void setValign(BValign a) {}
  public void setColumnAlign(BHalign a) {}
  public void setRowAlign(BValign a) {}
  public void setColumnGap(double g) {}
  public void setRowGap(double g) {}
  public void setUniformColumnWidth(boolean u) {}
  public void setUniformRowHeight(boolean u) {}
  public void setStretchColumn(int c) {}
  public void setStretchRow(int r) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGridPane.class);

  private int columns;
}
