// Stand-in for the host framework (not available here): the MQTT client driver's API module: the points ext of an MQTT device; it hands the
// device's client to every proxy ext below it.
package com.tridium.mqttClientDriver.point;

import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.proxyExt.BMqttClientAbstractProxyExt;
import com.tridium.util.ComponentTreeCursor;
import javax.baja.sys.*;

public class BMqttClientDriverPointDeviceExt extends javax.baja.driver.point.BPointDeviceExt
{
  public void setMqttClient(INiagaraMqttClient client)
  {
    ComponentTreeCursor c = new ComponentTreeCursor(this, BMqttClientAbstractProxyExt.TYPE, null);
    while (c.next(BMqttClientAbstractProxyExt.class)) ((BMqttClientAbstractProxyExt)c.get()).setMqttClient(client);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMqttClientDriverPointDeviceExt.class);
}
