// Stand-in for the host framework (not available here): pastes marked values into a component:
// a copy of each, under its own name (made unique in the target).
package com.tridium.workbench.transfer;

import javax.baja.space.Mark;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public final class TransferUtil
{
  public static final int COPY = 16;

  public static Object insert(BWidget owner, int action, Mark mark, BComponent target, Object names, Context cx) throws Exception
  {
    for (BObject o : mark.getValues())
    {
      if (!(o instanceof BValue)) continue;
      BValue v = (BValue)o;
      String base = o instanceof BComplex && ((BComplex)o).getName() != null ? ((BComplex)o).getName() : v.getType().getTypeName();
      String name = base;
      for (int i = 1; target.getSlot(name) != null; i++) name = base + i;
      target.add(name, v.newCopy(true), 0, null, cx);
    }
    return null;
  }

  private TransferUtil() {}
}
