// Stand-in for the host framework (not available here): a weekly schedule of enum values.
package javax.baja.schedule;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.*;

public class BEnumSchedule extends BWeeklySchedule
{
  public static final Property defaultOutput = newProperty(0, new BStatusEnum(), null);
  public BStatusEnum getDefaultOutput() { return (BStatusEnum)get(defaultOutput); }
  public void setDefaultOutput(BStatusEnum v) { set(defaultOutput, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumSchedule.class);
}
