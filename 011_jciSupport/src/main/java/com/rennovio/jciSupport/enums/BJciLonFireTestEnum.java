package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON types SNVT_fire_test and SNVT_fire_test_t, as FX Builder files name them.
 * ftNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "ftNormal", ordinal = 0),
      @Range(value = "ftReset", ordinal = 1),
      @Range(value = "ftTest", ordinal = 2),
      @Range(value = "ftNotest", ordinal = 3),
      @Range(value = "ftNul", ordinal = -1)
    },
    defaultValue = "ftNul"
)
public final class BJciLonFireTestEnum extends BFrozenEnum
{
  private BJciLonFireTestEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonFireTestEnum make(int ordinal)
  {
    // ftNormal is used only as a handle on the range that all values share.
    return (BJciLonFireTestEnum)ftNormal.getRange().get(ordinal, false);
  }

  public static BJciLonFireTestEnum make(String tag) {
    return (BJciLonFireTestEnum)ftNormal.getRange().get(tag);
  }

  public static final int FT_NORMAL = 0;
  public static final BJciLonFireTestEnum ftNormal = new BJciLonFireTestEnum(FT_NORMAL);
  public static final int FT_RESET = 1;
  public static final BJciLonFireTestEnum ftReset = new BJciLonFireTestEnum(FT_RESET);
  public static final int FT_TEST = 2;
  public static final BJciLonFireTestEnum ftTest = new BJciLonFireTestEnum(FT_TEST);
  public static final int FT_NOTEST = 3;
  public static final BJciLonFireTestEnum ftNotest = new BJciLonFireTestEnum(FT_NOTEST);
  public static final int FT_NUL = -1;
  public static final BJciLonFireTestEnum ftNul = new BJciLonFireTestEnum(FT_NUL);
  public static final BJciLonFireTestEnum DEFAULT = ftNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonFireTestEnum.class);
}
