// Stand-in for the host framework (not available here): the type registry, read from the module
// descriptors META-INF/modules/<part>.properties on the class path. Each line names a type:
// "TypeName=class" under the descriptor's "module=" name, or "module:TypeName=class".
package javax.baja.registry;

import java.io.*;
import java.net.URL;
import java.util.*;
import javax.baja.sys.*;

public class Registry
{
  public static synchronized Registry get()
  {
    if (instance == null) instance = new Registry();
    return instance;
  }

  private Registry()
  {
    try
    {
      ClassLoader cl = Registry.class.getClassLoader();
      if (cl.getResource("META-INF/module.properties") != null)
        System.err.println("[registry] META-INF/module.properties is not read: a part's descriptor is META-INF/modules/<part>.properties");
      Enumeration<URL> dirs = cl.getResources("META-INF/modules");
      while (dirs.hasMoreElements())
      {
        URL dir = dirs.nextElement();
        List<URL> files = new ArrayList<>();
        if (dir.getProtocol().equals("file"))
        {
          File[] fs = new File(dir.toURI()).listFiles((d, n) -> n.endsWith(".properties"));
          if (fs != null) { Arrays.sort(fs); for (File f : fs) files.add(f.toURI().toURL()); }
        }
        else if (dir.getProtocol().equals("jar"))
        {
          java.net.JarURLConnection c = (java.net.JarURLConnection)dir.openConnection();
          try (java.util.jar.JarFile jar = c.getJarFile())
          {
            for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); )
            {
              String n = e.nextElement().getName();
              if (n.startsWith("META-INF/modules/") && n.endsWith(".properties")) files.add(cl.getResource(n));
            }
          }
        }
        for (URL u : files) read(u);
      }
    }
    catch (IOException | java.net.URISyntaxException ex) { throw new IllegalStateException(ex); }
  }

  private void read(URL u) throws IOException
  {
    List<String[]> lines = new ArrayList<>();
    String module = null;
    try (BufferedReader r = new BufferedReader(new InputStreamReader(u.openStream(), "UTF-8")))
    {
      for (String line; (line = r.readLine()) != null; )
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        int eq = line.indexOf('=');
        String k = line.substring(0, eq).trim(), v = line.substring(eq + 1).trim();
        if (k.equals("module")) module = v; else lines.add(new String[] { k, v });
      }
    }
    for (String[] kv : lines)
    {
      String spec = kv[0].contains(":") ? kv[0] : module + ":" + kv[0];
      specToClass.put(spec, kv[1]);
      classToSpec.put(kv[1], spec);
    }
  }

  public String classOf(String spec) { return specToClass.get(spec); }
  public String specOf(String className) { return classToSpec.get(className); }

  /** Every type the descriptors list. */
  public TypeInfo[] getTypes()
  {
    List<TypeInfo> l = new ArrayList<>();
    for (String spec : specToClass.keySet())
    {
      try { l.add(Sys.getType(spec).getTypeInfo()); } catch (RuntimeException | LinkageError e) { /* not in the build */ }
    }
    return l.toArray(new TypeInfo[0]);
  }

  /** The types the descriptors list that are the base type or extend or implement it. */
  public TypeInfo[] getTypes(TypeInfo base)
  {
    List<TypeInfo> l = new ArrayList<>();
    for (TypeInfo t : getTypes()) if (t.is(base)) l.add(t);
    return l.toArray(new TypeInfo[0]);
  }

  public Type[] typesOf(String module)
  {
    List<Type> l = new ArrayList<>();
    for (TypeInfo t : getTypes()) if (t.getModuleName().equals(module)) l.add(t.getType());
    return l.toArray(new Type[0]);
  }

  public TypeInfo getType(String spec) { return Sys.getType(spec).getTypeInfo(); }

  /** The concrete types that are, or extend, the given type. */
  public TypeInfo[] getConcreteTypes(TypeInfo base)
  {
    List<TypeInfo> l = new ArrayList<>();
    for (TypeInfo t : getTypes()) if (t.getType().is(base.getType()) && t.getType().isConcrete()) l.add(t);
    return l.toArray(new TypeInfo[0]);
  }

  /** The agents on the given type: those declared on the type itself first, then on its super types and interfaces. */
  public javax.baja.agent.AgentList getAgents(TypeInfo target)
  {
    List<String> specs = new ArrayList<>();
    for (Type t = target.getType(); t != null; t = t.getSuperType()) specs.add(t.toString());
    for (Type t = target.getType(); t != null; t = t.getSuperType()) interfaces(t, specs);
    javax.baja.agent.AgentList l = new javax.baja.agent.AgentList();
    TypeInfo[] all = getTypes();
    for (String spec : specs)
      for (TypeInfo t : all)
        if (Arrays.asList(t.getType().getAgentOn()).contains(spec)) l.add(new javax.baja.agent.AgentInfo(t));
    return l;
  }

  private static void interfaces(Type t, List<String> specs)
  {
    for (Type i : t.getInterfaces()) { if (!specs.contains(i.toString())) specs.add(i.toString()); interfaces(i, specs); }
  }

  /** The agents declared on exactly the given type. */
  public javax.baja.agent.AgentList getSpecificAgents(TypeInfo target)
  {
    javax.baja.agent.AgentList l = new javax.baja.agent.AgentList();
    for (TypeInfo t : getTypes())
      if (Arrays.asList(t.getType().getAgentOn()).contains(target.getType().toString())) l.add(new javax.baja.agent.AgentInfo(t));
    return l;
  }

  public boolean hasType(String spec) { return specToClass.containsKey(spec); }

  /** The module part of the name and profile, when a module descriptor names the module. */
  public ModuleInfo getModule(String name, javax.baja.nre.platform.RuntimeProfile profile)
  {
    if (typesOf(name).length == 0) throw new ModuleNotFoundException(name);
    return new ModuleInfo(name, profile);
  }

  /** The module of the types listed in a package (a class that is no type belongs to it), or null. */
  public String moduleOfPackage(String pkg)
  {
    for (Map.Entry<String, String> e : classToSpec.entrySet())
    {
      int dot = e.getKey().lastIndexOf('.');
      if (dot > 0 && e.getKey().substring(0, dot).equals(pkg)) return e.getValue().substring(0, e.getValue().indexOf(':'));
    }
    return null;
  }

  private static Registry instance;
  private final Map<String, String> specToClass = new LinkedHashMap<>();
  private final Map<String, String> classToSpec = new HashMap<>();
}
