// Stand-in for the host framework (not available here): the points extension of another station.
package com.tridium.nd.point;

import javax.baja.sys.*;

public class BNiagaraPointDeviceExt extends javax.baja.driver.point.BPointDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraPointDeviceExt.class);
}
