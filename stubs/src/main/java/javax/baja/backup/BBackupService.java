// Stand-in for the host framework (not available here): the station's backup service.
package javax.baja.backup;

import javax.baja.sys.*;

public class BBackupService extends BAbstractService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBackupService.class);
}
