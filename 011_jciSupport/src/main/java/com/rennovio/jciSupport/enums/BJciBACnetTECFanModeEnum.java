/*
 * Defines a three-value fan mode as a Niagara frozen enum with On at 1, Auto at 2 and Smart at 3,
 * defaulting to Smart. Instances, int constants and @Range entries share these ordinals. The make
 * factories resolve values through the range all instances share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Equipment Controller Fan Mode
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "On", ordinal = 1),
    @Range(value = "Auto", ordinal = 2),
    @Range(value = "Smart", ordinal = 3)
},
defaultValue = "Smart")
public final class BJciBACnetTECFanModeEnum extends BFrozenEnum {

  public static final int ON = 1;
  public static final int AUTO = 2;
  public static final int SMART = 3;

  public static final BJciBACnetTECFanModeEnum On = new BJciBACnetTECFanModeEnum(ON);
  public static final BJciBACnetTECFanModeEnum Auto = new BJciBACnetTECFanModeEnum(AUTO);
  public static final BJciBACnetTECFanModeEnum Smart = new BJciBACnetTECFanModeEnum(SMART);
  
  // make(1) returns On here, while the same ordinal means Auto in the extended fan mode enum.
  public static BJciBACnetTECFanModeEnum make(int ordinal) {
    return (BJciBACnetTECFanModeEnum) On.getRange().get(ordinal, false);
  }
  
  public static BJciBACnetTECFanModeEnum make(String tag) {
    return (BJciBACnetTECFanModeEnum) On.getRange().get(tag);
  }
  
  private BJciBACnetTECFanModeEnum(int ordinal) {
    super(ordinal);
  }

  // Smart, the last member, is the default, in line with the annotation.
  public static final BJciBACnetTECFanModeEnum DEFAULT = Smart;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECFanModeEnum.class);
}
