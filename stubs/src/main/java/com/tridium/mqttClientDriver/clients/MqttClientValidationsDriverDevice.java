// Stand-in for the host framework (not available here): the MQTT client driver's API module: the connect checks of a driver device, which holds
// its broker's address and port itself.
package com.tridium.mqttClientDriver.clients;

import com.tridium.mqttClientDriver.BAbstractMqttDriverDevice;
import com.tridium.mqttClientDriver.BAbstractMqttDriverNetwork;
import com.tridium.ndriver.BNDevice;

public class MqttClientValidationsDriverDevice extends MqttClientValidations
{
  public static MqttClientValidationsDriverDevice getMqttClientValidationsInstance() { return INSTANCE; }

  public boolean validateConnectParams(BNDevice device, INiagaraMqttClient client)
  {
    if (!super.validateConnectParams(device, client)) return false;
    BAbstractMqttDriverDevice d = (BAbstractMqttDriverDevice)device;
    if (d.getBrokerIpAddress().trim().isEmpty() || d.getClientID().isEmpty())
    {
      d.setStatusMessage(BAbstractMqttDriverNetwork.lex.get("couldNotConnect"));
      d.pingFail(BAbstractMqttDriverNetwork.lex.get("couldNotConnect"));
      return false;
    }
    return true;
  }

  private static final MqttClientValidationsDriverDevice INSTANCE = new MqttClientValidationsDriverDevice();
}
