// Stand-in for the host framework (not available here): layout helpers (nothing is laid out).
package com.tridium.ui.util;

import javax.baja.ui.BWidget;

public final class LayoutUtil
{
  public static void setPreferredSizeForPotentialScrollBars(BWidget w, boolean fixed, boolean horizontal) {}
  private LayoutUtil() {}
}
