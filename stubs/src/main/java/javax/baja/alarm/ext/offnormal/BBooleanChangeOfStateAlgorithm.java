// Stand-in for the host framework (not available here): the offnormal algorithm of a boolean point (alarm on a state).
package javax.baja.alarm.ext.offnormal;

import javax.baja.sys.*;

public class BBooleanChangeOfStateAlgorithm extends javax.baja.alarm.ext.BOffnormalAlgorithm
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanChangeOfStateAlgorithm.class);
}
