// Stand-in for the host framework (not available here): a width and height (nothing is painted).
package javax.baja.gx;

import javax.baja.sys.*;

public final class BSize extends BSimple
{
  public static BSize make(double width, double height) { return new BSize(width, height); }
  private BSize(double w, double h) { this.width = w; this.height = h; }
  public double width() { return width; }
  public double height() { return height; }
  public String encodeToString() { return width + "," + height; }
  public BObject decodeFromString(String s) { String[] p = s.split(","); return make(Double.parseDouble(p[0]), Double.parseDouble(p[1])); }
  public static final BSize NULL = new BSize(0, 0);
  public static final BSize DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSize.class);
  public final double width, height;
}
