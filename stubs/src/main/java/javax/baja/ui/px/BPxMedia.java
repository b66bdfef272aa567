// Stand-in for the host framework (not available here): the media a px file is made for (the
// desktop workbench, or browser ux pages); a media may refuse some widgets.
package javax.baja.ui.px;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public abstract class BPxMedia extends BObject
{
  /** Null when the media shows the widget, else why it does not. */
  public String checkWidget(BWidget w) { return null; }

  public static final Type TYPE = Sys.loadType(BPxMedia.class);
}
