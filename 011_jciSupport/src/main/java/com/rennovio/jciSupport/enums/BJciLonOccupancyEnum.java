package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_occupancy, as FX Builder files name it.
 * occNull, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "occupied", ordinal = 0),
      @Range(value = "unoccupied", ordinal = 1),
      @Range(value = "bypass", ordinal = 2),
      @Range(value = "standby", ordinal = 3),
      @Range(value = "occNull", ordinal = -1)
    },
    defaultValue = "occNull"
)
public final class BJciLonOccupancyEnum extends BFrozenEnum
{
  private BJciLonOccupancyEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciLonOccupancyEnum make(int ordinal)
  {
    // occupied is used only as a handle on the range that all values share.
    return (BJciLonOccupancyEnum)occupied.getRange().get(ordinal, false);
  }

  public static BJciLonOccupancyEnum make(String tag) {
    return (BJciLonOccupancyEnum)occupied.getRange().get(tag);
  }

  public static final int OCCUPIED = 0;
  public static final BJciLonOccupancyEnum occupied = new BJciLonOccupancyEnum(OCCUPIED);
  public static final int UNOCCUPIED = 1;
  public static final BJciLonOccupancyEnum unoccupied = new BJciLonOccupancyEnum(UNOCCUPIED);
  public static final int BYPASS = 2;
  public static final BJciLonOccupancyEnum bypass = new BJciLonOccupancyEnum(BYPASS);
  public static final int STANDBY = 3;
  public static final BJciLonOccupancyEnum standby = new BJciLonOccupancyEnum(STANDBY);
  public static final int OCC_NULL = -1;
  public static final BJciLonOccupancyEnum occNull = new BJciLonOccupancyEnum(OCC_NULL);
  public static final BJciLonOccupancyEnum DEFAULT = occNull;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciLonOccupancyEnum.class);
}
