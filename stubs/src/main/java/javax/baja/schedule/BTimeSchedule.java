// Stand-in for the host framework (not available here): a time entry of a day schedule: start, finish and the value it gives.
package javax.baja.schedule;

import javax.baja.status.*;
import javax.baja.sys.*;

public class BTimeSchedule extends BComponent
{
  public static final Property start = newProperty(0, BTime.MIDNIGHT, null);
  public static final Property finish = newProperty(0, BTime.MIDNIGHT, null);
  public static final Property effectiveValue = newProperty(0, new BStatusBoolean(), null);

  public BTimeSchedule() {}
  public BTimeSchedule(BTime start, BTime finish, BStatusValue value) { setStart(start); setFinish(finish); setEffectiveValue(value); }

  public BTime getStart() { return (BTime)get(start); }
  public void setStart(BTime v) { set(start, v, null); }
  public BTime getFinish() { return (BTime)get(finish); }
  public void setFinish(BTime v) { set(finish, v, null); }
  public BStatusValue getEffectiveValue() { return (BStatusValue)get(effectiveValue); }
  public void setEffectiveValue(BStatusValue v) { set(effectiveValue, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeSchedule.class);
}
