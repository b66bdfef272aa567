// Stand-in for the host framework (not available here): an agent (a type registered on another type).
package javax.baja.agent;

import javax.baja.sys.*;

public interface BIAgent extends BInterface
{
  Type TYPE = Sys.loadType(BIAgent.class);
}
