// Stand-in for the host framework (not available here): the set of categories an object is in, as a hex bit string.
package javax.baja.category;

import javax.baja.sys.*;

public final class BCategoryMask extends BSimple
{
  public static BCategoryMask make(String s) { return s == null || s.trim().isEmpty() ? NULL : new BCategoryMask(s.trim()); }
  private BCategoryMask(String s) { this.s = s; }

  public boolean isNull() { return s.isEmpty(); }
  public boolean get(int index)
  {
    if (s.isEmpty()) return false;
    java.math.BigInteger b = new java.math.BigInteger(s, 16);
    return b.testBit(index);
  }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }

  public static final BCategoryMask NULL = new BCategoryMask("");
  public static final BCategoryMask DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryMask.class);
  private final String s;
}
