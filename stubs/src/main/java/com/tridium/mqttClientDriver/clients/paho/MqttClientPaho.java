// Stand-in for the host framework (not available here): the MQTT client driver's API module: a driver device's client on the Eclipse Paho
// library: it connects to the device's broker with the device's options and hands received
// messages to the subscriber points of their topics.
package com.tridium.mqttClientDriver.clients.paho;

import java.util.concurrent.*;
import javax.net.ssl.SSLContext;
import com.tridium.mqttClientDriver.BAbstractMqttDriverDevice;
import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.mqttClientDriver.clients.INiagaraMessage;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;
import com.tridium.mqttClientDriver.util.BMqttConnectionType;
import org.eclipse.paho.client.mqttv3.*;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttClientPaho implements INiagaraMqttClient, MqttCallback
{
  public MqttClientPaho(BAbstractMqttDriverDevice device) { this.device = device; }

  public static String generateClientId() { return MqttClient.generateClientId(); }

  public void connect() throws Exception
  {
    boolean ssl = device.getConnectionType() != BMqttConnectionType.Anonymous;
    client = new MqttClient((ssl ? "ssl://" : "tcp://") + device.getBrokerIpAddress() + ":" + device.getBrokerPort(), device.getClientID(), new MemoryPersistence());
    client.setCallback(this);
    MqttConnectOptions o = new MqttConnectOptions();
    o.setCleanSession(device.getCleanSession());
    o.setKeepAliveInterval(device.getKeepAlive());
    o.setConnectionTimeout(device.getConnectionTimeout());
    if (device.getEnableLWT() && !device.getTopicForLWT().isEmpty())
      o.setWill(device.getTopicForLWT(), device.getMessageForLWT().getBytes("UTF-8"), device.getQosForLWT().getOrdinal(), device.getRetainedForLWT());
    if (device.getConnectionType() == BMqttConnectionType.UserLoginOverSSL)
    {
      o.setUserName(device.getUsernameAndPassword().getUsername());
      o.setPassword(device.getUsernameAndPassword().getPassword().getValue().toCharArray());
    }
    if (ssl)
    {
      SSLContext ctx = SSLContext.getInstance(device.getSslVersion().getTag().replace("tlsv", "TLSv").replace('_', '.'));
      ctx.init(null, null, null);
      o.setSocketFactory(ctx.getSocketFactory());
    }
    client.connect(o);
  }

  public void disconnect() throws Exception
  {
    if (client.isConnected()) client.disconnect();
    client.close();
  }

  public Future<String> publish(String topic, int qos, String message, boolean retained) throws Exception
  {
    client.publish(topic, message.getBytes("UTF-8"), qos, retained);
    return CompletableFuture.completedFuture(topic);
  }

  public void subscribe(String topic, int qos) throws Exception { client.subscribe(topic, qos); }
  public void subscribe(String[] topics, int[] qosList) throws Exception { client.subscribe(topics, qosList); }
  public void unsubscribe(String topic) throws Exception { client.unsubscribe(topic); }
  public void unsubscribe(String[] topics) throws Exception { client.unsubscribe(topics); }
  public boolean isConnected() { return client != null && client.isConnected(); }

  public void connectionLost(Throwable cause)
  {
    device.setStatusMessage(BAbstractMqttDriverNetwork.lex.get("disconnected"));
    device.pingFail(String.valueOf(cause.getMessage()));
  }

  public void messageArrived(String topic, MqttMessage m)
  {
    INiagaraMessage msg = INiagaraMessage.make(topic, m.getPayload(), m.getQos(), m.isRetained());
    for (BMqttClientAbstractSubscriberPoint p : device.getSubscriberMap().getSubscribers(topic)) p.saveValueToPoint(msg);
  }

  public void deliveryComplete(IMqttDeliveryToken token) {}

  private final BAbstractMqttDriverDevice device;
  private MqttClient client;
}
