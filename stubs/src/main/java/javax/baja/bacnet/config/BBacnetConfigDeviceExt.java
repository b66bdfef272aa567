// Stand-in for the host framework's BACnet driver (not available here): a BACnet device's configuration, holding its device object.
package javax.baja.bacnet.config;

import javax.baja.sys.*;

public class BBacnetConfigDeviceExt extends javax.baja.driver.BDeviceExt
{
  public static final Property deviceObject = newProperty(0, new BBacnetDeviceObject(), null);
  public BBacnetDeviceObject getDeviceObject() { return (BBacnetDeviceObject)get(deviceObject); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetConfigDeviceExt.class);
}
