// Stand-in for the host framework (not available here): the proxy extension of a control point: where its value comes from.
package javax.baja.control;

import javax.baja.sys.*;

public abstract class BAbstractProxyExt extends BPointExtension
{
  public BControlPoint getParentPoint() { BComplex p = getParent(); return p instanceof BControlPoint ? (BControlPoint)p : null; }

  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);
}
