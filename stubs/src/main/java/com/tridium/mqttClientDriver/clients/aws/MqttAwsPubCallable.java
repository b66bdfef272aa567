// Stand-in for the host framework (not available here): the MQTT client driver's API module: publishes a message through the AWS IoT client (run on the client's pool).
package com.tridium.mqttClientDriver.clients.aws;

import java.util.concurrent.Callable;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;

public class MqttAwsPubCallable implements Callable<String>
{
  public MqttAwsPubCallable(String topic, AWSIotMqttClient client, int qos, String message)
  {
    this.topic = topic; this.client = client; this.qos = qos; this.message = message;
  }

  /** Publish; the topic published to. */
  public String call() throws Exception
  {
    client.publish(topic, AWSIotQos.valueOf(qos), message);
    return topic;
  }

  private final String topic;
  private final AWSIotMqttClient client;
  private final int qos;
  private final String message;
}
