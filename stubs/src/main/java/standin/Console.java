// Stand-in for the host framework (not available here): the station's console. Boots the station
// in the given home folder (default stubs/station) and runs one command a line from standard
// input, printing each result; an error prints one line and the console goes on.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public final class Console
{
  public static void main(String[] args) throws Exception
  {
    File home = new File(args.length > 0 ? args[0] : System.getProperty("station.home", "stubs/station"));
    com.tridium.ui.UiEnv.set(new com.tridium.ui.UiEnv()); // the console runs the (headless) desktop UI
    BStation station = Station.boot(home);
    PrintStream out = System.out;
    out.println("station " + station.getStationName() + " started from " + home.getPath());
    Console c = new Console(out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      if (!c.run(line)) break;
      out.flush();
    }
    Station.shutdown();
  }

  public Console(PrintStream out) { this.out = out; }

  /** Runs one command line; answers false on quit. */
  public boolean run(String line)
  {
    List<String> t = tokens(line);
    if (t.isEmpty() || t.get(0).startsWith("#")) return true;
    String cmd = t.get(0);
    List<String> a = t.subList(1, t.size());
    int needs = NEEDS.getOrDefault(cmd, 0);
    if (a.size() < needs) { out.println("error: missing argument for " + cmd); return true; }
    try
    {
      switch (cmd)
      {
        case "quit": case "exit": return false;
        case "ls": ls(a.isEmpty() ? "station:|slot:/" : a.get(0)); break;
        case "get": print(resolve(a.get(0))); break;
        case "set": set(a.get(0), a.get(1), a.size() > 2 ? a.get(2) : ""); break;
        case "add": add(a.get(0), a.get(1), a.get(2)); break;
        case "remove":
        {
          BComponent c = (BComponent)resolve(a.get(0));
          ((BComponent)c.getParent()).remove(c.getPropertyInParent());
          out.println("removed " + a.get(0));
          break;
        }
        case "invoke": invoke(a.get(0), a.get(1), a.size() > 2 ? a.get(2) : null); break;
        case "save": if (ViewCommands.getOpen() != null && new ViewCommands().handle(cmd, a, out)) break; Sys.getStation().save(); out.println("saved " + new File(Sys.getStationHome(), "config.bog")); break;
        case "call": call(a.get(0), a.get(1), a.subList(2, a.size())); break;
        default:
          for (ConsoleCommands h : ServiceLoader.load(ConsoleCommands.class))
            if (h.handle(cmd, a, out)) return true;
          out.println("error: unknown command " + cmd);
      }
    }
    catch (Throwable e)
    {
      // Method.invoke wraps an exception thrown by the called method in InvocationTargetException,
      // so its cause is what gets printed.
      Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
      out.println("error: " + c);
      if (Boolean.getBoolean("station.trace")) c.printStackTrace(out);
    }
    return true;
  }

  static BObject resolve(String ord) { return ord(ord).get(); }

  /** A console ord: as given, or a slot path of the station (no scheme). */
  static BOrd ord(String s) { return BOrd.make(s.contains(":") ? s : "station:|slot:" + (s.startsWith("/") ? s : "/" + s)); }

  private void ls(String ord)
  {
    BObject o = resolve(ord);
    if (!(o instanceof BComplex)) { print(o); return; }
    BComplex c = (BComplex)o;
    for (Slot s : c.getSlotsArray())
    {
      if (s instanceof Action) { out.println("  " + s.getName() + " (action)"); continue; }
      if (!(s instanceof Property)) continue;
      BValue v = c.get(s);
      out.println("  " + s.getName() + " (" + (v == null ? "null" : v.getType()) + ")" + (v instanceof BSimple ? " = " + text(v) : ""));
    }
  }

  private void print(BObject o)
  {
    if (o instanceof BComplex)
    {
      BComplex c = (BComplex)o;
      out.println(c.getType() + (c instanceof BComponent ? " " + ((BComponent)c).getSlotPathString() : ""));
      for (Property p : c.getPropertiesArray())
      {
        BValue v = c.get(p);
        out.println("  " + p.getName() + " = " + (v instanceof BComplex ? "{" + v.getType() + "}" : text(v)));
      }
    }
    else if (o instanceof javax.baja.collection.BITable) out.println(table((javax.baja.collection.BITable<?>)o));
    else out.println(o == null ? "null" : o.getType() + " " + text(o));
  }

  /** A table's type, its columns, then a line per row (cells separated by " | "). */
  static String table(javax.baja.collection.BITable<?> t)
  {
    javax.baja.collection.Column[] cols = t.getColumns().list();
    StringBuilder sb = new StringBuilder(((BObject)t).getType() + " (" + t.size() + " rows)\n ");
    for (javax.baja.collection.Column c : cols) sb.append(" | ").append(c.getName());
    javax.baja.collection.TableCursor<?> r = t.cursor();
    while (r.next())
    {
      sb.append("\n ");
      for (javax.baja.collection.Column c : cols) sb.append(" | ").append(text(r.cell(c)));
    }
    return sb.toString();
  }

  static String text(BObject v)
  {
    if (v == null) return "null";
    if (v instanceof BSimple) { try { return ((BSimple)v).encodeToString(); } catch (IOException e) { return v.toString(); } }
    return v.toString();
  }

  private void set(String ord, String prop, String value) throws Exception
  {
    BComplex c = (BComplex)resolve(ord);
    Property p = c.getProperty(prop);
    if (p == null) throw new NoSuchSlotException(prop);
    BValue cur = c.get(p);
    if (!(cur instanceof BSimple)) throw new BajaRuntimeException(prop + " is not a simple value");
    c.set(p, (BValue)((BSimple)cur).decodeFromString(value));
    out.println(prop + " = " + text(c.get(p)));
  }

  private void add(String parent, String name, String spec)
  {
    BComponent c = (BComponent)resolve(parent);
    Property p = c.add(name, (BValue)Sys.getType(spec).getInstance());
    BValue v = c.get(p);
    out.println("added " + (v instanceof BComplex ? ((BComplex)v).getSlotPath() : c.getSlotPath() + "/" + p.getName()));
  }

  private void invoke(String ord, String action, String arg) throws Exception
  {
    BComponent c = (BComponent)resolve(ord);
    Action a = c.getAction(action);
    if (a == null) throw new NoSuchSlotException(action);
    BValue v = null;
    if (arg != null)
    {
      BValue def = a.getParameterDefault();
      v = def instanceof BSimple ? (BValue)((BSimple)def).decodeFromString(arg) : (BValue)resolve(arg);
    }
    BValue r = c.invoke(a, v, null);
    out.println(action + (r == null ? " done" : " -> " + text(r)));
  }

  /** Calls a public static method, or a method of the target an ord (slot path or scheme:...) names,
      converting each argument to the parameter's type. */
  private void call(String cls, String method, List<String> args) throws Throwable
  {
    Object target = cls.startsWith("/") || cls.contains(":") ? resolve(cls) : null;
    Class<?> k = target != null ? target.getClass() : Class.forName(cls);
    List<String> tried = new ArrayList<>();
    for (Method m : k.getMethods())
    {
      if (!m.getName().equals(method) || m.getParameterCount() != args.size()) continue;
      Object[] v = new Object[args.size()];
      try { for (int i = 0; i < v.length; i++) v[i] = convert(args.get(i), m.getParameterTypes()[i]); }
      catch (RuntimeException e) { tried.add(e.getMessage()); continue; }
      // an instance method runs on an instance made for a shell (the console's, on station:)
      Object self = target;
      if (self == null && !Modifier.isStatic(m.getModifiers()))
      {
        BOrd station = BOrd.make("station:");
        try { self = k.getConstructor(javax.baja.workbench.BWbShell.class).newInstance(new ViewShell(station, station.resolve(), out)); }
        catch (NoSuchMethodException e) { continue; }
      }
      Object r;
      try { r = m.invoke(self, v); }
      catch (InvocationTargetException e) { throw e.getCause(); }
      out.println(m.getReturnType() == void.class ? method + " done" : "-> " + show(r));
      for (Object o : v) if (o instanceof Collection) out.println("  " + o);
      return;
    }
    throw new NoSuchMethodException(cls + "." + method + " with " + args.size() + " arguments" + (tried.isEmpty() ? "" : " " + tried));
  }

  static String show(Object r)
  {
    if (r == null) return "null";
    if (r.getClass().isArray())
    {
      StringBuilder sb = new StringBuilder("[");
      for (int i = 0; i < Array.getLength(r); i++) sb.append(i == 0 ? "" : ", ").append(show(Array.get(r, i)));
      return sb.append(']').toString();
    }
    if (r instanceof BComplex)
    {
      BComplex c = (BComplex)r;
      StringBuilder sb = new StringBuilder(c.getType().toString()).append(c.getParent() == null ? "" : " " + c.getSlotPath()).append(" {");
      for (Property p : c.getPropertiesArray()) sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ", ").append(p.getName()).append('=').append(c.get(p) instanceof BComplex ? c.get(p).getType().toString() : text(c.get(p)));
      return sb.append('}').toString();
    }
    if (r instanceof javax.baja.collection.BITable) return table((javax.baja.collection.BITable<?>)r);
    if (r instanceof BObject) return ((BObject)r).getType() + " " + text((BObject)r);
    return String.valueOf(r);
  }

  /** A console argument as a value of the given type: text, number, boolean, enum tag, simple, an
      array (a,b), what the type's static factory of one String makes, a new instance of a type
      spec, or an ord's target. */
  public static Object convert(String s, Class<?> t)
  {
    try
    {
      if (s.equals("null") && !t.isPrimitive()) return null;
      if (t == String.class || t == Object.class) return s;
      if (t == int.class || t == Integer.class) return Integer.parseInt(s);
      if (t == long.class || t == Long.class) return Long.parseLong(s);
      if (t == double.class || t == Double.class) return Double.parseDouble(s);
      if (t == float.class || t == Float.class) return Float.parseFloat(s);
      if (t == short.class || t == Short.class) return Short.parseShort(s);
      if (t == byte.class || t == Byte.class) return Byte.parseByte(s);
      // An empty argument makes charAt throw StringIndexOutOfBoundsException. That is not an
      // IllegalArgumentException, so the catch below turns it into one that names the text and the
      // type.
      if (t == char.class || t == Character.class) return s.charAt(0);
      if (t == boolean.class || t == Boolean.class)
      {
        // This is stricter than Boolean.parseBoolean, which accepts true in any case and gives
        // false for every other text. Here only exact true or false pass, so a typo such as yes
        // fails instead of becoming false.
        if (!s.equals("true") && !s.equals("false")) throw new IllegalArgumentException("not a boolean: " + s);
        return Boolean.parseBoolean(s);
      }
      if (t == File.class) return new File(s);
      if (t == Context.class) return new BasicContext(null, (BFacets)BFacets.NULL.decodeFromString(s));
      // Here and for arrays below, String.split drops trailing empty strings: a,b, gives two
      // elements, an empty argument gives one empty element, and only [] gives none.
      if (t.isAssignableFrom(ArrayList.class)) return new ArrayList<>(s.equals("[]") ? List.of() : Arrays.asList(s.split(",")));
      if (t.isArray())
      {
        String[] e = s.equals("[]") ? new String[0] : s.split(",");
        Object a = Array.newInstance(t.getComponentType(), e.length);
        for (int i = 0; i < e.length; i++) Array.set(a, i, convert(e[i], t.getComponentType()));
        return a;
      }
      if (t == BOrd.class) return BOrd.make(s);
      // a workbench shell is the console's, showing the ord given
      if (t == javax.baja.workbench.BWbShell.class) { BOrd o = BOrd.make(s); return new ViewShell(o, o.resolve(), Dialogs.out); }
      if (BFrozenEnum.class.isAssignableFrom(t)) return BEnumRange.make(Sys.loadType(t)).get(s);
      if (BSimple.class.isAssignableFrom(t) && !s.contains("|")) return ((BSimple)Sys.loadType(t).getInstance()).decodeFromString(s);
      for (Method m : t.getMethods())
        if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class && t.isAssignableFrom(m.getReturnType()))
        {
          // text the factory refuses may be an ord
          try { return m.invoke(null, s); } catch (InvocationTargetException e) { break; }
        }
      // a type spec (module:Type) gives a new instance of that type, else the text is an ord
      Object o = BValue.class.isAssignableFrom(t) && Sys.getRegistry().classOf(s) != null ? Sys.getType(s).getInstance() : resolve(s);
      if (!t.isInstance(o)) throw new IllegalArgumentException(s + " is not a " + t.getSimpleName());
      return o;
    }
    catch (IllegalArgumentException e) { throw e; }
    catch (Exception e) { throw new IllegalArgumentException(s + " as " + t.getSimpleName() + ": " + e.getMessage()); }
  }

  static List<String> tokens(String line)
  {
    List<String> l = new ArrayList<>();
    StringBuilder sb = null;
    boolean q = false;
    for (int i = 0; i < line.length(); i++)
    {
      char ch = line.charAt(i);
      if (ch == '"') { q = !q; if (sb == null) sb = new StringBuilder(); continue; }
      if (Character.isWhitespace(ch) && !q) { if (sb != null) { l.add(sb.toString()); sb = null; } continue; }
      if (sb == null) sb = new StringBuilder();
      sb.append(ch);
    }
    if (sb != null) l.add(sb.toString());
    return l;
  }

  private static final Map<String, Integer> NEEDS = Map.of("get", 1, "set", 2, "add", 3, "remove", 1, "invoke", 2, "call", 2);
  private final PrintStream out;
}
