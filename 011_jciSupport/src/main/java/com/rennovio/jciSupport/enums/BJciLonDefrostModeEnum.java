package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_defr_mode, as FX Builder files name it.
 * dfmNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "dfmModeAmbient", ordinal = 0),
      @Range(value = "dfmModeForced", ordinal = 1),
      @Range(value = "dfmModeSync", ordinal = 2),
      @Range(value = "dfmNul", ordinal = -1)
    },
    defaultValue = "dfmNul"
)
public final class BJciLonDefrostModeEnum extends BFrozenEnum
{
  private BJciLonDefrostModeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonDefrostModeEnum make(int ordinal)
  {
    // dfmModeAmbient is used only as a handle on the range that all values share.
    return (BJciLonDefrostModeEnum)dfmModeAmbient.getRange().get(ordinal, false);
  }

  public static BJciLonDefrostModeEnum make(String tag) {
    return (BJciLonDefrostModeEnum)dfmModeAmbient.getRange().get(tag);
  }

  public static final int DFM_MODE_AMBIENT = 0;
  public static final BJciLonDefrostModeEnum dfmModeAmbient = new BJciLonDefrostModeEnum(DFM_MODE_AMBIENT);
  public static final int DFM_MODE_FORCED = 1;
  public static final BJciLonDefrostModeEnum dfmModeForced = new BJciLonDefrostModeEnum(DFM_MODE_FORCED);
  public static final int DFM_MODE_SYNC = 2;
  public static final BJciLonDefrostModeEnum dfmModeSync = new BJciLonDefrostModeEnum(DFM_MODE_SYNC);
  public static final int DFM_NUL = -1;
  public static final BJciLonDefrostModeEnum dfmNul = new BJciLonDefrostModeEnum(DFM_NUL);
  public static final BJciLonDefrostModeEnum DEFAULT = dfmNul;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonDefrostModeEnum.class);
}
