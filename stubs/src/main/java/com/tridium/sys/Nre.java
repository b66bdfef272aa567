// Stand-in for the host framework (not available here): the runtime environment: its module manager, which knows the modules on the class path.
package com.tridium.sys;

import com.tridium.sys.module.NModule;

public final class Nre
{
  public static ModuleManager getModuleManager() { return MANAGER; }

  public static final class ModuleManager
  {
    /** The module, when a module descriptor on the class path names it; else null. */
    public NModule loadModule(String name, javax.baja.nre.platform.RuntimeProfile profile) { return javax.baja.sys.Sys.getRegistry().typesOf(name).length > 0 ? new NModule(name) : null; }
  }

  private static final ModuleManager MANAGER = new ModuleManager();
  private Nre() {}
}
