/*
 * Names five discrete output levels (off, low, medium, high and on) as a fixed Niagara enum on
 * ordinals 0 to 4, with stNul on -1 as the default. Both make methods resolve through the range
 * reached from stOff, so a level read as a number and the same level read as a tag give the same
 * constant.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_lev_disc, as FX Builder files name it.
 * stNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "stOff", ordinal = 0),
      @Range(value = "stLow", ordinal = 1),
      @Range(value = "stMed", ordinal = 2),
      @Range(value = "stHigh", ordinal = 3),
      @Range(value = "stOn", ordinal = 4),
      @Range(value = "stNul", ordinal = -1)
    },
    defaultValue = "stNul"
)
public final class BJciLonDiscreteLevelsEnum extends BFrozenEnum
{
  // Private, so instances exist only as the constants declared below.
  private BJciLonDiscreteLevelsEnum(int ordinal) {
    super(ordinal);
  }

  // make(4) returns stOn, because each ordinal equals its matching int constant, here ST_ON.
  public static BJciLonDiscreteLevelsEnum make(int ordinal)
  {
    // stOff is used only as a handle on the range that all values share.
    return (BJciLonDiscreteLevelsEnum)stOff.getRange().get(ordinal, false);
  }

  // make("stHigh") returns stHigh, matching the tag given in the annotation.
  public static BJciLonDiscreteLevelsEnum make(String tag) {
    return (BJciLonDiscreteLevelsEnum)stOff.getRange().get(tag);
  }

  public static final int ST_OFF = 0;
  public static final BJciLonDiscreteLevelsEnum stOff = new BJciLonDiscreteLevelsEnum(ST_OFF);
  public static final int ST_LOW = 1;
  public static final BJciLonDiscreteLevelsEnum stLow = new BJciLonDiscreteLevelsEnum(ST_LOW);
  public static final int ST_MED = 2;
  public static final BJciLonDiscreteLevelsEnum stMed = new BJciLonDiscreteLevelsEnum(ST_MED);
  public static final int ST_HIGH = 3;
  public static final BJciLonDiscreteLevelsEnum stHigh = new BJciLonDiscreteLevelsEnum(ST_HIGH);
  public static final int ST_ON = 4;
  public static final BJciLonDiscreteLevelsEnum stOn = new BJciLonDiscreteLevelsEnum(ST_ON);
  public static final int ST_NUL = -1;
  public static final BJciLonDiscreteLevelsEnum stNul = new BJciLonDiscreteLevelsEnum(ST_NUL);
  // DEFAULT stands for stNul and is declared after it, because a static initializer cannot read a
  // later field by its simple name.
  public static final BJciLonDiscreteLevelsEnum DEFAULT = stNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonDiscreteLevelsEnum.class);
}
