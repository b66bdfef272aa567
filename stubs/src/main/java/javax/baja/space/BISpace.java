// Stand-in for the host framework (not available here): a space (or a node of one) reached through a session.
package javax.baja.space;

import javax.baja.naming.BISession;
import javax.baja.sys.*;

public interface BISpace extends BInterface
{
  BISession getSession();

  Type TYPE = Sys.loadType(BISpace.class);
}
