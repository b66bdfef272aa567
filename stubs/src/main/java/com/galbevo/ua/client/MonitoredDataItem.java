// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): a monitored item reporting data changes to its listener.
package com.galbevo.ua.client;

import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.MonitoringMode;

public class MonitoredDataItem extends MonitoredItem
{
  public MonitoredDataItem(NodeId nodeId, UnsignedInteger attributeId, MonitoringMode mode)
  {
    super(nodeId, attributeId);
    this.mode = mode;
  }

  public MonitoringMode getMonitoringMode() { return mode; }
  public MonitoredDataItemListener getDataChangeListener() { return listener; }
  public void setDataChangeListener(MonitoredDataItemListener l) { listener = l; }

  private final MonitoringMode mode;
  private MonitoredDataItemListener listener;
}
