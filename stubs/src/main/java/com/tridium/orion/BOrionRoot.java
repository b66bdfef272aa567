// Stand-in for the host framework (not available here): the Orion object-relational layer: the root component of the Orion space.
package com.tridium.orion;

import javax.baja.category.BCategoryMask;
import javax.baja.sys.*;

public class BOrionRoot extends BComponent
{
  public BCategoryMask getCategoryMask() { return categoryMask; }
  public void setCategoryMask(BCategoryMask mask, Context cx) { categoryMask = mask; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionRoot.class);
  private BCategoryMask categoryMask = BCategoryMask.NULL;
}
