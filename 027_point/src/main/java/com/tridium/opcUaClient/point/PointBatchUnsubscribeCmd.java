package com.tridium.opcUaClient.point;

import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.core.Attributes;
import com.tridium.opcUaClient.BOpcUaDevice;
import com.tridium.opcUaClient.util.OpcUaMonitoredDataItemUtil;

import java.util.List;
import java.util.logging.Level;

/**
 * PointBatchUnsubscribeCmd handles batch unsubscription of multiple points.
 *
 * This command is used when multiple points need to be unsubscribed together.
 *
 */
public class PointBatchUnsubscribeCmd implements Runnable
{
  /**
   * Constructor for batch unsubscribe command.
   *
   * @param device parent device
   * @param deviceExt device extension containing batch data
   * @param proxyExts list of proxy extensions to unsubscribe
   */
  public PointBatchUnsubscribeCmd(BOpcUaDevice device, BOpcUaClientPointDeviceExt deviceExt, List<BOpcUaClientProxyExt> proxyExts)
  {
    this.device = device;
    this.deviceExt = deviceExt;
    // The caller's list is stored as given, with no copy, so changes made to it while run()
    // iterates reach the loop.
    this.proxyExts = proxyExts;
  }
  
  /**
   * Execute the batch unsubscribe operation.
   * 
   * This method unsubscribes each proxy from its own subscription,
   * updates the device extension's item counts and logs a summary.
   */
  public void run()
  {
    if (proxyExts.isEmpty())
    {
      if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
      {
        BOpcUaClientProxyExt.rdlogger.fine("PointBatchUnsubscribeCmd.run(): empty proxy list, " +
                                            "nothing to do");
      }
      return;
    }
    
    if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
    {
      BOpcUaClientProxyExt.rdlogger.fine("PointBatchUnsubscribeCmd.run() starting with " + 
                                          proxyExts.size() + " proxies");
    }
    
    // Always log at INFO level when batch unsubscribe starts
    BOpcUaClientProxyExt.rdlogger.info("Batch unsubscribe starting for " + proxyExts.size() + " points on device: " + device);
    
    // Unsubscribe each proxy individually
    int successCount = 0;
    int failCount = 0;
    
    for (BOpcUaClientProxyExt proxyExt : proxyExts)
    {
      try
      {
        Subscription subscription = proxyExt.getSubscription();
        // A proxy with no subscription counts as a success and leaves the item counts untouched.
        if (subscription != null)
          {
            // The count drops by one only when unsubscribeProxy cleared the proxy's subscription.
            // When it throws, the decrement is skipped.
            unsubscribeProxy(subscription, proxyExt);
            // Update device extension's count
            if (proxyExt.getSubscription() == null)
              deviceExt.decrementSubscriptionItemCount(subscription, 1);
          }
        successCount++;
      }
      catch (Exception e)
      {
        failCount++;
        // The references are cleared only at the end of unsubscribeProxy, so a failed proxy keeps
        // its subscription and item.
        BOpcUaClientProxyExt.rdlogger.log(Level.SEVERE, "Error unsubscribing " + proxyExt.getNodeId() + ": " + e,
                                           BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE) ? e : null);
      }
    }

    // Log summary when there are failures
    if (failCount > 0)
    {
      BOpcUaClientProxyExt.rdlogger.log(Level.WARNING, "Batch unsubscribe partial failure: " +
          successCount + " succeeded, " + failCount + " failed");
    }

    BOpcUaClientProxyExt.rdlogger.info("Batch unsubscription completed for " + proxyExts.size() + " points on device: " + device);
  }
  
  /**
   * Unsubscribe a single proxy from its subscription.
   */
  private void unsubscribeProxy(Subscription subscription, BOpcUaClientProxyExt proxyExt) 
    throws Exception
  {
    NodeId nodeId = proxyExt.getNodeId();
    
    // This early return also skips clearing the references, so the proxy keeps its subscription.
    if (nodeId == null)
    {
      // Nothing to look up without a NodeId
      if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
      {
        BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Skipping unsubscribe for proxy with null NodeId");
      }
      return;
    }
    
    // Remove this proxy's listener from the matching item, if it exists
    MonitoredDataItem item = (MonitoredDataItem) subscription.getItem(nodeId, Attributes.Value);   
    // An item with no listener is left alone, but the proxy references are still cleared below.
    if (item != null && item.getDataChangeListener() != null)
    {
      if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
      {
        BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Removing listener for: " + nodeId);
      }
      
      OpcUaMonitoredDataItemUtil.unsubscribe(subscription, item, proxyExt, 
                                             nodeId, Attributes.Value);
    }
    
    // Clear proxy references
    proxyExt.setMonitoredItem(null);
    proxyExt.setSubscription(null);
  }
  
  @Override
  public String toString()
  {
    return "PointBatchUnsubscribeCmd(device=" + device 
           + ", batchSize=" + proxyExts.size() + ")";
  }
  
  private final BOpcUaDevice device;
  private final BOpcUaClientPointDeviceExt deviceExt;
  private final List<BOpcUaClientProxyExt> proxyExts;
}
