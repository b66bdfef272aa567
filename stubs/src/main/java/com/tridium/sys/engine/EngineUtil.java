// Stand-in for the host framework (not available here): engine helpers.
package com.tridium.sys.engine;

import javax.baja.sys.*;

public final class EngineUtil
{
  /** Activates the links in the tree (their sources are looked up from their targets). */
  public static void activateLinks(BComponent root)
  {
    for (BLink l : root.getLinks()) l.activate();
    for (BComponent k : root.getChildComponents()) activateLinks(k);
  }
  private EngineUtil() {}
}
