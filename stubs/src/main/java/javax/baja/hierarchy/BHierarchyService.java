// Stand-in for the host framework (not available here): the station's hierarchy service; its BHierarchy children are the
// hierarchies the station offers.
package javax.baja.hierarchy;

import javax.baja.sys.*;

public class BHierarchyService extends BAbstractService
{
  public BHierarchy[] getHierarchies() { return getChildren(BHierarchy.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHierarchyService.class);
}
