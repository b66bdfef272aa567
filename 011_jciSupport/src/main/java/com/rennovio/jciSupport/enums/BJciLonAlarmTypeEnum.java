/*
 * Defines a frozen Niagara enum of 23 values: ordinals 0 to 21 without gaps, plus alNul. Each
 * value is a singleton static field next to an int constant holding its ordinal, so callers can
 * switch on the int or compare instances. make(int) and make(String) turn an ordinal or a tag back
 * into that singleton through the range all values share. The @NiagaraEnum annotation repeats
 * every tag and ordinal, and it must stay in step with the fields.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_alarm_type_t, as FX Builder files name it.
 * alNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "alNoCondition", ordinal = 0),
      @Range(value = "alAlmCondition", ordinal = 1),
      @Range(value = "alTotSvcAlm1", ordinal = 2),
      @Range(value = "alTotSvcAlm2", ordinal = 3),
      @Range(value = "alTotSvcAlm3", ordinal = 4),
      @Range(value = "alLowLmtClr1", ordinal = 5),
      @Range(value = "alLowLmtClr2", ordinal = 6),
      @Range(value = "alHighLmtClr1", ordinal = 7),
      @Range(value = "alHighLmtClr2", ordinal = 8),
      @Range(value = "alLowLmtAlm1", ordinal = 9),
      @Range(value = "alLowLmtAlm2", ordinal = 10),
      @Range(value = "alHighLmtAlm1", ordinal = 11),
      @Range(value = "alHighLmtAlm2", ordinal = 12),
      @Range(value = "alFirAlm", ordinal = 13),
      @Range(value = "alFirPreAlm", ordinal = 14),
      @Range(value = "alFirTrbl", ordinal = 15),
      @Range(value = "alFirSupv", ordinal = 16),
      @Range(value = "alFirTestAlm", ordinal = 17),
      @Range(value = "alFirTestPreAlm", ordinal = 18),
      @Range(value = "alFirEnvcompMax", ordinal = 19),
      @Range(value = "alFirMonitorCond", ordinal = 20),
      @Range(value = "alFirMaintAlert", ordinal = 21),
      @Range(value = "alNul", ordinal = -1)
    },
    defaultValue = "alNul"
)
public final class BJciLonAlarmTypeEnum extends BFrozenEnum
{
  // Private, so the static fields below are the only instances this class creates.
  private BJciLonAlarmTypeEnum(int ordinal) {
    super(ordinal);
  }

  // Returns the range's own instance, so make(13) is alFirAlm itself and make(-1) is alNul, the
  // same object as DEFAULT.
  public static BJciLonAlarmTypeEnum make(int ordinal)
  {
    // alNoCondition is used only as a handle on the range that all values share.
    return (BJciLonAlarmTypeEnum)alNoCondition.getRange().get(ordinal, false);
  }

  // Looks a value up by its tag as written in the annotation and the field names, e.g.
  // make("alHighLmtAlm2") gives the value with ordinal 12.
  public static BJciLonAlarmTypeEnum make(String tag) {
    return (BJciLonAlarmTypeEnum)alNoCondition.getRange().get(tag);
  }

  // Each int constant pairs with the instance on the next line and must equal that tag's ordinal
  // in the annotation, so a switch on getOrdinal() can use these ints.
  public static final int AL_NO_CONDITION = 0;
  public static final BJciLonAlarmTypeEnum alNoCondition = new BJciLonAlarmTypeEnum(AL_NO_CONDITION);
  public static final int AL_ALM_CONDITION = 1;
  public static final BJciLonAlarmTypeEnum alAlmCondition = new BJciLonAlarmTypeEnum(AL_ALM_CONDITION);
  public static final int AL_TOT_SVC_ALM1 = 2;
  public static final BJciLonAlarmTypeEnum alTotSvcAlm1 = new BJciLonAlarmTypeEnum(AL_TOT_SVC_ALM1);
  public static final int AL_TOT_SVC_ALM2 = 3;
  public static final BJciLonAlarmTypeEnum alTotSvcAlm2 = new BJciLonAlarmTypeEnum(AL_TOT_SVC_ALM2);
  public static final int AL_TOT_SVC_ALM3 = 4;
  public static final BJciLonAlarmTypeEnum alTotSvcAlm3 = new BJciLonAlarmTypeEnum(AL_TOT_SVC_ALM3);
  public static final int AL_LOW_LMT_CLR1 = 5;
  public static final BJciLonAlarmTypeEnum alLowLmtClr1 = new BJciLonAlarmTypeEnum(AL_LOW_LMT_CLR1);
  public static final int AL_LOW_LMT_CLR2 = 6;
  public static final BJciLonAlarmTypeEnum alLowLmtClr2 = new BJciLonAlarmTypeEnum(AL_LOW_LMT_CLR2);
  public static final int AL_HIGH_LMT_CLR1 = 7;
  public static final BJciLonAlarmTypeEnum alHighLmtClr1 = new BJciLonAlarmTypeEnum(AL_HIGH_LMT_CLR1);
  public static final int AL_HIGH_LMT_CLR2 = 8;
  public static final BJciLonAlarmTypeEnum alHighLmtClr2 = new BJciLonAlarmTypeEnum(AL_HIGH_LMT_CLR2);
  public static final int AL_LOW_LMT_ALM1 = 9;
  public static final BJciLonAlarmTypeEnum alLowLmtAlm1 = new BJciLonAlarmTypeEnum(AL_LOW_LMT_ALM1);
  public static final int AL_LOW_LMT_ALM2 = 10;
  public static final BJciLonAlarmTypeEnum alLowLmtAlm2 = new BJciLonAlarmTypeEnum(AL_LOW_LMT_ALM2);
  public static final int AL_HIGH_LMT_ALM1 = 11;
  public static final BJciLonAlarmTypeEnum alHighLmtAlm1 = new BJciLonAlarmTypeEnum(AL_HIGH_LMT_ALM1);
  public static final int AL_HIGH_LMT_ALM2 = 12;
  public static final BJciLonAlarmTypeEnum alHighLmtAlm2 = new BJciLonAlarmTypeEnum(AL_HIGH_LMT_ALM2);
  // Ordinals 13 to 21 form the alFir group, in the same order as in the annotation.
  public static final int AL_FIR_ALM = 13;
  public static final BJciLonAlarmTypeEnum alFirAlm = new BJciLonAlarmTypeEnum(AL_FIR_ALM);
  public static final int AL_FIR_PRE_ALM = 14;
  public static final BJciLonAlarmTypeEnum alFirPreAlm = new BJciLonAlarmTypeEnum(AL_FIR_PRE_ALM);
  public static final int AL_FIR_TRBL = 15;
  public static final BJciLonAlarmTypeEnum alFirTrbl = new BJciLonAlarmTypeEnum(AL_FIR_TRBL);
  public static final int AL_FIR_SUPV = 16;
  public static final BJciLonAlarmTypeEnum alFirSupv = new BJciLonAlarmTypeEnum(AL_FIR_SUPV);
  public static final int AL_FIR_TEST_ALM = 17;
  public static final BJciLonAlarmTypeEnum alFirTestAlm = new BJciLonAlarmTypeEnum(AL_FIR_TEST_ALM);
  public static final int AL_FIR_TEST_PRE_ALM = 18;
  public static final BJciLonAlarmTypeEnum alFirTestPreAlm = new BJciLonAlarmTypeEnum(AL_FIR_TEST_PRE_ALM);
  public static final int AL_FIR_ENVCOMP_MAX = 19;
  public static final BJciLonAlarmTypeEnum alFirEnvcompMax = new BJciLonAlarmTypeEnum(AL_FIR_ENVCOMP_MAX);
  public static final int AL_FIR_MONITOR_COND = 20;
  public static final BJciLonAlarmTypeEnum alFirMonitorCond = new BJciLonAlarmTypeEnum(AL_FIR_MONITOR_COND);
  public static final int AL_FIR_MAINT_ALERT = 21;
  public static final BJciLonAlarmTypeEnum alFirMaintAlert = new BJciLonAlarmTypeEnum(AL_FIR_MAINT_ALERT);
  // The only negative ordinal. It is declared last, yet its ordinal is -1, so stored or compared
  // values must use ordinals, not list positions.
  public static final int AL_NUL = -1;
  public static final BJciLonAlarmTypeEnum alNul = new BJciLonAlarmTypeEnum(AL_NUL);
  // An alias, not a new instance, so DEFAULT == alNul holds.
  public static final BJciLonAlarmTypeEnum DEFAULT = alNul;

  // Returns the type that TYPE registers.
  public Type getType() { return TYPE; }
  // Declared after all values, so static initialization creates every instance before Sys.loadType
  // runs for this class.
  public static final Type TYPE = Sys.loadType(BJciLonAlarmTypeEnum.class);
}
