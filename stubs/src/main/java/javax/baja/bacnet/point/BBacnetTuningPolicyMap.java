// Stand-in for the host framework's BACnet driver (not available here): the BACnet network's tuning
// policy map; its default policy is a BACnet tuning policy.
package javax.baja.bacnet.point;

import javax.baja.sys.*;

public class BBacnetTuningPolicyMap extends javax.baja.driver.point.BTuningPolicyMap
{
  public BBacnetTuningPolicyMap() { setDefaultPolicy(new BBacnetTuningPolicy()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetTuningPolicyMap.class);
}
