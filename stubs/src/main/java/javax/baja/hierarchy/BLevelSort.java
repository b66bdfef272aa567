// Stand-in for the host framework (not available here): how a hierarchy level sorts its entries.
package javax.baja.hierarchy;

import javax.baja.nre.annotations.*;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("none"), @Range("ascending"), @Range("descending") }, defaultValue = "none")
public final class BLevelSort extends BFrozenEnum
{
  public static final int NONE = 0;
  public static final int ASCENDING = 1;
  public static final int DESCENDING = 2;
  public static final BLevelSort none = new BLevelSort(NONE);
  public static final BLevelSort ascending = new BLevelSort(ASCENDING);
  public static final BLevelSort descending = new BLevelSort(DESCENDING);
  public static BLevelSort make(int ordinal) { return (BLevelSort)none.getRange().get(ordinal, false); }
  public static BLevelSort make(String tag) { return (BLevelSort)none.getRange().get(tag); }
  private BLevelSort(int ordinal) { super(ordinal); }
  public static final BLevelSort DEFAULT = none;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLevelSort.class);
}
