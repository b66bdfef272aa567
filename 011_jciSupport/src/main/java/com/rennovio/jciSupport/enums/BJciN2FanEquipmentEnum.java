/*
 * Defines five fan equipment options as a Niagara frozen enum, from noFan at ordinal 0 to
 * variableSpeed at 4, with the constants below as the only instances. make turns an ordinal or a
 * tag back into one of them. noFan is both the lookup anchor and DEFAULT.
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
  @Range(value = "singleSpeed", ordinal = 1), 
  @Range(value = "twoSpeed", ordinal = 2), 
  @Range(value = "threeSpeed", ordinal = 3), 
  @Range(value = "variableSpeed", ordinal = 4)

}, defaultValue = "noFan")
public final class BJciN2FanEquipmentEnum extends BFrozenEnum {

  // For the fixed-speed entries the ordinal equals the speed count: singleSpeed 1, twoSpeed 2,
  // threeSpeed 3. variableSpeed follows at 4.
  public static final int NO_FAN = 0;
  public static final int SINGLE_SPEED = 1;
  public static final int TWO_SPEED = 2;
  public static final int THREE_SPEED = 3;
  public static final int VARIABLE_SPEED = 4;
  
  public static final BJciN2FanEquipmentEnum noFan = new BJciN2FanEquipmentEnum(NO_FAN);
  public static final BJciN2FanEquipmentEnum singleSpeed = new BJciN2FanEquipmentEnum(SINGLE_SPEED);
  public static final BJciN2FanEquipmentEnum twoSpeed = new BJciN2FanEquipmentEnum(TWO_SPEED);
  public static final BJciN2FanEquipmentEnum threeSpeed = new BJciN2FanEquipmentEnum(THREE_SPEED);
  public static final BJciN2FanEquipmentEnum variableSpeed = new BJciN2FanEquipmentEnum(VARIABLE_SPEED);
  
  public static BJciN2FanEquipmentEnum make(int ordinal)
  {
    return (BJciN2FanEquipmentEnum)noFan.getRange().get(ordinal, false);
  }
  public static BJciN2FanEquipmentEnum make(String tag) { return (BJciN2FanEquipmentEnum)noFan.getRange().get(tag); }

  private BJciN2FanEquipmentEnum(int ordinal)
  {
    super(ordinal);
  }
  // Shares the tag noFan and ordinal 0 with BJciN2FanTypeEnum, but the two are distinct types, so
  // their instances are not interchangeable.
  public static final BJciN2FanEquipmentEnum DEFAULT = noFan;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2FanEquipmentEnum.class);
  
}
