// Stand-in for the host framework (not available here): raises alarms and alerts for a source
// component; they go to the station's alarm records (kept here, newest last).
package javax.baja.alarm;

import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.*;

public class AlarmSupport
{
  public AlarmSupport(BComponent source, BAlarmSourceInfo info) { this.source = source; this.info = info; }

  /** Raises an alert (an alarm that needs no return to normal) with the data. */
  public BAlarmRecord newAlert(BFacets alarmData)
  {
    BAlarmRecord r = new BAlarmRecord();
    r.setTimestamp(BAbsTime.now());
    r.setSource(BOrdList.make(new BOrd[] { source.getNavOrd() }));
    r.setSourceState(BSourceState.alert);
    r.setAlarmTransition(BSourceState.alert);
    r.setAlarmClass(info.getAlarmClass());
    r.setAlarmData(alarmData);
    synchronized (RAISED) { RAISED.add(r); }
    return r;
  }

  /** The alarms raised so far. */
  public static BAlarmRecord[] getRaised() { synchronized (RAISED) { return RAISED.toArray(new BAlarmRecord[0]); } }

  private static final List<BAlarmRecord> RAISED = new ArrayList<>();
  private final BComponent source;
  private final BAlarmSourceInfo info;
}
