/*
 * Defines a Niagara frozen enum for the SNVT_setting_t values, with one shared instance per value
 * built during static initialisation. Each int constant sets the ordinal of the instance beside
 * it, and the make factories return those instances by looking up an ordinal or tag in their
 * shared range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_setting_t, as FX Builder files name it.
 * setNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "setOff", ordinal = 0),
      @Range(value = "setOn", ordinal = 1),
      @Range(value = "setDown", ordinal = 2),
      @Range(value = "setUp", ordinal = 3),
      @Range(value = "setStop", ordinal = 4),
      @Range(value = "setState", ordinal = 5),
      @Range(value = "setNul", ordinal = -1)
    },
    defaultValue = "setNul"
)
public final class BJciLonSettingEnum extends BFrozenEnum
{
  // Private, so the static fields below are the only instances.
  private BJciLonSettingEnum(int ordinal) {
    super(ordinal);
  }

  // make(3) gives setUp and make(-1) gives setNul, since ordinals are looked up by value rather
  // than by list position.
  public static BJciLonSettingEnum make(int ordinal)
  {
    // setOff is used only as a handle on the range that all values share.
    return (BJciLonSettingEnum)setOff.getRange().get(ordinal, false);
  }

  public static BJciLonSettingEnum make(String tag) {
    return (BJciLonSettingEnum)setOff.getRange().get(tag);
  }

  public static final int SET_OFF = 0;
  public static final BJciLonSettingEnum setOff = new BJciLonSettingEnum(SET_OFF);
  public static final int SET_ON = 1;
  public static final BJciLonSettingEnum setOn = new BJciLonSettingEnum(SET_ON);
  public static final int SET_DOWN = 2;
  public static final BJciLonSettingEnum setDown = new BJciLonSettingEnum(SET_DOWN);
  public static final int SET_UP = 3;
  public static final BJciLonSettingEnum setUp = new BJciLonSettingEnum(SET_UP);
  public static final int SET_STOP = 4;
  public static final BJciLonSettingEnum setStop = new BJciLonSettingEnum(SET_STOP);
  public static final int SET_STATE = 5;
  public static final BJciLonSettingEnum setState = new BJciLonSettingEnum(SET_STATE);
  // The null value is listed last but has ordinal -1, so ordinals here are not positions in the
  // @Range list.
  public static final int SET_NUL = -1;
  public static final BJciLonSettingEnum setNul = new BJciLonSettingEnum(SET_NUL);
  // Must name the same value as defaultValue in the annotation.
  public static final BJciLonSettingEnum DEFAULT = setNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonSettingEnum.class);
}
