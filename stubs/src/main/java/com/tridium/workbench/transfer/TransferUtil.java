// Stand-in for the host framework (not available here): the workbench's copy and paste of components.
package com.tridium.workbench.transfer;

import javax.baja.space.Mark;
import javax.baja.sys.*;
import javax.baja.ui.*;

public final class TransferUtil
{
  /** Pastes copies of the marked components into the target (a name already taken gets a number). */
  public static CommandArtifact insert(BWidget owner, int op, Mark mark, BComponent target, Object x, Object y)
  {
    for (BObject o : mark.getValues())
    {
      if (!(o instanceof BComponent)) continue;
      BComponent c = (BComponent)o;
      String base = c.getName() == null ? c.getType().getTypeName() : c.getName(), name = base;
      for (int i = 1; target.getSlot(name) != null; i++) name = base + i;
      target.add(name, c.newCopy(true));
    }
    return null;
  }

  private TransferUtil() {}
}
