// Stand-in for the host framework (not available here): a numeric LON data element.
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public class BLonFloat extends BLonPrimitive
{
  public static BLonFloat make(double v) { return new BLonFloat(v); }
  BLonFloat(double v) { this.v = v; }
  public float getFloat() { return (float)v; }
  public double getDouble() { return v; }
  public BLonPrimitive withValue(double d) { return make(d); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Double.parseDouble(s)); }
  final double v;
  public static final BLonFloat DEFAULT = new BLonFloat(0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonFloat.class);
}
