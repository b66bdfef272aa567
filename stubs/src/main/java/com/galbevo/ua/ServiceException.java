// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): a failed service call.
package com.galbevo.ua;

public class ServiceException extends Exception
{
  public ServiceException(String msg) { super(msg); }
}
