// Stand-in for the host framework (not available here): the offnormal algorithm of an enum point (alarm states).
package javax.baja.alarm.ext.offnormal;

import javax.baja.sys.*;

public class BEnumChangeOfStateAlgorithm extends javax.baja.alarm.ext.BOffnormalAlgorithm
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumChangeOfStateAlgorithm.class);
}
