// Stand-in for the host framework (not available here): the workbench program's entry: its brand
// (the title from the setting wb.brandTitle, a system property) and, for a station's kiosk, boot
// and licence check.
package com.tridium.workbench.shell;

public final class WbMain
{
  public static String brandTitle;

  /** Reads the brand: its title. */
  public static void loadBrand() { brandTitle = System.getProperty("wb.brandTitle", "Workbench"); }

  /** Takes the views whose licence the workbench holds: the stand-in's views need no licensed feature. */
  public static final javax.baja.agent.AgentFilter licenseFilter = new javax.baja.agent.AgentFilter()
  {
    public boolean include(javax.baja.agent.AgentInfo a) { return true; }
  };

  private WbMain() {}
}
