// Stand-in for the host framework (not available here): which agents of an object are workbench views.
package com.tridium.workbench.util;

import javax.baja.agent.*;
import javax.baja.sys.*;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.view.BWbView;

public final class WbViewUtil
{
  public static AgentList getWorkbenchAgents(BObject target, Context cx) { return target.getAgents(cx); }
  public static AgentFilter isWorkbenchViewFilter() { return AgentFilter.is(BWbView.TYPE); }
  public static boolean isAcceptableViewForProfile(BWbProfile profile, BObject target, AgentInfo info) { return true; }
  private WbViewUtil() {}
}
