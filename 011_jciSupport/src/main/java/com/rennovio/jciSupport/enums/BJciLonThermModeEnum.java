package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_therm_mode, as FX Builder files name it.
 * thermNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "thermNoControl", ordinal = 0),
      @Range(value = "thermInOut", ordinal = 1),
      @Range(value = "thermModulating", ordinal = 2),
      @Range(value = "thermNul", ordinal = -1)
    },
    defaultValue = "thermNul"
)
public final class BJciLonThermModeEnum extends BFrozenEnum
{
  private BJciLonThermModeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonThermModeEnum make(int ordinal)
  {
    // thermNoControl is used only as a handle on the range that all values share.
    return (BJciLonThermModeEnum)thermNoControl.getRange().get(ordinal, false);
  }

  public static BJciLonThermModeEnum make(String tag) {
    return (BJciLonThermModeEnum)thermNoControl.getRange().get(tag);
  }

  public static final int THERM_NO_CONTROL = 0;
  public static final BJciLonThermModeEnum thermNoControl = new BJciLonThermModeEnum(THERM_NO_CONTROL);
  public static final int THERM_IN_OUT = 1;
  public static final BJciLonThermModeEnum thermInOut = new BJciLonThermModeEnum(THERM_IN_OUT);
  public static final int THERM_MODULATING = 2;
  public static final BJciLonThermModeEnum thermModulating = new BJciLonThermModeEnum(THERM_MODULATING);
  public static final int THERM_NUL = -1;
  public static final BJciLonThermModeEnum thermNul = new BJciLonThermModeEnum(THERM_NUL);
  public static final BJciLonThermModeEnum DEFAULT = thermNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonThermModeEnum.class);
}
