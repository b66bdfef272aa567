// Stand-in for the host framework (not available here): the agents on an object, in order (the most
// specific type's agents first); the first is the default.
package javax.baja.agent;

import java.util.*;
import java.util.function.Predicate;

public class AgentList
{
  public AgentList() {}
  public AgentList(AgentInfo[] agents) { list.addAll(Arrays.asList(agents)); }

  public AgentInfo[] list() { return list.toArray(new AgentInfo[0]); }
  public int size() { return list.size(); }
  public AgentInfo get(int i) { return list.get(i); }
  public AgentInfo get(String id) { for (AgentInfo a : list) if (a.getAgentId().equals(id)) return a; return null; }
  public int indexOf(String id) { for (int i = 0; i < list.size(); i++) if (list.get(i).getAgentId().equals(id)) return i; return -1; }
  public void add(AgentInfo a) { if (!list.contains(a)) list.add(a); }
  public void add(int index, AgentInfo a) { if (!list.contains(a)) list.add(index, a); }
  public void remove(AgentInfo a) { list.remove(a); }
  public void remove(String id) { list.removeIf(a -> a.getAgentId().equals(id)); }
  public void toTop(String id) { AgentInfo a = get(id); if (a != null) { list.remove(a); list.add(0, a); } }
  public void toBottom(String id) { AgentInfo a = get(id); if (a != null) { list.remove(a); list.add(a); } }

  public AgentInfo getDefault()
  {
    if (list.isEmpty()) throw new NoSuchAgentException("no agents");
    return list.get(0);
  }

  /** A new list of the agents the filter takes (a null filter takes all). */
  public AgentList filter(AgentFilter f) { return filter(f == null ? (Predicate<AgentInfo>)null : f.toPredicate()); }
  public AgentList filter(Predicate<AgentInfo> p)
  {
    AgentList r = new AgentList();
    for (AgentInfo a : list) if (p == null || p.test(a)) r.list.add(a);
    return r;
  }

  public String toString() { return list.toString(); }

  private final List<AgentInfo> list = new ArrayList<>();
}
