// Stand-in for the host framework (not available here): a binding that shows its target's value.
package javax.baja.ui;

import javax.baja.sys.*;

public class BValueBinding extends BBinding
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValueBinding.class);
}
