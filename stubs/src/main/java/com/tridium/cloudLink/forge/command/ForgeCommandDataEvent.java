// Stand-in for the cloud-connector host module (not available here): a command event that
// carries its own body.
package com.tridium.cloudLink.forge.command;

import com.tridium.cloudLink.command.CommandEvent;
import com.tridium.json.JSONObject;

public class ForgeCommandDataEvent extends CommandEvent
{
  public ForgeCommandDataEvent(String correlationId, String commandName, int eventCode, JSONObject body)
  {
    super(correlationId, commandName, eventCode);
    this.body = body;
  }
  public JSONObject getBody() { return body; }
  private final JSONObject body;
}
