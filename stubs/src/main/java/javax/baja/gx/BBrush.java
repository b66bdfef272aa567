// Stand-in for the host framework (not available here): how an area is filled (nothing is painted).
package javax.baja.gx;

import javax.baja.sys.*;

public final class BBrush extends BSimple
{
  public static BBrush makeSolid(BColor c) { return new BBrush(c.encodeToString()); }
  public static BBrush make(String s) { return new BBrush(s); }
  private BBrush(String s) { this.s = s; }
  public boolean isNull() { return s.isEmpty(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BBrush NULL = new BBrush("");
  public static final BBrush DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrush.class);
  private final String s;
}
