/*
 * Installs the Niagara security policy and a Java security manager for the launcher. It grants all
 * Java permissions to a fixed list of bundled jars and executables under the working directory,
 * and grants each module file the Java and Niagara permissions read from it. initPolicy first
 * tries the current NiagaraPolicyUtil API. If that throws, it switches to a legacy path that calls
 * init reflectively with the shared store and writes grants straight into that store's private
 * permissionMap. Module files reported through loadModulePermissions before the manager exists are
 * queued and granted by the legacy path; after the manager is up, only legacy mode grants them
 * immediately.
 */
import com.tridium.nre.security.policy.AbstractPermissionGroupStore;
import com.tridium.nre.security.policy.NiagaraPermissionGroup;
import com.tridium.nre.security.policy.NiagaraPolicy;
import com.tridium.nre.security.policy.NiagaraPolicyUtil;
import com.tridium.security.BasePermissionGroup;
import com.tridium.security.GrantAllPermissionGroupStore;
import com.tridium.sys.module.ManagedModuleFile;
import com.tridium.util.jar.ModuleEntry;
import com.tridium.util.jar.ModuleFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.AllPermission;
import java.security.Permission;
import java.security.Policy;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.util.Version;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Sets up the Niagara security policy and security manager for the webLauncher.
 */
class WebLauncherPolicyUtil
{
  /**
   * SecurityManager, Policy and AccessController are deprecated for removal in recent Java
   * releases, so the warning is suppressed here and on loadModulePermissions.
   */
  @SuppressWarnings("removal")
  static void initPolicy()
  {
    // An existing security manager means the policy is already in force, so a second call, or a
    // manager installed elsewhere, leaves everything as it is.
    if (System.getSecurityManager() != null)
    {
      return;
    }

    try
    {
      try
      {
        // Load the key rings
        Class<?> bootstrapClass = Class.forName("com.tridium.nre.bootstrap.Bootstrap");
        // Bootstrap is reached only by reflection, so if the class or method is absent, the
        // exception is swallowed below and policy setup goes on without key rings.
        Method loadKeyRingsMethod = bootstrapClass.getDeclaredMethod("loadKeyRings", String.class, String.class, boolean.class);
        loadKeyRingsMethod.setAccessible(true);
        // If niagara.user.home is unset, getProperty returns null and the path becomes
        // "null/security".
        String secDir = System.getProperty("niagara.user.home") + "/security";
        loadKeyRingsMethod.invoke(bootstrapClass, secDir, ".km", false);
      }
      catch (Exception ignored)
      {
        // If key rings can't be loaded, continue.
      }

      // Initialize Niagara Policy
      NiagaraPolicy niagaraPolicy = new NiagaraPolicy();
      // The policy is bootstrapped before being installed JVM-wide on the next line.
      niagaraPolicy.bootstrap();

      Policy.setPolicy(niagaraPolicy);

      // Catching Throwable rather than Exception means linkage errors also select the legacy path,
      // such as a method missing from the library at run time.
      try
      {
        // Init policy util with grant all permission group store
        NiagaraPolicyUtil.init(new GrantAllPermissionGroupStore(), NiagaraPolicy.PolicyType.WORKBENCH);

        // Grant webLauncher permissions
        grantBinExtPermissions();
      }
      catch (Throwable t)
      {
        // The failure goes to standard error, not to the logger.
        t.printStackTrace();

        // Use legacy methods; module permissions are then loaded lazily.
        legacy = true;
        Class<?> delegateClass = Class.forName("com.tridium.nre.security.policy.IPolicyDelegate");
        // A zero-length IPolicyDelegate array supplies the array class needed to look up the
        // three-argument init, and it also serves as the empty delegate argument.
        Object delegateArray = Array.newInstance(delegateClass, 0);
        Method initMethod = NiagaraPolicyUtil.class.getMethod("init", AbstractPermissionGroupStore.class, NiagaraPolicy.PolicyType.class, delegateArray.getClass());
        // Passing the shared store makes the entries later written into its permissionMap visible
        // to the policy; the receiver argument is ignored because init is static.
        initMethod.invoke(NiagaraPolicyUtil.class, store, NiagaraPolicy.PolicyType.WORKBENCH, delegateArray);

        // Grant webLauncher permissions
        grantBinExtPermissionsLegacy(store);

        // Add module permissions collected before security manager was enabled
        for (File moduleFile : moduleFiles)
        {
          // An exception from any queued module escapes to the outer catch, so one bad module
          // aborts setup with a SecurityException.
          grantModulePermissions(moduleFile);
        }
      }
      // Enable Security Manager
      System.setSecurityManager(new SecurityManager());
    }
    catch (Exception e)
    {
      // No security, no go.
      log.log(Level.WARNING, "Could not initialize Security Manager.", e);
      // Every Exception is reported as a SecurityException without its cause, so callers cannot go
      // on running without a manager.
      throw new SecurityException("Could not initialize Security Manager");
    }
  }

  /**
   * Loads module permissions or stores file to be loaded when security manager comes online
   * @param moduleFile Module file to load permissions from
   */
  @SuppressWarnings("removal")
  static void loadModulePermissions(File moduleFile)
  {
    SecurityManager sm = System.getSecurityManager();
    // Before initPolicy has installed a manager, the file is only remembered for the legacy path
    // to grant later.
    if (sm == null)
    {
      // moduleFiles is a Set, so reporting the same File twice queues it once.
      moduleFiles.add(moduleFile);
    }
    else if (legacy)
    {
      try
      {
        // Running privileged lets the reflective field access and jar reading succeed under this
        // class's protection domain, whatever code is on the caller's stack.
        AccessController.doPrivileged((PrivilegedExceptionAction<Void>)() ->
        {
          grantModulePermissions(moduleFile);
          return null;
        });
      }
      catch (PrivilegedActionException e)
      {
        // A failing module is logged with the wrapped cause and not rethrown, so the caller
        // carries on.
        log.log(Level.SEVERE, String.format("Could not parse permissions for <%s>", moduleFile.getName()), e.getException());
      }
    }
  }

  /**
   * Grants all permissions to the webLauncher's bundled jars and executables.
   * @throws IOException I/O issue
   */
  private static void grantBinExtPermissions() throws IOException
  {
    // Paths are resolved against the process working directory; with user.dir set to /opt/app, the
    // first grant targets /opt/app/ext/jxbrowser/jxbrowser-7.47.2.jar.
    String home = System.getProperty("user.dir");
    String source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jxbrowser", "jxbrowser-7.47.2.jar"));
    // Each source receives its own new AllPermissionGroup instance.
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jxbrowser", "jxbrowser-swing-7.47.2.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bcprov-jdk18on-1.83.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bctls-jdk18on-1.83.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bcutil-jdk18on-1.83.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jetty-all-compact3-9.4.58.v20250814.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "nre.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "wblite.jar"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    // The launcher executables are granted as code sources alongside the jars.
    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "webLauncher.exe"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "webLauncher_debug.exe"));
    NiagaraPolicyUtil.grantPermissionGroup(source, new AllPermissionGroup());
  }

  /**
   * Grants all permissions to the webLauncher's bundled jars and executables. Used when the legacy method of permission granting is needed.
   * @param permissionGroupStore {@link GrantAllPermissionGroupStore} for the legacy method to work.
   * @throws Exception issues
   */
  private static void grantBinExtPermissionsLegacy(GrantAllPermissionGroupStore permissionGroupStore) throws Exception
  {
    String home = System.getProperty("user.dir");

    // The store exposes no grant method used here, so its private map is read by reflection and
    // changed in place; the changes reach the policy through the store.
    Field permissionsMapField = GrantAllPermissionGroupStore.class.getDeclaredField("permissionMap");
    permissionsMapField.setAccessible(true);
    @SuppressWarnings("unchecked")
    Map<String, Set<NiagaraPermissionGroup>> permissionMap = (Map<String, Set<NiagaraPermissionGroup>>)permissionsMapField.get(permissionGroupStore);

    String source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jxbrowser", "jxbrowser-7.47.2.jar"));
    // computeIfAbsent creates the set the first time a source is seen and otherwise adds to the
    // existing set.
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jxbrowser", "jxbrowser-swing-7.47.2.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bcprov-jdk18on-1.83.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bctls-jdk18on-1.83.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "bcstd", "bcutil-jdk18on-1.83.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "jetty-all-compact3-9.4.58.v20250814.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "nre.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "ext", "wblite.jar"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "webLauncher.exe"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());

    source = NiagaraPolicyUtil.canonicalizeCodeSource(Paths.get(home, "webLauncher_debug.exe"));
    permissionMap.computeIfAbsent(source, k -> new HashSet<>()).add(new AllPermissionGroup());
  }

  /**
   * Grants the module the Java and Niagara permissions it declares.
   * @param moduleFile Module file to process.
   * @throws Exception Any error working with the module permissions.
   */
  private static void grantModulePermissions(File moduleFile) throws Exception
  {
    // The map belongs to the shared store that initPolicy handed to NiagaraPolicyUtil, so entries
    // added here take effect without further calls.
    Field permissionsMapField = GrantAllPermissionGroupStore.class.getDeclaredField("permissionMap");
    permissionsMapField.setAccessible(true);
    @SuppressWarnings("unchecked")
    Map<String, Set<NiagaraPermissionGroup>> permissionMap = (Map<String, Set<NiagaraPermissionGroup>>)permissionsMapField.get(store);

    // The module is keyed by its canonical path, normalized by canonicalizeCodeSource in the same
    // way as the bundled jar paths.
    String codeSource = NiagaraPolicyUtil.canonicalizeCodeSource(moduleFile.getCanonicalPath());

    // This gives us Java permissions
    WebLauncherModulePermissionGroup permissionGroup = new WebLauncherModulePermissionGroup(moduleFile);
    // Permissions are parsed before the group is stored, so the group is complete when the policy
    // can first see it.
    permissionGroup.parsePermissions();

    permissionMap.computeIfAbsent(codeSource, k -> new HashSet<>()).add(permissionGroup);

    // This gives us Niagara permissions
    Set<NiagaraPermissionGroup> niagaraPermissionGroups = WebLauncherXmlPolicyParser.parseNiagaraPermissionGroups(new WebLauncherManagedModuleFile(moduleFile));

    // The level check skips building the log strings when FINER is off.
    if (log.isLoggable(Level.FINER))
    {
      for (NiagaraPermissionGroup group : niagaraPermissionGroups)
      {
        log.finer("Found group " + group.getType() + " for module " + moduleFile.getName());
      }
      if (niagaraPermissionGroups.isEmpty())
      {
        log.finer("Did not find permission group for module " + moduleFile.getName());
      }
    }

    // The Java group and the Niagara groups end up together in one set under the same code source
    // key.
    permissionMap.computeIfAbsent(codeSource, k -> new HashSet<>()).addAll(niagaraPermissionGroups);
  }

  /**
   * Permission group implying all Java permissions.
   */
  private static class AllPermissionGroup extends BasePermissionGroup
  {
    AllPermissionGroup()
    {
      // Marked SEVERE with no flags, since it implies every permission.
      super(RiskLevel.SEVERE, EnumSet.noneOf(Flags.class), "Grants the module all permissions.");
    }

    public List<ParameterInfo> getParameterInfo()
    {
      // Returns null for parameter info rather than an empty list.
      return null;
    }

    @Override
    public String getType()
    {
      return "ALL";
    }

    protected NiagaraPermissionGroup copy()
    {
      // The group holds no instance state, so a copy is simply a new instance.
      return new AllPermissionGroup();
    }

    public Set<Permission> getImpliedPermissions()
    {
      // Every instance returns the same static set, which holds a single AllPermission.
      return permissionSet;
    }

    private static final Set<Permission> permissionSet = new HashSet<>();

    static
    {
      // Filled once when the class loads.
      permissionSet.add(new AllPermission());
    }
  }

  /**
   * Wraps a module file around the ManagedModuleFile interface.
   */
  private static class WebLauncherManagedModuleFile implements ManagedModuleFile
  {
    /**
     * Only the module's name and manifest carry real data; every other getter returns a fixed
     * null, false or 0.
     */
    public WebLauncherManagedModuleFile(File moduleFile)
    {
      this.moduleFile = moduleFile;
    }

    File moduleFile;

    public boolean describesFile(File aFile)
    {
      return false;
    }

    public RuntimeProfile getRuntimeProfile()
    {
      return null;
    }

    @Override
    public String getModulePartName()
    {
      // The jar's file name, extension included, is used as both the part name and the module
      // name.
      return moduleFile.getName();
    }

    public Version getBajaVersion()
    {
      return null;
    }

    public String getVendor()
    {
      return null;
    }

    public Version getVendorVersion()
    {
      return null;
    }

    public String getDescription()
    {
      return null;
    }

    public long getBuildTime()
    {
      return 0;
    }

    public boolean isAutoloadModule()
    {
      return false;
    }

    public boolean isReloadableModule()
    {
      return false;
    }

    @Override
    public XElem getManifest()
    {
      // try-with-resources closes the jar after the manifest has been parsed or the attempt has
      // failed.
      try (ModuleFile jar = new ModuleFile(moduleFile))
      {
        ModuleEntry entry = jar.getJarEntry("META-INF/module.xml");
        return XParser.make(new BufferedInputStream(entry.getInputStream())).parse();
      }
      catch (Exception e)
      {
        // Any failure in opening the jar, finding META-INF/module.xml or parsing it becomes a
        // SecurityException without the cause.
        throw new SecurityException("Could not get module manifest");
      }
    }

    public boolean hasJavaPermissions()
    {
      return false;
    }

    public boolean hasNiagaraPermissions()
    {
      return false;
    }

    public String getFileName()
    {
      return null;
    }

    public long getFileLength()
    {
      return 0;
    }

    public long getFileLastModified()
    {
      return 0;
    }

    public File getFile()
    {
      return null;
    }

    @Override
    public String getModuleName()
    {
      return moduleFile.getName();
    }

    public String getParentPath()
    {
      return null;
    }
  }

  /**
   * This logger is shared by initPolicy, loadModulePermissions and grantModulePermissions.
   */
  private static final Logger log = Logger.getLogger("security.niagaraPolicy");
  /**
   * Created when the class loads; the legacy path passes it to NiagaraPolicyUtil and writes into
   * its map.
   */
  private static GrantAllPermissionGroupStore store = new GrantAllPermissionGroupStore();
  /**
   * Module files reported before the security manager exists, waiting for initPolicy.
   */
  private static Set<File> moduleFiles = new HashSet<>();
  /**
   * Set only when the current policy API fails; it makes loadModulePermissions grant modules
   * immediately.
   */
  private static boolean legacy = false;
}
