// Stand-in for the host framework (not available here): a module's lexicon, looked up per context.
package javax.baja.util;

import javax.baja.sys.Context;

public final class LexiconModule
{
  public static LexiconModule make(String module) { return new LexiconModule(module); }
  private LexiconModule(String module) { this.module = module; }
  public String getText(String key, Context cx) { return Lexicon.make(module).getText(key); }
  public String getText(String key, Context cx, Object[] args) { return Lexicon.make(module).getText(key, args); }
  private final String module;
}
