// Stand-in for the host framework (not available here): an ordinal with an optional range.
package javax.baja.sys;

public final class BDynamicEnum extends BEnum
{
  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range); }
  public static BDynamicEnum make(BEnum e) { return new BDynamicEnum(e.getOrdinal(), e.getRange()); }

  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }
  public BEnumRange getRange() { return range; }

  public String encodeToString() { return range == BEnumRange.DEFAULT || range.isNull() ? String.valueOf(ordinal) : ordinal + "@" + range.encodeToString(); }
  public BObject decodeFromString(String s)
  {
    int at = s.indexOf('@');
    if (at < 0) return make(Integer.parseInt(s.trim()));
    return make(Integer.parseInt(s.substring(0, at).trim()), (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1)));
  }

  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
  private final int ordinal;
  private final BEnumRange range;
}
