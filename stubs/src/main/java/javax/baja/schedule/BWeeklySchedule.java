// Stand-in for the host framework (not available here): a schedule with one day schedule per weekday.
package javax.baja.schedule;

import javax.baja.sys.*;

public abstract class BWeeklySchedule extends BAbstractSchedule
{
  public static final Property sunday = newProperty(0, new BDaySchedule(), null);
  public static final Property monday = newProperty(0, new BDaySchedule(), null);
  public static final Property tuesday = newProperty(0, new BDaySchedule(), null);
  public static final Property wednesday = newProperty(0, new BDaySchedule(), null);
  public static final Property thursday = newProperty(0, new BDaySchedule(), null);
  public static final Property friday = newProperty(0, new BDaySchedule(), null);
  public static final Property saturday = newProperty(0, new BDaySchedule(), null);

  /** The day schedule of the weekday. */
  public BDaySchedule get(BWeekday day) { return (BDaySchedule)get(day.getTag()); }

  public static final Type TYPE = Sys.loadType(BWeeklySchedule.class);
}
