// Stand-in for the host framework (not available here): an ord scheme that opens a session to a
// station on the host named by the ord's base.
package javax.baja.naming;

import javax.baja.sys.*;

public abstract class BStationSessionScheme extends BOrdScheme
{
  protected BStationSessionScheme(String id) { super(id); }

  public abstract int getDefaultPort();

  public static final Type TYPE = Sys.loadType(BStationSessionScheme.class);
}
