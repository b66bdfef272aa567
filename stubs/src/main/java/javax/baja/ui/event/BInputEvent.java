// Stand-in for the host framework (not available here): a mouse or key event, with its modifiers.
package javax.baja.ui.event;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public abstract class BInputEvent extends BWidgetEvent
{
  public static final int SHIFT_MASK = 1, CTRL_MASK = 2, META_MASK = 4, ALT_MASK = 8;

  protected BInputEvent(int id, BWidget source, int modifiers) { super(id, source); this.modifiers = modifiers; }

  public int getModifiers() { return modifiers; }
  public boolean isShiftDown() { return (modifiers & SHIFT_MASK) != 0; }
  public boolean isControlDown() { return (modifiers & CTRL_MASK) != 0; }
  public boolean isAltDown() { return (modifiers & ALT_MASK) != 0; }
  public void consume() { consumed = true; }
  public boolean isConsumed() { return consumed; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInputEvent.class);

  private final int modifiers;
  private boolean consumed;
}
