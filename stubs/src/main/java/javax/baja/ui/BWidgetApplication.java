// Stand-in for the host framework (not available here): the desktop application; it holds its shells.
package javax.baja.ui;

import java.util.*;
import javax.baja.sys.*;

public class BWidgetApplication extends BComponent
{
  public BWidgetShell[] getShells() { return shells.toArray(new BWidgetShell[0]); }
  public void addShell(BWidgetShell s) { shells.add(s); }
  public static void setApplication(BWidgetApplication app) { BWidget.application = app; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetApplication.class);

  private final List<BWidgetShell> shells = new ArrayList<>();
}
