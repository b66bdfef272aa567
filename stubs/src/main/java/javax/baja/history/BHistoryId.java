// Stand-in for the host framework (not available here): the id of a history, /deviceName/historyName.
package javax.baja.history;

import javax.baja.sys.*;

public final class BHistoryId extends BSimple
{
  public static BHistoryId make(String s) { return s == null || s.isEmpty() ? NULL : new BHistoryId(s); }
  public static BHistoryId make(String device, String history) { return new BHistoryId("/" + device + "/" + history); }
  private BHistoryId(String s) { this.s = s; }
  public boolean isNull() { return s.isEmpty(); }
  public String getDeviceName() { String[] p = s.split("/"); return p.length > 1 ? p[1] : ""; }
  public String getHistoryName() { return s.substring(s.lastIndexOf('/') + 1); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public static final BHistoryId NULL = new BHistoryId("");
  public static final BHistoryId DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryId.class);
  private final String s;
}
