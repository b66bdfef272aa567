// Stand-in for the host framework (not available here): the MQTT client driver's API module: the MQTT client libraries a driver device can use.
package com.tridium.mqttClientDriver.util;

public enum SupportedClientEnum
{
  PAHO
}
