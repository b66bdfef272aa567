// Stand-in for the host framework (not available here): helpers of the OPC UA core module.
package com.tridium.opcUaCore.util;

public final class OpcUaCoreUtil
{
  /** The exception's message for the user, or its class name when it has none. */
  public static String getLocalizedMessage(Throwable e)
  {
    String m = e.getLocalizedMessage();
    return m == null || m.isEmpty() ? e.getClass().getSimpleName() : m;
  }
}
