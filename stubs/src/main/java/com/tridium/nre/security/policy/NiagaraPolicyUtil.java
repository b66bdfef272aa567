// Stand-in for the host framework (not available here): sets up the policy's permission group
// store and grants groups to code sources (named by their canonical file URL text).
package com.tridium.nre.security.policy;

import java.io.*;
import java.nio.file.Path;

public final class NiagaraPolicyUtil
{
  public static void init(AbstractPermissionGroupStore store, NiagaraPolicy.PolicyType type)
  {
    NiagaraPolicyUtil.store = store;
    NiagaraPolicyUtil.type = type;
  }

  public static AbstractPermissionGroupStore getStore() { return store; }
  public static NiagaraPolicy.PolicyType getPolicyType() { return type; }

  public static String canonicalizeCodeSource(Path path) { return canonicalizeCodeSource(path.toString()); }

  public static String canonicalizeCodeSource(String path)
  {
    File f = new File(path);
    try { f = f.getCanonicalFile(); } catch (IOException e) { f = f.getAbsoluteFile(); }
    return f.toURI().toString();
  }

  public static void grantPermissionGroup(String codeSource, NiagaraPermissionGroup group)
  {
    if (store == null) throw new IllegalStateException("policy not initialised");
    store.grant(codeSource, group);
  }

  private static volatile AbstractPermissionGroupStore store;
  private static volatile NiagaraPolicy.PolicyType type;

  private NiagaraPolicyUtil() {}
}
