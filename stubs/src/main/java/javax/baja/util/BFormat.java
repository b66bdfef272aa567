// Stand-in for the host framework (not available here): a text pattern whose %path% parts are
// filled from an object's slots (%lexicon(module:key)% from a lexicon).
package javax.baja.util;

import javax.baja.sys.*;

public final class BFormat extends BSimple
{
  public static BFormat make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BFormat(s); }
  private BFormat(String s) { this.s = s; }
  public String getFormat() { return s; }

  public String format(Object target, Context cx)
  {
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < s.length())
    {
      int a = s.indexOf('%', i);
      int b = a < 0 ? -1 : s.indexOf('%', a + 1);
      if (a < 0 || b < 0) { sb.append(s.substring(i)); break; }
      sb.append(s, i, a);
      String expr = s.substring(a + 1, b);
      sb.append(expr.isEmpty() ? "%" : eval(expr, target, cx));
      i = b + 1;
    }
    return sb.toString();
  }
  public String format(Object target) { return format(target, (Context)null); }
  public String format(Context cx) { return format((Object)null, cx); }
  public static String format(String pattern, Object target, Context cx) { return make(pattern).format(target, cx); }

  private static String eval(String expr, Object target, Context cx)
  {
    if (expr.startsWith("lexicon(") && expr.endsWith(")"))
    {
      String[] mk = expr.substring(8, expr.length() - 1).split(":", 2);
      return Lexicon.make(mk[0]).getText(mk[1]);
    }
    Object cur = target;
    for (String n : expr.split("\\."))
    {
      if (cur instanceof BComplex)
      {
        BComplex c = (BComplex)cur;
        if (n.equals("displayName")) { cur = c.getDisplayName(cx); continue; }
        if (n.equals("name")) { cur = c.getName(); continue; }
        BValue v = c.get(n);
        if (v == null) return "%" + expr + "%";
        cur = v;
      }
      else return "%" + expr + "%";
    }
    return cur instanceof BObject ? ((BObject)cur).toString(cx) : String.valueOf(cur);
  }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  /** The text of the module's lexicon key, with its arguments filled in. */
  public static String getLexiconPattern(String module, String key, Object[] args) { return Lexicon.make(module).getText(key, args); }
  public static String format(String pattern, Object target) { return make(pattern).format(target, null); }

  public static final BFormat DEFAULT = new BFormat("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFormat.class);
  private final String s;
}
