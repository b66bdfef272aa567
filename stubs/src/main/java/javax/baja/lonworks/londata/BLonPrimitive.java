// Stand-in for the host framework (not available here): one element of LON data (a number, an
// enumeration or a boolean).
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public abstract class BLonPrimitive extends BSimple
{
  /** The element set from a number, as initial values arrive. */
  public abstract BLonPrimitive withValue(double v);
  public static final Type TYPE = Sys.loadType(BLonPrimitive.class);
}
