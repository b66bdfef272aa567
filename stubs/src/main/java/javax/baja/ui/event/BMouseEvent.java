// Stand-in for the host framework (not available here): a mouse click on a widget.
package javax.baja.ui.event;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BMouseEvent extends BInputEvent
{
  public static final int MOUSE_PRESSED = 10, MOUSE_RELEASED = 11, MOUSE_CLICKED = 12;
  public static final int BUTTON1_MASK = 16, BUTTON2_MASK = 32, BUTTON3_MASK = 64;

  public BMouseEvent() { this(MOUSE_PRESSED, null, 0, 0, 0, 1); }
  public BMouseEvent(int id, BWidget source, int modifiers, double x, double y, int clickCount)
  {
    super(id, source, modifiers); this.x = x; this.y = y; this.clickCount = clickCount;
  }

  public BMouseEvent(int id, BWidget source, int modifiers, double x, double y, int clickCount, boolean popupTrigger)
  {
    this(id, source, popupTrigger ? modifiers | BUTTON3_MASK : modifiers, x, y, clickCount);
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public int getClickCount() { return clickCount; }
  public boolean isButton1Down() { return (getModifiers() & (BUTTON2_MASK | BUTTON3_MASK)) == 0; }
  public boolean isPopupTrigger() { return (getModifiers() & BUTTON3_MASK) != 0; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMouseEvent.class);

  private final double x, y;
  private final int clickCount;
}
