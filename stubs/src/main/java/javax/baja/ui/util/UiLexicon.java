// Stand-in for the host framework (not available here): a module's lexicon as the UI reads it.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

public class UiLexicon
{
  public static UiLexicon makeUiLexicon(Class<?> cls) { return new UiLexicon(Lexicon.make(cls)); }
  public static UiLexicon makeUiLexicon(String module) { return new UiLexicon(Lexicon.make(module)); }

  public static UiLexicon bajaui() { return makeUiLexicon("bajaui"); }
  public static UiLexicon workbench() { return makeUiLexicon("workbench"); }
  public String getModuleName() { return lex.getModuleName(); }

  private UiLexicon(Lexicon lex) { this.lex = lex; }

  public Lexicon getLexicon() { return lex; }
  public String get(String key) { return lex.get(key); }
  public String get(String key, String def) { return lex.get(key, def); }
  public String getText(String key) { return lex.getText(key); }
  public String getText(String key, Object... args) { return lex.getText(key, args); }

  private final Lexicon lex;
}
