// Stand-in for the host framework (not available here): a recipient of routed alarms; its routeAlarm action takes each one.
package javax.baja.alarm;

import javax.baja.sys.*;

public abstract class BAlarmRecipient extends BComponent
{
  public static final Action routeAlarm = newAction(0, new BAlarmRecord(), null);
  public void routeAlarm(BAlarmRecord r) { invoke(routeAlarm, r, null); }

  public void doRouteAlarm(BAlarmRecord r) { handleAlarm(r); }

  public abstract void handleAlarm(BAlarmRecord r);

  public static final Type TYPE = Sys.loadType(BAlarmRecipient.class);
}
