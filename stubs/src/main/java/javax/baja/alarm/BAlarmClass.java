// Stand-in for the host framework (not available here): an alarm class; its alarm topic hands alarms on to linked recipients.
package javax.baja.alarm;

import javax.baja.sys.*;

public class BAlarmClass extends BComponent
{
  public static final Topic alarm = newTopic(0);

  /** Routes an alarm: fires the alarm topic, which carries it along the class's links. */
  public void routeAlarm(BAlarmRecord record) { fire(alarm, record, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmClass.class);
}
