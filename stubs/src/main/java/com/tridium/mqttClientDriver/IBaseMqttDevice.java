// Stand-in for the host framework (not available here): the MQTT client driver's API module: what both kinds of MQTT device offer.
package com.tridium.mqttClientDriver;

public interface IBaseMqttDevice
{
  void doSubscribeAll();
  void doUnsubscribeAll();
  boolean isClientConnectedToBroker();
}
