// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the listener a monitored data item reports to.
package com.galbevo.ua.client;

public interface MonitoredDataItemListener
{
}
