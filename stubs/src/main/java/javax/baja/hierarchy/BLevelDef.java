// Stand-in for the host framework (not available here): one level of a hierarchy.
package javax.baja.hierarchy;

import javax.baja.sys.*;

public abstract class BLevelDef extends BComponent
{
  public static final Property sort = newProperty(0, BLevelSort.none, null);
  public BLevelSort getSort() { return (BLevelSort)get(sort); }
  public void setSort(BLevelSort v) { set(sort, v, null); }

  public static final Type TYPE = Sys.loadType(BLevelDef.class);
}
