// Stand-in for the host framework (not available here): a point folder of another station's points.
package com.tridium.nd.point;

import javax.baja.sys.*;

public class BNiagaraPointFolder extends javax.baja.driver.point.BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraPointFolder.class);
}
