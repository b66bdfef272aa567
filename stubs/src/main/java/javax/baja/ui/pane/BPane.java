// Stand-in for the host framework (not available here): a widget that holds child widgets.
package javax.baja.ui.pane;

import javax.baja.sys.*;
import javax.baja.ui.*;

public abstract class BPane extends BWidget
{
  /** Puts the widget into the child slot of that name (replacing what was there); null removes it. */
  protected void setChild(String name, BWidget w)
  {
    if (get(name) != null) remove(name);
    if (w != null) add(name, w);
  }
  protected BWidget getChild(String name) { BValue v = get(name); return v instanceof BWidget ? (BWidget)v : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPane.class);
}
