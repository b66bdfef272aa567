// Stand-in for the cloud-connector host module (not available here).
package com.tridium.cloudLink.forge.channel;

import com.tridium.cloudLink.channel.BMonoTransportChannelConfig;
import javax.baja.sys.*;

public abstract class BForgeMonoTransportChannelConfig extends BMonoTransportChannelConfig implements IForgeChannelConfig
{
  public static final Type TYPE = Sys.loadType(BForgeMonoTransportChannelConfig.class);
}
