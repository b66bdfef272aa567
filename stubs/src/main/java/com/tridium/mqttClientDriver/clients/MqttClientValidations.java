// Stand-in for the host framework (not available here): the MQTT client driver's API module: the checks made before a device connects or disconnects:
// false (with the device's ping failed for a bad setting) when the step can't or needn't be made.
package com.tridium.mqttClientDriver.clients;

import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.ndriver.BNDevice;

public class MqttClientValidations
{
  public static MqttClientValidations getMqttClientValidationsInstance() { return INSTANCE; }

  /** Connect only an enabled device that isn't connected yet. */
  public boolean validateConnectParams(BNDevice device, INiagaraMqttClient client)
  {
    if (client != null && client.isConnected()) return false;
    return device.getEnabled();
  }

  /** Disconnect only a connected client. */
  public boolean validateDisconnectParams(BNDevice device, INiagaraMqttClient client)
  {
    if (client == null || !client.isConnected())
    {
      device.pingFail(BAbstractMqttDriverNetwork.lex.get("clientNotConnected"));
      return false;
    }
    return true;
  }

  private static final MqttClientValidations INSTANCE = new MqttClientValidations();
}
