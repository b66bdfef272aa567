// Stand-in for the host framework (not available here): a BACnet device.
package javax.baja.bacnet;

import javax.baja.sys.*;

public class BBacnetDevice extends javax.baja.driver.BDevice
{
  public static final Property points = newProperty(0, new javax.baja.bacnet.point.BBacnetPointDeviceExt(), null);
  public javax.baja.bacnet.point.BBacnetPointDeviceExt getPoints() { return (javax.baja.bacnet.point.BBacnetPointDeviceExt)get(points); }

  public Type getNetworkType() { return BBacnetNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);
}
