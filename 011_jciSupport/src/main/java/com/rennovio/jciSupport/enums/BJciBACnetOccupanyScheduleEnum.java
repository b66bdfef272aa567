/*
 * Declares a Niagara frozen enum of four occupancy schedule states, Occupied, Unoccupied, Standby
 * and NotSet, numbered 1 to 4, with NotSet as the default. The make overloads map ordinals and
 * tags back to the shared constants through the type's range.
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
      @Range(value = "Unoccupied", ordinal = 2),
      @Range(value = "Standby", ordinal = 3),
      @Range(value = "NotSet", ordinal = 4)
    },
    defaultValue = "NotSet"
)
public final class BJciBACnetOccupanyScheduleEnum extends BFrozenEnum
{
  private BJciBACnetOccupanyScheduleEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetOccupanyScheduleEnum make(int ordinal)
  {
    // The range reached from Occupied covers all four values, so make(3) returns Standby.
    return (BJciBACnetOccupanyScheduleEnum)Occupied.getRange().get(ordinal, false);
  }

  public static BJciBACnetOccupanyScheduleEnum make(String tag) {
    // Tags are matched as spelled in the range, here "Unoccupied" with a lowercase o.
    return (BJciBACnetOccupanyScheduleEnum)Occupied.getRange().get(tag);
  }

  public static final int OCCUPIED = 1;
  public static final BJciBACnetOccupanyScheduleEnum Occupied = new BJciBACnetOccupanyScheduleEnum(OCCUPIED);
  public static final int UNOCCUPIED = 2;
  public static final BJciBACnetOccupanyScheduleEnum Unoccupied = new BJciBACnetOccupanyScheduleEnum(UNOCCUPIED);
  // With no Bypass value, Standby is 3 here but 4 in the override enum. Ordinals from one enum
  // cannot be passed to the other's make unchanged.
  public static final int STANDBY = 3;
  public static final BJciBACnetOccupanyScheduleEnum Standby = new BJciBACnetOccupanyScheduleEnum(STANDBY);
  public static final int NOT_SET = 4;
  public static final BJciBACnetOccupanyScheduleEnum NotSet = new BJciBACnetOccupanyScheduleEnum(NOT_SET);
  // The default is the last ordinal, NotSet, and it mirrors the annotation's defaultValue.
  public static final BJciBACnetOccupanyScheduleEnum DEFAULT = NotSet;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetOccupanyScheduleEnum.class);
}
