// Stand-in for the host framework (not available here): a manager controller with new and new folder.
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.workbench.mgr.*;

public class FolderController extends MgrController
{
  public FolderController(BFolderManager manager) { super(manager); }

  /** New: not made by the stand-in's managers (hidden until a part's controller shows it). */
  public final Command newCommand = new Command(null, "New") { public CommandArtifact doInvoke() { return null; } };

  /** New folder: adds a folder of the model's folder type to the viewed component. */
  public final Command newFolder = new Command(null, "New Folder")
  {
    public CommandArtifact doInvoke()
    {
      MgrModel m = getManager().getModel();
      BComponent target = getManager().getCurrentComponent();
      if (m == null || target == null) return null;
      Type t = m instanceof FolderModel ? ((FolderModel)m).getFolderType() : javax.baja.util.BFolder.TYPE;
      target.add(null, (BValue)t.getInstance());
      m.reload();
      return null;
    }
  };

  public Command[] getCommands() { return new Command[] { newFolder, edit }; }
}
