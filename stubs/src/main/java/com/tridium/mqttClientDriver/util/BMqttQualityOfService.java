// Stand-in for the host framework (not available here): the MQTT client driver's API module: the MQTT quality of service levels (0, 1, 2 by ordinal).
package com.tridium.mqttClientDriver.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.*;

@NiagaraType
@NiagaraEnum(range = { @Range("FireAndForget"), @Range("AtLeastOnce"), @Range("ExactlyOnce") })
public final class BMqttQualityOfService extends BFrozenEnum
{
  public static final BMqttQualityOfService FireAndForget = new BMqttQualityOfService(0);
  public static final BMqttQualityOfService AtLeastOnce = new BMqttQualityOfService(1);
  public static final BMqttQualityOfService ExactlyOnce = new BMqttQualityOfService(2);
  public static final BMqttQualityOfService DEFAULT = FireAndForget;

  public static BMqttQualityOfService make(int ordinal) { return (BMqttQualityOfService)FireAndForget.getRange().get(ordinal, false); }

  private BMqttQualityOfService(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMqttQualityOfService.class);
}
