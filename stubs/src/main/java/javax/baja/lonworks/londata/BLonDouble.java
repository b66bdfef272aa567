// Stand-in for the host framework (not available here): a numeric LON data element held as a
// double.
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonDouble extends BLonFloat
{
  public static BLonDouble make(double v) { return new BLonDouble(v); }
  private BLonDouble(double v) { super(v); }
  public BLonPrimitive withValue(double d) { return make(d); }
  public BObject decodeFromString(String s) { return make(Double.parseDouble(s)); }
  public static final BLonDouble DEFAULT = new BLonDouble(0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDouble.class);
}
