// Stand-in for the host framework (not available here): a history extension of a enum point that collects on each change.
package javax.baja.history.ext;

import javax.baja.sys.*;

public class BEnumCovHistoryExt extends BHistoryExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumCovHistoryExt.class);
}
