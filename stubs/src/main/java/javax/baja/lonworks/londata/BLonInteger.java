// Stand-in for the host framework (not available here): an integer LON data element.
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonInteger extends BLonPrimitive
{
  public static BLonInteger make(int v) { return new BLonInteger(v); }
  private BLonInteger(int v) { this.v = v; }
  public int getInt() { return v; }
  public BLonPrimitive withValue(double d) { return make((int)Math.round(d)); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s)); }
  private final int v;
  public static final BLonInteger DEFAULT = new BLonInteger(0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonInteger.class);
}
