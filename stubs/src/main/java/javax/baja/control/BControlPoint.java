// Stand-in for the host framework (not available here): a control point.
package javax.baja.control;

import javax.baja.sys.*;

public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public static final Type TYPE = Sys.loadType(BControlPoint.class);
}
