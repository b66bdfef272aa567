// Stand-in for the cloud-connector host module (not available here): writes an event as JSON.
package com.tridium.cloudLink.msg;

import com.tridium.cloudLink.channel.BChannelConfig;
import com.tridium.json.JSONWriter;

public interface IEventSerializer<T>
{
  void serialize(T event, BChannelConfig config, JSONWriter writer);
}
