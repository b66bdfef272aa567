/*
 * Defines the seven auxiliary output modes as a Niagara frozen enum with ordinals 1 to 7, so a
 * component can hold the mode as a typed value. Each int constant fixes an ordinal and each
 * instance wraps one. The two make factories turn a raw ordinal or a tag back into one of these
 * instances through the range they all share, so each int, instance and @Range entry must give a
 * tag the same ordinal.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Equipment Controller Aux Mode
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "NotUsed", ordinal = 1),
    @Range(value = "OccupiedNO", ordinal = 2),
    @Range(value = "OccupiedNC", ordinal = 3),
    @Range(value = "OccupiedFanNO", ordinal = 4),
    @Range(value = "OccupiedFanNC", ordinal = 5),
    @Range(value = "On", ordinal = 6),
    @Range(value = "Off", ordinal = 7)
},
defaultValue = "NotUsed")
public final class BJciBACnetTECAuxModeEnum extends BFrozenEnum {

  // Ordinals start at 1, so no member has ordinal 0.
  public static final int NOT_USED = 1;
  public static final int OCCUPIED_NO = 2;
  public static final int OCCUPIED_NC = 3;
  public static final int OCCUPIED_FAN_NO = 4;
  public static final int OCCUPIED_FAN_NC = 5;
  public static final int ON = 6;
  public static final int OFF = 7;

  public static final BJciBACnetTECAuxModeEnum NotUsed = new BJciBACnetTECAuxModeEnum(NOT_USED);
  public static final BJciBACnetTECAuxModeEnum OccupiedNO = new BJciBACnetTECAuxModeEnum(OCCUPIED_NO);
  public static final BJciBACnetTECAuxModeEnum OccupiedNC = new BJciBACnetTECAuxModeEnum(OCCUPIED_NC);
  public static final BJciBACnetTECAuxModeEnum OccupiedFanNO = new BJciBACnetTECAuxModeEnum(OCCUPIED_FAN_NO);
  public static final BJciBACnetTECAuxModeEnum OccupiedFanNC = new BJciBACnetTECAuxModeEnum(OCCUPIED_FAN_NC);
  public static final BJciBACnetTECAuxModeEnum On = new BJciBACnetTECAuxModeEnum(ON);
  public static final BJciBACnetTECAuxModeEnum Off = new BJciBACnetTECAuxModeEnum(OFF);
  
  // NotUsed serves only as a handle on the shared range; make(3) returns OccupiedNC.
  public static BJciBACnetTECAuxModeEnum make(int ordinal) {
    return (BJciBACnetTECAuxModeEnum) NotUsed.getRange().get(ordinal, false);
  }
  
  // Tags must be spelled as in the annotation; make("OccupiedFanNC") returns the ordinal-5
  // instance.
  public static BJciBACnetTECAuxModeEnum make(String tag) {
    return (BJciBACnetTECAuxModeEnum) NotUsed.getRange().get(tag);
  }
  
  // Private, so these seven constants stay the only instances.
  private BJciBACnetTECAuxModeEnum(int ordinal) {
    super(ordinal);
  }

  // Matches the annotation's defaultValue; it must stay below NotUsed, since a simple-name forward
  // reference would not compile.
  public static final BJciBACnetTECAuxModeEnum DEFAULT = NotUsed;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECAuxModeEnum.class);
}
