// Stand-in for the host framework (not available here): what an ord resolved to.
package javax.baja.naming;

import javax.baja.sys.*;

public class OrdTarget implements Context
{
  public static OrdTarget makeRoot(BObject obj) { return new OrdTarget(null, obj); }
  public OrdTarget(OrdTarget base, BObject obj) { this.base = base; this.obj = obj; }

  /** The ord this target was resolved from (null for a target made directly). */
  public BOrd getOrd() { return ord; }

  public BObject get() { return obj; }

  /** The space the target lives in (its component's space), or null. */
  public javax.baja.space.BSpace getSpace() { BComponent c = getComponent(); return c == null ? null : c.getComponentSpace(); }

  /** Whether the context's user may read the target: a disabled user may not; no user (the station itself) may. */
  public boolean canRead()
  {
    javax.baja.user.BUser u = user();
    return u == null || u.getEnabled();
  }
  /** Whether the context's user may write the target: no user (the station itself) may; a user needs operator write on it. */
  public boolean canWrite()
  {
    return user() == null || canRead() && getPermissionsForTarget().has(javax.baja.security.BPermissions.OPERATOR_WRITE);
  }
  public BObject getObject() { return obj; }
  public OrdTarget getBase() { return base; }
  public BComponent getComponent()
  {
    if (obj instanceof BComponent) return (BComponent)obj;
    if (obj instanceof BComplex) return ((BComplex)obj).getParentComponent();
    return base == null ? null : base.getComponent();
  }
  /** The context the target was resolved with (null for a target made directly). */
  public Context getContext() { return cx; }
  private javax.baja.user.BUser user() { return getContext() == null ? null : getContext().getUser(); }
  public BFacets getFacets() { return BFacets.NULL; }
  /** The user's permissions on the target: those it gives when protected, else the user's (all for no user). */
  public javax.baja.security.BPermissions getPermissionsForTarget()
  {
    if (obj instanceof javax.baja.security.BIProtected) return ((javax.baja.security.BIProtected)obj).getPermissions(this);
    javax.baja.user.BUser u = user();
    return u == null ? javax.baja.security.BPermissions.all : u.getPermissions().getPermissions();
  }

  private final OrdTarget base;
  private final BObject obj;
  BOrd ord;
  Context cx;
}
