// Stand-in for the host framework (not available here): a hierarchy definition: its scope (where it looks) and its level
// definitions, children in order.
package javax.baja.hierarchy;

import javax.baja.sys.*;

public class BHierarchy extends BComponent
{
  public static final Property scope = newProperty(0, new BHierarchyScopeContainer(), null);
  public BHierarchyScopeContainer getScope() { return (BHierarchyScopeContainer)get(scope); }

  public BLevelDef[] getLevelDefs() { return getChildren(BLevelDef.class); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHierarchy.class);
}
