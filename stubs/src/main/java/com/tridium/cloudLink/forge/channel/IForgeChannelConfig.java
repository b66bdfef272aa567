// Stand-in for the cloud-connector host module (not available here): a channel config of the cloud hub.
package com.tridium.cloudLink.forge.channel;

public interface IForgeChannelConfig
{
  String getSystemGuid();
  String getSystemType();
}
