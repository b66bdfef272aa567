// Stand-in for the host framework (not available here): the time entries of one day.
package javax.baja.schedule;

import java.util.*;
import javax.baja.sys.*;

public class BDaySchedule extends BComponent
{
  /** The day's time entries, by start time. */
  public BTimeSchedule[] getTimesInOrder()
  {
    BTimeSchedule[] t = getChildren(BTimeSchedule.class);
    Arrays.sort(t, (a, b) -> a.getStart().compareTo(b.getStart()));
    return t;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaySchedule.class);
}
