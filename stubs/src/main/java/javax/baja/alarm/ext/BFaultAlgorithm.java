// Stand-in for the host framework (not available here): how an alarm extension finds a fault (this base finds none).
package javax.baja.alarm.ext;

import javax.baja.sys.*;

public class BFaultAlgorithm extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFaultAlgorithm.class);
}
