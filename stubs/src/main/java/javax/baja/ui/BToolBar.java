// Stand-in for the host framework (not available here): a bar of buttons.
package javax.baja.ui;

import javax.baja.sys.*;
import javax.baja.ui.enums.BOrientation;

public class BToolBar extends BWidget
{
  public BToolBar() {}
  public BOrientation getOrientation() { return orientation; }
  public void setOrientation(BOrientation o) { orientation = o; }
  public BButton add(Command c) { BButton b = new BButton(c); add(null, b); return b; }
  public void addSeparator() { add(null, new BSeparator()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BToolBar.class);

  private BOrientation orientation = BOrientation.horizontal;
}
