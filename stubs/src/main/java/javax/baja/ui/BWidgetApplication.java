// Stand-in for the host framework (not available here): the desktop application, with its user options manager and its shells.
package javax.baja.ui;

import java.util.*;
import javax.baja.sys.*;

public class BWidgetApplication extends BComponent
{
  public javax.baja.ui.options.OptionsManager getOptionsManager() { return options; }
  public BWidgetShell[] getShells() { return shells.toArray(new BWidgetShell[0]); }
  public void addShell(BWidgetShell s) { shells.add(s); }
  public void removeShell(BWidgetShell s) { shells.remove(s); }
  /** Starts the application: it becomes the one the widgets run in. */
  public void start() { setApplication(this); }
  /** Told how long (ms) the user has not touched keyboard or mouse. */
  public void checkInputActivity(long inactivity) {}
  public static void setApplication(BWidgetApplication app) { BWidget.application = app; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetApplication.class);

  private final javax.baja.ui.options.OptionsManager options = new javax.baja.ui.options.OptionsManager();
  private final List<BWidgetShell> shells = new ArrayList<>();
}
