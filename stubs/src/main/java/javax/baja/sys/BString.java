// Stand-in for the host framework (not available here).
package javax.baja.sys;

public final class BString extends BSimple implements BIComparable, javax.baja.data.BIDataValue
{
  public static BString make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BString(s); }
  private BString(String s) { this.s = s; }
  public String getString() { return s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public String toString(Context cx) { return s; }
  public int compareTo(Object o) { return s.compareTo(String.valueOf(o)); }
  public static final BString DEFAULT = new BString("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BString.class);
  private final String s;
}
