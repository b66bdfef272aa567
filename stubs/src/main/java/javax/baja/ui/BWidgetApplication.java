// Stand-in for the host framework (not available here): the desktop application, with its user options manager.
package javax.baja.ui;

import javax.baja.sys.*;

public class BWidgetApplication extends BComponent
{
  public javax.baja.ui.options.OptionsManager getOptionsManager() { return options; }
  public static void setApplication(BWidgetApplication app) { BWidget.application = app; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetApplication.class);

  private final javax.baja.ui.options.OptionsManager options = new javax.baja.ui.options.OptionsManager();
}
