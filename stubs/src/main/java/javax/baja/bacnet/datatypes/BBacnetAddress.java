// Stand-in for the host framework's BACnet driver (not available here): a device's BACnet address: its
// link kind (1 Ethernet, 2 IP, 3 MS/TP), network number and MAC address.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.*;

public class BBacnetAddress extends BStruct
{
  public static final Property addressType = newProperty(0, 2, null);
  public static final Property networkNumber = newProperty(0, 0, null);
  public static final Property macAddress = newProperty(0, BBacnetOctetString.DEFAULT, null);

  public int getAddressType() { return getInt(addressType); }
  public void setAddressType(int v) { setInt(addressType, v, null); }
  public int getNetworkNumber() { return getInt(networkNumber); }
  public void setNetworkNumber(int v) { setInt(networkNumber, v, null); }
  public BBacnetOctetString getMacAddress() { return (BBacnetOctetString)get(macAddress); }
  public void setMacAddress(BBacnetOctetString v) { set(macAddress, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetAddress.class);
}
