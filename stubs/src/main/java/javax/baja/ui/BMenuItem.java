// Stand-in for the host framework (not available here): a menu item that runs a command.
package javax.baja.ui;

import javax.baja.sys.*;

public class BMenuItem extends BAbstractButton
{
  public BMenuItem() {}
  public BMenuItem(String text) { super(text); }
  public BMenuItem(Command c) { super(c); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenuItem.class);
}
