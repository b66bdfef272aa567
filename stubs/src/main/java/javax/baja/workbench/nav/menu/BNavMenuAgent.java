// Stand-in for the host framework (not available here): makes the popup menu of a nav node: the
// agent registered on the node's type, else one that makes an empty menu.
package javax.baja.workbench.nav.menu;

import javax.baja.agent.AgentInfo;
import javax.baja.sys.*;
import javax.baja.ui.*;

public abstract class BNavMenuAgent extends BSingleton
{
  public static BNavMenuAgent makeFor(BObject target)
  {
    for (AgentInfo a : target.getAgents(null).list())
      if (a.getAgentType().is(TYPE)) return (BNavMenuAgent)a.getInstance();
    return EMPTY;
  }

  public BMenu makeMenu(BWidget owner, BObject target) { return makeMenu(owner, target, null); }
  public BMenu makeMenu(BWidget owner, BObject target, Context cx) { return doMakeMenu(owner, target, cx); }
  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx) { return new BMenu(); }

  private static final BNavMenuAgent EMPTY = new BNavMenuAgent() {};

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavMenuAgent.class);
}
