// Stand-in for the host framework (not available here): the fault algorithm of an enum point (fault states).
package javax.baja.alarm.ext.fault;

import javax.baja.sys.*;

public class BEnumFaultAlgorithm extends javax.baja.alarm.ext.BFaultAlgorithm
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumFaultAlgorithm.class);
}
