// Stand-in for the host framework (not available here): a module's texts, read from the
// key=value file lexicon/<module>.lexicon on the class path (every part holding one adds to it).
package javax.baja.util;

import java.io.*;
import java.net.URL;
import java.text.MessageFormat;
import java.util.*;
import javax.baja.sys.*;

/**
 * Loads a module's texts from the class path once and keeps them for later calls. In this stub the
 * Context and language arguments are ignored and getLanguage always gives en, unlike the host
 * framework, whose lexicons are chosen per language.
 */
public class Lexicon
{
  public static synchronized Lexicon make(String module)
  {
    return CACHE.computeIfAbsent(module, Lexicon::new);
  }
  public static Lexicon make(Class<?> cls) { return make(Sys.loadType(cls).getModuleName()); }
  public static Lexicon make(BModule module) { return make(module.getModuleName()); }
  public static Lexicon make(String module, Context cx) { return make(module); }
  public static Lexicon make(Class<?> cls, Context cx) { return make(cls); }
  public static Lexicon make(BModule module, Context cx) { return make(module); }
  public static Lexicon make(BModule module, String language) { return make(module); }
  public static Lexicon make(Type type) { return make(type.getModuleName()); }

  private Lexicon(String module)
  {
    this.module = module;
    try
    {
      Enumeration<URL> e = Lexicon.class.getClassLoader().getResources("lexicon/" + module + ".lexicon");
      while (e.hasMoreElements())
        try (Reader r = new InputStreamReader(e.nextElement().openStream(), "UTF-8")) { props.load(r); }
    }
    catch (IOException ex) { throw new UncheckedIOException(ex); }
  }

  public String getModuleName() { return module; }
  public BModule getModule() { return BModule.make(module); }
  public String getLanguage() { return "en"; }

  public String get(String key) { return props.getProperty(key); }
  public String get(String key, String def) { return props.getProperty(key, def); }
  public String getText(String key) { return props.getProperty(key, key); }
  public String getText(String key, Object... args)
  {
    String s = props.getProperty(key);
    if (s == null) return key;
    return args == null || args.length == 0 ? s : MessageFormat.format(s.replace("'", "''"), args);
  }
  public String getText(String key, Object arg) { return getText(key, new Object[] { arg }); }
  public String getText(String key, Object a, Object b) { return getText(key, new Object[] { a, b }); }
  public String[] list() { return props.stringPropertyNames().toArray(new String[0]); }
  public BIcon getIcon(String key) { String v = get(key); return v == null ? null : BIcon.make(v); }
  public BIcon getIcon(String key, BIcon def) { String v = get(key); return v == null ? def : BIcon.make(v); }

  private static final Map<String, Lexicon> CACHE = new HashMap<>();
  private final String module;
  private final Properties props = new Properties();
}
