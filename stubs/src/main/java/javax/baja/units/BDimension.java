// Stand-in for the host framework (not available here): the dimension of a unit, as powers of the
// seven base quantities (length, mass, time, current, temperature, amount, luminosity).
package javax.baja.units;

import javax.baja.sys.*;

public final class BDimension extends BSimple
{
  public static BDimension make(int l, int m, int t, int i, int k, int n, int j) { return new BDimension(new int[] { l, m, t, i, k, n, j }); }
  private BDimension(int[] p) { this.p = p; }
  public String encodeToString() { StringBuilder sb = new StringBuilder(); for (int x : p) sb.append(sb.length() == 0 ? "" : ",").append(x); return sb.toString(); }
  public BObject decodeFromString(String s) { String[] a = s.split(","); int[] q = new int[7]; for (int i = 0; i < 7 && i < a.length; i++) q[i] = Integer.parseInt(a[i].trim()); return new BDimension(q); }
  private final int[] p;
  public static final BDimension DEFAULT = make(0, 0, 0, 0, 0, 0, 0);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDimension.class);
}
