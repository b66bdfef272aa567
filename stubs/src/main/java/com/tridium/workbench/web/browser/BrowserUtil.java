// Stand-in for the host framework (not available here): embedded browser helpers.
package com.tridium.workbench.web.browser;

import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;

public final class BrowserUtil
{
  /** The workbench window the widget sits in, or null when it sits in none. */
  public static BWbShell findWbShell(BWidget w)
  {
    for (BWidget p = w; p != null; p = p.getParentWidget()) if (p instanceof BWbShell) return (BWbShell)p;
    return null;
  }

  private BrowserUtil() {}
}
