// Stand-in for the host framework (not available here): a LON device: node data and points.
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.sys.*;

public class BLonDevice extends javax.baja.driver.BDevice
{
  public static final Property deviceData = newProperty(0, new BDeviceData(), null);
  public static final Property points = newProperty(0, new BLonPointDeviceExt(), null);

  public BDeviceData getDeviceData() { return (BDeviceData)get(deviceData); }
  public BLonPointDeviceExt getPoints() { return (BLonPointDeviceExt)get(points); }
  /** The device's LON address as subnet/node. */
  public static final Property subnetNodeAddress = newProperty(0, "0/0", null);
  public BString getSubnetNodeAddress() { return (BString)get(subnetNodeAddress); }
  public Type getNetworkType() { return BLonNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonDevice.class);
}
