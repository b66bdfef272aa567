// Stand-in for the host framework (not available here): a weekly schedule of boolean values.
package javax.baja.schedule;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;

public class BBooleanSchedule extends BWeeklySchedule
{
  public static final Property defaultOutput = newProperty(0, new BStatusBoolean(), null);
  public BStatusBoolean getDefaultOutput() { return (BStatusBoolean)get(defaultOutput); }
  public void setDefaultOutput(BStatusBoolean v) { set(defaultOutput, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanSchedule.class);
}
