package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_override, as FX Builder files name it.
 * ovNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "ovRetain", ordinal = 0),
      @Range(value = "ovSpecified", ordinal = 1),
      @Range(value = "ovDefault", ordinal = 2),
      @Range(value = "ovNul", ordinal = -1)
    },
    defaultValue = "ovNul"
)
public final class BJciLonOverrideEnum extends BFrozenEnum
{
  private BJciLonOverrideEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonOverrideEnum make(int ordinal)
  {
    // ovRetain is used only as a handle on the range that all values share.
    return (BJciLonOverrideEnum)ovRetain.getRange().get(ordinal, false);
  }

  public static BJciLonOverrideEnum make(String tag) {
    return (BJciLonOverrideEnum)ovRetain.getRange().get(tag);
  }

  public static final int OV_RETAIN = 0;
  public static final BJciLonOverrideEnum ovRetain = new BJciLonOverrideEnum(OV_RETAIN);
  public static final int OV_SPECIFIED = 1;
  public static final BJciLonOverrideEnum ovSpecified = new BJciLonOverrideEnum(OV_SPECIFIED);
  public static final int OV_DEFAULT = 2;
  public static final BJciLonOverrideEnum ovDefault = new BJciLonOverrideEnum(OV_DEFAULT);
  public static final int OV_NUL = -1;
  public static final BJciLonOverrideEnum ovNul = new BJciLonOverrideEnum(OV_NUL);
  public static final BJciLonOverrideEnum DEFAULT = ovNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonOverrideEnum.class);
}
