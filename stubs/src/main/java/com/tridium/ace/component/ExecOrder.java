// Stand-in for the host framework (not available here): puts ACE blocks in execution order (their
// object ids, ascending); with reorderSlots, each parent's child slots are reordered to match.
package com.tridium.ace.component;

import java.util.*;
import com.tridium.driver.util.DrUtil;
import javax.baja.sys.*;

public final class ExecOrder
{
  public static void sort(BAceComponent[] comps, boolean reorderSlots)
  {
    Arrays.sort(comps, Comparator.comparingInt(BAceComponent::getObjectId));
    if (!reorderSlots) return;
    Map<BComponent, List<Property>> byParent = new LinkedHashMap<>();
    for (BAceComponent c : comps)
      if (c.getParent() instanceof BComponent) byParent.computeIfAbsent((BComponent)c.getParent(), k -> new ArrayList<>()).add(c.getPropertyInParent());
    for (Map.Entry<BComponent, List<Property>> e : byParent.entrySet())
    {
      List<Property> order = new ArrayList<>();
      Iterator<Property> sorted = e.getValue().iterator();
      for (Property p : e.getKey().getPropertiesArray())
        order.add(e.getValue().contains(p) ? sorted.next() : p);
      e.getKey().reorder(order.toArray(new Property[0]));
    }
  }

  public static void sort(BComponent root, boolean reorderSlots)
  {
    sort((BAceComponent[])DrUtil.getDecendantsByClass(root, BAceComponent.class), reorderSlots);
  }

  private ExecOrder() {}
}
