// Stand-in for the cloud-connector host module (not available here): the cloud's answer to a heartbeat.
package com.tridium.cloudLink.msg;

public class SendHeartbeatResult
{
  public SendHeartbeatResult(int statusCode) { this.statusCode = statusCode; }
  public int getStatusCode() { return statusCode; }
  private final int statusCode;
}
