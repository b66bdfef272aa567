// Stand-in for the host framework (not available here): an event a widget fires (its id and source widget).
package javax.baja.ui.event;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BWidgetEvent extends BValue
{
  public static final int ACTION_PERFORMED = 1;
  public static final int MODIFIED = 2;

  public BWidgetEvent() { this(0, null); }
  public BWidgetEvent(int id, BWidget source) { this.id = id; this.source = source; }

  public int getId() { return id; }
  public BWidget getWidget() { return source; }
  public Object getSource() { return source; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetEvent.class);

  private final int id;
  private final BWidget source;
}
