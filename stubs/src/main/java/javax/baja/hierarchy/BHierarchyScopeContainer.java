// Stand-in for the host framework (not available here): the scopes of a hierarchy (BHierarchyScope children).
package javax.baja.hierarchy;

import javax.baja.sys.*;

public class BHierarchyScopeContainer extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHierarchyScopeContainer.class);
}
