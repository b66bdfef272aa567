// Stand-in for the host framework (not available here): a component that fronts a remote space.
package com.tridium.space;

import javax.baja.sys.*;

public abstract class BGateway extends BComponent
{
  public static final Type TYPE = Sys.loadType(BGateway.class);
}
