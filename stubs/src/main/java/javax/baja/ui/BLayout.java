// Stand-in for the host framework (not available here): where a widget sits in its parent (nothing is laid out).
package javax.baja.ui;

import javax.baja.sys.*;

public final class BLayout extends BSimple
{
  public static BLayout make(String s) { return new BLayout(s); }
  public static BLayout make(double x, double y, double w, double h) { return new BLayout(x + "," + y + "," + w + "," + h); }
  public static BLayout make(double x, int xUnit, double y, int yUnit, double w, int wUnit, double h, int hUnit)
  {
    return new BLayout(x + "," + xUnit + "," + y + "," + yUnit + "," + w + "," + wUnit + "," + h + "," + hUnit);
  }
  private BLayout(String s) { this.s = s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BLayout DEFAULT = new BLayout("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLayout.class);
  private final String s;
}
