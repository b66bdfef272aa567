// Stand-in for the host framework (not available here): the station's category service.
package javax.baja.category;

import javax.baja.sys.*;

public class BCategoryService extends BAbstractService
{
  public BCategory getCategory(int index)
  {
    for (BCategory c : getChildren(BCategory.class)) if (c.getIndex() == index) return c;
    return null;
  }

  /** Brings the category index up to date (the stand-in looks categories up directly, so it always is). */
  public void update() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryService.class);
}
