/*
 * Defines a Niagara frozen enum naming ten kinds of unit, at ordinals 0 through 9, with generic as
 * the default. Each static instance wraps one of the int constants, and the make factories resolve
 * an ordinal or tag through the annotation's range back to those instances. The annotation refers
 * to the same int constants, so changing one renumbers both the range entry and the matching
 * instance.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "generic", ordinal = BJciN2UnitTypeEnum.GENERIC),
    @Range(value = "fanCoil", ordinal = BJciN2UnitTypeEnum.FAN_COIL),
    @Range(value = "variableAirVolume", ordinal = BJciN2UnitTypeEnum.VARIABLE_AIR_VOLUME),
    @Range(value = "heatPump", ordinal = BJciN2UnitTypeEnum.HEAT_PUMP),
    @Range(value = "rooftop", ordinal = BJciN2UnitTypeEnum.ROOFTOP),
    @Range(value = "unitVent", ordinal = BJciN2UnitTypeEnum.UNIT_VENT),
    @Range(value = "chilledCeiling", ordinal = BJciN2UnitTypeEnum.CHILLED_CEILING),
    @Range(value = "radiator", ordinal = BJciN2UnitTypeEnum.RADIATOR),
    @Range(value = "airHandlingUnit", ordinal = BJciN2UnitTypeEnum.AIR_HANDLING_UNIT),
    @Range(value = "selfContained", ordinal = BJciN2UnitTypeEnum.SELF_CONTAINED)
  },
  defaultValue = "generic"
)
public final class BJciN2UnitTypeEnum
  extends BFrozenEnum
{
  // Ordinals run without gaps from 0 to 9. Each one is used twice, once in the annotation range
  // and once in the constructor call below, which keeps each tag paired with its instance.
  public static final int GENERIC = 0;
  public static final int FAN_COIL = 1;
  public static final int VARIABLE_AIR_VOLUME = 2;
  public static final int HEAT_PUMP = 3;
  public static final int ROOFTOP = 4;
  public static final int UNIT_VENT =5;
  public static final int CHILLED_CEILING = 6;
  public static final int RADIATOR = 7;
  public static final int AIR_HANDLING_UNIT = 8;
  public static final int SELF_CONTAINED = 9;


  // As an example, variableAirVolume wraps ordinal 2, which the range tags "variableAirVolume".
  public static final BJciN2UnitTypeEnum generic = new BJciN2UnitTypeEnum(GENERIC);
  public static final BJciN2UnitTypeEnum fanCoil = new BJciN2UnitTypeEnum(FAN_COIL);
  public static final BJciN2UnitTypeEnum variableAirVolume = new BJciN2UnitTypeEnum(VARIABLE_AIR_VOLUME);
  public static final BJciN2UnitTypeEnum heatPump = new BJciN2UnitTypeEnum(HEAT_PUMP);
  public static final BJciN2UnitTypeEnum rooftop = new BJciN2UnitTypeEnum(ROOFTOP);
  public static final BJciN2UnitTypeEnum unitVent = new BJciN2UnitTypeEnum(UNIT_VENT);
  public static final BJciN2UnitTypeEnum chilledCeiling = new BJciN2UnitTypeEnum(CHILLED_CEILING);
  public static final BJciN2UnitTypeEnum radiator = new BJciN2UnitTypeEnum(RADIATOR);
  public static final BJciN2UnitTypeEnum airHandlingUnit = new BJciN2UnitTypeEnum(AIR_HANDLING_UNIT);
  public static final BJciN2UnitTypeEnum selfContained = new BJciN2UnitTypeEnum (SELF_CONTAINED);
  // Passing false keeps an unknown ordinal from becoming a dynamic enum, so the cast holds. For
  // example, make(8) returns airHandlingUnit.
  public static BJciN2UnitTypeEnum make(int ordinal)
  {
    return (BJciN2UnitTypeEnum)generic.getRange().get(ordinal, false);
  }
  public static BJciN2UnitTypeEnum make(String tag)
  {
    return (BJciN2UnitTypeEnum)generic.getRange().get(tag);
  }
  
  // The constructor is private, so these ten constants are the only instances the class creates
  // and they can be compared by identity.
  private BJciN2UnitTypeEnum(int ordinal)
  {
    super(ordinal);
  }




/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

  public static final BJciN2UnitTypeEnum DEFAULT = generic;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2UnitTypeEnum.class);
  
  


}
