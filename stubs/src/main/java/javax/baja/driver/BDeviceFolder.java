// Stand-in for the host framework (not available here): a folder of devices in a device network.
package javax.baja.driver;

import javax.baja.sys.*;

public class BDeviceFolder extends BComponent
{
  public BDeviceNetwork getNetwork()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof BDeviceNetwork) return (BDeviceNetwork)c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceFolder.class);
}
