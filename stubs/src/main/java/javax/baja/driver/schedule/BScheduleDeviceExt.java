// Stand-in for the host framework (not available here): a device's schedule extension.
package javax.baja.driver.schedule;

import javax.baja.sys.*;

public class BScheduleDeviceExt extends javax.baja.driver.BDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScheduleDeviceExt.class);
}
