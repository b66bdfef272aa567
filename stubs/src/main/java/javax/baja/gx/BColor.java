// Stand-in for the host framework (not available here): a colour, kept as its text (nothing is painted).
package javax.baja.gx;

import javax.baja.sys.*;

public final class BColor extends BSimple
{
  public static BColor make(String s) { return new BColor(s); }
  public static BColor make(int r, int g, int b) { return new BColor(String.format("#%02x%02x%02x", r, g, b)); }
  public static BColor make(int r, int g, int b, int a) { return new BColor(String.format("#%02x%02x%02x%02x", a, r, g, b)); }
  public static BColor make(int rgb) { return new BColor(String.format("#%06x", rgb & 0xffffff)); }
  /**
   * The text is kept unparsed, so make("black") and make(0, 0, 0) differ here, while the
   * framework's BColor parses it into a colour.
   */
  private BColor(String s) { this.s = s; }
  public BBrush toBrush() { return BBrush.makeSolid(this); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BColor black = new BColor("black");
  public static final BColor white = new BColor("white");
  public static final BColor darkGray = new BColor("darkGray");
  public static final BColor lightGray = new BColor("lightGray");
  public static final BColor darkSlateBlue = new BColor("darkSlateBlue");
  public static final BColor lightSkyBlue = new BColor("lightSkyBlue");
  public static final BColor DEFAULT = black;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColor.class);
  private final String s;
}
