// Stand-in for the host framework (not available here): the dialog of a manager edit: the editors of
// the editable columns, with OK and Cancel.
package javax.baja.workbench.mgr;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.*;

public class BMgrEditDialog extends BDialog
{
  public BMgrEditDialog() { this(null, new BGridPane(2)); }
  BMgrEditDialog(MgrEdit edit, BWidget editors)
  {
    super(edit == null ? null : edit.getManager(), edit == null ? "" : edit.getLabel(), true, null);
    this.edit = edit;
    BEdgePane pane = new BEdgePane();
    pane.setCenter(editors);
    BGridPane buttons = new BGridPane(2);
    BButton ok = new BButton(new Command(this, "OK") { public CommandArtifact doInvoke() { result = true; close(); return null; } });
    buttons.add(null, ok);
    buttons.add(null, new BButton(new Command(this, "Cancel") { public CommandArtifact doInvoke() { close(); return null; } }));
    pane.setBottom(buttons);
    setContent(pane);
    setDefaultButton(ok);
  }

  public MgrEdit getEdit() { return edit; }
  public boolean isOk() { return result; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMgrEditDialog.class);

  private final MgrEdit edit;
  private boolean result;
}
