// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the standard node ids of the OPC UA specification.
package com.galbevo.ua.stack.core;

import com.galbevo.ua.stack.builtintypes.NodeId;

public final class Identifiers
{
  public static final NodeId ExclusiveLimitStateMachineType_HighHigh = new NodeId(0, 9329);
  public static final NodeId ExclusiveLimitStateMachineType_High = new NodeId(0, 9331);
  public static final NodeId ExclusiveLimitStateMachineType_Low = new NodeId(0, 9333);
  public static final NodeId ExclusiveLimitStateMachineType_LowLow = new NodeId(0, 9335);
}
