// Stand-in for the host framework (not available here): the MQTT client driver's API module: the authenticator child of an MQTT device: the
// broker it reaches, the client id, and the client it connects; it keeps the subscribed topics.
package javax.baja.mqttClientDriver.authenticator;

import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.mqttClientDriver.util.MqttSubscriberTopics;
import javax.baja.sys.*;

public abstract class BAbstractMqttAuthenticator extends BComponent
{
  public static final Property brokerEndpoint = newProperty(0, "", null);
  public static final Property brokerPort = newProperty(0, 8883, BFacets.make(BFacets.make("min", 1), BFacets.make("max", 65535)));
  public static final Property clientID = newProperty(0, "", null);

  public String getBrokerEndpoint() { return getString(brokerEndpoint); }
  public void setBrokerEndpoint(String v) { setString(brokerEndpoint, v); }
  public int getBrokerPort() { return getInt(brokerPort); }
  public void setBrokerPort(int v) { setInt(brokerPort, v); }
  public String getClientID() { return getString(clientID); }
  public void setClientID(String v) { setString(clientID, v); }

  /** Connect the device's client (made on first use); the client. */
  public abstract INiagaraMqttClient connect(BAbstractMqttDevice device) throws Exception;
  public abstract void disconnect() throws Exception;
  /** 1: lock the connection settings (connected); 0: free them. */
  public abstract void enableAndDisableFields(int flag);

  public void setCurrentMqttAction(MqttActions a) { currentAction = a; }
  public MqttActions getCurrentMqttAction() { return currentAction; }
  public MqttSubscriberTopics getSubscriberMap() { return subscriberMap; }
  public BComponent getDevice() { return (BComponent)getParent(); }

  /** Called before the authenticator leaves its device: its client is disconnected. */
  public void preRemove()
  {
    try { disconnect(); } catch (Exception e) { Sys.log("preRemove " + getName(), e); }
  }

  public static final Type TYPE = Sys.loadType(BAbstractMqttAuthenticator.class);

  private volatile MqttActions currentAction = MqttActions.NONE;
  private final MqttSubscriberTopics subscriberMap = new MqttSubscriberTopics();
}
