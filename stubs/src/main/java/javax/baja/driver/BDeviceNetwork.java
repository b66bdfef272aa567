// Stand-in for the host framework (not available here): a device network of a driver, a service under Drivers holding its devices.
package javax.baja.driver;

import javax.baja.sys.*;

public class BDeviceNetwork extends BComponent implements BIService
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, javax.baja.status.BStatus.ok, null);
  public static final Property enabled = newProperty(0, true, null);

  public javax.baja.status.BStatus getStatus() { return (javax.baja.status.BStatus)get(status); }
  public void setStatus(javax.baja.status.BStatus v) { set(status, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public Type[] getServiceTypes() { return new Type[] { getType() }; }
  public void serviceStarted() throws Exception {}
  public void serviceStopped() throws Exception {}

  public Type getDeviceType() { return BDevice.TYPE; }
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  /** The devices of this network, its device folders included. */
  public BDevice[] getDevices()
  {
    java.util.List<BDevice> l = new java.util.ArrayList<>();
    collect(this, l);
    return l.toArray(new BDevice[0]);
  }

  private static void collect(BComponent c, java.util.List<BDevice> l)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (k instanceof BDevice) l.add((BDevice)k);
      else if (k instanceof BDeviceFolder) collect(k, l);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
