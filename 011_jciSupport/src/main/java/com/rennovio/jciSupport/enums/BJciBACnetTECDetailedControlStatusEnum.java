/*
 * Encodes eighteen detailed control states as a Niagara frozen enum with ordinals 1 to 18. Each
 * int constant names an ordinal and each instance wraps one. The two make factories map an
 * incoming ordinal or tag back to the shared instance through the type's range. The default is
 * Cooling at ordinal 8 rather than the first member, so DEFAULT and the instance make starts its
 * lookup from are different constants. Any state added here needs a matching int, instance and
 * @Range entry with the same ordinal.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Equipment Controller Detailed Control Status
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "SystemFault", ordinal = 1),
    @Range(value = "AirflowFault", ordinal = 2),
    @Range(value = "OpenWindow", ordinal = 3),
    @Range(value = "ControlOff", ordinal = 4),
    @Range(value = "UnreliableTemperature", ordinal = 5),
    @Range(value = "Dehumidification", ordinal = 6),
    @Range(value = "Idle", ordinal = 7),
    @Range(value = "Cooling", ordinal = 8),
    @Range(value = "Heating", ordinal = 9),
    @Range(value = "CoolingUnavailable", ordinal = 10),
    @Range(value = "HeatingUnavailable", ordinal = 11),
    @Range(value = "CoolingUnavailableDoToChangeover", ordinal = 12),
    @Range(value = "CoolingUnavailableDoToOATemp", ordinal = 13),
    @Range(value = "CoolingUnavailableDoToControlMode", ordinal = 14),
    @Range(value = "HeatingUnavailableDoToChangeover", ordinal = 15),
    @Range(value = "HeatingUnavailableDoToOATemp", ordinal = 16),
    @Range(value = "HeatingUnavailableDoToControlMode", ordinal = 17),
    @Range(value = "LoadShedActive", ordinal = 18)
},
defaultValue = "Cooling")
public final class BJciBACnetTECDetailedControlStatusEnum extends BFrozenEnum {

  // Ordinals run from 1 to 18 without gaps, and no member has ordinal 0, so a raw 0 maps to no
  // instance here.
  public static final int SYSTEM_FAULT = 1;
  public static final int AIRFLOW_FAULT = 2;
  public static final int OPEN_WINDOW = 3;
  public static final int CONTROL_OFF = 4;
  public static final int UNRELIABLE_TEMPERATURE = 5;
  public static final int DEHUMIDIFICATION = 6;
  public static final int IDLE = 7;
  public static final int COOLING = 8;
  public static final int HEATING = 9;
  public static final int COOLING_UNAVAILABLE = 10;
  public static final int HEATING_UNAVAILABLE = 11;
  // The reason-specific states at 12 to 17 are related to 10 and 11 only by name; nothing in the
  // code links their ordinals.
  public static final int COOLING_UNAVAILABLE_DO_TO_CHANGEOVER = 12;
  public static final int COOLING_UNAVAILABLE_DO_TO_OATEMP = 13;
  public static final int COOLING_UNAVAILABLE_DO_TO_CONTROL_MODE = 14;
  public static final int HEATING_UNAVAILABLE_DO_TO_CHANGEOVER = 15;
  public static final int HEATING_UNAVAILABLE_DO_TO_OATEMP = 16;
  public static final int HEATING_UNAVAILABLE_DO_TO_CONTROL_MODE = 17;
  // At 18 this is the highest ordinal, so 19 and above lie outside the range.
  public static final int LOAD_SHED_ACTIVE = 18;

  // Each instance is built from its matching int constant, so the ordinal of SystemFault equals
  // SYSTEM_FAULT, and likewise for every member.
  public static final BJciBACnetTECDetailedControlStatusEnum SystemFault = new BJciBACnetTECDetailedControlStatusEnum(SYSTEM_FAULT);
  public static final BJciBACnetTECDetailedControlStatusEnum AirflowFault = new BJciBACnetTECDetailedControlStatusEnum(AIRFLOW_FAULT);
  public static final BJciBACnetTECDetailedControlStatusEnum OpenWindow = new BJciBACnetTECDetailedControlStatusEnum(OPEN_WINDOW);
  public static final BJciBACnetTECDetailedControlStatusEnum ControlOff = new BJciBACnetTECDetailedControlStatusEnum(CONTROL_OFF);
  public static final BJciBACnetTECDetailedControlStatusEnum UnreliableTemperature = new BJciBACnetTECDetailedControlStatusEnum(UNRELIABLE_TEMPERATURE);
  public static final BJciBACnetTECDetailedControlStatusEnum Dehumidification = new BJciBACnetTECDetailedControlStatusEnum(DEHUMIDIFICATION);
  public static final BJciBACnetTECDetailedControlStatusEnum Idle = new BJciBACnetTECDetailedControlStatusEnum(IDLE);
  public static final BJciBACnetTECDetailedControlStatusEnum Cooling = new BJciBACnetTECDetailedControlStatusEnum(COOLING);
  public static final BJciBACnetTECDetailedControlStatusEnum Heating = new BJciBACnetTECDetailedControlStatusEnum(HEATING);
  public static final BJciBACnetTECDetailedControlStatusEnum CoolingUnavailable = new BJciBACnetTECDetailedControlStatusEnum(COOLING_UNAVAILABLE);
  public static final BJciBACnetTECDetailedControlStatusEnum HeatingUnavailable = new BJciBACnetTECDetailedControlStatusEnum(HEATING_UNAVAILABLE);
  public static final BJciBACnetTECDetailedControlStatusEnum CoolingUnavailableDoToChangeover = new BJciBACnetTECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_CHANGEOVER);
  public static final BJciBACnetTECDetailedControlStatusEnum CoolingUnavailableDoToOATemp = new BJciBACnetTECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_OATEMP);
  public static final BJciBACnetTECDetailedControlStatusEnum CoolingUnavailableDoToControlMode = new BJciBACnetTECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_CONTROL_MODE);
  public static final BJciBACnetTECDetailedControlStatusEnum HeatingUnavailableDoToChangeover = new BJciBACnetTECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_CHANGEOVER);
  public static final BJciBACnetTECDetailedControlStatusEnum HeatingUnavailableDoToOATemp = new BJciBACnetTECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_OATEMP);
  public static final BJciBACnetTECDetailedControlStatusEnum HeatingUnavailableDoToControlMode = new BJciBACnetTECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_CONTROL_MODE);
  public static final BJciBACnetTECDetailedControlStatusEnum LoadShedActive = new BJciBACnetTECDetailedControlStatusEnum(LOAD_SHED_ACTIVE);

  // Uses SystemFault only as a handle on the range every instance shares; make(8) returns Cooling
  // and make(13) returns CoolingUnavailableDoToOATemp.
  public static BJciBACnetTECDetailedControlStatusEnum make(int ordinal) {
    return (BJciBACnetTECDetailedControlStatusEnum) SystemFault.getRange().get(ordinal, false);
  }
  
  // Tags are matched as the annotation spells them; make("HeatingUnavailableDoToControlMode")
  // yields the ordinal-17 instance.
  public static BJciBACnetTECDetailedControlStatusEnum make(String tag) {
    return (BJciBACnetTECDetailedControlStatusEnum) SystemFault.getRange().get(tag);
  }
  
  // Private, so these eighteen constants are the only instances of the type.
  private BJciBACnetTECDetailedControlStatusEnum(int ordinal) {
    super(ordinal);
  }

  // Points at Cooling, ordinal 8, to agree with the annotation's defaultValue. It must stay below
  // Cooling, because a simple-name forward reference would not compile.
  public static final BJciBACnetTECDetailedControlStatusEnum DEFAULT = Cooling;

  @Override
  public Type getType() { return TYPE; }

  // Registers the class with the Niagara type system; getType hands back this one object for every
  // instance.
  public static final Type TYPE = Sys.loadType(BJciBACnetTECDetailedControlStatusEnum.class);
}
