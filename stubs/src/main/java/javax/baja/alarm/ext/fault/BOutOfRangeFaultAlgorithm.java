// Stand-in for the host framework (not available here): the fault algorithm of a numeric point (fault limits).
package javax.baja.alarm.ext.fault;

import javax.baja.sys.*;

public class BOutOfRangeFaultAlgorithm extends javax.baja.alarm.ext.BFaultAlgorithm
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOutOfRangeFaultAlgorithm.class);
}
