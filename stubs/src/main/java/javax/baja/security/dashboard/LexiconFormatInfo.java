// Stand-in for the host framework (not available here): a text of the security dashboard: a lexicon key of a type's module, shown in the reader's language.
package javax.baja.security.dashboard;

import javax.baja.sys.*;
import javax.baja.util.Lexicon;

public final class LexiconFormatInfo
{
  public static LexiconFormatInfo make(Type type, String key) { return new LexiconFormatInfo(type.getModuleName(), key); }
  private LexiconFormatInfo(String module, String key) { this.module = module; this.key = key; }

  public String getModule() { return module; }
  public String getKey() { return key; }
  public String format(Context cx) { return Lexicon.make(module).getText(key); }
  public String toString() { return module + ":" + key; }

  private final String module, key;
}
