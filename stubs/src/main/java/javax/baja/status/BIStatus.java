// Stand-in for the host framework (not available here): something that has a status.
package javax.baja.status;

import javax.baja.sys.*;

public interface BIStatus extends BInterface
{
  BStatus getStatus();
  Type TYPE = Sys.loadType(BIStatus.class);
}
