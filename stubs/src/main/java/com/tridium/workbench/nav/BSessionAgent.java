// Stand-in for the host framework (not available here): saves a session of the nav tree as XML
// (pickle) and makes it again from that XML (unpickle), so a workbench can reopen it.
package com.tridium.workbench.nav;

import javax.baja.agent.BIAgent;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.xml.XElem;

public abstract class BSessionAgent extends BSingleton implements BIAgent
{
  public abstract void pickle(BISession session, XElem pickle);
  public abstract BISession unpickle(BHost host, XElem pickle);

  public static final Type TYPE = Sys.loadType(BSessionAgent.class);
}
