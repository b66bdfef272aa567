/*
 * A permission group built from one module jar. parsePermissions opens the jar and reads the
 * java-permission entries under permissions in META-INF/module.xml. It turns each entry into a
 * Permission through makePermission, which the policy parser also uses for group entries. getType
 * names the group after the jar file. getImpliedPermissions returns the set that parsePermissions
 * fills, so the set stays empty until that call.
 */
import com.tridium.nre.security.policy.NiagaraPermissionGroup;
import com.tridium.util.jar.ModuleEntry;
import com.tridium.util.jar.ModuleFile;
import java.io.BufferedInputStream;
import java.io.File;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * The Java permissions a module jar declares for itself in its META-INF/module.xml:
 * each {@code <java-permission class="..." name="..." actions="..."/>} directly under
 * {@code <permissions>}.
 */
class WebLauncherModulePermissionGroup
  implements NiagaraPermissionGroup
{
  WebLauncherModulePermissionGroup(File moduleFile)
  {
    this.moduleFile = moduleFile;
  }

  /**
   * A jar without module.xml, or a manifest without a permissions element, returns with nothing
   * added. Errors opening the jar or parsing the XML are thrown to the caller. The jar is closed
   * either way.
   */
  void parsePermissions() throws Exception
  {
    try (ModuleFile jar = new ModuleFile(moduleFile))
    {
      ModuleEntry entry = jar.getJarEntry("META-INF/module.xml");
      if (entry == null) return;
      XElem permissions = XParser.make(new BufferedInputStream(entry.getInputStream())).parse().elem("permissions");
      if (permissions == null) return;
      for (XElem p : permissions.elems("java-permission"))
      {
        permissionSet.add(makePermission(p));
      }
    }
  }

  /**
   * Picks the constructor from the attributes present. With actions it calls the (name, actions)
   * constructor, passing a null name if name is absent. With name alone it calls the one-string
   * constructor. With neither it calls the no-argument one.
   */
  static Permission makePermission(XElem p) throws Exception
  {
    Class<?> cls = Class.forName(p.get("class"));
    String name = p.get("name", null);
    String actions = p.get("actions", null);
    if (actions != null)
      return (Permission)cls.getConstructor(String.class, String.class).newInstance(name, actions);
    if (name != null)
      return (Permission)cls.getConstructor(String.class).newInstance(name);
    return (Permission)cls.getConstructor().newInstance();
  }

  @Override
  public String getType()
  {
    // For a file named foo.jar the type is MODULE:foo.jar.
    return "MODULE:" + moduleFile.getName();
  }

  @Override
  public Set<Permission> getImpliedPermissions()
  {
    // Returns the field itself, so callers see later additions from parsePermissions.
    return permissionSet;
  }

  private final File moduleFile;
  private final Set<Permission> permissionSet = new HashSet<>();
}
