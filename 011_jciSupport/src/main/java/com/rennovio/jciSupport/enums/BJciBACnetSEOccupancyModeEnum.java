/*
 * Declares a Niagara frozen enum with the values Schedule (ordinal 1) and External (ordinal 2),
 * whose default is Schedule. Its @Range entries refer to the int constants themselves, so the
 * annotation and the constants cannot drift apart, and the make overloads resolve ordinals or tags
 * through that range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum
(
  range =
  {
    @Range(value = "Schedule", ordinal = BJciBACnetSEOccupancyModeEnum.SCHEDULE),
    @Range(value = "External", ordinal = BJciBACnetSEOccupancyModeEnum.EXTERNAL)
  },
  defaultValue = "Schedule"
)
public final class BJciBACnetSEOccupancyModeEnum extends BFrozenEnum
{

  private BJciBACnetSEOccupancyModeEnum(int ordinal) { super(ordinal); }

  public static BJciBACnetSEOccupancyModeEnum make(int ordinal)
  {
    // Schedule serves only as a way into the range, so make(2) returns the External constant.
    return (BJciBACnetSEOccupancyModeEnum)BJciBACnetSEOccupancyModeEnum.Schedule.getRange().get(ordinal, false);
  }

  /**
   * Construct a BJciBACnetSEOccupancyModeEnum from a string
   * value by matching
   * it to a range tag.
   */
  public static BJciBACnetSEOccupancyModeEnum make(String tag)
  {
    return (BJciBACnetSEOccupancyModeEnum)BJciBACnetSEOccupancyModeEnum.Schedule.getRange().get(tag);
  }

  public static final int SCHEDULE = 1;
  public static final BJciBACnetSEOccupancyModeEnum Schedule = new BJciBACnetSEOccupancyModeEnum(SCHEDULE);
  public static final int EXTERNAL = 2;
  public static final BJciBACnetSEOccupancyModeEnum External = new BJciBACnetSEOccupancyModeEnum(EXTERNAL);

  // This mirrors the annotation's defaultValue of "Schedule".
  public static final BJciBACnetSEOccupancyModeEnum DEFAULT = Schedule;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetSEOccupancyModeEnum.class);

}
