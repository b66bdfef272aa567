// Stand-in for the host framework (not available here): a key stroke on a widget.
package javax.baja.ui.event;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BKeyEvent extends BInputEvent
{
  public static final int KEY_PRESSED = 20, KEY_RELEASED = 21, KEY_TYPED = 22;
  public static final int VK_ENTER = 10, VK_ESCAPE = 27, VK_DELETE = 127, VK_UP = 38, VK_DOWN = 40, VK_TAB = 9;

  public BKeyEvent() { this(KEY_PRESSED, null, 0, 0, '\0'); }
  public BKeyEvent(int id, BWidget source, int modifiers, int keyCode, char keyChar)
  {
    super(id, source, modifiers); this.keyCode = keyCode; this.keyChar = keyChar;
  }

  public int getKeyCode() { return keyCode; }
  public char getKeyChar() { return keyChar; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKeyEvent.class);

  private final int keyCode;
  private final char keyChar;
}
