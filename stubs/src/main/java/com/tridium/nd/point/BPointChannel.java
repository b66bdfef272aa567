// Stand-in for the host framework (not available here): the fox channel for points; runs
// actions of components of the other station.
package com.tridium.nd.point;

import com.tridium.fox.sys.BFoxChannel;
import javax.baja.sys.*;

public class BPointChannel extends BFoxChannel
{
  /** Runs the action of the component the ord names, on the other station; its result. */
  public BValue invoke(String ord, String action, BValue arg) throws Exception { return foxSession().invoke(ord, action, arg); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointChannel.class);
}
