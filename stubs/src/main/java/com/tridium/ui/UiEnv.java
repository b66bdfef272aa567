// Stand-in for the host framework (not available here): the desktop UI environment (headless here):
// the running application and the choosers it makes.
package com.tridium.ui;

import javax.baja.ui.*;
import javax.baja.ui.file.BDirectoryChooser;

public class UiEnv
{
  public static UiEnv get() { return env; }
  /** Sets the process's UI environment (a desktop one where the process has a display). */
  public static void set(UiEnv e) { env = e; }

  public BDirectoryChooser makeDirectoryChooser(BWidget owner) { return BDirectoryChooser.make(owner); }
  public void setKiosk(Object splash) { kiosk = splash; }
  public Object getKiosk() { return kiosk; }

  /** The running desktop application, if one was started. */
  public static BWidgetApplication app;
  public static final Object appLock = new Object();

  private static UiEnv env = new NullUiEnv();
  private Object kiosk;
}
