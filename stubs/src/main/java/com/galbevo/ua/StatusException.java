// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): an operation answered with a bad status code.
package com.galbevo.ua;

import com.galbevo.ua.stack.builtintypes.StatusCode;

public class StatusException extends Exception
{
  public StatusException(StatusCode code) { super(code.toString()); this.code = code; }
  public StatusCode getStatusCode() { return code; }
  private final StatusCode code;
}
