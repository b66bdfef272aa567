// Stand-in for the host framework (not available here): an extension of a control point (alarm, history, totalizer).
package javax.baja.control;

import javax.baja.sys.*;

public abstract class BPointExtension extends BComponent
{
  public BControlPoint getParentPoint() { BComplex p = getParent(); return p instanceof BControlPoint ? (BControlPoint)p : null; }

  public static final Type TYPE = Sys.loadType(BPointExtension.class);
}
