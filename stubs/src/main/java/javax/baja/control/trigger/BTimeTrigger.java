// Stand-in for the host framework (not available here): when something runs (its trigger mode).
package javax.baja.control.trigger;

import javax.baja.sys.*;

public class BTimeTrigger extends BStruct
{
  public static final Property triggerMode = newProperty(0, new BIntervalTriggerMode(), null);
  public BTimeTrigger() {}
  public BTimeTrigger(BIntervalTriggerMode mode) { set(triggerMode, mode, null); }
  public BIntervalTriggerMode getTriggerMode() { return (BIntervalTriggerMode)get(triggerMode); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeTrigger.class);
}
