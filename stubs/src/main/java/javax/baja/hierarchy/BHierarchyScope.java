// Stand-in for the host framework (not available here): one scope of a hierarchy: the ord it searches.
package javax.baja.hierarchy;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BHierarchyScope extends BComponent
{
  public static final Property scopeOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getScopeOrd() { return (BOrd)get(scopeOrd); }
  public void setScopeOrd(BOrd v) { set(scopeOrd, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHierarchyScope.class);
}
