// Stand-in for the host framework (not available here): the runtime environment: its module manager, which knows the modules on the class path,
// and the receivers of audit and security audit events (the station's audit histories; none until one is set).
package com.tridium.sys;

import com.tridium.sys.module.NModule;
import javax.baja.security.Auditor;
import javax.baja.security.SecurityAuditor;

public final class Nre
{
  public static ModuleManager getModuleManager() { return MANAGER; }

  public static final class ModuleManager
  {
    /** The module, when a module descriptor on the class path names it; else null. */
    public NModule loadModule(String name, javax.baja.nre.platform.RuntimeProfile profile) { return javax.baja.sys.Sys.getRegistry().typesOf(name).length > 0 ? new NModule(name) : null; }
  }

  private static final ModuleManager MANAGER = new ModuleManager();

  /** The program's command line (none given to the stand-in: empty). */
  public static com.tridium.util.CommandLineArguments args = new com.tridium.util.CommandLineArguments(new String[0]);

  public static Auditor auditor;
  public static SecurityAuditor securityAuditor;

  public static SecurityAuditor getSecurityAuditor() { return securityAuditor; }
  /** Sets the language the process's lexicons default to. */
  public static void setDefaultLocale(String lang) { java.util.Locale.setDefault(java.util.Locale.forLanguageTag(lang)); }

  private Nre() {}
}
