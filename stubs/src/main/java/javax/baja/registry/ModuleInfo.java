// Stand-in for the host framework (not available here): a module part (a module for one runtime
// profile) as the registry knows it. The stand-in's modules are all of this build: their vendor
// version is the build's (the setting module.vendorVersion, a system property; default 1.0).
package javax.baja.registry;

import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.util.Version;

public class ModuleInfo
{
  public ModuleInfo(String name, RuntimeProfile profile) { this.name = name; this.profile = profile; }

  public String getModuleName() { return name; }
  public RuntimeProfile getRuntimeProfile() { return profile; }
  public String getModulePartName() { return name + "-" + profile; }
  public Version getVendorVersion() { return new Version(System.getProperty("module.vendorVersion", "1.0")); }

  private final String name;
  private final RuntimeProfile profile;
}
