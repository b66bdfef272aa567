// Stand-in for the host framework (not available here): component helpers.
package com.tridium.util;

import javax.baja.sys.*;

public final class CompUtil
{
  /** Sets the named slot to the value, or adds it with the flags and facets if it is missing. */
  public static void setOrAdd(BComponent comp, String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (comp.getProperty(name) != null) comp.set(name, value, cx);
    else comp.add(name, value, flags, facets, cx);
  }
  /** The components of the class under the root (depth first, the root left out). */
  @SuppressWarnings("unchecked")
  public static <T> T[] getDescendants(BComponent root, Class<T> cls)
  {
    java.util.List<T> found = new java.util.ArrayList<>();
    collect(root, cls, found);
    return found.toArray((T[])java.lang.reflect.Array.newInstance(cls, found.size()));
  }
  private static <T> void collect(BComponent c, Class<T> cls, java.util.List<T> found)
  {
    for (BComponent k : c.getChildComponents()) { if (cls.isInstance(k)) found.add(cls.cast(k)); collect(k, cls, found); }
  }
  private CompUtil() {}
}
