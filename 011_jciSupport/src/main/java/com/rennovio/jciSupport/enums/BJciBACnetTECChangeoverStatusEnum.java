/*
 * Lists the four changeover states as a Niagara frozen enum with ordinals 1 to 4, defaulting to
 * ChangeoverDisabled. The int constants fix the ordinals and the instances wrap them. Both make
 * factories resolve values through the range all instances share, so each ordinal here must match
 * its @Range entry.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Controller Supply Changeover Status
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "ChangeoverDisabled", ordinal = 1),
    @Range(value = "CoolingMode", ordinal = 2),
    @Range(value = "HeatingMode", ordinal = 3),
    @Range(value = "SupplyTemperatureUnreliable", ordinal = 4)
},
defaultValue = "ChangeoverDisabled")
public final class BJciBACnetTECChangeoverStatusEnum extends BFrozenEnum {

  // The range begins at 1; no instance has ordinal 0.
  public static final int CHANGEOVER_DISABLED = 1;
  public static final int COOLING_MODE = 2;
  public static final int HEATING_MODE = 3;
  public static final int SUPPLY_TEMPERATURE_UNRELIABLE = 4;

  public static final BJciBACnetTECChangeoverStatusEnum ChangeoverDisabled = new BJciBACnetTECChangeoverStatusEnum(CHANGEOVER_DISABLED);
  public static final BJciBACnetTECChangeoverStatusEnum CoolingMode = new BJciBACnetTECChangeoverStatusEnum(COOLING_MODE);
  public static final BJciBACnetTECChangeoverStatusEnum HeatingMode = new BJciBACnetTECChangeoverStatusEnum(HEATING_MODE);
  public static final BJciBACnetTECChangeoverStatusEnum SupplyTemperatureUnreliable = new BJciBACnetTECChangeoverStatusEnum(SUPPLY_TEMPERATURE_UNRELIABLE);
  
  // Looks up through ChangeoverDisabled's range, which holds all four members; make(4) returns
  // SupplyTemperatureUnreliable.
  public static BJciBACnetTECChangeoverStatusEnum make(int ordinal) {
    return (BJciBACnetTECChangeoverStatusEnum) ChangeoverDisabled.getRange().get(ordinal, false);
  }
  
  // Matches tags as written in the annotation; make("HeatingMode") gives ordinal 3.
  public static BJciBACnetTECChangeoverStatusEnum make(String tag) {
    return (BJciBACnetTECChangeoverStatusEnum) ChangeoverDisabled.getRange().get(tag);
  }
  
  private BJciBACnetTECChangeoverStatusEnum(int ordinal) {
    super(ordinal);
  }

  // Kept equal to the annotation's defaultValue so the code and the type agree on the default.
  public static final BJciBACnetTECChangeoverStatusEnum DEFAULT = ChangeoverDisabled;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECChangeoverStatusEnum.class);
}
