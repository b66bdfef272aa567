// Stand-in for the host framework (not available here): a device's history extension.
package javax.baja.driver.history;

import javax.baja.sys.*;

public class BHistoryDeviceExt extends javax.baja.driver.BDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryDeviceExt.class);
}
