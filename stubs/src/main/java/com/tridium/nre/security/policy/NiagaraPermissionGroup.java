// Stand-in for the host framework (not available here): a named group of Java permissions that a
// code source (a module jar) is granted.
package com.tridium.nre.security.policy;

import java.security.Permission;
import java.util.Set;

public interface NiagaraPermissionGroup
{
  String getType();
  Set<Permission> getImpliedPermissions();
}
