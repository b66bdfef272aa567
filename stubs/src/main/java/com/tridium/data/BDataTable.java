// Stand-in for the host framework (not available here): a table built row by row (columns
// first, then a cell per column in each row).
package com.tridium.data;

import java.util.*;
import javax.baja.collection.*;
import javax.baja.sys.*;

public class BDataTable extends BObject implements BITable<BObject[]>
{
  /**
   * Only each column's name is kept here. The type, flags and facets passed in are dropped, as are
   * the facets passed with each cell to set. The framework's table keeps these for its columns and
   * cells.
   */
  public void addColumn(String name, Type type, int flags, BFacets facets) { cols.add(new Column(name)); }
  public void startRows() {}
  public void startRow() { row = new ArrayList<>(); }
  public void set(String value, BFacets facets) { row.add(BString.make(value)); }
  public void set(BObject value, BFacets facets) { row.add(value); }
  public void endRow() { rows.add(row.toArray(new BObject[0])); row = null; }
  public void endRows() {}

  public ColumnList getColumns() { return new ColumnList(cols); }
  public int size() { return rows.size(); }
  public TableCursor<BObject[]> cursor()
  {
    return new TableCursor<BObject[]>()
    {
      int i = -1;
      public boolean next() { return ++i < rows.size(); }
      public BObject[] get() { return rows.get(i); }
      public BObject cell(Column c) { return rows.get(i)[cols.indexOf(c) < 0 ? indexOf(c.getName()) : cols.indexOf(c)]; }
    };
  }

  private int indexOf(String name) { for (int i = 0; i < cols.size(); i++) if (cols.get(i).getName().equals(name)) return i; return -1; }

  private final List<Column> cols = new ArrayList<>();
  private final List<BObject[]> rows = new ArrayList<>();
  private List<BObject> row;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataTable.class);
}
