// Stand-in for the host framework (not available here): a role users can hold.
package javax.baja.role;

import javax.baja.sys.*;

public abstract class BAbstractRole extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public static final Type TYPE = Sys.loadType(BAbstractRole.class);
}
