/*
 * Defines a frozen Niagara enum of six chiller states: ordinals 0 to 4 plus chlrNull. As in the
 * other LON enums here, each value is a singleton field with an int constant of the same ordinal,
 * and make(int) or make(String) return that singleton from the shared range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_chiller_t, as FX Builder files name it.
 * chlrNull, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "chlrOff", ordinal = 0),
      @Range(value = "chlrStart", ordinal = 1),
      @Range(value = "chlrRun", ordinal = 2),
      @Range(value = "chlrPreshutdn", ordinal = 3),
      @Range(value = "chlrService", ordinal = 4),
      @Range(value = "chlrNull", ordinal = -1)
    },
    defaultValue = "chlrNull"
)
public final class BJciLonChillerEnum extends BFrozenEnum
{
  private BJciLonChillerEnum(int ordinal) {
    super(ordinal);
  }

  // make(2) returns chlrRun; make(-1) returns chlrNull, the DEFAULT instance.
  public static BJciLonChillerEnum make(int ordinal)
  {
    // chlrOff is used only as a handle on the range that all values share.
    return (BJciLonChillerEnum)chlrOff.getRange().get(ordinal, false);
  }

  // The tag must match as written: the null tag here is "chlrNull", not the "Nul" ending the other
  // LON enums use.
  public static BJciLonChillerEnum make(String tag) {
    return (BJciLonChillerEnum)chlrOff.getRange().get(tag);
  }

  public static final int CHLR_OFF = 0;
  public static final BJciLonChillerEnum chlrOff = new BJciLonChillerEnum(CHLR_OFF);
  public static final int CHLR_START = 1;
  public static final BJciLonChillerEnum chlrStart = new BJciLonChillerEnum(CHLR_START);
  public static final int CHLR_RUN = 2;
  public static final BJciLonChillerEnum chlrRun = new BJciLonChillerEnum(CHLR_RUN);
  public static final int CHLR_PRESHUTDN = 3;
  public static final BJciLonChillerEnum chlrPreshutdn = new BJciLonChillerEnum(CHLR_PRESHUTDN);
  public static final int CHLR_SERVICE = 4;
  public static final BJciLonChillerEnum chlrService = new BJciLonChillerEnum(CHLR_SERVICE);
  // The only negative ordinal; it is declared after the states but keeps -1.
  public static final int CHLR_NULL = -1;
  public static final BJciLonChillerEnum chlrNull = new BJciLonChillerEnum(CHLR_NULL);
  // An alias, so DEFAULT == chlrNull holds.
  public static final BJciLonChillerEnum DEFAULT = chlrNull;

  public Type getType() { return TYPE; }
  // Declared after all values, so every instance exists before Sys.loadType runs.
  public static final Type TYPE = Sys.loadType(BJciLonChillerEnum.class);
}
