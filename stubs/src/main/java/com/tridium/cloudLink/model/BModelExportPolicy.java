// Stand-in for the cloud-connector host module (not available here): which component and
// relation types a model export includes (comma-separated type specs; empty for all).
package com.tridium.cloudLink.model;

import java.util.*;
import java.util.function.Predicate;
import javax.baja.sys.*;

public class BModelExportPolicy extends BComponent
{
  public static final Property componentTypes = newProperty(0, "", null);
  public static final Property relationTypes = newProperty(0, "", null);

  public Predicate<Type> getComponentTypeIncludedInModel() { return includes(getString(componentTypes)); }
  public Predicate<String> getRelationTypeIncludeInModel()
  {
    String l = getString(relationTypes);
    Set<String> s = new HashSet<>(Arrays.asList(l.split("\\s*,\\s*")));
    return r -> l.isEmpty() || s.contains(r);
  }

  private static Predicate<Type> includes(String list)
  {
    Set<String> s = new HashSet<>(Arrays.asList(list.split("\\s*,\\s*")));
    return t -> list.isEmpty() || s.stream().anyMatch(spec -> { try { return t.is(Sys.getType(spec)); } catch (RuntimeException e) { return false; } });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModelExportPolicy.class);
}
