// Stand-in for the host framework (not available here): an ordinal with a tag, from a range.
package javax.baja.sys;

public abstract class BEnum extends BSimple implements BIEnum
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();
  public boolean isActive() { return getOrdinal() != 0; }
  public BEnum getEnum() { return this; }
  public String getDisplayTag(Context cx) { return getRange().getDisplayTag(getOrdinal(), cx); }
  public String toString(Context cx) { return getDisplayTag(cx); }
  public String encodeToString() { return getTag(); }
  public static final Type TYPE = Sys.loadType(BEnum.class);
}
