package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_calendar_type_t, as FX Builder files name it.
 * calNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "calGreg", ordinal = 0),
      @Range(value = "calJul", ordinal = 1),
      @Range(value = "calMeu", ordinal = 2),
      @Range(value = "calNul", ordinal = -1)
    },
    defaultValue = "calNul"
)
public final class BJciLonCalendarTypeEnum extends BFrozenEnum
{
  private BJciLonCalendarTypeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonCalendarTypeEnum make(int ordinal)
  {
    // calGreg is used only as a handle on the range that all values share.
    return (BJciLonCalendarTypeEnum)calGreg.getRange().get(ordinal, false);
  }

  public static BJciLonCalendarTypeEnum make(String tag) {
    return (BJciLonCalendarTypeEnum)calGreg.getRange().get(tag);
  }

  public static final int CAL_GREG = 0;
  public static final BJciLonCalendarTypeEnum calGreg = new BJciLonCalendarTypeEnum(CAL_GREG);
  public static final int CAL_JUL = 1;
  public static final BJciLonCalendarTypeEnum calJul = new BJciLonCalendarTypeEnum(CAL_JUL);
  public static final int CAL_MEU = 2;
  public static final BJciLonCalendarTypeEnum calMeu = new BJciLonCalendarTypeEnum(CAL_MEU);
  public static final int CAL_NUL = -1;
  public static final BJciLonCalendarTypeEnum calNul = new BJciLonCalendarTypeEnum(CAL_NUL);
  public static final BJciLonCalendarTypeEnum DEFAULT = calNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonCalendarTypeEnum.class);
}
