// Stand-in for the host framework (not available here): a manager that also lists and makes folders.
package javax.baja.workbench.mgr.folder;

import javax.baja.sys.*;
import javax.baja.workbench.mgr.BAbstractManager;

public abstract class BFolderManager extends BAbstractManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFolderManager.class);
}
