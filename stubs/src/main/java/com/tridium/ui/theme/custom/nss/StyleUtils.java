// Stand-in for the host framework (not available here): style classes of widgets (nothing is painted).
package com.tridium.ui.theme.custom.nss;

import javax.baja.ui.BWidget;

public final class StyleUtils
{
  public static void addStyleClass(BWidget w, String styleClass) {}
  private StyleUtils() {}
}
