// Stand-in for the host framework (not available here): the desktop UI's theme (colours and fonts of
// kinds of widgets); nothing is painted, so every kind gives the default brush.
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;

public final class Theme
{
  public static Kind widget() { return KIND; }
  public static Kind label() { return KIND; }
  public static Kind progressBar() { return KIND; }
  public static Kind scrollPane() { return KIND; }

  public static class Kind
  {
    public BBrush getControlBackground() { return BBrush.DEFAULT; }
    public BBrush getWindowBackground() { return BBrush.DEFAULT; }
    public BBrush getWindowForeground() { return BBrush.DEFAULT; }
    public BBrush getWindowBackground(javax.baja.ui.BWidget w) { return BBrush.DEFAULT; }
    public BBrush getWindowForeground(javax.baja.ui.BWidget w) { return BBrush.DEFAULT; }
    public BBrush getTextBrush() { return BBrush.DEFAULT; }
    public BBrush getTextDisabled() { return BBrush.DEFAULT; }
    public Object getBoldText() { return "bold"; }
  }

  private static final Kind KIND = new Kind();
  private Theme() {}
}
