// Stand-in for the host framework (not available here): ties a widget to an ord's target.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BBinding extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v, null); }
  public BWidget getWidget() { BComplex p = getParent(); return p instanceof BWidget ? (BWidget)p : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBinding.class);
}
