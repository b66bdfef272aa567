// Stand-in for the host framework (not available here): picks agents out of an agent list.
package javax.baja.agent;

import java.util.function.Predicate;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Type;

public abstract class AgentFilter
{
  public abstract boolean include(AgentInfo agent);

  public Predicate<AgentInfo> toPredicate() { return this::include; }

  /** Agents whose type is (or extends) the type. */
  public static AgentFilter is(Type t)
  {
    return new AgentFilter() { public boolean include(AgentInfo a) { return a.getAgentType().getType().is(t); } };
  }
  public static AgentFilter is(TypeInfo t) { return is(t.getType()); }

  public static AgentFilter and(AgentFilter a, AgentFilter b)
  {
    return new AgentFilter() { public boolean include(AgentInfo x) { return a.include(x) && b.include(x); } };
  }
  public static AgentFilter or(AgentFilter a, AgentFilter b)
  {
    return new AgentFilter() { public boolean include(AgentInfo x) { return a.include(x) || b.include(x); } };
  }
  public static AgentFilter not(AgentFilter a)
  {
    return new AgentFilter() { public boolean include(AgentInfo x) { return !a.include(x); } };
  }
}
