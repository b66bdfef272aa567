// Stand-in for the host framework (not available here): a module, named as its descriptor names it.
package javax.baja.sys;

import java.util.*;
import javax.baja.naming.BOrd;

public class BModule extends BObject
{
  public static BModule make(String name) { return MODULES.computeIfAbsent(name, BModule::new); }

  private BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }
  public String getVendor() { return "rennovio"; }
  public String getVendorVersion() { return "1.0"; }
  public javax.baja.util.Version getBajaVersion() { return new javax.baja.util.Version("4.0"); }

  /** A resource of the module: module://<name>/<path> reads <path> from the class path. */
  public java.net.URL getResource(String path) { return BModule.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path); }
  public BOrd getOrd() { return BOrd.make("module://" + name); }

  public Type[] getTypes() { return Sys.registry().typesOf(name); }

  public String toString() { return name; }

  private static final Map<String, BModule> MODULES = new HashMap<>();
  private final String name;
}
