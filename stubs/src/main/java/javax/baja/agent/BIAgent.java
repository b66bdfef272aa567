// Stand-in for the host framework (not available here): marks a type that is an agent on other types.
package javax.baja.agent;

import javax.baja.sys.*;

public interface BIAgent extends BInterface
{
  Type TYPE = Sys.loadType(BIAgent.class);
}
