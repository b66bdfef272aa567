// Stand-in for the host framework (not available here): the desktop workbench media; it shows every widget.
package javax.baja.ui.px;

import javax.baja.sys.*;

public class BWbPxMedia extends BPxMedia
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbPxMedia.class);
}
