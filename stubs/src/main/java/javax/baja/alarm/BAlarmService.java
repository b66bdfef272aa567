// Stand-in for the host framework (not available here): the station's alarm service, holding alarm classes and recipients.
package javax.baja.alarm;

import javax.baja.sys.*;

public class BAlarmService extends BAbstractService
{
  public BAlarmClass[] getAlarmClasses() { return getChildren(BAlarmClass.class); }
  public BAlarmClass lookupAlarmClass(String name) { BValue v = get(name); return v instanceof BAlarmClass ? (BAlarmClass)v : null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);
}
