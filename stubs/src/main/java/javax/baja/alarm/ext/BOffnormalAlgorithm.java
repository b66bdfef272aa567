// Stand-in for the host framework (not available here): how an alarm extension finds an offnormal state (this base finds none).
package javax.baja.alarm.ext;

import javax.baja.sys.*;

public class BOffnormalAlgorithm extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOffnormalAlgorithm.class);
}
