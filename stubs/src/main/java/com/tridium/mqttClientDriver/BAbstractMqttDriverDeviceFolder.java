// Stand-in for the host framework (not available here): the MQTT client driver's API module: a folder of MQTT devices in the network.
package com.tridium.mqttClientDriver;

import javax.baja.sys.*;

public class BAbstractMqttDriverDeviceFolder extends javax.baja.driver.BDeviceFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractMqttDriverDeviceFolder.class);
}
