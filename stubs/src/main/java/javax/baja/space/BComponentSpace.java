// Stand-in for the host framework (not available here): the station's component space, which
// also enables mixins: an enabled mixin type is added to every component of the types it is an
// agent on, as a property named module_TypeName.
package javax.baja.space;

import java.util.*;
import javax.baja.sys.*;

public class BComponentSpace extends BSpace
{
  public BComponentSpace(BStation root) { this.root = root; }
  /** A scratch space (name, host, ord) whose root is set later. */
  public BComponentSpace(String name, Object host, javax.baja.naming.BOrd ord) { this.root = null; }
  public void setRootComponent(BComponent c) { scratchRoot = c; }
  /** Brings the space up to date with where it came from (a local space always is). */
  public void sync() {}
  /** Makes this space the proxy of a remote station, reached over the session. */
  public void setProxyOf(Object session) { proxySession = session; }
  public boolean isProxyComponentSpace() { return proxySession != null; }
  public Object getProxySession() { return proxySession; }
  private Object proxySession;
  private BComponent scratchRoot;

  public BComponent getRootComponent() { return root != null ? root : scratchRoot; }

  public BComponent findByHandle(Object handle) { return Sys.lookupHandle(String.valueOf(handle)); }

  public void enableMixIn(Type mixin)
  {
    if (!mixins.add(mixin)) return;
    walk(root);
  }

  public Type[] getEnabledMixIns() { return mixins.toArray(new Type[0]); }

  private void walk(BComponent c)
  {
    mixInTo(c);
    for (BComponent k : c.getChildComponents()) walk(k);
  }

  /** Adds each enabled mixin that is an agent on the component's type and that it lacks. */
  public void mixInTo(BComponent c)
  {
    if (c instanceof BIMixIn) return;
    for (Type m : mixins)
    {
      if (!isAgentOn(m, c.getType()) || c.getMixIn(m) != null) continue;
      String name = m.getModuleName() + "_" + m.getTypeName();
      if (c.getSlot(name) == null) c.add(name, (BValue)m.getInstance(), Flags.METADATA);
    }
  }

  private static boolean isAgentOn(Type agent, Type target)
  {
    for (String on : agent.getAgentOn())
      for (Type t = target; t != null; t = t.getSuperType()) if (t.toString().equals(on)) return true;
    return false;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentSpace.class);

  private final BStation root;
  private final LinkedHashSet<Type> mixins = new LinkedHashSet<>();
}
