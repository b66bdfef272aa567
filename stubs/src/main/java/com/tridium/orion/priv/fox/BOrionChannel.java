// Stand-in for the host framework (not available here): the Orion object-relational layer: the fox channel "orion" that remote clients reach the Orion databases through.
package com.tridium.orion.priv.fox;

import javax.baja.sys.*;

public class BOrionChannel extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionChannel.class);
}
