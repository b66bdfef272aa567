// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the server's answer for one monitored item created.
package com.galbevo.ua.stack.core;

import com.galbevo.ua.stack.builtintypes.StatusCode;

public class MonitoredItemCreateResult
{
  public MonitoredItemCreateResult(StatusCode statusCode) { this.statusCode = statusCode; }
  public StatusCode getStatusCode() { return statusCode; }
  private final StatusCode statusCode;
}
