// Stand-in for the host framework (not available here): the browser (ux) media; it cannot show
// widgets of the desktop workbench module.
package javax.baja.ui.px;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BUxMedia extends BPxMedia
{
  public String checkWidget(BWidget w)
  {
    return w.getType().getModuleName().equals("workbench") ? w.getType() + " is a workbench-only widget" : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUxMedia.class);
}
