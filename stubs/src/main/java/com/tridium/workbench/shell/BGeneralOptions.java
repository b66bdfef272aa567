// Stand-in for the host framework (not available here): the workbench's general user options
// (here the auto log-off: on/off and the period of inactivity after which it logs off).
package com.tridium.workbench.shell;

import javax.baja.sys.*;
import javax.baja.ui.BWidget;
import javax.baja.ui.options.BUserOptions;

public class BGeneralOptions extends BUserOptions
{
  public static final Property autoLogoffEnabled = newProperty(0, false, null);
  public static final Property autoLogoffPeriod = newProperty(0, BRelTime.makeMinutes(15), null);

  public boolean getAutoLogoffEnabled() { return getBoolean(autoLogoffEnabled); }
  public void setAutoLogoffEnabled(boolean v) { setBoolean(autoLogoffEnabled, v, null); }
  public BRelTime getAutoLogoffPeriod() { return (BRelTime)get(autoLogoffPeriod); }
  public void setAutoLogoffPeriod(BRelTime v) { set(autoLogoffPeriod, v, null); }

  /** The application's instance (from its options manager), or one of the JVM's own without an application. */
  public static BGeneralOptions make()
  {
    if (BWidget.getApplication() != null) return (BGeneralOptions)BWidget.getApplication().getOptionsManager().load(TYPE);
    return LOCAL;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGeneralOptions.class);
  private static final BGeneralOptions LOCAL = new BGeneralOptions();
}
