// Stand-in for the host framework (not available here): one agent registered on a type (the type that
// declares @AgentOn), and the permissions it needs.
package javax.baja.agent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;

public class AgentInfo
{
  public AgentInfo(TypeInfo agentType) { this.agentType = agentType; }

  public TypeInfo getAgentType() { return agentType; }
  public String getAgentId() { return agentType.toString(); }
  public BObject getInstance() { return agentType.getInstance(); }
  public String getDisplayName(Context cx) { return agentType.getType().getDisplayName(cx); }
  public String getRequiredPermissions()
  {
    NiagaraType nt = agentType.getType().getTypeClass().getAnnotation(NiagaraType.class);
    return nt == null ? "" : nt.agent().requiredPermissions();
  }
  public String[] getAgentOn() { return agentType.getType().getAgentOn(); }

  public String toString() { return getAgentId(); }
  public boolean equals(Object o) { return o instanceof AgentInfo && ((AgentInfo)o).agentType.equals(agentType); }
  public int hashCode() { return agentType.hashCode(); }

  private final TypeInfo agentType;
}
