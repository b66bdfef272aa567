// Stand-in for the host framework (not available here): the commands of a manager: edit opens the
// edit dialog on the selected rows.
package javax.baja.workbench.mgr;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.ui.*;

public class MgrController
{
  public MgrController(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  public final Command edit = new Command(null, "Edit")
  {
    public CommandArtifact doInvoke() throws Exception { return doEdit(null); }
  };

  public Command[] getCommands() { return new Command[] { edit }; }

  public MgrEdit makeEdit(String label) { return new MgrEdit(manager, label); }

  /** Opens the edit dialog on the selected rows. */
  public CommandArtifact doEdit(Context cx) throws Exception
  {
    MgrModel m = manager.getModel();
    if (m == null) return null;
    int[] sel = m.getTable().getSelection().getRows();
    if (sel.length == 0) return null;
    MgrEdit e = makeEdit(edit.getLabel());
    for (int r : sel) e.addRow(m.getRow(r));
    return e.open();
  }

  private final BAbstractManager manager;
}
