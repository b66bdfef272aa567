// Stand-in for the host framework (not available here): the OPC UA client device's point ext: it keeps
// the device's subscriptions and their item counts, and queues the batch subscribe and
// unsubscribe commands of its proxies on its own worker thread, failed ones for a retry.
package com.tridium.opcUaClient.point;

import java.util.*;
import java.util.concurrent.*;
import com.galbevo.ua.client.Subscription;
import com.tridium.opcUaClient.BOpcUaDevice;
import javax.baja.sys.*;

public class BOpcUaClientPointDeviceExt extends BComponent
{
  public static final Property maxMonitoredItemsPerSubscription = newProperty(0, 1000, BFacets.make("min", 1));
  public static final Property maxSubscriptions = newProperty(0, 10, BFacets.make("min", 1));

  public int getMaxMonitoredItemsPerSubscription() { return getInt(maxMonitoredItemsPerSubscription); }
  public void setMaxMonitoredItemsPerSubscription(int v) { setInt(maxMonitoredItemsPerSubscription, v); }
  public int getMaxSubscriptions() { return getInt(maxSubscriptions); }
  public void setMaxSubscriptions(int v) { setInt(maxSubscriptions, v); }

  public BOpcUaDevice getDevice() { return (BOpcUaDevice)getParent(); }

  /** Queue a batch subscribe of the proxies. */
  public Future<?> subscribe(List<BOpcUaClientProxyExt> proxies)
  {
    return queue(new PointBatchSubscribeCmd(getDevice(), this, proxies));
  }

  /** Queue a batch unsubscribe of the proxies. */
  public Future<?> unsubscribe(List<BOpcUaClientProxyExt> proxies)
  {
    return queue(new PointBatchUnsubscribeCmd(getDevice(), this, proxies));
  }

  /** Queue a batch subscribe of every proxy queued for retry. */
  public Future<?> retry()
  {
    List<BOpcUaClientProxyExt> l;
    synchronized (retries) { l = new ArrayList<>(retries); retries.clear(); }
    return subscribe(l);
  }

  public void queueForRetry(BOpcUaClientProxyExt proxy)
  {
    synchronized (retries) { if (!retries.contains(proxy)) retries.add(proxy); }
  }

  /** A subscription with room for at least one more item (made if there is none and the limit allows), or null. */
  public synchronized Subscription getSubscriptionWithCapacity(int wanted) throws Exception
  {
    for (Map.Entry<Subscription, Integer> e : counts.entrySet())
      if (e.getValue() < getMaxMonitoredItemsPerSubscription()) return e.getKey();
    if (counts.size() >= getMaxSubscriptions()) return null;
    Subscription s = getDevice().uaClient.createSubscription();
    counts.put(s, 0);
    return s;
  }

  public synchronized int getSubscriptionItemCount(Subscription s) { Integer n = counts.get(s); return n == null ? 0 : n; }
  public synchronized void incrementSubscriptionItemCount(Subscription s, int n) { counts.put(s, getSubscriptionItemCount(s) + n); }
  public synchronized void decrementSubscriptionItemCount(Subscription s, int n) { counts.put(s, Math.max(0, getSubscriptionItemCount(s) - n)); }
  public synchronized List<Subscription> getAllSubscriptions() { return new ArrayList<>(counts.keySet()); }

  private synchronized Future<?> queue(Runnable cmd)
  {
    if (worker == null)
      worker = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "OpcUaClient:" + getName()); t.setDaemon(true); return t; });
    return worker.submit(cmd);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientPointDeviceExt.class);

  private final Map<Subscription, Integer> counts = new LinkedHashMap<>();
  private final List<BOpcUaClientProxyExt> retries = new ArrayList<>();
  private ExecutorService worker;
}
