/*
 * Defines five application modes as a Niagara frozen enum, with ordinals 0 through 4 declared
 * twice: once in the @NiagaraEnum range and once as the int constants that the instances are built
 * from. Callers turn a stored ordinal or a tag string back into one of these instances through the
 * two make methods. The type is registered with the framework through TYPE.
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
  @Range(value = "auto", ordinal = 0), 
  @Range(value = "off", ordinal = 1), 
  @Range(value = "heat", ordinal = 2), 
  @Range(value = "cool", ordinal = 3), 
  @Range(value = "fanOnly", ordinal = 4)

}, defaultValue = "auto")
public final class BJciN2ApplicationModeEnum extends BFrozenEnum {

  // Each int must equal the ordinal given for the same tag in the annotation above, so auto is 0
  // and fanOnly is 4.
  public static final int AUTO = 0;
  public static final int OFF = 1;
  public static final int HEAT = 2;
  public static final int COOL = 3;
  public static final int FAN_ONLY = 4;
  
  public static final BJciN2ApplicationModeEnum auto = new BJciN2ApplicationModeEnum(AUTO);
  public static final BJciN2ApplicationModeEnum off = new BJciN2ApplicationModeEnum(OFF);
  public static final BJciN2ApplicationModeEnum heat = new BJciN2ApplicationModeEnum(HEAT);
  public static final BJciN2ApplicationModeEnum cool = new BJciN2ApplicationModeEnum(COOL);
  public static final BJciN2ApplicationModeEnum fanOnly = new BJciN2ApplicationModeEnum(FAN_ONLY);
  
  public static BJciN2ApplicationModeEnum make(int ordinal)
  {
    // Looks the ordinal up in the range reached through auto, so make(3) returns cool.
    return (BJciN2ApplicationModeEnum)auto.getRange().get(ordinal, false);
  }
  public static BJciN2ApplicationModeEnum make(String tag) { return (BJciN2ApplicationModeEnum)auto.getRange().get(tag); }

  private BJciN2ApplicationModeEnum(int ordinal)
  {
    super(ordinal);
  }
  public static final BJciN2ApplicationModeEnum DEFAULT = auto;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2ApplicationModeEnum.class);
  
}
