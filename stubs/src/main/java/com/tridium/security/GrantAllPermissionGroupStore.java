// Stand-in for the host framework (not available here): a permission group store that grants each
// code source every group put in for it.
package com.tridium.security;

import com.tridium.nre.security.policy.*;
import java.util.*;

public class GrantAllPermissionGroupStore extends AbstractPermissionGroupStore
{
  public Set<NiagaraPermissionGroup> getPermissionGroups(String codeSource)
  {
    synchronized (permissionMap) { return new HashSet<>(permissionMap.getOrDefault(codeSource, Collections.emptySet())); }
  }

  public void grant(String codeSource, NiagaraPermissionGroup group)
  {
    synchronized (permissionMap) { permissionMap.computeIfAbsent(codeSource, k -> new HashSet<>()).add(group); }
  }

  private final Map<String, Set<NiagaraPermissionGroup>> permissionMap = new HashMap<>();
}
