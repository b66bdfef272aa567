package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_boolean, as FX Builder files name it.
 * boolNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "boolFalse", ordinal = 0),
      @Range(value = "boolTrue", ordinal = 1),
      @Range(value = "boolNul", ordinal = -1)
    },
    defaultValue = "boolNul"
)
public final class BJciLonBooleanEnum extends BFrozenEnum
{
  private BJciLonBooleanEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonBooleanEnum make(int ordinal)
  {
    // boolFalse is used only as a handle on the range that all values share.
    return (BJciLonBooleanEnum)boolFalse.getRange().get(ordinal, false);
  }

  public static BJciLonBooleanEnum make(String tag) {
    return (BJciLonBooleanEnum)boolFalse.getRange().get(tag);
  }

  public static final int BOOL_FALSE = 0;
  public static final BJciLonBooleanEnum boolFalse = new BJciLonBooleanEnum(BOOL_FALSE);
  public static final int BOOL_TRUE = 1;
  public static final BJciLonBooleanEnum boolTrue = new BJciLonBooleanEnum(BOOL_TRUE);
  public static final int BOOL_NUL = -1;
  public static final BJciLonBooleanEnum boolNul = new BJciLonBooleanEnum(BOOL_NUL);
  public static final BJciLonBooleanEnum DEFAULT = boolNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonBooleanEnum.class);
}
