// Stand-in for the host framework (not available here): the workbench views of an object.
package com.tridium.workbench.util;

import javax.baja.agent.*;
import javax.baja.sys.*;
import javax.baja.workbench.view.BWbView;

public final class WbViewUtil
{
  /** The object's agents that run in the workbench (views and others). */
  public static AgentList getWorkbenchAgents(BObject object, Context cx) { return object.getAgents(cx); }

  /** Takes the agents that are workbench views. */
  public static AgentFilter isWorkbenchViewFilter() { return AgentFilter.is(BWbView.TYPE); }

  /** Whether the profile shows the view of the object: the stand-in's profiles show every view. */
  public static boolean isAcceptableViewForProfile(javax.baja.workbench.BWbProfile profile, BObject obj, AgentInfo info) { return true; }

  private WbViewUtil() {}
}
