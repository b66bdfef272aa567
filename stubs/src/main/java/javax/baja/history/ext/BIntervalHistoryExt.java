// Stand-in for the host framework (not available here): a history extension that collects at a
// fixed interval.
package javax.baja.history.ext;

import javax.baja.sys.*;

public abstract class BIntervalHistoryExt extends BHistoryExt
{
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(15), null);
  public BRelTime getInterval() { return (BRelTime)get(interval); }
  public void setInterval(BRelTime v) { set(interval, v, null); }
  public static final Type TYPE = Sys.loadType(BIntervalHistoryExt.class);
}
