// Stand-in for the host framework (not available here): a history extension of a numeric point
// that collects on each change larger than the change tolerance.
package javax.baja.history.ext;

import javax.baja.sys.*;

public class BNumericCovHistoryExt extends BHistoryExt
{
  public static final Property changeTolerance = newProperty(0, BDouble.make(0), null);
  public double getChangeTolerance() { return ((BDouble)get(changeTolerance)).getDouble(); }
  public void setChangeTolerance(double v) { set(changeTolerance, BDouble.make(v), null); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericCovHistoryExt.class);
}
