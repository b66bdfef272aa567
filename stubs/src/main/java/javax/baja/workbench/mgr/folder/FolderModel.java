// Stand-in for the host framework (not available here): a manager model that also lists its folders.
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.*;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.*;

public abstract class FolderModel extends MgrModel
{
  protected FolderModel(BFolderManager manager) { super(manager); }

  /** The type of the folders new folder makes. */
  public Type getFolderType() { return BFolder.TYPE; }
}
