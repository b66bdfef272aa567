// Stand-in for the host framework (not available here): workbench helpers: a widget's profile, the view
// to show an object in.
package com.tridium.workbench.util;

import javax.baja.agent.*;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.workbench.*;

public final class WbUtil
{
  public static BWbProfile getProfileFromWidget(BWidget w)
  {
    BWbShell s = BWbShell.getWbShell(w);
    return s == null ? null : s.getProfile();
  }

  /** The view id asked for if it is a workbench view of the object, else the first fallback that is, else the default view. */
  public static String getBestViewId(BObject target, String viewId, AgentFilter filter, Context cx, String[] fallbacks)
  {
    AgentList views = WbViewUtil.getWorkbenchAgents(target, cx).filter(filter == null ? WbViewUtil.isWorkbenchViewFilter() : filter);
    if (viewId != null && views.get(viewId) != null) return viewId;
    if (fallbacks != null) for (String f : fallbacks) if (views.get(f) != null) return f;
    return views.size() == 0 ? null : views.getDefault().getAgentId();
  }

  private WbUtil() {}
}
