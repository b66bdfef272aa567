// Stand-in for the host framework (not available here): a LON device whose network variables and
// configuration parameters are added as dynamic slots (from a device file or an import).
package javax.baja.lonworks;

import javax.baja.sys.*;

public class BDynamicDevice extends BLonDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicDevice.class);
}
