// Stand-in for the host framework (not available here): where the policy finds the permission
// groups granted to each code source (canonical URL text).
package com.tridium.nre.security.policy;

import java.util.Set;

public abstract class AbstractPermissionGroupStore
{
  /** The groups granted to the code source, or an empty set. */
  public abstract Set<NiagaraPermissionGroup> getPermissionGroups(String codeSource);

  public abstract void grant(String codeSource, NiagaraPermissionGroup group);
}
