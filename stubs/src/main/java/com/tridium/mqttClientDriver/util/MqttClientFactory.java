// Stand-in for the host framework (not available here): the MQTT client driver's API module: makes a driver device's client for its chosen library.
package com.tridium.mqttClientDriver.util;

import com.tridium.mqttClientDriver.BAbstractMqttDriverDevice;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.clients.paho.MqttClientPaho;

public final class MqttClientFactory
{
  public static INiagaraMqttClient getClient(BAbstractMqttDriverDevice device)
  {
    switch (device.getSupportedClient())
    {
      case PAHO: return new MqttClientPaho(device);
      default: throw new IllegalStateException("No client for " + device.getSupportedClient());
    }
  }
}
