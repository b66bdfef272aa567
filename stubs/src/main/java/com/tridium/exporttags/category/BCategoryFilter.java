// Stand-in for the export-tags host module (not available here): the category mask given to a
// joined station whose station information matches (criteria "key=value"; empty matches all).
package com.tridium.exporttags.category;

import javax.baja.category.BCategoryMask;
import javax.baja.sys.*;

public class BCategoryFilter extends BComponent
{
  public static final Property criteria = newProperty(0, "", null);
  public static final Property categoryMask = newProperty(0, BCategoryMask.NULL, null);
  public BCategoryMask getCategoryMask() { return (BCategoryMask)get(categoryMask); }

  public boolean matches(BComponent stationInfo)
  {
    String c = getString(criteria);
    if (c.isEmpty()) return true;
    int eq = c.indexOf('=');
    BValue v = stationInfo.get(c.substring(0, eq).trim());
    return v != null && v.toString().equals(c.substring(eq + 1).trim());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryFilter.class);
}
