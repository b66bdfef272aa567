// Stand-in for the cloud-connector host module (not available here): writes components of the
// model export as records: <p n=name t=type k=key> with a <p n v/> per simple property (transient
// ones only if asked), the model helpers' tags, and child components to the given depth. Knows
// which histories are local (the names under the component given to setLocalHistoryNames).
package com.tridium.cloudLink.forge.model;

import com.tridium.clUtils.model.BModelHelper;
import com.tridium.clUtils.model.ILocalHistoryAware;
import java.io.IOException;
import java.util.*;
import java.util.function.Predicate;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.SlotPath;
import javax.baja.sys.*;

public class ComponentEncoder extends ValueDocEncoder implements ILocalHistoryAware
{
  public ComponentEncoder(ModelEncoderPlugin plugin)
  {
    super(plugin.getOutputStream());
    this.plugin = plugin;
  }

  public void setEncodeTransients(boolean b) { this.transients = b; }
  public void setComponentTypePredicate(Predicate<Type> p) { this.componentTypes = p; }
  public void setRelationTypePredicate(Predicate<String> p) { this.relationTypes = p; }

  public void setLocalHistoryNames(BComponent names)
  {
    localHistories.clear();
    for (Property p : names.getPropertiesArray()) localHistories.add(SlotPath.unescape(p.getName()));
  }

  public boolean isLocalHistory(String historyName) { return localHistories.contains(historyName); }

  public void encode(String name, BComponent component, int depth) throws IOException
  {
    if (!componentTypes.test(component.getType())) return;
    start("p").attr("n", name).attr("t", component.getType().toString());
    if (plugin.getKey() != null) attr("k", plugin.getKey());
    endAttr();
    for (Property p : component.getPropertiesArray())
    {
      BValue v = component.get(p);
      if (!(v instanceof BSimple) || (!transients && Flags.isTransient(component, p))) continue;
      start("p").attr("n", p.getName()).attr("v", ((BSimple)v).encodeToString()).endAttr().end("p");
    }
    BModelHelper.addHelperTags(this, component);
    if (depth > 0) for (BComponent kid : component.getChildComponents()) encode(kid.getName(), kid, depth - 1);
    end("p");
    getWriter().flush();
  }

  private final ModelEncoderPlugin plugin;
  private final Set<String> localHistories = new HashSet<>();
  private boolean transients = true;
  private Predicate<Type> componentTypes = t -> true;
  private Predicate<String> relationTypes = r -> true;
}
