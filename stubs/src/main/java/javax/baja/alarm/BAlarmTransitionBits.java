// Stand-in for the host framework (not available here): the alarm transitions (to offnormal, to
// fault, to normal, to alert) that are enabled, as bits.
package javax.baja.alarm;

import javax.baja.sys.*;

public final class BAlarmTransitionBits extends BSimple
{
  public static final int TO_OFFNORMAL = 0x1, TO_FAULT = 0x2, TO_NORMAL = 0x4, TO_ALERT = 0x8;

  public static BAlarmTransitionBits make(int bits) { return new BAlarmTransitionBits(bits); }
  private BAlarmTransitionBits(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean includes(int bit) { return (bits & bit) != 0; }

  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }

  public static final BAlarmTransitionBits EMPTY = new BAlarmTransitionBits(0);
  public static final BAlarmTransitionBits ALL = new BAlarmTransitionBits(0xf);
  public static final BAlarmTransitionBits DEFAULT = new BAlarmTransitionBits(TO_OFFNORMAL | TO_FAULT);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmTransitionBits.class);
  private final int bits;
}
