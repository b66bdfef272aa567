// Stand-in for the host framework (not available here): the workbench profile of the alarm
// portal: its file and help menus and its tool bar.
package com.tridium.alarm.ui.portal;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.menu.BIMenuBar;
import javax.baja.ui.toolbar.BIToolBar;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

public class BAlarmPortalProfile extends BWbProfile
{
  public BAlarmPortalProfile(BWbShell shell) { this.shell = shell; }

  public BWbShell getShell() { return shell; }

  public BIMenuBar makeMenuBar()
  {
    BMenuBar bar = new BMenuBar();
    BMenu file = new BMenu("File");
    file.add("open", new Command(shell, "Open"));
    file.add("recentOrds", new Command(shell, "Recent Ords"));
    file.add("exit", new Command(shell, "Exit"));
    BMenu help = new BMenu("Help");
    help.add("about", new Command(shell, "About"));
    bar.addMenu("file", file);
    bar.addMenu("alarm", new BMenu("Alarm"));
    bar.addMenu("help", help);
    return bar;
  }

  public BIToolBar makeToolBar()
  {
    BToolBar bar = new BToolBar();
    bar.add("open", new Command(shell, "Open"));
    bar.add("recentOrds", new Command(shell, "Recent Ords"));
    bar.addSeparator();
    bar.add("export", new Command(shell, "Export"));
    return bar;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmPortalProfile.class);
  private final BWbShell shell;
}
