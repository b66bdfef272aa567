package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_defr_term, as FX Builder files name it.
 * dfrNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "dfrTermTemp", ordinal = 0),
      @Range(value = "dfrTermTime", ordinal = 1),
      @Range(value = "dfrTermFirst", ordinal = 2),
      @Range(value = "dfrTermLast", ordinal = 3),
      @Range(value = "dfrNul", ordinal = -1)
    },
    defaultValue = "dfrNul"
)
public final class BJciLonDefrostTermEnum extends BFrozenEnum
{
  private BJciLonDefrostTermEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonDefrostTermEnum make(int ordinal)
  {
    // dfrTermTemp is used only as a handle on the range that all values share.
    return (BJciLonDefrostTermEnum)dfrTermTemp.getRange().get(ordinal, false);
  }

  public static BJciLonDefrostTermEnum make(String tag) {
    return (BJciLonDefrostTermEnum)dfrTermTemp.getRange().get(tag);
  }

  public static final int DFR_TERM_TEMP = 0;
  public static final BJciLonDefrostTermEnum dfrTermTemp = new BJciLonDefrostTermEnum(DFR_TERM_TEMP);
  public static final int DFR_TERM_TIME = 1;
  public static final BJciLonDefrostTermEnum dfrTermTime = new BJciLonDefrostTermEnum(DFR_TERM_TIME);
  public static final int DFR_TERM_FIRST = 2;
  public static final BJciLonDefrostTermEnum dfrTermFirst = new BJciLonDefrostTermEnum(DFR_TERM_FIRST);
  public static final int DFR_TERM_LAST = 3;
  public static final BJciLonDefrostTermEnum dfrTermLast = new BJciLonDefrostTermEnum(DFR_TERM_LAST);
  public static final int DFR_NUL = -1;
  public static final BJciLonDefrostTermEnum dfrNul = new BJciLonDefrostTermEnum(DFR_NUL);
  public static final BJciLonDefrostTermEnum DEFAULT = dfrNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonDefrostTermEnum.class);
}
