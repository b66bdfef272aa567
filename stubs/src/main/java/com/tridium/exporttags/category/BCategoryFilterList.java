// Stand-in for the export-tags host module (not available here): the category filters, in order.
package com.tridium.exporttags.category;

import javax.baja.sys.*;

public class BCategoryFilterList extends BComponent
{
  /** The first filter that matches the station information, or null. */
  public BCategoryFilter findMatch(BComponent stationInfo)
  {
    for (BCategoryFilter f : getChildren(BCategoryFilter.class)) if (f.matches(stationInfo)) return f;
    return null;
  }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryFilterList.class);
}
