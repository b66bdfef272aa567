// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the state of the OPC UA server a client talks to.
// No real server can be had here, so this plain state stands for it: its namespace table, the
// variable nodes it serves and how many monitored items it accepts; subscriptions add their
// items to it and take its answers.
package com.galbevo.ua.server;

import java.util.*;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.Attributes;
import com.galbevo.ua.stack.core.StatusCodes;

public class UaServerState
{
  public UaServerState() { namespaceUris.add("http://opcfoundation.org/UA/"); }

  /** The namespace index of a URI, added at the end of the table if new. */
  public synchronized int addNamespace(String uri)
  {
    if (!namespaceUris.contains(uri)) namespaceUris.add(uri);
    return namespaceUris.indexOf(uri);
  }
  public synchronized List<String> getNamespaceUris() { return new ArrayList<>(namespaceUris); }

  public synchronized void addVariable(NodeId id) { variables.add(id); }
  public synchronized void setMaxMonitoredItems(int max) { maxMonitoredItems = max; }
  public synchronized int getMonitoredItemCount() { return monitoredItems; }
  public synchronized void setOnline(boolean online) { this.online = online; }
  public synchronized boolean isOnline() { return online; }

  /** Create a monitored item on a node's attribute: the server's status code for it. */
  public synchronized StatusCode createMonitoredItem(NodeId id, UnsignedInteger attributeId)
  {
    if (!variables.contains(id)) return new StatusCode(StatusCodes.Bad_NodeIdUnknown);
    if (!attributeId.equals(Attributes.Value)) return new StatusCode(StatusCodes.Bad_AttributeIdInvalid);
    if (monitoredItems >= maxMonitoredItems) return new StatusCode(StatusCodes.Bad_TooManyMonitoredItems);
    monitoredItems++;
    return StatusCode.GOOD;
  }

  public synchronized void deleteMonitoredItem() { monitoredItems--; }

  private final List<String> namespaceUris = new ArrayList<>();
  private final Set<NodeId> variables = new HashSet<>();
  private int maxMonitoredItems = Integer.MAX_VALUE;
  private int monitoredItems;
  private boolean online = true;
}
