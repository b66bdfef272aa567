// Stand-in for the host framework (not available here): a bar of buttons.
package javax.baja.ui;

import javax.baja.sys.*;
import javax.baja.ui.enums.BOrientation;

public class BToolBar extends BWidget implements javax.baja.ui.toolbar.BIToolBar
{
  public BToolBar() {}
  public BOrientation getOrientation() { return orientation; }
  public void setOrientation(BOrientation o) { orientation = o; }
  public BButton add(Command c) { BButton b = new BButton(c); add(null, b); return b; }
  public void addSeparator() { add(null, new BSeparator()); }
  public BButton add(String name, Command c) { BButton b = new BButton(c); add(name, b); return b; }
  public BAbstractButton getButton(String name) { BValue v = get(name); return v instanceof BAbstractButton ? (BAbstractButton)v : null; }
  public void removeButton(String name) { if (get(name) != null) remove(name); }
  /** Drops a separator that follows another separator, or that starts or ends the bar. */
  public void removeConsecutiveSeparators()
  {
    BComponent prev = null;
    BComponent[] ks = getChildComponents();
    for (int i = 0; i < ks.length; i++)
    {
      boolean sep = ks[i] instanceof BSeparator;
      if (sep && (prev == null || prev instanceof BSeparator || i == ks.length - 1)) remove(ks[i]);
      else prev = ks[i];
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BToolBar.class);

  private BOrientation orientation = BOrientation.horizontal;
}
