// Stand-in for the host framework (not available here): the registry of fox protocol channels, by name;
// its prototype holds a channel of each kind the station serves.
package com.tridium.fox.sys;

import javax.baja.sys.*;

public class BFoxChannelRegistry extends BComponent
{
  public static BFoxChannelRegistry getPrototype() { return PROTOTYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxChannelRegistry.class);
  private static final BFoxChannelRegistry PROTOTYPE = new BFoxChannelRegistry();
}
