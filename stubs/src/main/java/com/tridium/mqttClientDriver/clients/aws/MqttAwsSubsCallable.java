// Stand-in for the host framework (not available here): the MQTT client driver's API module: hands a message received by the AWS IoT client to
// the subscriber points of its topic (run on the client's pool).
package com.tridium.mqttClientDriver.clients.aws;

import java.util.concurrent.Callable;
import com.amazonaws.services.iot.client.AWSIotMessage;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;
import com.tridium.mqttClientDriver.clients.INiagaraMessage;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;

public class MqttAwsSubsCallable implements Callable<String>
{
  public MqttAwsSubsCallable(IBasicMqttOptions options, String topic, AWSIotMessage message)
  {
    this.options = options; this.topic = topic; this.message = message;
  }

  public String call()
  {
    String t = message.getTopic() != null ? message.getTopic() : topic;
    INiagaraMessage msg = INiagaraMessage.make(t, message.getPayload(), message.getQos() == null ? 0 : message.getQos().getValue(), false);
    BAbstractMqttDevice device = (BAbstractMqttDevice)options.getDevice();
    for (BMqttClientAbstractSubscriberPoint p : device.getAuthenticator(true).getSubscriberMap().getSubscribers(t)) p.saveValueToPoint(msg);
    return t;
  }

  private final IBasicMqttOptions options;
  private final String topic;
  private final AWSIotMessage message;
}
