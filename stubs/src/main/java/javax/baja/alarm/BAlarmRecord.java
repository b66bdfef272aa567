// Stand-in for the host framework (not available here): an alarm record.
package javax.baja.alarm;

import javax.baja.sys.*;

public class BAlarmRecord extends BStruct
{
  public static final Property source = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public static final Property alarmClass = newProperty(0, "", null);
  public static final Property msgText = newProperty(0, "", null);

  public javax.baja.naming.BOrd getSource() { return (javax.baja.naming.BOrd)get(source); }
  public void setSource(javax.baja.naming.BOrd v) { set(source, v, null); }
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }
  public String getMsgText() { return getString(msgText); }
  public void setMsgText(String v) { setString(msgText, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmRecord.class);
}
