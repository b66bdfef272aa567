// Stand-in for the host framework (not available here): a window opened, closing or closed.
package javax.baja.ui.event;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BWindowEvent extends BWidgetEvent
{
  public static final int WINDOW_OPENED = 30, WINDOW_CLOSING = 31, WINDOW_CLOSED = 32, WINDOW_ACTIVATED = 33, WINDOW_DEACTIVATED = 34;

  public BWindowEvent() { this(WINDOW_OPENED, null); }
  public BWindowEvent(int id, BWidget source) { super(id, source); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWindowEvent.class);
}
