// Stand-in for the host framework (not available here): the MQTT client driver's API module: what a client is made from: the broker, the client
// id, the certificate of the client and the device.
package com.tridium.mqttClientDriver.authenticator;

import com.tridium.mqttClientDriver.util.MqttActions;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.BComponent;

public interface IBasicMqttOptions
{
  String getBrokerEndpoint();
  String getClientID();
  @Deprecated String getCertificateAlias();
  BCertificateAliasAndPassword getCertificateAliasAndPassword();
  void setCurrentMqttAction(MqttActions action);
  BComponent getDevice();
}
