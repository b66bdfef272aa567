// Stand-in for the host framework (not available here): an interval history extension of a boolean point.
package javax.baja.history.ext;

import javax.baja.sys.*;

public class BBooleanIntervalHistoryExt extends BIntervalHistoryExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanIntervalHistoryExt.class);
}
