// Stand-in for the host framework (not available here): the queries of an ord, for normalising.
package javax.baja.naming;

import java.util.*;

public class OrdQueryList
{
  public OrdQueryList(OrdQuery[] q) { list.addAll(Arrays.asList(q)); }
  public int size() { return list.size(); }
  public OrdQuery get(int i) { return list.get(i); }
  public void remove(int i) { list.remove(i); }
  public void set(int i, OrdQuery q) { list.set(i, q); }
  public boolean isSameScheme(int a, int b) { return list.get(a).getScheme().equals(list.get(b).getScheme()); }
  /** Drops the queries before the host query that precedes i (all before i when none does). */
  public void shiftToHost(int i)
  {
    int h = i - 1;
    while (h >= 0 && !list.get(h).isHost()) h--;
    for (int k = (h < 0 ? i : h) - 1; k >= 0; k--) list.remove(k);
  }
  public void shiftToSession(int i) { shiftToHost(i); }
  public OrdQuery[] toArray() { return list.toArray(new OrdQuery[0]); }
  private final List<OrdQuery> list = new ArrayList<>();
}
