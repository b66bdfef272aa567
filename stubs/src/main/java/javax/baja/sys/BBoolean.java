// Stand-in for the host framework (not available here).
package javax.baja.sys;

public final class BBoolean extends BSimple implements BIBoolean, javax.baja.data.BIDataValue
{
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s.trim())); }
  private BBoolean(boolean b) { this.b = b; }
  public boolean getBoolean() { return b; }
  public boolean getBoolean(Context cx) { return b; }
  public String encodeToString() { return String.valueOf(b); }
  public BObject decodeFromString(String v) { return make(v); }
  public String toString(Context cx)
  {
    if (cx != null)
    {
      BObject t = cx.getFacet(b ? BFacets.TRUE_TEXT : BFacets.FALSE_TEXT);
      if (t != null) return t.toString();
    }
    return String.valueOf(b);
  }
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoolean.class);
  private final boolean b;
}
