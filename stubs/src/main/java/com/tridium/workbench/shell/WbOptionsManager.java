// Stand-in for the host framework (not available here): the workbench application's options manager.
package com.tridium.workbench.shell;

import javax.baja.ui.options.OptionsManager;

public class WbOptionsManager extends OptionsManager
{
  public WbOptionsManager(BWbApplication app) { this.app = app; }
  private final BWbApplication app;
}
