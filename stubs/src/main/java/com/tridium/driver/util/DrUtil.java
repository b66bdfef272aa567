// Stand-in for the host framework (not available here): driver helpers.
package com.tridium.driver.util;

import java.util.*;
import javax.baja.sys.*;

public final class DrUtil
{
  /** The descendant components of root that are of the class, depth first, as an array of that class. */
  public static Object[] getDecendantsByClass(BComponent root, Class<?> cls)
  {
    List<Object> l = new ArrayList<>();
    collect(root, cls, l);
    return l.toArray((Object[])java.lang.reflect.Array.newInstance(cls, l.size()));
  }

  private static void collect(BComponent c, Class<?> cls, List<Object> l)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (cls.isInstance(k)) l.add(k);
      collect(k, cls, l);
    }
  }

  private DrUtil() {}
}
