/*
 * Tests batch subscribe, unsubscribe and retry of OPC UA proxy points through a device's point
 * extension, against an in-process server state wrapped by a UaClient on the device. Server
 * variables Temp1 to Temp3 live under ns=3, while proxies are made with ns=2 and the namespace URI
 * "urn:srv", so a successful subscribe must rewrite each node id. The tests expect subscription
 * state 2 where a monitored item was made and 3 where the proxy failed, and they check the
 * server's monitored item count to see what reached it.
 */
package com.tridium.opcUaClient.point;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import com.galbevo.ua.client.UaClient;
import com.galbevo.ua.server.UaServerState;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.tridium.opcUaClient.BOpcUaDevice;
import org.junit.jupiter.api.Test;

class PointBatchCmdTest
{
  // The proxies were configured when the server had "urn:srv" at index 2; it now has it at 3.
  private final UaServerState server = new UaServerState();
  private final BOpcUaDevice device = new BOpcUaDevice();
  private final BOpcUaClientPointDeviceExt ext = device.getPoints();

  /**
   * JUnit makes a new instance for each test, so every test starts with this fresh server and an
   * empty extension.
   */
  PointBatchCmdTest()
  {
    server.addNamespace("urn:a");
    server.addNamespace("urn:b");
    server.addNamespace("urn:srv");
    for (int i = 1; i <= 3; i++) server.addVariable(NodeId.parseNodeId("ns=3;s=Temp" + i));
    device.uaClient = new UaClient(server);
  }

  private BOpcUaClientProxyExt proxy(String nodeId)
  {
    BOpcUaClientProxyExt p = new BOpcUaClientProxyExt();
    p.setUaNodeId(nodeId);
    // Every proxy names "urn:srv", the namespace whose current index replaces the one in its node
    // id.
    p.setNameSpaceUri("urn:srv");
    return p;
  }

  @Test
  void batchSubscribe_rewritesNamespaceIndex_andFailsBadProxies() throws Exception
  {
    List<BOpcUaClientProxyExt> l = new ArrayList<>();
    for (int i = 1; i <= 3; i++) l.add(proxy("ns=2;s=Temp" + i));
    // Missing is not among the server's variables; bad has no ns= part, and is expected to fault
    // rather than go down.
    BOpcUaClientProxyExt missing = proxy("ns=2;s=Missing"), bad = proxy("s=NoIndex");
    l.add(missing);
    l.add(bad);
    // get waits until the whole batch has finished.
    ext.subscribe(l).get();

    for (int i = 0; i < 3; i++)
    {
      assertEquals("ns=3;s=Temp" + (i + 1), l.get(i).getUaNodeId());
      assertEquals(2, l.get(i).getSubscriptionState());
      assertNotNull(l.get(i).getMonitoredItem());
    }
    assertEquals(3, missing.getSubscriptionState());
    assertTrue(missing.getUaStatusCode().startsWith("Bad_NodeIdUnknown"));
    assertTrue(missing.getStatus().isDown());
    assertTrue(bad.getStatus().isFault());
    assertEquals(3, server.getMonitoredItemCount());
    // All three good items land in the first subscription.
    assertEquals(3, ext.getSubscriptionItemCount(ext.getAllSubscriptions().get(0)));

    // a permanent failure is not retried
    ext.retry().get();
    assertEquals(3, server.getMonitoredItemCount());
  }

  @Test
  void capacityExhausted()
  {
    // One subscription of two items leaves no room for the third proxy: subscribe still completes
    // normally and only that proxy fails.
    ext.setMaxMonitoredItemsPerSubscription(2);
    ext.setMaxSubscriptions(1);
    List<BOpcUaClientProxyExt> l = Arrays.asList(proxy("ns=2;s=Temp1"), proxy("ns=2;s=Temp2"), proxy("ns=2;s=Temp3"));
    assertDoesNotThrow(() -> ext.subscribe(l).get());
    assertEquals(2, l.get(1).getSubscriptionState());
    assertEquals(3, l.get(2).getSubscriptionState());
    assertTrue(l.get(2).getFaultCause().startsWith("Subscription capacity exhausted"));
  }

  @Test
  void recoverableFailure_isRetried() throws Exception
  {
    // The server allows one monitored item, so b fails with a recoverable status; after the limit
    // is raised, retry subscribes b alone, bringing the count to 2.
    server.setMaxMonitoredItems(1);
    BOpcUaClientProxyExt a = proxy("ns=2;s=Temp1"), b = proxy("ns=2;s=Temp2");
    ext.subscribe(Arrays.asList(a, b)).get();
    assertEquals(2, a.getSubscriptionState());
    assertEquals(3, b.getSubscriptionState());
    assertTrue(b.getFaultCause().contains("Bad_TooManyMonitoredItems"));

    server.setMaxMonitoredItems(10);
    ext.retry().get();
    assertEquals(2, b.getSubscriptionState());
    assertEquals(2, server.getMonitoredItemCount());
  }

  @Test
  void batchSubscribe_laterSubscriptionFails_earlierOnesStaySubscribed() throws Exception
  {
    // the server stops answering once the first subscription's two items are made
    UaServerState dropping = new UaServerState()
    {
      public synchronized StatusCode createMonitoredItem(NodeId id, UnsignedInteger attributeId)
      {
        StatusCode sc = super.createMonitoredItem(id, attributeId);
        // Going offline once the second item exists makes the third item, which falls into a
        // second subscription under the two-per-subscription limit, fail while the first two keep
        // state 2.
        if (getMonitoredItemCount() == 2) setOnline(false);
        return sc;
      }
    };
    // The namespaces are copied in the same order, so "urn:srv" has the same index here as in
    // server.
    for (String uri : server.getNamespaceUris()) dropping.addNamespace(uri);
    for (int i = 1; i <= 3; i++) dropping.addVariable(NodeId.parseNodeId("ns=3;s=Temp" + i));
    device.uaClient = new UaClient(dropping);
    ext.setMaxMonitoredItemsPerSubscription(2);
    List<BOpcUaClientProxyExt> l = Arrays.asList(proxy("ns=2;s=Temp1"), proxy("ns=2;s=Temp2"), proxy("ns=2;s=Temp3"));
    ext.subscribe(l).get();

    assertEquals(2, l.get(0).getSubscriptionState());
    assertEquals(2, l.get(1).getSubscriptionState());
    assertEquals(3, l.get(2).getSubscriptionState());
  }

  @Test
  void batchUnsubscribe_removesItems() throws Exception
  {
    // two proxies on one node share the item made for the first batch
    BOpcUaClientProxyExt a = proxy("ns=2;s=Temp1"), b = proxy("ns=2;s=Temp1");
    // Separate batches on the same node reuse the existing monitored item instead of making a
    // second one on the server.
    ext.subscribe(Collections.singletonList(a)).get();
    ext.subscribe(Collections.singletonList(b)).get();
    assertSame(a.getMonitoredItem(), b.getMonitoredItem());
    assertEquals(1, server.getMonitoredItemCount());

    // Unsubscribing both clears each proxy's references and deletes the shared item from the
    // server.
    ext.unsubscribe(Arrays.asList(a, b)).get();
    assertNull(a.getSubscription());
    assertNull(b.getMonitoredItem());
    assertEquals(0, server.getMonitoredItemCount());
  }
}
