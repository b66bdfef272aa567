package com.tridium.opcUaClient.point;

import com.galbevo.ua.ServiceException;
import com.galbevo.ua.StatusException;
import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.common.NamespaceTable;
import com.galbevo.ua.stack.core.Attributes;
import com.galbevo.ua.stack.core.MonitoredItemCreateResult;
import com.galbevo.ua.stack.core.MonitoringMode;
import com.galbevo.ua.stack.core.StatusCodes;
import com.tridium.opcUaClient.BOpcUaDevice;
import com.tridium.opcUaClient.util.OpcUaMonitoredDataItemUtil;
import com.tridium.opcUaCore.util.OpcUaCoreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.util.Lexicon;

/**
 * PointBatchSubscribeCmd handles batch subscription of multiple points
 * in a single operation.
 *
 * Execution flow:
 * 1. Validates the NodeId of each proxy (updating the namespace index if needed)
 * 2. Distributes the points across subscriptions with free capacity
 * 3. Adds new MonitoredDataItem objects to each subscription in one batch call
 *
 * Error handling:
 * - Partial success is possible (some points fail, others succeed)
 * - Failed points with recoverable errors are queued for retry
 * - Successfully subscribed points are active immediately
 */
public class PointBatchSubscribeCmd implements Runnable
{

  /**
   * Constructor for batch subscribe command.
   *
   * @param device parent device
   * @param deviceExt device extension containing batch data
   * @param proxyExts list of proxy extensions to subscribe
   */
  public PointBatchSubscribeCmd(BOpcUaDevice device, BOpcUaClientPointDeviceExt deviceExt, List<BOpcUaClientProxyExt> proxyExts)
  {
    this.device = device;
    this.deviceExt = deviceExt;
    // Copy list to avoid concurrent modification
    this.proxyExts = new ArrayList<>(proxyExts);
  }

  /**
   * Execute the batch subscribe operation.
   *
   */
  public void run()
  {
    // The outer catch takes every Throwable so nothing escapes run(). The finally block drops the
    // namespace table so a later run never reuses a table fetched for an earlier one.
    try {
    // An empty list returns before the namespace table is fetched, so no server call is made.
    if (proxyExts.isEmpty())
    {
        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
        {
          BOpcUaClientProxyExt.rdlogger.fine("PointBatchSubscribeCmd.run(): empty proxy list, " +
                                               "nothing to do");
      }
      return;
    }

      long startTime = System.currentTimeMillis();
      if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
    {
        BOpcUaClientProxyExt.rdlogger.fine("PointBatchSubscribeCmd.run() starting with " +
                                             proxyExts.size() + " proxies");
    }

    // Get namespace table for updating NodeIds if needed
    namespaceTableCache = device.uaClient.getNamespaceTable(true);

      // Validate and process each proxy
      List<SubscriptionRequest> validRequests = new ArrayList<>();
    // Every proxy in this loop reads the one namespace table fetched above, not a fresh copy each.
    for (BOpcUaClientProxyExt proxyExt : proxyExts)
    {
        // A null result means the proxy was already marked with configFail, so it is simply left
        // out of the batch.
        SubscriptionRequest req = processProxyNodeId(proxyExt);
      if (req != null)
      {
          validRequests.add(req);
      }
    }

      // Every proxy failed NodeId validation, so nothing is sent to the server.
      if (validRequests.isEmpty()) {
          if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE)) {
              BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "No valid subscription requests after processing " +
                      proxyExts.size() + " proxies");
      }
      return;
    }

      if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE)) {
          BOpcUaClientProxyExt.rdlogger.fine("Batch subscribe starting for " +
                  validRequests.size() + " points on device: " + device);
      }

      // Any exception from the subscribe phase sends every valid request not yet handled by a
      // completed subscription batch through handleBatchFailure. The retry decision then follows
      // the same rules as single-item failures.
      processedCount = 0;
      try {
          batchSubscribeWithMultiSubscription(validRequests);
      } catch (Exception e) {
          // Handle batch failure using existing logic
          BOpcUaClientProxyExt.rdlogger.log(Level.SEVERE, "Batch subscribe failed for device " +
                  device + ": " + e, BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE) ? e : null);
          handleBatchFailure(validRequests.subList(processedCount, validRequests.size()), e);
      }

      // The elapsed time covers validation and failure handling too. It is logged even after a
      // batch failure.
      long elapsed = System.currentTimeMillis() - startTime;
      BOpcUaClientProxyExt.rdlogger.info("Batch subscribe completed: " +
              validRequests.size() + " points on " + device + " in " + elapsed + "ms");
    } catch (Throwable t) {
       BOpcUaClientProxyExt.rdlogger.log(Level.SEVERE, "PointBatchSubscribeCmd.run() threw unexpected exception" + t,
             BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE) ? t : null);
    } finally {
      namespaceTableCache = null;
    }
  }

    /**
     * Process a proxy extension to extract and validate NodeId.
     * May update NodeId if namespace URI has changed.
     *
     * @param proxyExt the proxy extension to process
     * @return SubscriptionRequest if valid, null if invalid or failed
     */
    private SubscriptionRequest processProxyNodeId(BOpcUaClientProxyExt proxyExt)
    {
        // A NodeId already held by the proxy is used as is. The string form is parsed only when
        // none is cached.
        NodeId nodeId = proxyExt.getNodeId();
        if (nodeId == null)
        {
            try
            {
                nodeId = NodeId.parseNodeId(proxyExt.getUaNodeId());
                proxyExt.setNodeId(nodeId);
            }
            catch (Exception e)
            {
                BOpcUaClientProxyExt.rdlogger.log(Level.SEVERE, "Failed to parse NodeId for proxy " +
                        proxyExt.getUaNodeId() + ": " + e, BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE) ? e : null);
                // A string that will not parse is a configuration failure. The proxy is skipped
                // and not queued for retry.
                proxyExt.configFail(OpcUaCoreUtil.getLocalizedMessage(e));
                return null;
            }
        }

    // This also runs for a NodeId just parsed above, so a namespace change can replace it straight
    // away.
    try
    {
            // Update namespace index if namespace URI has changed
            String updatedNodeId = updateUaNodeId(proxyExt.getUaNodeId(), proxyExt.getNameSpaceUri());
            // Both the string and the parsed NodeId are replaced together, and only when the
            // string really changed, so they stay in step.
            if (updatedNodeId != null && !updatedNodeId.equals(proxyExt.getUaNodeId()))
            {
                if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
                {
                    BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Updating NodeId from " +
                            proxyExt.getUaNodeId() + " to " + updatedNodeId);
                }
                proxyExt.setUaNodeId(updatedNodeId);
                nodeId = NodeId.parseNodeId(updatedNodeId);
                proxyExt.setNodeId(nodeId);
            }
        }
        catch (Exception e)
        {
            BOpcUaClientProxyExt.rdlogger.log(Level.WARNING, "Failed to update namespace for proxy " +
                    proxyExt.getUaNodeId() + ": " + e, BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE) ? e : null);
            // Any exception here marks the proxy with configFail and drops it, for example a
            // string with no ';'.
            proxyExt.configFail(OpcUaCoreUtil.getLocalizedMessage(e));
            return null;
        }

        return new SubscriptionRequest(nodeId, proxyExt);
    }

    /**
     * Update the NodeId string if the namespace URI has changed.
     *
     * @param oldUaNodeId the original NodeId string
     * @param nameSpaceUri the namespace URI to look up
     * @return the updated NodeId string with current namespace index
     */
    private String updateUaNodeId(String oldUaNodeId, String nameSpaceUri)
            throws ServiceException, StatusException
    {
        // A null or empty URI leaves the string unchanged, keeping whatever index it already
        // holds.
        if (nameSpaceUri != null && !nameSpaceUri.isEmpty())
        {
            int newIndex = namespaceTableCache.getIndex(nameSpaceUri);
            // This keeps everything up to the first '=' and from the first ';'. For example,
            // "ns=2;s=Temp" with a new index of 5 gives "ns=5;s=Temp". With no ';', indexOf
            // returns -1 and substring throws; the caller catches that.
            return oldUaNodeId.substring(0, oldUaNodeId.indexOf('=') + 1) + newIndex +
                   oldUaNodeId.substring(oldUaNodeId.indexOf(';'));
        }
        return oldUaNodeId;
    }

    /**
     * Batch subscribe using multiple subscriptions.
     * Distributes items across subscriptions respecting maxMonitoredItemsPerSubscription limit.
     */
    private void batchSubscribeWithMultiSubscription(List<SubscriptionRequest> requests) throws Exception
    {
        int maxItemsPerSub = deviceExt.getMaxMonitoredItemsPerSubscription();
        int totalSuccess = 0;
        int totalFail = 0;
        int index = 0;
        int remaining = requests.size();

        // Each pass fills one subscription with as many requests as it can take. index and
        // remaining advance together, so the subList ranges never overlap.
        while (remaining > 0) {
            // Get or create subscription with capacity
            Subscription currentSub = deviceExt.getSubscriptionWithCapacity(Math.min(remaining, maxItemsPerSub));
            // A null subscription means no capacity is left. Only the requests not yet tried are
            // failed, and the totals are not logged.
            if (currentSub == null) {
                // Capacity exhausted - mark the remaining proxies as failed
                if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE)) {
                    BOpcUaClientProxyExt.rdlogger.fine("Subscription capacity exhausted at item " + index +
                            " of " + requests.size());
                }
                // Requests before index keep the results they already got from earlier
                // subscriptions.
                handleCapacityExhausted(requests.subList(index, requests.size()));
                return;
            }

            // Calculate how many items to add to this subscription
            int currentCount = deviceExt.getSubscriptionItemCount(currentSub);
            // Example: with a limit of 1000, 950 items present and 120 remaining, the batch is 50.
            // The next pass asks for min(70, 1000).
            int available = maxItemsPerSub - currentCount;
            int batchSize = Math.min(available, remaining);

            if (batchSize <= 0) continue;

            // Subscribe this batch of items
            List<SubscriptionRequest> batch = requests.subList(index, index + batchSize);
            // results holds {successCount, failCount} for this one subscription.
            int[] results = batchSubscribe(currentSub, batch);
            totalSuccess += results[0];
            totalFail += results[1];

            index += batchSize;
            processedCount = index;
            remaining -= batchSize;
        }

        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE)) {
            BOpcUaClientProxyExt.rdlogger.fine("Multi-subscription batch completed: " +
                    totalSuccess + " succeeded, " + totalFail + " failed across " +
                    deviceExt.getAllSubscriptions().size() + " subscriptions");
        }
    }

    /**
     * Mark all proxies as capacity exhausted failures.
     */
    private void handleCapacityExhausted(List<SubscriptionRequest> failedRequests)
    {
        for (SubscriptionRequest req : failedRequests) {
            // State 3 is the same failure value handleItemFailure sets. Unlike that path, nothing
            // here is queued for retry.
            req.proxyExt.setSubscriptionState(3);
            req.proxyExt.readFail(LEX.getText("opcUaClient.point.capacityExhausted"));
        }
        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE)) {
            BOpcUaClientProxyExt.rdlogger.fine("Subscription capacity exhausted. " +
                    failedRequests.size() + " items could not be subscribed.");
        }
    }

    /**
     * Subscribe a batch of points on the given subscription.
     *
     * This method:
     * 1. Attaches to items that already exist in the subscription
     * 2. Creates MonitoredDataItem for each remaining point with the bulk listener
     * 3. Calls subscription.addItems() for batch subscription
     * 4. Processes results and updates proxy status
     * 5. Handles failed proxies (queued for retry if recoverable)
     *
     * Returns: int array [successCount, failCount]
     */
    private int[] batchSubscribe(Subscription subscription, List<SubscriptionRequest> requests)
        throws Exception
    {
        // Separate existing items from new items
        List<MonitoredDataItem> newItems = new ArrayList<>();
        List<SubscriptionRequest> newItemRequests = new ArrayList<>();
        int existingItemCount = 0;

        // Process requests and check for existing items
        for (SubscriptionRequest req : requests)
        {
            // A matching item is reused, so one monitored item serves every proxy on the same
            // NodeId and Value attribute.
            MonitoredDataItem existingItem = (MonitoredDataItem) subscription.getItem(req.nodeId, Attributes.Value);
            if (existingItem != null)
            {
                // Item already exists - just add our listener
                subscribeToExistingItem(existingItem, req, subscription);
                // A reused item counts as a success without a server call and is left out of the
                // item-count increment below.
                existingItemCount++;
            }
            else
            {
                // Create new MonitoredDataItem
                MonitoredDataItem newItem = new MonitoredDataItem(
                    req.nodeId, Attributes.Value, MonitoringMode.Reporting);

                // Get or create the bulk listener for this item
                newItem.setDataChangeListener(
                    OpcUaMonitoredDataItemUtil.getOrCreateAndGetBulkListener(
                        newItem, req.nodeId, Attributes.Value));

                // newItems and newItemRequests are appended in the same step, so index i refers to
                // the same point in both.
                newItems.add(newItem);
                newItemRequests.add(req);
            }
        }

        // The success count starts with the reused items. The increment below subtracts them
        // again.
        int successCount = existingItemCount;
        int failCount = 0;

        // Add new items in batch
        if (!newItems.isEmpty()) {
            if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
            {
                BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Adding " + newItems.size() +
                        " new monitored items to subscription");
            }

            // Execute batch subscribe
            MonitoredItemCreateResult[] results = subscription.addItems(
                    newItems.toArray(new MonitoredDataItem[0]));

            // Process results
            for (int i = 0; i < results.length; i++) {
                // This relies on addItems returning one result per item, in the order the items
                // were passed.
                SubscriptionRequest req = newItemRequests.get(i);
                MonitoredItemCreateResult result = results[i];
                MonitoredDataItem item = newItems.get(i);

                // Only Good counts as success. Uncertain and Bad results both take the failure
                // path.
                if (result.getStatusCode().isGood()) {
                    // Store references in proxy
                    req.proxyExt.setSubscription(subscription);
                    req.proxyExt.setMonitoredItem(item);

                    // The proxy references are set before the listener subscribe, matching the
                    // order used for reused items.
                    OpcUaMonitoredDataItemUtil.subscribe(item, req.proxyExt, req.nodeId, Attributes.Value);

                    // Update subscription state used to manage retry behavior
                    req.proxyExt.setSubscriptionState(2);

                    successCount++;
                    if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
                    {
                        BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Successfully subscribed: " + req.nodeId);
                    }
                } else {
                    // Remove failed item from subscription to prevent orphans
                    // This handles partial failures where some items succeed and some fail
                    try {
                        subscription.removeItem(item);
                    } catch (Exception removeEx) {
                        // Log but don't fail
                        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
                        {
                            BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Failed to remove item from local subscription: " +
                                    removeEx.getMessage());
                        }
                    }

                    // Clear references since item wasn't added
                    req.proxyExt.setMonitoredItem(null);
                    req.proxyExt.setSubscription(null);

                    // No exception is passed, so the status code text becomes the failure message.
                    handleItemFailure(req, result.getStatusCode(), null);
                    failCount++;
                }
            }

            // Update device extension's count for items we actually added (not pre-existing)
            deviceExt.incrementSubscriptionItemCount(subscription, successCount - existingItemCount);

            if (failCount > 0 && BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
            {
                BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Batch subscribe partial failure: " +
                        successCount + " succeeded, " + failCount + " failed");
            }
        }

        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
        {
            BOpcUaClientProxyExt.rdlogger.fine("Batch subscription completed for " +
                    requests.size() + " points on subscription");
        }

        // The caller adds these counts to its per-device totals.
        return new int[] { successCount, failCount };
    }

    /**
     * Subscribe to an item that already exists in the subscription.
     */
    private void subscribeToExistingItem(MonitoredDataItem item, SubscriptionRequest req,
                                         Subscription subscription) throws Exception
    {
        // Store references in proxy
        req.proxyExt.setSubscription(subscription);
        req.proxyExt.setMonitoredItem(item);

        // Attach the bulk listener if the item has none
        if (item.getDataChangeListener() == null)
        {
            // An existing listener is kept. The bulk listener is attached only when the item has
            // none.
            item.setDataChangeListener(
                OpcUaMonitoredDataItemUtil.getOrCreateAndGetBulkListener(
                    item, req.nodeId, Attributes.Value));
        }

        OpcUaMonitoredDataItemUtil.subscribe(item, req.proxyExt, req.nodeId, Attributes.Value);

        // State 2 is the same success value set for newly created items.
        req.proxyExt.setSubscriptionState(2);

        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
        {
            BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Added listener to existing item: " + req.nodeId);
        }
    }

    /**
     * Handle failure for a single item.
     * Sets appropriate status and queues for retry if recoverable.
     *
     * Retry behavior:
     * - Recoverable failures (transient): Queue for retry
     * - Permanent failures (invalid config): Do not retry
     *
     * @param req the subscription request that failed
     * @param statusCode the OPC status code (may be null)
     * @param e the exception (may be null)
     */
    private void handleItemFailure(SubscriptionRequest req, StatusCode statusCode, Exception e)
    {
        // State 3 and the status text are set even for failures that are later queued for retry.
        req.proxyExt.setSubscriptionState(3);
        // A null status, as from a batch failure caused by something other than a StatusException,
        // is shown as "Unknown".
        req.proxyExt.setUaStatusCode(statusCode != null ? statusCode.toString() : "Unknown");

        // Determine a human-readable error message
        String message;
        // The exception message wins over the status text. After a batch failure caused by a
        // StatusException, both are present and e's message is used.
        if (e != null)
        {
            message = e.getLocalizedMessage();
        }
        else if (statusCode != null)
        {
            message = statusCode.toString();
        }
        else
        {
            message = "Unknown error";
        }

        req.proxyExt.readFail(LEX.getText("opcUaClient.point.subscribeFailed", new Object[] { message }));

        // Only queue for retry if the failure is recoverable
        // This prevents indefinite retry loops for configuration errors
        if (isRecoverableFailure(statusCode))
        {
            if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
            {
                BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Subscribe failed for " + req.nodeId +
                        ": " + message + ", queueing for retry (recoverable)");
            }
            // Only this branch queues. Permanent failures stay failed until something else
            // resubscribes them.
            deviceExt.queueForRetry(req.proxyExt);
        }
        else
        {
            if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
            {
                BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Subscribe failed for " + req.nodeId +
                        ": " + message + " (permanent failure, not retrying)");
            }
        }
    }

    /**
     * Check if a failure is recoverable (transient) vs permanent (configuration error).
     *
     * A null status code (exception during subscribe) is treated as recoverable.
     * Any status code not recognized as permanent by isPermanentFailure is recoverable.
     *
     * @param statusCode the OPC status code from the failure
     * @return true if the failure is recoverable and should be retried
     */
    private boolean isRecoverableFailure(StatusCode statusCode)
    {
        // If no status code, assume recoverable (transient exception)
        if (statusCode == null)
        {
            return true;
        }

        // Check for known permanent failures (configuration errors)
        // If it's NOT a known permanent failure, assume it's recoverable
        return !isPermanentFailure(statusCode);
    }

    /**
     * Check if a status code indicates a permanent failure (configuration error).
     * These should NOT be retried - they indicate something is misconfigured.
     *
     * @param statusCode the OPC status code
     * @return true if this is a permanent failure that should not be retried
     */
    private boolean isPermanentFailure(StatusCode statusCode)
    {
        // Codes are compared after masking with 0xCFFF0000. That keeps the top severity bits and
        // the 16-27 subcode bits, and drops the low 16 info bits. So a code carrying info bits
        // still equals the plain constant.
        if (statusCode == null || statusCode.isGood())
        {
            // Good and null codes are never permanent.
            return false;
        }

        // Get the subcode bits (without severity bits)
        int subcode = statusCode.getValueAsIntBits() & 0xCFFF0000;

        // Permanent failures - configuration errors that won't fix themselves
        if (subcode == StatusCodes.Bad_NodeIdInvalid.intValue() ||
            subcode == StatusCodes.Bad_NodeIdUnknown.intValue() ||
            subcode == StatusCodes.Bad_NodeIdRejected.intValue() ||
            subcode == StatusCodes.Bad_NodeClassInvalid.intValue() ||
            subcode == StatusCodes.Bad_NodeAttributesInvalid.intValue())
        {
            return true; // Wrong NodeId configured
        }

        if (subcode == StatusCodes.Bad_AttributeIdInvalid.intValue())
        {
            return true; // Wrong attribute selected
        }

        if (subcode == StatusCodes.Bad_IndexRangeInvalid.intValue() ||
            subcode == StatusCodes.Bad_IndexRangeNoData.intValue() ||
            subcode == StatusCodes.Bad_IndexRangeDataMismatch.intValue())
        {
            return true; // Invalid array index range
        }

        if (subcode == StatusCodes.Bad_DataEncodingInvalid.intValue() ||
            subcode == StatusCodes.Bad_DataEncodingUnsupported.intValue())
        {
            return true; // Encoding not supported
        }

        // Monitored item filter/deadband issues - these are config errors
        if (subcode == StatusCodes.Bad_MonitoredItemFilterInvalid.intValue() ||
            subcode == StatusCodes.Bad_MonitoredItemFilterUnsupported.intValue() ||
            subcode == StatusCodes.Bad_FilterNotAllowed.intValue() ||
            subcode == StatusCodes.Bad_DeadbandFilterInvalid.intValue() ||
            subcode == StatusCodes.Bad_EventFilterInvalid.intValue())
        {
            return true; // Invalid filter/deadband config
        }

        // Access rights issues - user/config problem
        if (subcode == StatusCodes.Bad_UserAccessDenied.intValue() ||
            subcode == StatusCodes.Bad_NotReadable.intValue())
        {
            return true; // Read-level access denied
        }

        if (subcode == StatusCodes.Bad_TypeMismatch.intValue())
        {
            return true; // Type mismatch
        }

        // Monitoring mode not supported - this is a fundamental config/server limitation
        if (subcode == StatusCodes.Bad_NotSupported.intValue() ||
            subcode == StatusCodes.Bad_NotImplemented.intValue() ||
            subcode == StatusCodes.Bad_MonitoringModeInvalid.intValue())
        {
            return true; // Monitoring not supported on this server/node
        }

        // Invalid arguments - will never succeed
        if (subcode == StatusCodes.Bad_InvalidArgument.intValue() ||
            subcode == StatusCodes.Bad_ArgumentsMissing.intValue() ||
            subcode == StatusCodes.Bad_StructureMissing.intValue())
        {
            return true; // Arguments invalid
        }

        // Everything else is considered recoverable (transient issues like timeout, network, etc.)
        return false;
    }

    /**
     * Handle complete batch failure.
     * Called when entire batch subscribe operation fails.
     *
     */
    private void handleBatchFailure(List<SubscriptionRequest> requests, Exception e)
    {
        if (BOpcUaClientProxyExt.rdlogger.isLoggable(Level.FINE))
        {
            BOpcUaClientProxyExt.rdlogger.log(Level.FINE, "Batch subscribe failure details", e);
        }

        // Extract status code from StatusException if available
        StatusCode statusCode = null;
        // Only a StatusException yields a code. For any other exception the code is null, so the
        // failure is treated as recoverable.
        if (e instanceof com.galbevo.ua.StatusException) {
            statusCode = ((com.galbevo.ua.StatusException) e).getStatusCode();
        }

        // Use handleItemFailure for consistent retry logic
        // This ensures permanent failures are not retried after batch failure
        for (SubscriptionRequest req : requests) {
            // Every request gets the same code and exception, so the whole batch is either all
            // queued or none of it.
            handleItemFailure(req, statusCode, e);
        }
    }

    /**
     * Helper class to hold NodeId and proxy together.
     */
    private static class SubscriptionRequest
    {
        /**
         * This is the NodeId after any namespace-index update, so it can differ from the one the
         * proxy held before processing.
         */
        final NodeId nodeId;
        final BOpcUaClientProxyExt proxyExt;

        SubscriptionRequest(NodeId nodeId, BOpcUaClientProxyExt proxyExt) {
            this.nodeId = nodeId;
            this.proxyExt = proxyExt;
        }
    }

  @Override
  public String toString()
  {
    // The size is that of the list copied in the constructor.
    return "PointBatchSubscribeCmd(device=" + device
           + ", batchSize=" + proxyExts.size() + ")";
  }

  private static final Lexicon LEX = Lexicon.make(PointBatchSubscribeCmd.class);
  private final BOpcUaDevice device;
  private final BOpcUaClientPointDeviceExt deviceExt;
  private final List<BOpcUaClientProxyExt> proxyExts;
    // Namespace table cache for batch operation - initialized once, reused for all proxies
    private NamespaceTable namespaceTableCache;
    // Number of requests already handled by completed subscription batches in the current run
    private int processedCount;
}
