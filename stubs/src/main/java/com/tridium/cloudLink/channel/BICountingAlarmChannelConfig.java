// Stand-in for the cloud-connector host module (not available here): an alarm channel config that counts alarms per period.
package com.tridium.cloudLink.channel;

import javax.baja.sys.*;

public interface BICountingAlarmChannelConfig extends BInterface
{
  BRelTime getAlarmCountPeriod();
  Type TYPE = Sys.loadType(BICountingAlarmChannelConfig.class);
}
