// Stand-in for the host framework (not available here): a schedule, with its facets and the output it gives outside any time entry.
package javax.baja.schedule;

import javax.baja.status.BStatusValue;
import javax.baja.sys.*;

public abstract class BAbstractSchedule extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public BStatusValue getDefaultOutput() { return (BStatusValue)get("defaultOutput"); }

  public static final Type TYPE = Sys.loadType(BAbstractSchedule.class);
}
