// Stand-in for the cloud-connector host module (not available here): the alarm channel config
// of the cloud hub (AMQP).
package com.tridium.cloudLink.forge.channel;

import javax.baja.sys.*;

public class BForgeAmqpAlarmChannelConfig extends BForgeMonoTransportChannelConfig
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BForgeAmqpAlarmChannelConfig.class);
}
