// Stand-in for the host framework (not available here).
package javax.baja.sys;

public final class BFloat extends BNumber
{
  public static BFloat make(float v) { return new BFloat(v); }
  public static BFloat make(String s) { return make(Float.parseFloat(s.trim())); }
  private BFloat(float v) { this.v = v; }
  public float getFloat() { return v; }
  public double getDouble() { return v; }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(s); }
  public static final BFloat DEFAULT = make((float)0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFloat.class);
  private final float v;
}
