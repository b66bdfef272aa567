// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): a subscription: its items, found by node and
// attribute, created on and deleted from the server.
package com.galbevo.ua.client;

import java.util.*;
import com.galbevo.ua.ServiceException;
import com.galbevo.ua.server.UaServerState;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.MonitoredItemCreateResult;

public class Subscription
{
  Subscription(UaServerState server) { this.server = server; }

  public synchronized MonitoredItem getItem(NodeId nodeId, UnsignedInteger attributeId)
  {
    for (MonitoredItem i : items) if (i.getNodeId().equals(nodeId) && i.getAttributeId().equals(attributeId)) return i;
    return null;
  }

  public synchronized int getItemCount() { return items.size(); }

  /** Add items in one call: each is kept here and created on the server, one result per item in order. */
  public synchronized MonitoredItemCreateResult[] addItems(MonitoredItem... add) throws ServiceException
  {
    UaClient.check(server);
    MonitoredItemCreateResult[] r = new MonitoredItemCreateResult[add.length];
    for (int i = 0; i < add.length; i++)
    {
      items.add(add[i]);
      StatusCode sc = server.createMonitoredItem(add[i].getNodeId(), add[i].getAttributeId());
      add[i].created = sc.isGood();
      r[i] = new MonitoredItemCreateResult(sc);
    }
    return r;
  }

  public synchronized void removeItem(MonitoredItem item) throws ServiceException
  {
    if (!items.remove(item)) return;
    if (item.created)
    {
      UaClient.check(server);
      server.deleteMonitoredItem();
      item.created = false;
    }
  }

  private final UaServerState server;
  private final List<MonitoredItem> items = new ArrayList<>();
}
