// Stand-in for the host framework (not available here): the workbench window that shows views.
package javax.baja.workbench;

import javax.baja.sys.*;
import javax.baja.ui.*;

public abstract class BWbShell extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);
}
