// Stand-in for the host framework (not available here): another station, a device of the station network.
package com.tridium.nd;

import javax.baja.sys.*;

public class BNiagaraStation extends javax.baja.driver.BDevice
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);
}
