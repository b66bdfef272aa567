// Stand-in for the host framework (not available here): an ord, a chain of scheme:body queries
// separated by '|', resolved against the running station and its home folder.
package javax.baja.naming;

import java.util.*;
import javax.baja.sys.*;

/**
 * Keeps the ord as trimmed text, splits it on '|' into scheme:body queries, and resolves them in
 * order, each scheme turning the previous target into the next. It throws UnresolvedException on a
 * null ord, an unknown scheme or a step that gives null.
 */
public final class BOrd extends BSimple
{
  public static BOrd make(String s) { return s == null || s.trim().isEmpty() || s.trim().equals("null") ? NULL : new BOrd(s.trim()); }
  public static BOrd make(BOrd base, String child) { return base == null || base.isNull() ? make(child) : make(base + "|" + child); }
  public static BOrd make(BOrd base, BOrd child) { return make(base, child.toString()); }
  public static BOrd make(OrdQuery[] queries) { StringBuilder sb = new StringBuilder(); for (OrdQuery q : queries) sb.append(sb.length() == 0 ? "" : "|").append(q); return make(sb.toString()); }
  public static BOrd make(OrdQuery query) { return make(query.toString()); }
  public static BOrd make(String scheme, String body) { return make(scheme + ":" + body); }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return s.isEmpty(); }

  public OrdQuery[] parse()
  {
    List<OrdQuery> l = new ArrayList<>();
    if (isNull()) return new OrdQuery[0];
    for (String part : s.split("\\|"))
    {
      int c = part.indexOf(':');
      if (c < 0) throw new SyntaxException("Invalid ord query: " + part);
      String scheme = part.substring(0, c).trim();
      BOrdScheme known;
      try { known = BOrdScheme.lookup(scheme); } catch (UnresolvedException e) { known = null; }
      l.add(known != null ? known.parse(part.substring(c + 1)) : new BasicQuery(scheme, part.substring(c + 1)));
    }
    return l.toArray(new OrdQuery[0]);
  }

  /** Resolves against the station (or the base's target for relative queries). */
  public OrdTarget resolve() { return resolve(null, null); }
  public OrdTarget resolve(BObject base) { return resolve(base, null); }
  public OrdTarget resolve(BObject base, Context cx)
  {
    if (isNull()) throw new UnresolvedException("null ord");
    OrdTarget t = base == null ? null : OrdTarget.makeRoot(base);
    for (OrdQuery q : parse())
    {
      BOrdScheme scheme = BOrdScheme.lookup(q.getScheme());
      t = scheme.resolve(t, q);
      if (t == null) throw new UnresolvedException(toString());
    }
    if (t.ord == null) t.ord = this;
    t.cx = cx;
    return t;
  }

  public BObject get() { return resolve().get(); }
  public BObject get(BObject base) { return resolve(base).get(); }
  public BObject get(BObject base, Context cx) { return resolve(base, cx).get(); }

  /**
   * Here both relativize methods return the ord unchanged, whereas the framework strips the host
   * (or session) queries off the front.
   */
  public BOrd relativizeToHost() { return this; }
  public BOrd relativizeToSession() { return this; }
  /** Each query normalises the list in its own way (a session query shifts it to its host). */
  public BOrd normalize()
  {
    OrdQueryList list = new OrdQueryList(parse());
    for (int i = 0; i < list.size(); i++)
    {
      int n = list.size();
      list.get(i).normalize(list, i);
      i -= n - list.size();
    }
    return make(list.toArray());
  }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }
  public String toString(Context cx) { return s; }
  public String toString() { return s; }

  public static final BOrd NULL = new BOrd("");
  public static final BOrd DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrd.class);
  private final String s;
}
