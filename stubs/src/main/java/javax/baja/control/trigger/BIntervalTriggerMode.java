// Stand-in for the host framework (not available here): a trigger that fires every interval.
package javax.baja.control.trigger;

import javax.baja.sys.*;

public class BIntervalTriggerMode extends BStruct
{
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(1), null);
  public static BIntervalTriggerMode make(BRelTime i) { BIntervalTriggerMode m = new BIntervalTriggerMode(); m.set(interval, i, null); return m; }
  public BRelTime getInterval() { return (BRelTime)get(interval); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntervalTriggerMode.class);
}
