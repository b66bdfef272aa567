// Stand-in for the host framework (not available here): a history extension of a boolean point that collects on each change.
package javax.baja.history.ext;

import javax.baja.sys.*;

public class BBooleanCovHistoryExt extends BHistoryExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanCovHistoryExt.class);
}
