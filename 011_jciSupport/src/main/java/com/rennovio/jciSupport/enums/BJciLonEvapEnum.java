package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_evap_state, as FX Builder files name it.
 * evapNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "evapNoCooling", ordinal = 0),
      @Range(value = "evapCooling", ordinal = 1),
      @Range(value = "evapEmergCooling", ordinal = 2),
      @Range(value = "evapNul", ordinal = -1)
    },
    defaultValue = "evapNul"
)
public final class BJciLonEvapEnum extends BFrozenEnum
{
  private BJciLonEvapEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonEvapEnum make(int ordinal)
  {
    // evapNoCooling is used only as a handle on the range that all values share.
    return (BJciLonEvapEnum)evapNoCooling.getRange().get(ordinal, false);
  }

  public static BJciLonEvapEnum make(String tag) {
    return (BJciLonEvapEnum)evapNoCooling.getRange().get(tag);
  }

  public static final int EVAP_NO_COOLING = 0;
  public static final BJciLonEvapEnum evapNoCooling = new BJciLonEvapEnum(EVAP_NO_COOLING);
  public static final int EVAP_COOLING = 1;
  public static final BJciLonEvapEnum evapCooling = new BJciLonEvapEnum(EVAP_COOLING);
  public static final int EVAP_EMERG_COOLING = 2;
  public static final BJciLonEvapEnum evapEmergCooling = new BJciLonEvapEnum(EVAP_EMERG_COOLING);
  public static final int EVAP_NUL = -1;
  public static final BJciLonEvapEnum evapNul = new BJciLonEvapEnum(EVAP_NUL);
  public static final BJciLonEvapEnum DEFAULT = evapNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonEvapEnum.class);
}
