// Stand-in for the host framework (not available here).
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static BDouble make(double v) { return new BDouble(v); }
  public static BDouble make(String s) { return make(Double.parseDouble(s.trim())); }
  private BDouble(double v) { this.v = v; }
  public double getDouble() { return v; }
  /**
   * Writes Java's NaN and Infinity, not the framework's nan, +inf and -inf.
   */
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(s); }
  public static final BDouble NaN = make(Double.NaN);
  public static final BDouble POSITIVE_INFINITY = make(Double.POSITIVE_INFINITY);
  public static final BDouble NEGATIVE_INFINITY = make(Double.NEGATIVE_INFINITY);
  public static final BDouble DEFAULT = make((double)0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDouble.class);
  private final double v;
}
