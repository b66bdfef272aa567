// Stand-in for the cloud-connector host module (not available here): the policies of a channel.
package com.tridium.cloudLink.policy;

import com.tridium.cloudLink.channel.BChannel;
import javax.baja.sys.*;

public class BPolicyContainer extends BComponent
{
  public BChannel getChannel() { return (BChannel)getParent(); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPolicyContainer.class);
}
