// Stand-in for the host framework (not available here): the MQTT client driver's API module: the proxy ext of an MQTT point: its topic and
// quality of service, the device's client, its status, and the local point it may link to.
package com.tridium.mqttClientDriver.proxyExt;

import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.util.BMqttQualityOfService;
import com.tridium.ndriver.BNDevice;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.*;
import javax.baja.util.Lexicon;

public abstract class BMqttClientAbstractProxyExt extends javax.baja.driver.point.BProxyExt
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property topic = newProperty(0, "", null);
  public static final Property qoS = newProperty(0, BMqttQualityOfService.FireAndForget, null);
  public static final Property localPoint = newProperty(0, BOrd.NULL, null);
  public static final Property localPointSlot = newProperty(0, BDynamicEnum.DEFAULT, null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public String getFaultCause() { return getString(faultCause); }
  public String getTopic() { return getString(topic); }
  public void setTopic(String v) { setString(topic, v); }
  public BMqttQualityOfService getQoS() { return (BMqttQualityOfService)get(qoS); }
  public void setQoS(BMqttQualityOfService v) { set(qoS, v); }
  public BOrd getLocalPoint() { return (BOrd)get(localPoint); }
  public BDynamicEnum getLocalPointSlot() { return (BDynamicEnum)get(localPointSlot); }

  public void setMqttClient(INiagaraMqttClient client) { nMqttClient = client; }

  /** The MQTT device above this point. */
  public BComponent getMqttClientDevice()
  {
    for (BComplex c = getParent(); c != null; c = c.getParent()) if (c instanceof BNDevice) return (BComponent)c;
    return null;
  }

  /** The value the point has to write: its out value. */
  public BStatusValue getWriteValue() { return getParentPoint() == null ? null : getParentPoint().getOutStatusValue(); }
  public void writeOk(BStatusValue v) { set(status, BStatus.ok); setString(faultCause, ""); }
  public void writeFail(String cause) { set(status, BStatus.fault); setString(faultCause, cause == null ? "" : cause); }

  /** The point became subscribed (someone watches it). */
  public void readSubscribed(Context cx) throws Exception {}

  /** Link the parent point to its local point: false where there is none. */
  public boolean addLink() { return false; }

  public static final Lexicon lex = BAbstractMqttDriverNetwork.lex;
  public static final Type TYPE = Sys.loadType(BMqttClientAbstractProxyExt.class);

  protected volatile INiagaraMqttClient nMqttClient;
}
