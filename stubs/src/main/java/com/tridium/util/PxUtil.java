// Stand-in for the host framework (not available here): Px view helpers.
package com.tridium.util;

import javax.baja.agent.*;

public final class PxUtil
{
  /** Moves the Px views of the list (agents whose type is a BPxView) to its top, keeping their order. */
  public static AgentList movePxViewsToTop(AgentList agents)
  {
    AgentInfo[] all = agents.list();
    for (int i = all.length - 1; i >= 0; i--)
      if (all[i].getAgentType().getType().is(BPxView.TYPE)) agents.toTop(all[i].getAgentId());
    return agents;
  }

  private PxUtil() {}
}
