// Stand-in for the host framework (not available here): a walk over the components below a root
// (depth first), stopping at those of a class.
package com.tridium.util;

import java.util.*;
import javax.baja.sys.*;

public class ComponentTreeCursor
{
  public ComponentTreeCursor(BComponent root, Type type, Context cx)
  {
    collect(root, list);
  }

  private static void collect(BComponent c, List<BComponent> l)
  {
    for (BComponent k : c.getChildComponents()) { l.add(k); collect(k, l); }
  }

  /** Move to the next component that is of the class; false when there is none. */
  public boolean next(Class<?> cls)
  {
    while (++index < list.size()) if (cls.isInstance(list.get(index))) return true;
    return false;
  }

  public BObject get() { return list.get(index); }

  private final List<BComponent> list = new ArrayList<>();
  private int index = -1;
}
