// Stand-in for the host framework (not available here): an extension of a device (points, histories, alarms, schedules).
package javax.baja.driver;

import javax.baja.sys.*;

public abstract class BDeviceExt extends BComponent
{
  public BDevice getDevice()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof BDevice) return (BDevice)c;
    return null;
  }

  public static final Type TYPE = Sys.loadType(BDeviceExt.class);
}
