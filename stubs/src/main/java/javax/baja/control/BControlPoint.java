// Stand-in for the host framework (not available here): a control point: an out value with status, facets and a proxy extension.
package javax.baja.control;

import javax.baja.sys.*;
import javax.baja.status.*;

public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public static final Property proxyExt = newProperty(0, new BNullProxyExt(), null);

  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }
  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }

  public BStatusValue getOutStatusValue() { return (BStatusValue)get("out"); }
  public BStatus getStatus() { return getOutStatusValue().getStatus(); }
  public boolean isWritablePoint() { return false; }

  public BPointExtension[] getExtensions() { return getChildren(BPointExtension.class); }

  /** Runs the point's logic on its out value (onExecute). */
  public void execute() { onExecute(getOutStatusValue(), null); }
  public void onExecute(BStatusValue out, Context cx) {}
  /** The status an input passes on to the out value (here: as it is). */
  public BStatus propagate(BStatus status) { return status; }

  public static final Type TYPE = Sys.loadType(BControlPoint.class);
}
