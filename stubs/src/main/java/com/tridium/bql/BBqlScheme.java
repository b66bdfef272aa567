// Stand-in for the host framework (not available here): the bql ord scheme: "select a, b from module:Type" over the components below the base (the columns name properties, or displayName, navOrd, slotPath); a type no module lists matches nothing.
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
    return new OrdTarget(base, new Table(new ColumnList(cols), rows));
  }

  private static void collect(BComponent c, Type t, List<BComponent> rows)
  {
    if (c.getType().is(t)) rows.add(c);
    for (BComponent k : c.getChildComponents()) collect(k, t, rows);
  }

  static BObject cell(BComponent c, String col)
  {
    switch (col)
    {
      case "displayName": return BString.make(c.getDisplayName(null));
      case "navOrd": return c.getNavOrd();
      case "slotPath": return BString.make(c.getSlotPathString());
      case "name": return BString.make(String.valueOf(c.getName()));
      default: BValue v = c.get(col); return v == null ? BString.make("") : v;
    }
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
