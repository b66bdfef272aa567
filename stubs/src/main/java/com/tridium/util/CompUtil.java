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
  private CompUtil() {}
}
