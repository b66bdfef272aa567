// Stand-in for the host framework (not available here): a border around a pane (nothing is painted).
package javax.baja.ui;

import javax.baja.sys.*;

public final class BBorder extends BSimple
{
  public static BBorder make(String s) { return new BBorder(s); }
  private BBorder(String s) { this.s = s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BBorder NULL = new BBorder("");
  public static final BBorder none = NULL;
  public static final BBorder solid = new BBorder("solid");
  public static final BBorder DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorder.class);
  private final String s;
}
