// Stand-in for the host framework (not available here): the runtime's entry points: the type
// registry, the running station and its services, home folders, handles and the licence manager.
package javax.baja.sys;

import java.io.*;
import java.net.URL;
import java.util.*;
import javax.baja.license.LicenseManager;
import javax.baja.registry.Registry;

public final class Sys
{
////////////////////////////////////////////////////////////////
// Types
////////////////////////////////////////////////////////////////

  public static Type loadType(Class<?> cls)
  {
    synchronized (TYPES)
    {
      Type t = TYPES.get(cls);
      if (t == null)
      {
        String spec = registry().specOf(cls.getName());
        String module, name;
        if (spec != null) { module = spec.substring(0, spec.indexOf(':')); name = spec.substring(spec.indexOf(':') + 1); }
        else
        {
          String n = cls.getSimpleName();
          name = n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
          String pkg = cls.getPackageName();
          module = registry().moduleOfPackage(pkg);
          // a class in a sub-package of a module's types (utilities, ui...) belongs to that module
          for (String p = pkg; module == null && p.chars().filter(ch -> ch == '.').count() > 2; )
            module = registry().moduleOfPackage(p = p.substring(0, p.lastIndexOf('.')));
          if (module == null) module = pkg.substring(pkg.lastIndexOf('.') + 1);
        }
        t = null;
        for (Map.Entry<Class<? extends java.lang.annotation.Annotation>, TypeFactory> f : FACTORIES.entrySet())
          if (cls.isAnnotationPresent(f.getKey())) t = f.getValue().make(cls, module, name);
        if (t == null) t = new Type(cls, module, name);
        TYPES.put(cls, t);
      }
      return t;
    }
  }

  public static Type getType(Class<?> cls) { return loadType(cls); }

  /** The type of a spec module:TypeName, as the module descriptors list it. */
  public static Type getType(String spec)
  {
    String cn = registry().classOf(spec);
    if (cn == null) throw new TypeNotFoundException(spec);
    try { return loadType(Class.forName(cn, true, Sys.class.getClassLoader())); }
    catch (ClassNotFoundException e) { throw new TypeNotFoundException(spec); }
  }

  public static Registry getRegistry() { return registry(); }
  public static Registry registry() { return Registry.get(); }

  public static BModule getModuleForClass(Class<?> cls) { return loadType(cls).getModule(); }
  public static BModule loadModule(String name) { return BModule.make(name); }
  public static BModule getModule(String name) { return BModule.make(name); }

////////////////////////////////////////////////////////////////
// Station and services
////////////////////////////////////////////////////////////////

  public static BStation getStation() { BStation s = THREAD_STATION.get(); return s != null ? s : station; }
  /** The stand-in host runs more than one station: a thread (and the threads it starts) can work for another one; answers the one it worked for before (null: none of its own). */
  public static BStation setThreadStation(BStation s) { BStation was = THREAD_STATION.get(); if (s == null) THREAD_STATION.remove(); else THREAD_STATION.set(s); return was; }
  private static final InheritableThreadLocal<BStation> THREAD_STATION = new InheritableThreadLocal<>();
  /** The station's audit trail. */
  public static javax.baja.security.Auditor getAuditor() { return AUDITOR; }
  private static final javax.baja.security.BasicAuditor AUDITOR = new javax.baja.security.BasicAuditor();
  public static void setStation(BStation s) { station = s; }
  public static boolean isStation() { return station != null; }
  public static boolean isStationStarted() { return station != null && station.isRunning(); }
  public static boolean atSteadyState() { return steady; }
  public static void setSteadyState(boolean s) { steady = s; }

  public static BComponent getService(Type t)
  {
    BComponent[] s = getServices(t);
    if (s.length == 0) throw new ServiceNotFoundException(String.valueOf(t));
    return s[0];
  }

  public static BComponent[] getServices(Type t)
  {
    List<BComponent> l = new ArrayList<>();
    BStation station = getStation();
    if (station != null) collect(station.get("Services") instanceof BComponent ? (BComponent)station.get("Services") : station, t, l);
    // services outside the Services folder (the Drivers container, its networks, an app at the root)
    if (station != null && station.get("Services") instanceof BComponent)
      for (BComponent k : station.getChildComponents()) if (k != station.get("Services")) collectServices(k, t, l);
    return l.toArray(new BComponent[0]);
  }

  private static void collectServices(BComponent c, Type t, List<BComponent> l)
  {
    if (c instanceof BIService && c.getType().is(t)) l.add(c);
    for (BComponent k : c.getChildComponents()) collectServices(k, t, l);
  }

  private static void collect(BComponent c, Type t, List<BComponent> l)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (k.getType().is(t)) l.add(k);
      collect(k, t, l);
    }
  }

////////////////////////////////////////////////////////////////
// Handles
////////////////////////////////////////////////////////////////

  static synchronized Object registerHandle(BComponent c)
  {
    String h = Integer.toHexString(++lastHandle);
    HANDLES.put(h, c);
    return h;
  }

  public static synchronized BComponent lookupHandle(String h) { return HANDLES.get(h); }

////////////////////////////////////////////////////////////////
// Homes and properties
////////////////////////////////////////////////////////////////

  /** The station's home folder: the system property station.home, else ./station. */
  public static File getStationHome() { return new File(System.getProperty("station.home", "station")).getAbsoluteFile(); }
  public static File getProtectedStationHome() { return getStationHome(); }
  public static File getBajaHome() { return new File(System.getProperty("baja.home", getStationHome().getParent())).getAbsoluteFile(); }
  public static File getNiagaraUserHome() { return new File(System.getProperty("user.home.baja", getBajaHome().getPath())).getAbsoluteFile(); }
  public static File getNiagaraSharedUserHome() { return getNiagaraUserHome(); }
  public static String getProperty(String name) { return System.getProperty(name); }
  public static String getProperty(String name, String def) { return System.getProperty(name, def); }
  public static String getLanguage() { return "en"; }
  public static String getHostId() { return "Stand-In-Host"; }
  public static String getHostName() { return "localhost"; }
  public static long ticks() { return System.nanoTime() / 1000000L; }

  public static LicenseManager getLicenseManager() { return LicenseManager.INSTANCE; }

  public static void log(String what, Throwable e)
  {
    System.err.println("[station] " + what + ": " + e);
    if (Boolean.getBoolean("station.trace")) e.printStackTrace();
  }

  private Sys() {}

  private static final Map<Class<?>, Type> TYPES = new HashMap<>();
  private static final Map<Class<? extends java.lang.annotation.Annotation>, TypeFactory> FACTORIES = new HashMap<>();

  /** The types of classes that carry the annotation are made by the factory (a module's own Type subclass). */
  public static void addTypeFactory(Class<? extends java.lang.annotation.Annotation> marker, TypeFactory f) { synchronized (TYPES) { FACTORIES.put(marker, f); } }
  public interface TypeFactory { Type make(Class<?> cls, String module, String name); }
  private static final Map<String, BComponent> HANDLES = new HashMap<>();
  private static int lastHandle;
  private static BStation station;
  private static boolean steady;
}
