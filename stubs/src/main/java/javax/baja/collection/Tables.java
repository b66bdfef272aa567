// Stand-in for the host framework (not available here): table helpers.
package javax.baja.collection;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.*;

/**
 * slurp walks the cursor once, copying each row and its cells into lists that the copy's cursors
 * index; its type is plain BObject.
 */
public final class Tables
{
  private Tables() {}

  /** Reads every row of the table into memory. */
  public static <T> BIRandomAccessTable<T> slurp(BITable<T> table)
  {
    List<T> rows = new ArrayList<>();
    List<BObject[]> cells = new ArrayList<>();
    ColumnList cols = table.getColumns();
    TableCursor<T> c = table.cursor();
    while (c.next())
    {
      rows.add(c.get());
      BObject[] r = new BObject[cols.size()];
      for (int i = 0; i < r.length; i++) r[i] = c.cell(cols.get(i));
      cells.add(r);
    }
    return new Slurped<>(cols, rows, cells);
  }

  static final class Slurped<T> extends BObject implements BIRandomAccessTable<T>
  {
    Slurped(ColumnList cols, List<T> rows, List<BObject[]> cells) { this.cols = cols; this.rows = rows; this.cells = cells; }
    public ColumnList getColumns() { return cols; }
    public int size() { return rows.size(); }
    public T get(int row) { return rows.get(row); }
    public TableCursor<T> cursor()
    {
      return new TableCursor<T>()
      {
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public T get() { return rows.get(i); }
        public BObject cell(Column c) { return cells.get(i)[cols.indexOf(c)]; }
      };
    }
    public Type getType() { return BObject.TYPE; }
    private final ColumnList cols;
    private final List<T> rows;
    private final List<BObject[]> cells;
  }
}
