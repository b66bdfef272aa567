// Stand-in for the host framework (not available here): a cursor over the rows of a table.
package javax.baja.collection;

import javax.baja.sys.*;

public interface TableCursor<T>
{
  boolean next();
  T get();
  BObject cell(Column c);
  default void close() {}
}
