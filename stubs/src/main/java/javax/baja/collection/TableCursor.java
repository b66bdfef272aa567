// Stand-in for the host framework (not available here): a cursor over the rows of a table.
package javax.baja.collection;

import javax.baja.sys.*;

public interface TableCursor<T> extends AutoCloseable
{
  boolean next();
  T get();
  BObject cell(Column c);
  default void close() {}
  /** The cell of the current row in the column. */
  default BObject get(Column c) { return cell(c); }
}
