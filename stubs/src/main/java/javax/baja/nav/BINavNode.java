// Stand-in for the host framework (not available here): a node of the navigation tree.
package javax.baja.nav;

import javax.baja.sys.*;

public interface BINavNode extends BInterface
{
  Type TYPE = Sys.loadType(BINavNode.class);
}
