// Stand-in for the host framework (not available here): binds a px widget to a workbench view of its ord.
package javax.baja.workbench.view;

import javax.baja.sys.*;
import javax.baja.ui.BBinding;

public class BWbViewBinding extends BBinding
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbViewBinding.class);
}
