// Stand-in for the host framework (not available here): a serial/basic driver network, with its tuning policy map.
package com.tridium.basicdriver;

import javax.baja.sys.*;

public class BBasicNetwork extends javax.baja.driver.BDeviceNetwork
{
  public static final Property tuningPolicies = newProperty(0, new javax.baja.driver.point.BTuningPolicyMap(), null);
  public javax.baja.driver.point.BTuningPolicyMap getTuningPolicies() { return (javax.baja.driver.point.BTuningPolicyMap)get(tuningPolicies); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicNetwork.class);
}
