// Stand-in for the host framework (not available here): a string control point.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

public class BStringPoint extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusString(), null);
  public BStatusString getOut() { return (BStatusString)get(out); }
  public void setOut(BStatusString v) { set(out, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringPoint.class);
}
