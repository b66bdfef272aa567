// Stand-in for the host framework (not available here): an enumerated LON data element, holding
// an enum value of its range.
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public final class BLonEnum extends BLonPrimitive
{
  public static BLonEnum make(BEnum e) { return new BLonEnum(e); }
  private BLonEnum(BEnum e) { this.e = e; }
  public BEnum getEnum() { return e; }
  public BEnumRange getRange() { return e.getRange(); }
  public BLonPrimitive withValue(double d) { return make(BDynamicEnum.make((int)Math.round(d), e.getRange())); }
  public String encodeToString() { return e.getOrdinal() + "@" + e.getRange().encodeToString(); }
  public BObject decodeFromString(String s)
  {
    int at = s.indexOf('@');
    return make(BDynamicEnum.make(Integer.parseInt(s.substring(0, at)), (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1))));
  }
  private final BEnum e;
  public static final BLonEnum DEFAULT = new BLonEnum(BDynamicEnum.DEFAULT);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonEnum.class);
}
