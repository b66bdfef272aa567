// Stand-in for the host framework (not available here): the status bits of a value
// (disabled, fault, down, alarm, stale, overridden, null, unackedAlarm).
package javax.baja.status;

import javax.baja.sys.*;

public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x1, FAULT = 0x2, DOWN = 0x4, ALARM = 0x8, STALE = 0x10, OVERRIDDEN = 0x20, NULL = 0x40, UNACKED_ALARM = 0x80;
  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }
  public static BStatus make(BStatus s, int bit, boolean set) { return make(set ? s.bits | bit : s.bits & ~bit); }
  public static BStatus makeDisabled(BStatus s, boolean disabled) { return make(s, DISABLED, disabled); }
  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean isOk() { return (bits & (DISABLED | FAULT | DOWN | STALE | NULL)) == 0; }
  public boolean isValid() { return isOk(); }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isAlarm() { return (bits & ALARM) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }
  public boolean isNull() { return (bits & NULL) != 0; }
  public boolean isUnackedAlarm() { return (bits & UNACKED_ALARM) != 0; }

  /** The colour a status is shown on: the first of disabled, fault, down, alarm, stale, overridden that is set; null when ok. */
  public Object getBackgroundColor(Context cx)
  {
    if (isDisabled()) return javax.baja.gx.BColor.make(0xd3d3d3);
    if (isFault()) return javax.baja.gx.BColor.make(0xffa500);
    if (isDown()) return javax.baja.gx.BColor.make(0xffff00);
    if (isAlarm()) return javax.baja.gx.BColor.make(0xff0000);
    if (isStale()) return javax.baja.gx.BColor.make(0xd2b48c);
    if (isOverridden()) return javax.baja.gx.BColor.make(0xff00ff);
    return null;
  }
  /** The text colour of a status: white on alarm, else the default (null). */
  public Object getForegroundColor(Context cx) { return isAlarm() && !isDisabled() && !isFault() && !isDown() ? javax.baja.gx.BColor.white : null; }

  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }
  public String toString(Context cx)
  {
    if (bits == 0) return "{ok}";
    StringBuilder sb = new StringBuilder("{");
    for (int i = 0; i < NAMES.length; i++) if ((bits & (1 << i)) != 0) sb.append(sb.length() == 1 ? "" : ",").append(NAMES[i]);
    return sb.append('}').toString();
  }

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus disabled = new BStatus(DISABLED);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus stale = new BStatus(STALE);
  public static final BStatus nullStatus = new BStatus(NULL);
  public static final BStatus DEFAULT = ok;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatus.class);
  /**
   * The status is these bits alone in this stub, while a Niagara BStatus can also carry facets
   * alongside its bits.
   */
  private final int bits;
}
