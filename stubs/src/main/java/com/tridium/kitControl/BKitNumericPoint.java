// Stand-in for the host framework (not available here): the kit control library's numeric logic
// block: it executes (onExecute on its out value) when one of its inputs, the summary properties
// other than out, changes while it runs.
package com.tridium.kitControl;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.*;

public abstract class BKitNumericPoint extends BNumericPoint
{
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && p != out && (p.getFlags() & Flags.SUMMARY) != 0) execute();
  }

  public static final Type TYPE = Sys.loadType(BKitNumericPoint.class);
}
