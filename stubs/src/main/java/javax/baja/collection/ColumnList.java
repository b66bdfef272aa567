// Stand-in for the host framework (not available here): the columns of a table.
package javax.baja.collection;

import java.util.*;

public class ColumnList
{
  public ColumnList(List<Column> cols) { this.cols = new ArrayList<>(cols); }
  public Column get(int i) { return cols.get(i); }
  public Column get(String name) { for (Column c : cols) if (c.getName().equals(name)) return c; return null; }
  public int indexOf(Column c) { return cols.indexOf(c); }
  public int size() { return cols.size(); }
  public Column[] list() { return cols.toArray(new Column[0]); }
  private final List<Column> cols;
}
