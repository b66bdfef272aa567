// Stand-in for the host framework (not available here): a table whose rows are all in memory.
package javax.baja.collection;

public interface BIRandomAccessTable<T> extends BITable<T>
{
  int size();
  T get(int row);
}
