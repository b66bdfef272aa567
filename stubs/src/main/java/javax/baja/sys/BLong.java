// Stand-in for the host framework (not available here).
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static BLong make(long v) { return new BLong(v); }
  public static BLong make(String s) { return make(Long.parseLong(s.trim())); }
  private BLong(long v) { this.v = v; }
  public long getLong() { return v; }
  public double getDouble() { return v; }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(s); }
  public static final BLong DEFAULT = make((long)0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLong.class);
  private final long v;
}
