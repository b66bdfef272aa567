// Stand-in for the host framework (not available here): a set of user options of the desktop application.
package javax.baja.ui.options;

import javax.baja.sys.*;

public abstract class BUserOptions extends BComponent
{
  public static final Type TYPE = Sys.loadType(BUserOptions.class);
}
