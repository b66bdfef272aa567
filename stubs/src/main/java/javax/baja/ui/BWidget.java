// Stand-in for the host framework (not available here): a desktop UI widget; the running desktop application, if any.
package javax.baja.ui;

import javax.baja.sys.*;

public abstract class BWidget extends BComponent
{
  public static BWidgetApplication getApplication() { return application; }
  static BWidgetApplication application;

  public static final Type TYPE = Sys.loadType(BWidget.class);
}
