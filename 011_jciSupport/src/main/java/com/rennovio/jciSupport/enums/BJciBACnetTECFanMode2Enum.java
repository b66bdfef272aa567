/*
 * Defines the five-value extended fan mode as a Niagara frozen enum with ordinals 1 to 5 and Auto
 * as default. The int constants, instances and @Range entries must agree, and make resolves
 * ordinals or tags through the range all instances share. The ordinals differ from the three-value
 * fan mode enum, where Auto is 2 rather than 1, so a raw fan mode ordinal must be decoded with the
 * right type.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Equipment Controller Extended Fan Mode
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "Auto", ordinal = 1),
    @Range(value = "Smart", ordinal = 2),
    @Range(value = "Low", ordinal = 3),
    @Range(value = "Medium", ordinal = 4),
    @Range(value = "High", ordinal = 5)
},
defaultValue = "Auto")
public final class BJciBACnetTECFanMode2Enum extends BFrozenEnum {

  public static final int AUTO = 1;
  public static final int SMART = 2;
  public static final int LOW = 3;
  public static final int MEDIUM = 4;
  public static final int HIGH = 5;

  public static final BJciBACnetTECFanMode2Enum Auto = new BJciBACnetTECFanMode2Enum(AUTO);
  public static final BJciBACnetTECFanMode2Enum Smart = new BJciBACnetTECFanMode2Enum(SMART);
  public static final BJciBACnetTECFanMode2Enum Low = new BJciBACnetTECFanMode2Enum(LOW);
  public static final BJciBACnetTECFanMode2Enum Medium = new BJciBACnetTECFanMode2Enum(MEDIUM);
  public static final BJciBACnetTECFanMode2Enum High = new BJciBACnetTECFanMode2Enum(HIGH);
  
  // make(4) returns Medium; no member has ordinal 0, since the range starts at 1.
  public static BJciBACnetTECFanMode2Enum make(int ordinal) {
    return (BJciBACnetTECFanMode2Enum) Auto.getRange().get(ordinal, false);
  }
  
  // make("High") returns the ordinal-5 instance.
  public static BJciBACnetTECFanMode2Enum make(String tag) {
    return (BJciBACnetTECFanMode2Enum) Auto.getRange().get(tag);
  }
  
  private BJciBACnetTECFanMode2Enum(int ordinal) {
    super(ordinal);
  }

  public static final BJciBACnetTECFanMode2Enum DEFAULT = Auto;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECFanMode2Enum.class);
}
