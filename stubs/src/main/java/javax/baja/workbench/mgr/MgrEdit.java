// Stand-in for the host framework (not available here): an edit of some rows of a manager: the edit
// dialog holds an editor per editable column; OK takes the editors' values into the rows and commits them.
package javax.baja.workbench.mgr;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.*;
import javax.baja.workbench.BWbEditor;

public class MgrEdit
{
  public MgrEdit(BAbstractManager manager, String label) { this.manager = manager; this.label = label; }

  public BAbstractManager getManager() { return manager; }
  public String getLabel() { return label; }
  MgrColumn[] getColumns() { return manager.getModel() == null ? new MgrColumn[0] : manager.getModel().getColumns(); }

  public MgrEditRow addRow(BComponent target) { MgrEditRow r = new MgrEditRow(this, target); rows.add(r); return r; }
  public MgrEditRow[] getRows() { return rows.toArray(new MgrEditRow[0]); }
  /** Where new rows are added: the component the manager views. */
  public BComponent getAddContainer() { return manager.getCurrentComponent(); }

  /** Commits every row. */
  public CommandArtifact commit() throws Exception
  {
    for (MgrEditRow r : rows) r.commit(null);
    return null;
  }

  /** Opens the edit dialog; on OK the editors' values are taken into the rows and committed. */
  public CommandArtifact open() throws Exception
  {
    if (rows.isEmpty()) return null;
    MgrColumn[] cols = getColumns();
    MgrEditRow[] r = getRows();
    BGridPane grid = new BGridPane(2);
    BWbEditor[] editors = new BWbEditor[cols.length];
    for (int i = 0; i < cols.length; i++)
    {
      if (!cols[i].isEditable()) continue;
      editors[i] = cols[i].toEditor(r, i, null);
      if (editors[i] == null) continue;
      grid.add(null, new BLabel(cols[i].getDisplayName(null)));
      grid.add(null, editors[i]);
    }
    BMgrEditDialog dlg = new BMgrEditDialog(this, grid);
    dlg.open();
    if (!dlg.isOk()) return null;
    for (int i = 0; i < cols.length; i++) if (editors[i] != null) cols[i].fromEditor(r, i, editors[i]);
    CommandArtifact a = commit();
    if (manager.getModel() != null) manager.getModel().reload();
    return a;
  }

  private final BAbstractManager manager;
  private final String label;
  private final List<MgrEditRow> rows = new ArrayList<>();
}
