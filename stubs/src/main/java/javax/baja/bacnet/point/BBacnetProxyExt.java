// Stand-in for the host framework's BACnet driver (not available here): the proxy extension of a
// BACnet point (object and property it reads).
package javax.baja.bacnet.point;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.*;

public class BBacnetProxyExt extends javax.baja.driver.point.BProxyExt
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public static final Property propertyId = newProperty(0, BDynamicEnum.make(85), null);
  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);
  public static final Property prioritizedPresentValue = newProperty(0, false, null);
  /** Whether the point's object can be written ("Writable", "OK" once written), as the device said. */
  public static final Property writeStatus = newProperty(Flags.READONLY, "", null);

  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }
  public BDynamicEnum getPropertyId() { return (BDynamicEnum)get(propertyId); }
  public void setPropertyId(BDynamicEnum v) { set(propertyId, v, null); }
  public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }
  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }
  public boolean getPrioritizedPresentValue() { return getBoolean(prioritizedPresentValue); }
  public void setPrioritizedPresentValue(boolean v) { setBoolean(prioritizedPresentValue, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetProxyExt.class);
}
