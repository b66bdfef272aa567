package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * VMA occupancy mode states, named vmacccupancymodeenum in FX Builder files. The ordinals
 * run from unocc 0 to occ 2; the default is unocc.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "unocc", ordinal = 0),
      @Range(value = "stby", ordinal = 1),
      @Range(value = "occ", ordinal = 2)
    },
    defaultValue = "unocc"
)
public final class BJciVmaOccupancyModeEnum extends BFrozenEnum
{
  private BJciVmaOccupancyModeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciVmaOccupancyModeEnum make(int ordinal)
  {
    // unocc is used only as a handle on the range that all values share.
    return (BJciVmaOccupancyModeEnum)unocc.getRange().get(ordinal, false);
  }

  public static BJciVmaOccupancyModeEnum make(String tag) {
    return (BJciVmaOccupancyModeEnum)unocc.getRange().get(tag);
  }

  public static final int UNOCC = 0;
  public static final BJciVmaOccupancyModeEnum unocc = new BJciVmaOccupancyModeEnum(UNOCC);
  public static final int STBY = 1;
  public static final BJciVmaOccupancyModeEnum stby = new BJciVmaOccupancyModeEnum(STBY);
  public static final int OCC = 2;
  public static final BJciVmaOccupancyModeEnum occ = new BJciVmaOccupancyModeEnum(OCC);
  public static final BJciVmaOccupancyModeEnum DEFAULT = unocc;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciVmaOccupancyModeEnum.class);
}
