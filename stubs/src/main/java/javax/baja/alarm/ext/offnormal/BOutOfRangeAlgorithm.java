// Stand-in for the host framework (not available here): the offnormal algorithm of a numeric point (high and low limits).
package javax.baja.alarm.ext.offnormal;

import javax.baja.sys.*;

public class BOutOfRangeAlgorithm extends javax.baja.alarm.ext.BOffnormalAlgorithm
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOutOfRangeAlgorithm.class);
}
