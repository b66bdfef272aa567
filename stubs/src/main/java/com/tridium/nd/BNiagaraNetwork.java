// Stand-in for the host framework (not available here): the network of other stations.
package com.tridium.nd;

import javax.baja.sys.*;

public class BNiagaraNetwork extends javax.baja.driver.BDeviceNetwork
{
  public Type getDeviceType() { return BNiagaraStation.TYPE; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);
}
