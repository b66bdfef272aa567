import com.tridium.nre.security.policy.NiagaraPermissionGroup;
import com.tridium.sys.module.ManagedModuleFile;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;
import javax.baja.xml.XElem;

/**
 * Reads the permission groups a module declares in its manifest: each
 * {@code <group type="...">} under {@code <permissions>}, implying the
 * {@code <java-permission>} elements it holds.
 */
class WebLauncherXmlPolicyParser
{
  static Set<NiagaraPermissionGroup> parseNiagaraPermissionGroups(ManagedModuleFile moduleFile) throws Exception
  {
    Set<NiagaraPermissionGroup> groups = new HashSet<>();
    XElem permissions = moduleFile.getManifest().elem("permissions");
    if (permissions == null) return groups;
    for (XElem g : permissions.elems("group"))
    {
      Set<Permission> implied = new HashSet<>();
      for (XElem p : g.elems("java-permission"))
      {
        implied.add(WebLauncherModulePermissionGroup.makePermission(p));
      }
      String type = g.get("type");
      groups.add(new NiagaraPermissionGroup()
      {
        public String getType() { return type; }
        public Set<Permission> getImpliedPermissions() { return implied; }
      });
    }
    return groups;
  }
}
