/*
 * Declares a Niagara frozen enum of five occupancy override states, ordinals 1 to 5, ending with
 * NotSet, which is also the default. Each value has an int constant and a shared instance, and
 * make resolves an ordinal or a tag string to that instance through the type's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "Occupied", ordinal = 1),
      @Range(value = "UnOccupied", ordinal = 2),
      @Range(value = "Bypass", ordinal = 3),
      @Range(value = "Standby", ordinal = 4),
      @Range(value = "NotSet", ordinal = 5)
    },
    defaultValue = "NotSet"
)
public final class BJciBACnetOccupancyOverrideEnum extends BFrozenEnum
{
  private BJciBACnetOccupancyOverrideEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetOccupancyOverrideEnum make(int ordinal)
  {
    // Occupied is used only to reach the range. The range spans all five values, so make(5)
    // returns NotSet.
    return (BJciBACnetOccupancyOverrideEnum)Occupied.getRange().get(ordinal, false);
  }

  public static BJciBACnetOccupancyOverrideEnum make(String tag) {
    // Tags are matched as spelled in the range. Note "UnOccupied" here, with a capital O.
    return (BJciBACnetOccupancyOverrideEnum)Occupied.getRange().get(tag);
  }

  public static final int OCCUPIED = 1;
  public static final BJciBACnetOccupancyOverrideEnum Occupied = new BJciBACnetOccupancyOverrideEnum(OCCUPIED);
  public static final int UN_OCCUPIED = 2;
  public static final BJciBACnetOccupancyOverrideEnum UnOccupied = new BJciBACnetOccupancyOverrideEnum(UN_OCCUPIED);
  // Bypass sits at 3 and pushes Standby and NotSet to 4 and 5. That numbering differs from the
  // schedule enum, where Standby is 3.
  public static final int BYPASS = 3;
  public static final BJciBACnetOccupancyOverrideEnum Bypass = new BJciBACnetOccupancyOverrideEnum(BYPASS);
  public static final int STANDBY = 4;
  public static final BJciBACnetOccupancyOverrideEnum Standby = new BJciBACnetOccupancyOverrideEnum(STANDBY);
  public static final int NOT_SET = 5;
  public static final BJciBACnetOccupancyOverrideEnum NotSet = new BJciBACnetOccupancyOverrideEnum(NOT_SET);
  // The default is the last ordinal, NotSet, and it mirrors the annotation's defaultValue.
  public static final BJciBACnetOccupancyOverrideEnum DEFAULT = NotSet;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetOccupancyOverrideEnum.class);
}
