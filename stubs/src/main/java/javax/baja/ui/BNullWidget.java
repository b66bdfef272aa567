// Stand-in for the host framework (not available here): an empty widget.
package javax.baja.ui;

import javax.baja.sys.*;

public class BNullWidget extends BWidget
{
  public BNullWidget() {}
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullWidget.class);
}
