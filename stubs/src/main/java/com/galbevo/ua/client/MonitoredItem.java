// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): an item of a subscription, monitoring one
// attribute of one node.
package com.galbevo.ua.client;

import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

public abstract class MonitoredItem
{
  protected MonitoredItem(NodeId nodeId, UnsignedInteger attributeId)
  {
    this.nodeId = nodeId;
    this.attributeId = attributeId;
  }

  public NodeId getNodeId() { return nodeId; }
  public UnsignedInteger getAttributeId() { return attributeId; }

  private final NodeId nodeId;
  private final UnsignedInteger attributeId;
  boolean created;
}
