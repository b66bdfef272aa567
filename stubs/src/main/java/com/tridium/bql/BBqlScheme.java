// Stand-in for the host framework (not available here): the bql ord scheme: "select a, b from module:Type [where col = 'v' or col = 'w' ... | col like 'a*']" over the components below the base (the columns name properties, or displayName, navOrd, slotPath, slotPathOrd, each optionally of "parent."); a type no module lists matches nothing; the column type is the component's type spec.
package com.tridium.bql;

import javax.baja.sys.*;

import java.util.*;
import javax.baja.collection.*;
import javax.baja.naming.*;
import javax.baja.nre.annotations.NiagaraType;

@NiagaraType(ordScheme = "bql")
public class BBqlScheme extends BOrdScheme
{
  public BBqlScheme() { super("bql"); }

  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    String q = query.getBody().trim();
    String lower = q.toLowerCase();
    if (!lower.startsWith("select ") && q.matches("[\\w]+:[\\w]+\\.[\\w]+\\(\\)")) return new OrdTarget(base, call(q, base == null ? null : base.get()));
    if (!lower.startsWith("select ") || !lower.contains(" from ")) throw new SyntaxException("bql: " + q);
    int from = lower.indexOf(" from ");
    List<Column> cols = new ArrayList<>();
    for (String c : q.substring(7, from).split(",")) cols.add(new Column(c.trim()));
    String rest = q.substring(from + 6).trim();
    String spec = rest.split("\\s+")[0];
    BObject b = base == null ? Sys.getStation() : base.get();
    if (!(b instanceof BComponent)) b = Sys.getStation();
    List<BComponent> rows = new ArrayList<>();
    if (Sys.getRegistry().classOf(spec) != null) collect((BComponent)b, Sys.getType(spec), rows);
    int where = lower.indexOf(" where ");
    if (where >= 0)
    {
      String cond = q.substring(where + 7).trim();
      rows.removeIf(c -> !matches(c, cond));
    }
    return new OrdTarget(base, new Table(new ColumnList(cols), rows));
  }

  private static void collect(BComponent c, Type t, List<BComponent> rows)
  {
    if (c.getType().is(t)) rows.add(c);
    for (BComponent k : c.getChildComponents()) collect(k, t, rows);
  }

  /** Equality terms joined by "or": col = 'text'. */
  private static boolean anyEqual(BComponent c, String cond)
  {
    for (String term : cond.split("(?i)\\s+or\\s+"))
    {
      int eq = term.indexOf('=');
      if (eq < 0) throw new SyntaxException("bql where: " + cond);
      String col = term.substring(0, eq).trim();
      String v = term.substring(eq + 1).trim();
      if (v.startsWith("'") && v.endsWith("'") && v.length() >= 2) v = v.substring(1, v.length() - 1);
      if (String.valueOf(cell(c, col)).equals(v)) return true;
    }
    return false;
  }

  static BObject cell(BComponent c, String col)
  {
    if (col.startsWith("parent."))
    {
      BComponent p = c.getParent() == null ? null : c.getParent().getParentComponent();
      return p == null ? BString.make("null") : cell(p, col.substring(7));
    }
    switch (col)
    {
      case "displayName": return BString.make(c.getDisplayName(null));
      case "navOrd": return c.getNavOrd();
      case "slotPath": return BString.make(c.getSlotPathString());
      case "slotPathOrd": return c.getSlotPathOrd();
      case "name": return BString.make(String.valueOf(c.getName()));
      case "handleOrd": return c.getHandleOrd();
      case "toPathString": return BString.make(c.getSlotPath() == null ? "" : c.getSlotPath().getBody());
      case "toDisplayPathString": return BString.make(displayPath(c));
      case "icon.encodeToString": return BString.make(c.getIcon().encodeToString());
      case "type": return BString.make(c.getType().toString());
      default: BValue v = c.get(col); return v == null ? BString.make("") : v;
    }
  }

  /** The display names from below the station down to the component, joined by "/". */
  private static String displayPath(BComponent c)
  {
    String n = c.getDisplayName(null);
    BComponent p = c.getParent() == null ? null : c.getParent().getParentComponent();
    return p == null || p instanceof BStation ? n : displayPath(p) + "/" + n;
  }

  /** module:Type.method(): the type's static method run on the base object. */
  private static BObject call(String q, BObject target)
  {
    int dot = q.lastIndexOf('.');
    Type t = Sys.getType(q.substring(0, dot));
    String m = q.substring(dot + 1, q.length() - 2);
    for (java.lang.reflect.Method method : t.getTypeClass().getMethods())
    {
      if (!method.getName().equals(m) || !java.lang.reflect.Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
      try { return (BObject)method.invoke(null, target); }
      catch (java.lang.reflect.InvocationTargetException e) { throw new UnresolvedException("bql: " + q + ": " + e.getCause()); }
      catch (IllegalAccessException e) { throw new UnresolvedException("bql: " + q + ": " + e); }
    }
    throw new UnresolvedException("bql: no method " + q);
  }

  /** A where clause of terms joined by "and": module:Type.method('text') (the row's method) or path.isOk (a status). */
  private static boolean matches(BComponent c, String cond)
  {
    // Where terms are split only on "and", "or" works only between = terms, and only =, like,
    // path.isOk and module:Type.method('text') terms are understood; any other term throws
    // SyntaxException in this stub, unlike the platform's BQL, which also takes comparison
    // operators such as != and <.
    for (String term : cond.split("\\s+and\\s+"))
    {
      term = term.trim();
      java.util.regex.Matcher call = java.util.regex.Pattern.compile("([\\w]+:[\\w]+)\\.([\\w]+)\\('([^']*)'\\)").matcher(term);
      if (call.matches())
      {
        if (!c.getType().is(Sys.getType(call.group(1)))) return false;
        try { if (!Boolean.TRUE.equals(c.getClass().getMethod(call.group(2), String.class).invoke(c, call.group(3)))) return false; }
        catch (ReflectiveOperationException e) { return false; }
      }
      else if (term.matches("(?is)[\\w.]+\\s+like\\s+'.*'"))
      {
        // col like 'pattern': * and % stand for any run of characters, _ for one
        String col = term.substring(0, term.toLowerCase().indexOf(" like ")).trim();
        String pat = term.substring(term.indexOf('\'') + 1, term.length() - 1);
        StringBuilder re = new StringBuilder();
        for (char ch : pat.toCharArray()) re.append(ch == '*' || ch == '%' ? ".*" : ch == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch)));
        if (!String.valueOf(cell(c, col)).matches(re.toString())) return false;
      }
      else if (term.endsWith(".isOk"))
      {
        BValue v = c.get(term.substring(0, term.length() - 5));
        if (!(v instanceof javax.baja.status.BStatus) || !((javax.baja.status.BStatus)v).isOk()) return false;
      }
      else if (term.contains("=")) { if (!anyEqual(c, term)) return false; }
      else throw new SyntaxException("bql: " + term);
    }
    return true;
  }

  /** The rows a bql query found. */
  public static final class Table extends BObject implements BITable<BComponent>
  {
    Table(ColumnList cols, List<BComponent> rows) { this.cols = cols; this.rows = rows; }
    public ColumnList getColumns() { return cols; }
    public int size() { return rows.size(); }
    public TableCursor<BComponent> cursor()
    {
      return new TableCursor<BComponent>()
      {
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public BComponent get() { return rows.get(i); }
        public BObject cell(Column c) { return BBqlScheme.cell(rows.get(i), c.getName()); }
      };
    }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Table.class);
    private final ColumnList cols;
    private final List<BComponent> rows;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBqlScheme.class);
}
