// Stand-in for the host framework (not available here): the service holding the station's jobs.
package javax.baja.job;

import javax.baja.sys.*;

public class BJobService extends BAbstractService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobService.class);
}
