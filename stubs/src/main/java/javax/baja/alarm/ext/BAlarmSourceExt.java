// Stand-in for the host framework (not available here): the alarm extension of a control point:
// its fault and offnormal algorithms and the source name its alarms carry.
package javax.baja.alarm.ext;

import javax.baja.sys.*;
import javax.baja.util.BFormat;

/**
 * Carries only the two algorithms, the source name and the enabled transitions; the framework's
 * alarm extension also has an alarm class, a time delay and more.
 */
public class BAlarmSourceExt extends javax.baja.control.BPointExtension
{
  public static final Property faultAlgorithm = newProperty(0, new BFaultAlgorithm(), null);
  public static final Property offnormalAlgorithm = newProperty(0, new BOffnormalAlgorithm(), null);
  public static final Property sourceName = newProperty(0, BFormat.make("%parent.displayName%"), null);

  public static final Property alarmEnable = newProperty(0, javax.baja.alarm.BAlarmTransitionBits.DEFAULT, null);
  public javax.baja.alarm.BAlarmTransitionBits getAlarmEnable() { return (javax.baja.alarm.BAlarmTransitionBits)get(alarmEnable); }
  public void setAlarmEnable(javax.baja.alarm.BAlarmTransitionBits v) { set(alarmEnable, v, null); }

  public BFaultAlgorithm getFaultAlgorithm() { return (BFaultAlgorithm)get(faultAlgorithm); }
  public void setFaultAlgorithm(BFaultAlgorithm v) { set(faultAlgorithm, v, null); }
  public BOffnormalAlgorithm getOffnormalAlgorithm() { return (BOffnormalAlgorithm)get(offnormalAlgorithm); }
  public void setOffnormalAlgorithm(BOffnormalAlgorithm v) { set(offnormalAlgorithm, v, null); }
  public BFormat getSourceName() { return (BFormat)get(sourceName); }
  public void setSourceName(BFormat v) { set(sourceName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceExt.class);
}
