// Stand-in for the host framework (not available here): the OPC UA client's sharing of one monitored
// item among every proxy on the same node and attribute, through one bulk listener per item.
package com.tridium.opcUaClient.util;

import java.util.*;
import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.MonitoredDataItemListener;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.tridium.opcUaClient.point.BOpcUaClientProxyExt;

public final class OpcUaMonitoredDataItemUtil
{
  /** The proxies an item reports to. */
  public static final class BulkListener implements MonitoredDataItemListener
  {
    public synchronized List<BOpcUaClientProxyExt> getProxies() { return new ArrayList<>(proxies); }
    private final Set<BOpcUaClientProxyExt> proxies = new LinkedHashSet<>();
  }

  public static MonitoredDataItemListener getOrCreateAndGetBulkListener(MonitoredDataItem item, NodeId nodeId, UnsignedInteger attributeId)
  {
    MonitoredDataItemListener l = item.getDataChangeListener();
    return l instanceof BulkListener ? l : new BulkListener();
  }

  public static void subscribe(MonitoredDataItem item, BOpcUaClientProxyExt proxy, NodeId nodeId, UnsignedInteger attributeId)
  {
    BulkListener l = (BulkListener)getOrCreateAndGetBulkListener(item, nodeId, attributeId);
    item.setDataChangeListener(l);
    synchronized (l) { l.proxies.add(proxy); }
  }

  /** Stop the proxy's listening; the item leaves the subscription when no proxy listens any more. */
  public static void unsubscribe(Subscription subscription, MonitoredDataItem item, BOpcUaClientProxyExt proxy, NodeId nodeId, UnsignedInteger attributeId)
    throws Exception
  {
    if (!(item.getDataChangeListener() instanceof BulkListener)) return;
    BulkListener l = (BulkListener)item.getDataChangeListener();
    boolean empty;
    synchronized (l) { l.proxies.remove(proxy); empty = l.proxies.isEmpty(); }
    if (empty) subscription.removeItem(item);
  }
}
