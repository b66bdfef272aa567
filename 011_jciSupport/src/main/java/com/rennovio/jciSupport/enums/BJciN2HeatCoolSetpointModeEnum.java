/*
 * Defines a two-value choice between the tags CommonSetpoint (ordinal 0) and IndividualSetpoint
 * (ordinal 1) as a Niagara frozen enum.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
  @Range(value = "CommonSetpoint", ordinal = 0), 
  @Range(value = "IndividualSetpoint", ordinal = 1)

}, defaultValue = "IndividualSetpoint")
public final class BJciN2HeatCoolSetpointModeEnum extends BFrozenEnum {

  public static final int COMMON_SETPOINT = 0;
  public static final int INDIVIDUAL_SETPOINT = 1;
  
  public static final BJciN2HeatCoolSetpointModeEnum CommonSetpoint = new BJciN2HeatCoolSetpointModeEnum(COMMON_SETPOINT);
  public static final BJciN2HeatCoolSetpointModeEnum IndividualSetpoint = new BJciN2HeatCoolSetpointModeEnum(INDIVIDUAL_SETPOINT);

  public static BJciN2HeatCoolSetpointModeEnum make(int ordinal)
  {
    // Resolves through CommonSetpoint's range while DEFAULT is IndividualSetpoint, so the lookup
    // anchor and the default are different constants here.
    return (BJciN2HeatCoolSetpointModeEnum)CommonSetpoint.getRange().get(ordinal, false);
  }
  // Tags are capitalized as in the annotation, so "IndividualSetpoint" gives ordinal 1.
  public static BJciN2HeatCoolSetpointModeEnum make(String tag) { return (BJciN2HeatCoolSetpointModeEnum)CommonSetpoint.getRange().get(tag); }

  private BJciN2HeatCoolSetpointModeEnum(int ordinal)
  {
    super(ordinal);
  }
  // The default is the non-zero ordinal 1, matching the annotation's defaultValue.
  public static final BJciN2HeatCoolSetpointModeEnum DEFAULT = IndividualSetpoint;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2HeatCoolSetpointModeEnum.class);
}
