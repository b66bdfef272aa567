// Stand-in for the host framework (not available here): a device's alarm extension.
package javax.baja.driver.alarm;

import javax.baja.sys.*;

public class BAlarmDeviceExt extends javax.baja.driver.BDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmDeviceExt.class);
}
