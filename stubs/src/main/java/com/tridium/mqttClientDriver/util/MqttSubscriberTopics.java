// Stand-in for the host framework (not available here): the MQTT client driver's API module: the topics a client is subscribed to and the
// subscriber point of each; received messages go to the points whose topic filter matches.
package com.tridium.mqttClientDriver.util;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;
import org.eclipse.paho.client.mqttv3.MqttTopic;

public class MqttSubscriberTopics
{
  public void clearSubscriberMap() { map.clear(); }
  public void putTopic(String topic, BMqttClientAbstractSubscriberPoint point) { map.put(topic, point); }
  public void removeTopic(String topic) { if (topic != null) map.remove(topic); }
  public boolean isTopicAlreadySubscribed(String topic) { return map.containsKey(topic); }

  /** A valid MQTT topic filter ('+' a whole level, '#' only the whole last level). */
  public boolean isValidTopic(String topic)
  {
    if (topic == null || topic.isEmpty() || topic.indexOf('\u0000') >= 0) return false;
    try { MqttTopic.validate(topic, true); return true; }
    catch (IllegalArgumentException e) { return false; }
  }

  /** The points whose topic filter matches the topic of a received message. */
  public List<BMqttClientAbstractSubscriberPoint> getSubscribers(String topic)
  {
    List<BMqttClientAbstractSubscriberPoint> l = new ArrayList<>();
    for (Map.Entry<String, BMqttClientAbstractSubscriberPoint> e : map.entrySet())
      if (MqttTopic.isMatched(e.getKey(), topic)) l.add(e.getValue());
    return l;
  }

  private final Map<String, BMqttClientAbstractSubscriberPoint> map = new ConcurrentHashMap<>();
}
