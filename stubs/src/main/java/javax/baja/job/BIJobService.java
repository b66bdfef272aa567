// Stand-in for the host framework (not available here): a service that runs jobs.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public interface BIJobService extends BInterface
{
  BJob[] getJobs();
  BOrd submit(BJob job, Context cx);

  Type TYPE = Sys.loadType(BIJobService.class);
}
