// Stand-in for the host framework (not available here): the alarm source settings of an alarm extension.
package javax.baja.alarm;

import javax.baja.sys.*;

public class BAlarmSourceInfo extends BStruct
{
  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceInfo.class);
}
