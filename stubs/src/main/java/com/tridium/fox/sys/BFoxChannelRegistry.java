// Stand-in for the host framework (not available here): the registry of fox protocol channels, by name;
// its prototype holds a channel of each kind the station serves.
package com.tridium.fox.sys;

import javax.baja.sys.*;

public class BFoxChannelRegistry extends BComponent
{
  public static BFoxChannelRegistry getPrototype() { return PROTOTYPE; }

  /** The channel of the name (if it is of the type), or null. */
  public BFoxChannel get(String name, Type type)
  {
    BValue v = get(name);
    return v instanceof BFoxChannel && v.getType().is(type) ? (BFoxChannel)v : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxChannelRegistry.class);
  private static final BFoxChannelRegistry PROTOTYPE = new BFoxChannelRegistry();
}
