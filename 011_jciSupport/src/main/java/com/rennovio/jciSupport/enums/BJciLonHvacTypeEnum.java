/*
 * Defines a frozen Niagara enum of eleven values, ordinals 0 through 9 plus -1, each as an int
 * constant and a singleton instance. make turns an ordinal or tag into the instance through the
 * range in the annotation, so that range and the fields below must list the same pairs.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_hvac_type, as FX Builder files name it.
 * hvtNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "hvtGeneric", ordinal = 0),
      @Range(value = "hvtFanCoil", ordinal = 1),
      @Range(value = "hvtVav", ordinal = 2),
      @Range(value = "hvtHeatPump", ordinal = 3),
      @Range(value = "hvtRooftop", ordinal = 4),
      @Range(value = "hvtUnitVent", ordinal = 5),
      @Range(value = "hvtChillCeil", ordinal = 6),
      @Range(value = "hvtRadiator", ordinal = 7),
      @Range(value = "hvtAhu", ordinal = 8),
      @Range(value = "hvtSelfCont", ordinal = 9),
      @Range(value = "hvtNul", ordinal = -1)
    },
    defaultValue = "hvtNul"
)
public final class BJciLonHvacTypeEnum extends BFrozenEnum
{
  // Private in a final class, so the eleven fields below are the only instances.
  private BJciLonHvacTypeEnum(int ordinal) {
    super(ordinal);
  }

  // For example 8 gives hvtAhu and -1 gives hvtNul; false keeps the lookup to declared values,
  // which the cast relies on.
  public static BJciLonHvacTypeEnum make(int ordinal)
  {
    // hvtGeneric is used only as a handle on the range that all values share.
    return (BJciLonHvacTypeEnum)hvtGeneric.getRange().get(ordinal, false);
  }

  // Exact tag text only, such as "hvtSelfCont" for ordinal 9.
  public static BJciLonHvacTypeEnum make(String tag) {
    return (BJciLonHvacTypeEnum)hvtGeneric.getRange().get(tag);
  }

  // Ordinal 0 is hvtGeneric, which differs from the default; a raw zero maps here, not to hvtNul.
  public static final int HVT_GENERIC = 0;
  public static final BJciLonHvacTypeEnum hvtGeneric = new BJciLonHvacTypeEnum(HVT_GENERIC);
  public static final int HVT_FAN_COIL = 1;
  public static final BJciLonHvacTypeEnum hvtFanCoil = new BJciLonHvacTypeEnum(HVT_FAN_COIL);
  public static final int HVT_VAV = 2;
  public static final BJciLonHvacTypeEnum hvtVav = new BJciLonHvacTypeEnum(HVT_VAV);
  public static final int HVT_HEAT_PUMP = 3;
  public static final BJciLonHvacTypeEnum hvtHeatPump = new BJciLonHvacTypeEnum(HVT_HEAT_PUMP);
  public static final int HVT_ROOFTOP = 4;
  public static final BJciLonHvacTypeEnum hvtRooftop = new BJciLonHvacTypeEnum(HVT_ROOFTOP);
  public static final int HVT_UNIT_VENT = 5;
  public static final BJciLonHvacTypeEnum hvtUnitVent = new BJciLonHvacTypeEnum(HVT_UNIT_VENT);
  public static final int HVT_CHILL_CEIL = 6;
  public static final BJciLonHvacTypeEnum hvtChillCeil = new BJciLonHvacTypeEnum(HVT_CHILL_CEIL);
  public static final int HVT_RADIATOR = 7;
  public static final BJciLonHvacTypeEnum hvtRadiator = new BJciLonHvacTypeEnum(HVT_RADIATOR);
  public static final int HVT_AHU = 8;
  public static final BJciLonHvacTypeEnum hvtAhu = new BJciLonHvacTypeEnum(HVT_AHU);
  public static final int HVT_SELF_CONT = 9;
  public static final BJciLonHvacTypeEnum hvtSelfCont = new BJciLonHvacTypeEnum(HVT_SELF_CONT);
  // Negative, outside the 0 to 9 run the other constants fill.
  public static final int HVT_NUL = -1;
  public static final BJciLonHvacTypeEnum hvtNul = new BJciLonHvacTypeEnum(HVT_NUL);
  // Names hvtNul by simple name, so it has to stay below it.
  public static final BJciLonHvacTypeEnum DEFAULT = hvtNul;

  public Type getType() { return TYPE; }
  // Last static field, so all eleven values exist when the type is loaded; getType returns it for
  // every instance.
  public static final Type TYPE = Sys.loadType(BJciLonHvacTypeEnum.class);
}
