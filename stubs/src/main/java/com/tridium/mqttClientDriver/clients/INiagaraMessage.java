// Stand-in for the host framework (not available here): the MQTT client driver's API module: a message received on a subscribed topic.
package com.tridium.mqttClientDriver.clients;

public interface INiagaraMessage
{
  String getTopic();
  byte[] getPayload();
  int getQos();
  boolean isRetained();

  static INiagaraMessage make(String topic, byte[] payload, int qos, boolean retained)
  {
    return new INiagaraMessage()
    {
      public String getTopic() { return topic; }
      public byte[] getPayload() { return payload; }
      public int getQos() { return qos; }
      public boolean isRetained() { return retained; }
      public String toString() { return topic + ": " + new String(payload, java.nio.charset.StandardCharsets.UTF_8); }
    };
  }
}
