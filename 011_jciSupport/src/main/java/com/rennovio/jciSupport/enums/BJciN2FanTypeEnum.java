/*
 * Defines four fan types as a Niagara frozen enum: noFan, seriesFan, parallelFan and
 * parallelFlowFan at ordinals 0 to 3. The make methods return the matching constant for an ordinal
 * or a tag. noFan serves as the lookup anchor and DEFAULT.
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
  @Range(value = "noFan", ordinal = 0), 
  @Range(value = "seriesFan", ordinal = 1), 
  @Range(value = "parallelFan", ordinal = 2), 
  @Range(value = "parallelFlowFan", ordinal = 3)

}, defaultValue = "noFan")
public final class BJciN2FanTypeEnum extends BFrozenEnum {

  // Ordinals must equal those in the annotation, so make(2) returns parallelFan.
  public static final int NO_FAN = 0;
  public static final int SERIES_FAN = 1;
  public static final int PARALLEL_FAN = 2;
  public static final int PARALLEL_FLOW_FAN = 3;
  
  public static final BJciN2FanTypeEnum noFan = new BJciN2FanTypeEnum(NO_FAN);
  public static final BJciN2FanTypeEnum seriesFan = new BJciN2FanTypeEnum(SERIES_FAN);
  public static final BJciN2FanTypeEnum parallelFan = new BJciN2FanTypeEnum(PARALLEL_FAN);
  public static final BJciN2FanTypeEnum parallelFlowFan = new BJciN2FanTypeEnum(PARALLEL_FLOW_FAN);
  
  public static BJciN2FanTypeEnum make(int ordinal)
  {
    return (BJciN2FanTypeEnum)noFan.getRange().get(ordinal, false);
  }
  // Looks up by tag text, so "parallelFlowFan" gives the constant with ordinal 3.
  public static BJciN2FanTypeEnum make(String tag) { return (BJciN2FanTypeEnum)noFan.getRange().get(tag); }
  
  private BJciN2FanTypeEnum(int ordinal)
  {
    super(ordinal);
  }
  // Matches the annotation's defaultValue of noFan, the zero ordinal.
  public static final BJciN2FanTypeEnum DEFAULT = noFan;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2FanTypeEnum.class);
  
}
