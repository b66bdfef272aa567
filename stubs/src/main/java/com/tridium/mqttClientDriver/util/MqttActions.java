// Stand-in for the host framework (not available here): the MQTT client driver's API module: the MQTT step a client is in.
package com.tridium.mqttClientDriver.util;

public enum MqttActions
{
  NONE, CONNECT, DISCONNECT, PUBLISH, SUBSCRIBE, UNSUBSCRIBE
}
