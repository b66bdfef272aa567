// Stand-in for the host framework (not available here): the LON driver's network.
package javax.baja.lonworks;

import javax.baja.sys.*;

public class BLonNetwork extends javax.baja.driver.BDeviceNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonNetwork.class);
}
