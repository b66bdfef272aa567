// Stand-in for the cloud-connector host module (not available here): the commands of the cloud
// hub; maps a command event code to the hub's response code and message.
package com.tridium.cloudLink.forge.command;

import com.tridium.cloudLink.command.CommandEvent;
import javax.baja.sys.*;

public class BForgeCommandContainer extends BComponent
{
  public static int getCode(int eventCode)
  {
    switch (eventCode)
    {
      case CommandEvent.RECEIVED: return 202;
      case CommandEvent.SUCCEEDED: return 200;
      default: return 500;
    }
  }

  public static String getMessage(int eventCode)
  {
    switch (eventCode)
    {
      case CommandEvent.RECEIVED: return "Accepted";
      case CommandEvent.SUCCEEDED: return "";
      default: return "Command failed";
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BForgeCommandContainer.class);
}
