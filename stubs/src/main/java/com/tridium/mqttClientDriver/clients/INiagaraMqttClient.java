// Stand-in for the host framework (not available here): the MQTT client driver's API module: an MQTT client connection of a device.
package com.tridium.mqttClientDriver.clients;

import java.util.concurrent.Future;

public interface INiagaraMqttClient
{
  void connect() throws Exception;
  void disconnect() throws Exception;
  Future<String> publish(String topic, int qos, String message, boolean retained) throws Exception;
  void subscribe(String topic, int qos) throws Exception;
  void subscribe(String[] topics, int[] qosList) throws Exception;
  void unsubscribe(String topic) throws Exception;
  void unsubscribe(String[] topics) throws Exception;
  boolean isConnected();
}
