/*
 * Gives the days of the week of a LON date as a fixed Niagara enum, with Sunday to Saturday on
 * ordinals 0 to 6 and a null value on -1. Callers get a value from a named constant, from an
 * ordinal through make(int) or from a tag through make(String). Both lookups go through the enum
 * range built from the annotation, which daySun gives access to.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_date_day, as FX Builder files name it.
 * dayNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "daySun", ordinal = 0),
      @Range(value = "dayMon", ordinal = 1),
      @Range(value = "dayTue", ordinal = 2),
      @Range(value = "dayWed", ordinal = 3),
      @Range(value = "dayThu", ordinal = 4),
      @Range(value = "dayFri", ordinal = 5),
      @Range(value = "daySat", ordinal = 6),
      @Range(value = "dayNul", ordinal = -1)
    },
    defaultValue = "dayNul"
)
public final class BJciLonDaysOfWeekEnum extends BFrozenEnum
{
  // Private, so the eight constants below are the only instances, and make looks them up rather
  // than building new ones.
  private BJciLonDaysOfWeekEnum(int ordinal) {
    super(ordinal);
  }

  // Looks up by ordinal and casts the range's result back to this class: make(3) gives dayWed and
  // make(-1) gives dayNul.
  public static BJciLonDaysOfWeekEnum make(int ordinal)
  {
    // daySun is used only as a handle on the range that all values share.
    return (BJciLonDaysOfWeekEnum)daySun.getRange().get(ordinal, false);
  }

  // Tags are the names written in the annotation, so make("dayFri") gives dayFri.
  public static BJciLonDaysOfWeekEnum make(String tag) {
    return (BJciLonDaysOfWeekEnum)daySun.getRange().get(tag);
  }

  public static final int DAY_SUN = 0;
  public static final BJciLonDaysOfWeekEnum daySun = new BJciLonDaysOfWeekEnum(DAY_SUN);
  public static final int DAY_MON = 1;
  public static final BJciLonDaysOfWeekEnum dayMon = new BJciLonDaysOfWeekEnum(DAY_MON);
  public static final int DAY_TUE = 2;
  public static final BJciLonDaysOfWeekEnum dayTue = new BJciLonDaysOfWeekEnum(DAY_TUE);
  public static final int DAY_WED = 3;
  public static final BJciLonDaysOfWeekEnum dayWed = new BJciLonDaysOfWeekEnum(DAY_WED);
  public static final int DAY_THU = 4;
  public static final BJciLonDaysOfWeekEnum dayThu = new BJciLonDaysOfWeekEnum(DAY_THU);
  public static final int DAY_FRI = 5;
  public static final BJciLonDaysOfWeekEnum dayFri = new BJciLonDaysOfWeekEnum(DAY_FRI);
  public static final int DAY_SAT = 6;
  public static final BJciLonDaysOfWeekEnum daySat = new BJciLonDaysOfWeekEnum(DAY_SAT);
  public static final int DAY_NUL = -1;
  public static final BJciLonDaysOfWeekEnum dayNul = new BJciLonDaysOfWeekEnum(DAY_NUL);
  // Must come after dayNul, because Java rejects reading a static field by its simple name before
  // its declaration.
  public static final BJciLonDaysOfWeekEnum DEFAULT = dayNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonDaysOfWeekEnum.class);
}
