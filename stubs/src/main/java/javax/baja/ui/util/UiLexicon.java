// Stand-in for the host framework (not available here): the UI toolkit's lexicons.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

public class UiLexicon
{
  public static Lexicon makeUiLexicon(Class<?> cls) { return Lexicon.make(cls); }
  public static Lexicon makeUiLexicon(String module) { return Lexicon.make(module); }
  public static final Lexicon bajaui = Lexicon.make("bajaui");
  public static final Lexicon workbench = Lexicon.make("workbench");
}
