// Stand-in for the host framework (not available here): the service holding the station's jobs.
package javax.baja.job;

import javax.baja.sys.*;

public class BJobService extends BAbstractService
{
  /** The jobs the service holds. */
  public BJob[] getJobs() { return getChildren(BJob.class); }

  /** The session the service was reached through (null: the local station's). */
  public javax.baja.naming.BISession getSession() { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobService.class);
}
