// Stand-in for the host framework (not available here): a folder of station proxies in the station network.
package com.tridium.nd;

import javax.baja.sys.*;

public class BNiagaraStationFolder extends javax.baja.driver.BDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStationFolder.class);
}
