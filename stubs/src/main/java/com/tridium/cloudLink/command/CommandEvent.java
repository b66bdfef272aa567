// Stand-in for the cloud-connector host module (not available here): a status event of a
// command the cloud sent (its correlation id, name and event code).
package com.tridium.cloudLink.command;

public class CommandEvent
{
  public static final int RECEIVED = 0, SUCCEEDED = 1, FAILED = 2;

  public CommandEvent(String correlationId, String commandName, int eventCode)
  {
    this.correlationId = correlationId;
    this.commandName = commandName;
    this.eventCode = eventCode;
  }

  public String getCorrelationId() { return correlationId; }
  public String getCommandName() { return commandName; }
  public int getEventCode() { return eventCode; }

  private final String correlationId, commandName;
  private final int eventCode;
}
