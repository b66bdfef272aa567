// Stand-in for the host framework (not available here): a history record of a numeric value.
package javax.baja.history;

import javax.baja.sys.*;

public class BNumericTrendRecord extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property value = newProperty(0, 0d, null);
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericTrendRecord.class);
}
