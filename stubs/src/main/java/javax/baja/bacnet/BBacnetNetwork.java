// Stand-in for the host framework (not available here): the BACnet driver's network, with its tuning policy map.
package javax.baja.bacnet;

import javax.baja.sys.*;

public class BBacnetNetwork extends javax.baja.driver.BDeviceNetwork
{
  public static final Property tuningPolicies = newProperty(0, new javax.baja.bacnet.point.BBacnetTuningPolicyMap(), null);
  public javax.baja.driver.point.BTuningPolicyMap getTuningPolicies() { return (javax.baja.driver.point.BTuningPolicyMap)get(tuningPolicies); }

  public static final Property bacnetComm = newProperty(0, new com.tridium.bacnet.stack.BBacnetStack(), null);
  public BComponent getBacnetComm() { return (BComponent)get(bacnetComm); }

  public Type getDeviceType() { return BBacnetDevice.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNetwork.class);
}
