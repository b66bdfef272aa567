// Stand-in for the host framework (not available here): the value of a marker tag, which marks
// without holding data.
package javax.baja.sys;

public final class BMarker extends BSimple
{
  public static final BMarker MARKER = new BMarker();
  public static final BMarker DEFAULT = MARKER;
  private BMarker() {}
  public String encodeToString() { return "marker"; }
  public BObject decodeFromString(String s) { return MARKER; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMarker.class);
}
