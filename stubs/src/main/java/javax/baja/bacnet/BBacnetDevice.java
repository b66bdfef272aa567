// Stand-in for the host framework (not available here): a BACnet device.
package javax.baja.bacnet;

import javax.baja.sys.*;

public class BBacnetDevice extends javax.baja.driver.BDevice
{
  public static final Property points = newProperty(0, new javax.baja.bacnet.point.BBacnetPointDeviceExt(), null);
  public javax.baja.bacnet.point.BBacnetPointDeviceExt getPoints() { return (javax.baja.bacnet.point.BBacnetPointDeviceExt)get(points); }

  public static final Property address = newProperty(0, new javax.baja.bacnet.datatypes.BBacnetAddress(), null);
  public javax.baja.bacnet.datatypes.BBacnetAddress getAddress() { return (javax.baja.bacnet.datatypes.BBacnetAddress)get(address); }
  public static final Property config = newProperty(0, new javax.baja.bacnet.config.BBacnetConfigDeviceExt(), null);
  public javax.baja.bacnet.config.BBacnetConfigDeviceExt getConfig() { return (javax.baja.bacnet.config.BBacnetConfigDeviceExt)get(config); }

  public static final Property useCov = newProperty(0, false, null);
  public boolean getUseCov() { return getBoolean(useCov); }
  public void setUseCov(boolean v) { setBoolean(useCov, v, null); }

  /** The device's object id, that of its device object. */
  public javax.baja.bacnet.datatypes.BBacnetObjectIdentifier getObjectId() { return getConfig().getDeviceObject().getObjectId(); }

  public Type getNetworkType() { return BBacnetNetwork.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);
}
