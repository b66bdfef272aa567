// Stand-in for the host framework (not available here): the station's email service.
package javax.baja.email;

import javax.baja.sys.*;

public class BEmailService extends BAbstractService
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailService.class);
}
