// Stand-in for the host framework (not available here): the modify flags of a LON configuration
// parameter, six bits kept as an int (bit 0 is make's first argument).
package javax.baja.lonworks.datatypes;

import javax.baja.sys.*;

public final class BModifyFlags extends BSimple
{
  public static BModifyFlags make(boolean f0, boolean f1, boolean f2, boolean f3, boolean f4, boolean f5)
  {
    boolean[] f = { f0, f1, f2, f3, f4, f5 };
    int bits = 0;
    for (int i = 0; i < f.length; i++) if (f[i]) bits |= 1 << i;
    return new BModifyFlags(bits);
  }
  public static BModifyFlags fromFlags(int flags) { return new BModifyFlags(flags & 0x3f); }
  private BModifyFlags(int bits) { this.bits = bits; }
  public int getFlags() { return bits; }
  public boolean isSet(int bit) { return (bits & (1 << bit)) != 0; }
  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return fromFlags(Integer.parseInt(s, 16)); }
  private final int bits;
  public static final BModifyFlags DEFAULT = new BModifyFlags(0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModifyFlags.class);
}
