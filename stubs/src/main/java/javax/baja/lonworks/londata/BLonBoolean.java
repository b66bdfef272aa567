// Stand-in for the host framework (not available here): a boolean LON data element.
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonBoolean extends BLonPrimitive
{
  public static BLonBoolean make(boolean v) { return v ? TRUE : FALSE; }
  private BLonBoolean(boolean v) { this.v = v; }
  public boolean getBoolean() { return v; }
  public BLonPrimitive withValue(double d) { return make(d != 0); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Boolean.parseBoolean(s)); }
  private final boolean v;
  public static final BLonBoolean TRUE = new BLonBoolean(true);
  public static final BLonBoolean FALSE = new BLonBoolean(false);
  public static final BLonBoolean DEFAULT = FALSE;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonBoolean.class);
}
