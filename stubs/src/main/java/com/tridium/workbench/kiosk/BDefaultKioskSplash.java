// Stand-in for the host framework (not available here): the kiosk's standard splash.
package com.tridium.workbench.kiosk;

import javax.baja.sys.*;
import javax.baja.workbench.kiosk.BKioskSplash;

public class BDefaultKioskSplash extends BKioskSplash
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultKioskSplash.class);
}
