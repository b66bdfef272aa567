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

  /** The credentials a station's kiosk logged in with (its frames use them), or null. */
  public static javax.baja.security.BICredentials kioskCredentials;

  /** The workbench licence check: refused unless the licence holds the workbench feature. */
  public static void doCheckLicense() throws Exception { javax.baja.sys.Sys.getLicenseManager().checkFeature("baja", "workbench"); }

  /** Sets up the workbench in this process: its brand. */
  public static void boot() { loadBrand(); }

  /** Opens a frame at the ord with the profile type; the frame, added to the application's shells. */
  public static BNiagaraWbShell openFrame(BNiagaraWbFrame parent, javax.baja.naming.BOrd ord, javax.baja.sys.Type profileType)
  {
    BNiagaraWbFrame f = new BNiagaraWbFrame();
    f.profileType = profileType;
    f.pane.views.open(ord);
    javax.baja.ui.BWidgetApplication app = javax.baja.ui.BWidget.getApplication();
    if (app != null) app.addShell(f);
    return f;
  }

  private WbMain() {}
}
