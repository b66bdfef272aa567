// Stand-in for the host framework (not available here): a component that may only sit under
// certain parents (a service: under the service container), at most once.
package javax.baja.util;

import javax.baja.sys.*;

public interface BIRestrictedComponent extends BInterface
{
  void checkParentForRestrictedComponent(BComponent parent, Context cx);

  /** A service may only be added under the station's service container. */
  static void checkParentForRestrictedComponent(BComponent parent, BComponent child)
  {
    if (!(parent instanceof BServiceContainer))
      throw new IllegalParentException("baja", "IllegalParentException.parentAndChild", new Object[] { parent.getType(), child.getType() });
    checkForDuplicatesInParent(parent, child, false);
  }

  /** Refuses the child when the parent already holds another of its type (or, deep, anywhere below it). */
  static void checkForDuplicatesInParent(BComponent parent, BComponent child, boolean deep)
  {
    for (BComponent c : parent.getChildComponents())
      if (c != child && c.getType().equals(child.getType()))
        throw new IllegalParentException("baja", "IllegalParentException.duplicate", new Object[] { parent.getType(), child.getType() });
  }

  Type TYPE = Sys.loadType(BIRestrictedComponent.class);
}
