// Stand-in for the host framework (not available here): the JVM security policy of a host program.
// The JDK's own modules and, once bootstrapped, the program's own class path are trusted; every
// other code source gets the permissions of the groups its store grants it (NiagaraPolicyUtil).
package com.tridium.nre.security.policy;

import java.io.File;
import java.security.*;
import java.util.*;

public class NiagaraPolicy extends Policy
{
  public enum PolicyType { STATION, WORKBENCH }

  /** Trusts the code sources of the program's own class path. */
  public void bootstrap()
  {
    for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator))
      if (!e.isEmpty()) trusted.add(NiagaraPolicyUtil.canonicalizeCodeSource(e));
  }

  public boolean implies(ProtectionDomain domain, Permission permission)
  {
    CodeSource cs = domain == null ? null : domain.getCodeSource();
    if (cs == null || cs.getLocation() == null || cs.getLocation().getProtocol().equals("jrt")) return true;
    // the policy's own file look-ups below are checked against its own (trusted) domain
    if (domain == own) return true;
    String source = AccessController.doPrivileged((PrivilegedAction<String>)() -> NiagaraPolicyUtil.canonicalizeCodeSource(cs.getLocation().getPath()));
    if (trusted.contains(source)) return true;
    AbstractPermissionGroupStore store = NiagaraPolicyUtil.getStore();
    if (store == null) return false;
    for (NiagaraPermissionGroup g : store.getPermissionGroups(source))
      for (Permission p : g.getImpliedPermissions()) if (p.implies(permission)) return true;
    return false;
  }

  public PermissionCollection getPermissions(CodeSource cs)
  {
    Permissions ps = new Permissions();
    if (cs == null || cs.getLocation() == null) return ps;
    AbstractPermissionGroupStore store = NiagaraPolicyUtil.getStore();
    if (store != null)
      for (NiagaraPermissionGroup g : store.getPermissionGroups(NiagaraPolicyUtil.canonicalizeCodeSource(cs.getLocation().getPath())))
        for (Permission p : g.getImpliedPermissions()) ps.add(p);
    return ps;
  }

  private final Set<String> trusted = new HashSet<>();
  private final ProtectionDomain own = NiagaraPolicy.class.getProtectionDomain();
}
