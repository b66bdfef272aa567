// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the MonitoringMode enumeration.
package com.galbevo.ua.stack.core;

public enum MonitoringMode
{
  Disabled, Sampling, Reporting
}
