// Stand-in for the host framework (not available here): the proxy ext of an OPC UA client point: the
// node it reads (uaNodeId in the namespace nameSpaceUri), its subscription and item, and its status.
package com.tridium.opcUaClient.point;

import java.util.logging.Logger;
import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.NodeId;
import javax.baja.status.BStatus;
import javax.baja.sys.*;

public class BOpcUaClientProxyExt extends BComponent
{
  public static final Property uaNodeId = newProperty(0, "", null);
  public static final Property nameSpaceUri = newProperty(0, "", null);
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property subscriptionState = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public static final Property uaStatusCode = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v); }
  public String getNameSpaceUri() { return getString(nameSpaceUri); }
  public void setNameSpaceUri(String v) { setString(nameSpaceUri, v); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public String getFaultCause() { return getString(faultCause); }
  public int getSubscriptionState() { return getInt(subscriptionState); }
  public void setSubscriptionState(int v) { setInt(subscriptionState, v); }
  public String getUaStatusCode() { return getString(uaStatusCode); }
  public void setUaStatusCode(String v) { setString(uaStatusCode, v); }

  /** The parsed uaNodeId, kept while it is current. */
  public NodeId getNodeId() { return nodeId; }
  public void setNodeId(NodeId id) { nodeId = id; }
  public Subscription getSubscription() { return subscription; }
  public void setSubscription(Subscription s) { subscription = s; }
  public MonitoredDataItem getMonitoredItem() { return item; }
  public void setMonitoredItem(MonitoredDataItem i) { item = i; }

  public void configFail(String cause) { set(status, BStatus.fault); setString(faultCause, cause); }
  public void readFail(String cause) { set(status, BStatus.down); setString(faultCause, cause); }
  public void readOk() { set(status, BStatus.ok); setString(faultCause, ""); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientProxyExt.class);
  public static final Logger rdlogger = Logger.getLogger("opcUaClient.read");

  private volatile NodeId nodeId;
  private volatile Subscription subscription;
  private volatile MonitoredDataItem item;
}
