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

  /**
   * A file of the module as a nav node. "module.palette" is the module's palette: the component
   * tree of the bog file <module name>/module.palette on the class path (the part's resources),
   * decoded once; null when the module has none.
   */
  public javax.baja.nav.BINavNode getNavChild(String file)
  {
    return navChildren.computeIfAbsent(file, f -> {
      try (java.io.InputStream in = BModule.class.getClassLoader().getResourceAsStream(name + "/" + f))
      {
        return in == null ? null : (javax.baja.nav.BINavNode)new javax.baja.io.ValueDocDecoder(in).decodeDocument();
      }
      catch (Exception e) { throw new BajaRuntimeException("cannot read " + name + "/" + f + ": " + e, e); }
    });
  }

  public Type[] getTypes() { return Sys.registry().typesOf(name); }

  public String toString() { return name; }

  private static final Map<String, BModule> MODULES = new HashMap<>();
  private final String name;
  private final Map<String, javax.baja.nav.BINavNode> navChildren = new HashMap<>();
}
