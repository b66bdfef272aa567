// Stand-in for the cloud-connector host module (not available here): the channel that exports the station model.
package com.tridium.cloudLink.channel;

import javax.baja.sys.*;

public class BModelChannel extends BChannel
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModelChannel.class);
}
