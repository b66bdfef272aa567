// Stand-in for the host framework (not available here): an iterator that holds resources until closed.
package javax.baja.util;

public interface CloseableIterator<T> extends java.util.Iterator<T>, AutoCloseable
{
  default void close() {}
}
