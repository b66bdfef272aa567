// Stand-in for the host framework (not available here): a weekly schedule of numeric values.
package javax.baja.schedule;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;

public class BNumericSchedule extends BWeeklySchedule
{
  public static final Property defaultOutput = newProperty(0, new BStatusNumeric(), null);
  public BStatusNumeric getDefaultOutput() { return (BStatusNumeric)get(defaultOutput); }
  public void setDefaultOutput(BStatusNumeric v) { set(defaultOutput, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericSchedule.class);
}
