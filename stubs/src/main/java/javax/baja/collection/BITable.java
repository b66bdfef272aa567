// Stand-in for the host framework (not available here): a table of rows and columns (a query result).
package javax.baja.collection;

import javax.baja.sys.*;

public interface BITable<T> extends BInterface
{
  ColumnList getColumns();
  TableCursor<T> cursor();
  /** The number of rows. */
  default int size() { int n = 0; TableCursor<T> c = cursor(); while (c.next()) n++; return n; }
}
