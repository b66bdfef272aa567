// Stand-in for the host framework (not available here): an icon, by the ord of its image.
package javax.baja.sys;

import javax.baja.naming.BOrd;

public final class BIcon extends BSimple
{
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }
  public static BIcon make(String ord) { return new BIcon(ord); }
  public static BIcon make(BOrd ord) { return new BIcon(ord.toString()); }
  /**
   * This stub ignores badge and returns base; the framework overlays the badge on the base.
   */
  public static BIcon make(BIcon base, BIcon badge) { return base; }
  private BIcon(String ord) { this.ord = ord; }
  public BOrd getImageOrd() { return BOrd.make(ord); }
  public BOrd[] getImageOrds() { return new BOrd[] { getImageOrd() }; }
  public String encodeToString() { return ord; }
  public BObject decodeFromString(String s) { return make(s); }
  public static final BIcon NULL = new BIcon("");
  public static final BIcon DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIcon.class);
  private final String ord;
}
