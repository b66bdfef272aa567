/*
 * A frozen Niagara enum naming ten system kinds, with sparse ordinals from 2005 to 2225. The range
 * annotation pairs each ordinal with a tag. The static instances are the only values, and
 * make(int) and make(String) map an ordinal or a tag back to them through the range held by Ahu.
 */
package com.rennovio.jciFxDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
	  @Range(value = "Ahu", ordinal = BJciPctSystemTypes.AHU),
	  @Range(value = "FanCoil", ordinal = BJciPctSystemTypes.FAN_COIL),
	  @Range(value = "UnitVentilator", ordinal = BJciPctSystemTypes.UNIT_VENTILATOR),
	  @Range(value = "CentralCooling", ordinal = BJciPctSystemTypes.CENTRAL_COOLING),
	  @Range(value = "CentralHeating", ordinal = BJciPctSystemTypes.CENTRAL_HEATING),
	  @Range(value = "SimpleCentralPlant", ordinal = BJciPctSystemTypes.SIMPLE_CENTRAL_PLANT),
	  @Range(value = "HeatPump", ordinal = BJciPctSystemTypes.HEAT_PUMP),
	  @Range(value = "Vav", ordinal = BJciPctSystemTypes.VAV),
	  @Range(value = "Custom", ordinal = BJciPctSystemTypes.CUSTOM),
	  @Range(value = "MonitorOnly", ordinal = BJciPctSystemTypes.MONITOR_ONLY),
  }
)
public final class BJciPctSystemTypes extends BFrozenEnum {

  // The ordinals are spaced apart, not consecutive, so they are values to match exactly and never
  // array indexes. A new kind needs a new constant, an instance, and a Range entry with the same
  // number.
  public static final int AHU = 2005;
  public static final int FAN_COIL = 2015;
  public static final int UNIT_VENTILATOR = 2035;
  public static final int CENTRAL_COOLING = 2050;
  public static final int CENTRAL_HEATING = 2060;
  public static final int SIMPLE_CENTRAL_PLANT = 2070;
  public static final int HEAT_PUMP = 2075;
  public static final int VAV = 2095;
  public static final int CUSTOM = 2205;
  public static final int MONITOR_ONLY = 2225;
  
  public static final BJciPctSystemTypes Ahu = new BJciPctSystemTypes(AHU);
  public static final BJciPctSystemTypes FanCoil = new BJciPctSystemTypes(FAN_COIL);
  public static final BJciPctSystemTypes UnitVentilator = new BJciPctSystemTypes(UNIT_VENTILATOR);
  public static final BJciPctSystemTypes CentralCooling = new BJciPctSystemTypes(CENTRAL_COOLING);
  public static final BJciPctSystemTypes CentralHeating = new BJciPctSystemTypes(CENTRAL_HEATING);
  public static final BJciPctSystemTypes SimpleCentralPlant = new BJciPctSystemTypes(SIMPLE_CENTRAL_PLANT);
  public static final BJciPctSystemTypes HeatPump= new BJciPctSystemTypes(HEAT_PUMP);
  public static final BJciPctSystemTypes Vav = new BJciPctSystemTypes(VAV);
  public static final BJciPctSystemTypes Custom = new BJciPctSystemTypes(CUSTOM);
  public static final BJciPctSystemTypes MonitorOnly = new BJciPctSystemTypes(MONITOR_ONLY);

  // Lookup is by exact ordinal: make(2095) gives Vav. A number between two constants, such as
  // 2096, matches no declared instance.
  public static BJciPctSystemTypes make(int ordinal)
  {
    return (BJciPctSystemTypes)Ahu.getRange().get(ordinal, false);
  }

  // The tag must match an annotation value such as "HeatPump", not the Java constant name
  // HEAT_PUMP.
  public static BJciPctSystemTypes make(String tag)
  {
    return (BJciPctSystemTypes)Ahu.getRange().get(tag);
  }
  
  private BJciPctSystemTypes(int ordinal) { super(ordinal); }
  
  // Ahu, ordinal 2005, is the default; it is not ordinal 0.
  public static final BJciPctSystemTypes DEFAULT = Ahu;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciPctSystemTypes.class);
}
