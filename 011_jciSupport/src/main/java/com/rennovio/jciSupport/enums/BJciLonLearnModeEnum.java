package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_lear_mode_t, as FX Builder files name it.
 * lnNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "lnRecall", ordinal = 0),
      @Range(value = "lnLearnCurrent", ordinal = 1),
      @Range(value = "lnLearnValue", ordinal = 2),
      @Range(value = "lnReportValue", ordinal = 3),
      @Range(value = "lnNul", ordinal = -1)
    },
    defaultValue = "lnNul"
)
public final class BJciLonLearnModeEnum extends BFrozenEnum
{
  private BJciLonLearnModeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonLearnModeEnum make(int ordinal)
  {
    // lnRecall is used only as a handle on the range that all values share.
    return (BJciLonLearnModeEnum)lnRecall.getRange().get(ordinal, false);
  }

  public static BJciLonLearnModeEnum make(String tag) {
    return (BJciLonLearnModeEnum)lnRecall.getRange().get(tag);
  }

  public static final int LN_RECALL = 0;
  public static final BJciLonLearnModeEnum lnRecall = new BJciLonLearnModeEnum(LN_RECALL);
  public static final int LN_LEARN_CURRENT = 1;
  public static final BJciLonLearnModeEnum lnLearnCurrent = new BJciLonLearnModeEnum(LN_LEARN_CURRENT);
  public static final int LN_LEARN_VALUE = 2;
  public static final BJciLonLearnModeEnum lnLearnValue = new BJciLonLearnModeEnum(LN_LEARN_VALUE);
  public static final int LN_REPORT_VALUE = 3;
  public static final BJciLonLearnModeEnum lnReportValue = new BJciLonLearnModeEnum(LN_REPORT_VALUE);
  public static final int LN_NUL = -1;
  public static final BJciLonLearnModeEnum lnNul = new BJciLonLearnModeEnum(LN_NUL);
  public static final BJciLonLearnModeEnum DEFAULT = lnNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonLearnModeEnum.class);
}
