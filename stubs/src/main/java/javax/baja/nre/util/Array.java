// Stand-in for the host framework (not available here): a growable typed array.
package javax.baja.nre.util;

import java.util.*;

public class Array<T> implements Iterable<T>
{
  public Array(Class<T> cls) { this.cls = cls; }
  /**
   * The capacity argument is ignored in this stub, unlike the framework's Array, which sizes its
   * store with it; the contents and size behave the same either way.
   */
  public Array(Class<T> cls, int capacity) { this.cls = cls; }
  public Array(T[] a) { this((Class<T>)a.getClass().getComponentType()); list.addAll(Arrays.asList(a)); }
  public Array(T[] a, int size) { this((Class<T>)a.getClass().getComponentType()); for (int i = 0; i < size; i++) list.add(a[i]); }

  public Array<T> add(T t) { list.add(t); return this; }
  public Array<T> add(int i, T t) { list.add(i, t); return this; }
  public Array<T> addAll(T[] a) { list.addAll(Arrays.asList(a)); return this; }
  public boolean addIfNotContained(T t) { if (list.contains(t)) return false; list.add(t); return true; }
  public T get(int i) { return list.get(i); }
  public void set(int i, T t) { list.set(i, t); }
  public int size() { return list.size(); }
  public boolean isEmpty() { return list.isEmpty(); }
  public boolean contains(Object t) { return list.contains(t); }
  public int indexOf(Object t) { return list.indexOf(t); }
  public T remove(int i) { return list.remove(i); }
  public boolean remove(Object t) { return list.remove(t); }
  public void clear() { list.clear(); }
  public T first() { return list.isEmpty() ? null : list.get(0); }
  public T last() { return list.isEmpty() ? null : list.get(list.size() - 1); }
  public T pop() { return list.remove(list.size() - 1); }
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size())); }
  public T[] toArray() { return trim(); }
  public Object[] array() { return list.toArray(); }
  public Array<T> copy() { Array<T> a = new Array<>(cls); a.list.addAll(list); return a; }
  public Iterator<T> iterator() { return list.iterator(); }
  public java.util.stream.Stream<T> stream() { return list.stream(); }
  public Array<T> sort() { list.sort(null); return this; }
  public Array<T> sort(Comparator<? super T> c) { list.sort(c); return this; }

  private final Class<T> cls;
  private final List<T> list = new ArrayList<>();
}
