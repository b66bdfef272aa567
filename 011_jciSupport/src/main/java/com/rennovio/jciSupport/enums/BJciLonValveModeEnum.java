/*
 * Defines a Niagara frozen enum for the SNVT_valve_mode values, with one shared instance per mode
 * built during static initialisation. Ordinals 0 to 7 are contiguous and valveNul takes -1. The
 * make factories look an ordinal or tag up in the range every instance shares and return those
 * same instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_valve_mode, as FX Builder files name it.
 * valveNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "valveNormal", ordinal = 0),
      @Range(value = "valveCooling", ordinal = 1),
      @Range(value = "valveHeating", ordinal = 2),
      @Range(value = "valveEmergency", ordinal = 3),
      @Range(value = "valveStrokeAdp", ordinal = 4),
      @Range(value = "valveStrokeSyn", ordinal = 5),
      @Range(value = "valveError", ordinal = 6),
      @Range(value = "valveOverridden", ordinal = 7),
      @Range(value = "valveNul", ordinal = -1)
    },
    defaultValue = "valveNul"
)
public final class BJciLonValveModeEnum extends BFrozenEnum
{
  // Private, so the static fields below are the only instances; each passes its @Range ordinal.
  private BJciLonValveModeEnum(int ordinal) {
    super(ordinal);
  }

  // make(4) gives valveStrokeAdp and make(-1) gives valveNul, since ordinals are matched by value.
  public static BJciLonValveModeEnum make(int ordinal)
  {
    // valveNormal is used only as a handle on the range that all values share.
    return (BJciLonValveModeEnum)valveNormal.getRange().get(ordinal, false);
  }

  // Takes the camel-case tag, such as "valveStrokeSyn", not the constant name VALVE_STROKE_SYN.
  public static BJciLonValveModeEnum make(String tag) {
    return (BJciLonValveModeEnum)valveNormal.getRange().get(tag);
  }

  public static final int VALVE_NORMAL = 0;
  public static final BJciLonValveModeEnum valveNormal = new BJciLonValveModeEnum(VALVE_NORMAL);
  public static final int VALVE_COOLING = 1;
  public static final BJciLonValveModeEnum valveCooling = new BJciLonValveModeEnum(VALVE_COOLING);
  public static final int VALVE_HEATING = 2;
  public static final BJciLonValveModeEnum valveHeating = new BJciLonValveModeEnum(VALVE_HEATING);
  public static final int VALVE_EMERGENCY = 3;
  public static final BJciLonValveModeEnum valveEmergency = new BJciLonValveModeEnum(VALVE_EMERGENCY);
  public static final int VALVE_STROKE_ADP = 4;
  public static final BJciLonValveModeEnum valveStrokeAdp = new BJciLonValveModeEnum(VALVE_STROKE_ADP);
  public static final int VALVE_STROKE_SYN = 5;
  public static final BJciLonValveModeEnum valveStrokeSyn = new BJciLonValveModeEnum(VALVE_STROKE_SYN);
  public static final int VALVE_ERROR = 6;
  public static final BJciLonValveModeEnum valveError = new BJciLonValveModeEnum(VALVE_ERROR);
  public static final int VALVE_OVERRIDDEN = 7;
  public static final BJciLonValveModeEnum valveOverridden = new BJciLonValveModeEnum(VALVE_OVERRIDDEN);
  // Listed last yet ordinal -1, so ordinals here are values rather than positions in the @Range
  // list.
  public static final int VALVE_NUL = -1;
  public static final BJciLonValveModeEnum valveNul = new BJciLonValveModeEnum(VALVE_NUL);
  // Must name the same value as defaultValue in the annotation.
  public static final BJciLonValveModeEnum DEFAULT = valveNul;

  public Type getType() { return TYPE; }
  // Declared after every instance so all values exist before Sys.loadType runs.
  public static final Type TYPE = Sys.loadType(BJciLonValveModeEnum.class);
}
