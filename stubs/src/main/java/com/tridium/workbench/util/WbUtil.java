// Stand-in for the host framework (not available here): workbench helpers. The best view of an
// object is the view asked for if the object has it, else the first fallback it has, else its
// default workbench view (the empty id when it has none).
package com.tridium.workbench.util;

import javax.baja.agent.*;
import javax.baja.sys.*;

public final class WbUtil
{
  public static String getBestViewId(BObject o, String viewId, String profile, Context cx, String[] fallbackViewIds)
  {
    AgentList views = WbViewUtil.getWorkbenchAgents(o, cx).filter(WbViewUtil.isWorkbenchViewFilter());
    if (viewId != null && !viewId.isEmpty() && views.get(viewId) != null) return viewId;
    for (String f : fallbackViewIds) if (views.get(f) != null) return f;
    return views.size() == 0 ? "" : views.getDefault().getAgentId();
  }

  /** The profile of the workbench window the widget is in (a default profile outside one). */
  public static javax.baja.workbench.BWbProfile getProfileFromWidget(javax.baja.ui.BWidget w)
  {
    javax.baja.workbench.BWbShell shell = w == null ? null : javax.baja.workbench.BWbShell.getWbShell(w);
    javax.baja.workbench.BWbProfile p = shell == null ? null : shell.getProfile();
    return p != null ? p : new javax.baja.workbench.BWbProfile();
  }

  private WbUtil() {}
}
