/*
 * Defines five equipment types as a Niagara frozen enum, heatOnly through heatCool, with the
 * constants below as the only instances. The make methods map an ordinal or a tag to those
 * instances. heatOnly is DEFAULT, matching the annotation.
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
  @Range(value = "heatOnly", ordinal = 1), 
  @Range(value = "coolOnly", ordinal = 2), 
  @Range(value = "singleOutput", ordinal = 3), 
  @Range(value = "splitRange", ordinal = 4), 
  @Range(value = "heatCool", ordinal = 5)

}, defaultValue = "heatOnly")
public final class BJciN2EquipmentTypeEnum extends BFrozenEnum {

  // Numbering starts at 1, not 0. No tag is given ordinal 0, so a stored 0 does not correspond to
  // any declared constant.
  public static final int HEAT_ONLY = 1;
  public static final int COOL_ONLY = 2;
  public static final int SINGLE_OUTPUT = 3;
  public static final int SPLIT_RANGE = 4;
  public static final int HEAT_COOL = 5;
  
  public static final BJciN2EquipmentTypeEnum heatOnly = new BJciN2EquipmentTypeEnum(HEAT_ONLY);
  public static final BJciN2EquipmentTypeEnum coolOnly = new BJciN2EquipmentTypeEnum(COOL_ONLY);
  public static final BJciN2EquipmentTypeEnum singleOutput = new BJciN2EquipmentTypeEnum(SINGLE_OUTPUT);
  public static final BJciN2EquipmentTypeEnum splitRange = new BJciN2EquipmentTypeEnum(SPLIT_RANGE);
  public static final BJciN2EquipmentTypeEnum heatCool = new BJciN2EquipmentTypeEnum(HEAT_COOL);
  
  public static BJciN2EquipmentTypeEnum make(int ordinal)
  {
    // The declared ordinals are 1 to 5, so make(4) gives splitRange.
    return (BJciN2EquipmentTypeEnum)heatOnly.getRange().get(ordinal, false);
  }
  public static BJciN2EquipmentTypeEnum make(String tag) { return (BJciN2EquipmentTypeEnum)heatOnly.getRange().get(tag); }

  private BJciN2EquipmentTypeEnum(int ordinal)
  {
    super(ordinal);
  }
  // heatOnly has ordinal 1, so unlike most enums here, the default is not the zero ordinal.
  public static final BJciN2EquipmentTypeEnum DEFAULT = heatOnly;
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2EquipmentTypeEnum.class);
  
}
