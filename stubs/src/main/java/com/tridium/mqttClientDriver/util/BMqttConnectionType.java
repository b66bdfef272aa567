// Stand-in for the host framework (not available here): the MQTT client driver's API module: how a driver device connects to its broker: plain
// and anonymous, over TLS without login, or over TLS with a user name and password.
package com.tridium.mqttClientDriver.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("Anonymous"), @Range("AnonymousOverSSL"), @Range("UserLoginOverSSL") })
public final class BMqttConnectionType extends BFrozenEnum
{
  public static final BMqttConnectionType Anonymous = new BMqttConnectionType(0);
  public static final BMqttConnectionType AnonymousOverSSL = new BMqttConnectionType(1);
  public static final BMqttConnectionType UserLoginOverSSL = new BMqttConnectionType(2);
  public static final BMqttConnectionType DEFAULT = UserLoginOverSSL;

  private BMqttConnectionType(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMqttConnectionType.class);
}
