package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * VMA occupancy mode states, named vmacccmode4states in FX Builder files. The ordinals
 * run from unocc 0 to noSched 3; the default is unocc.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "unocc", ordinal = 0),
      @Range(value = "stby", ordinal = 1),
      @Range(value = "occ", ordinal = 2),
      @Range(value = "noSched", ordinal = 3)
    },
    defaultValue = "unocc"
)
public final class BJciVmaOccMode4StatesEnum extends BFrozenEnum
{
  private BJciVmaOccMode4StatesEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciVmaOccMode4StatesEnum make(int ordinal)
  {
    // unocc is used only as a handle on the range that all values share.
    return (BJciVmaOccMode4StatesEnum)unocc.getRange().get(ordinal, false);
  }

  public static BJciVmaOccMode4StatesEnum make(String tag) {
    return (BJciVmaOccMode4StatesEnum)unocc.getRange().get(tag);
  }

  public static final int UNOCC = 0;
  public static final BJciVmaOccMode4StatesEnum unocc = new BJciVmaOccMode4StatesEnum(UNOCC);
  public static final int STBY = 1;
  public static final BJciVmaOccMode4StatesEnum stby = new BJciVmaOccMode4StatesEnum(STBY);
  public static final int OCC = 2;
  public static final BJciVmaOccMode4StatesEnum occ = new BJciVmaOccMode4StatesEnum(OCC);
  public static final int NO_SCHED = 3;
  public static final BJciVmaOccMode4StatesEnum noSched = new BJciVmaOccMode4StatesEnum(NO_SCHED);
  public static final BJciVmaOccMode4StatesEnum DEFAULT = unocc;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciVmaOccMode4StatesEnum.class);
}
