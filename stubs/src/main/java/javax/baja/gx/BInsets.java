// Stand-in for the host framework (not available here): the four margins of a pane (nothing is painted).
package javax.baja.gx;

import javax.baja.sys.*;

public final class BInsets extends BSimple
{
  public static BInsets make(double all) { return make(all, all, all, all); }
  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }
  private BInsets(double t, double r, double b, double l) { top = t; right = r; bottom = b; left = l; }
  public String encodeToString() { return top + " " + right + " " + bottom + " " + left; }
  public BObject decodeFromString(String s) { String[] p = s.trim().split("\\s+"); return make(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3])); }
  public static final BInsets NULL = new BInsets(0, 0, 0, 0);
  public static final BInsets DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInsets.class);
  public final double top, right, bottom, left;
}
