// Stand-in for the host framework (not available here): an enum control point.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

public class BEnumPoint extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusEnum(), null);
  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
  public void setOut(BStatusEnum v) { set(out, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumPoint.class);
}
