/*
 * Declares a Niagara frozen enum of six system modes, CoolOnly, HeatOnly, FanOnly, WaterFlush,
 * Purge and Auto, numbered 1 to 6, whose default is CoolOnly. Each mode has an int constant for
 * switching and a shared instance, and the make overloads map an ordinal or a tag back to that
 * instance through the type's range.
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
      @Range(value = "CoolOnly", ordinal = 1),
      @Range(value = "HeatOnly", ordinal = 2),
      @Range(value = "FanOnly", ordinal = 3),
      @Range(value = "WaterFlush", ordinal = 4),
      @Range(value = "Purge", ordinal = 5),
      @Range(value = "Auto", ordinal = 6)
    },
    defaultValue = "CoolOnly"
)
public final class BJciBACnetSystemModeEnum extends BFrozenEnum
{
  private BJciBACnetSystemModeEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetSystemModeEnum make(int ordinal)
  {
    // CoolOnly is just a way into the range that holds all six modes. For example, make(6) returns
    // Auto and make(4) returns WaterFlush.
    return (BJciBACnetSystemModeEnum)CoolOnly.getRange().get(ordinal, false);
  }

  public static BJciBACnetSystemModeEnum make(String tag) {
    // The tag must match a range value as written, such as "FanOnly".
    return (BJciBACnetSystemModeEnum)CoolOnly.getRange().get(tag);
  }

  // These numbers have to stay in step with the @Range ordinals above, because make reads the
  // annotation's range, not these fields.
  public static final int COOL_ONLY = 1;
  public static final BJciBACnetSystemModeEnum CoolOnly = new BJciBACnetSystemModeEnum(COOL_ONLY);
  public static final int HEAT_ONLY = 2;
  public static final BJciBACnetSystemModeEnum HeatOnly = new BJciBACnetSystemModeEnum(HEAT_ONLY);
  public static final int FAN_ONLY = 3;
  public static final BJciBACnetSystemModeEnum FanOnly = new BJciBACnetSystemModeEnum(FAN_ONLY);
  public static final int WATER_FLUSH = 4;
  public static final BJciBACnetSystemModeEnum WaterFlush = new BJciBACnetSystemModeEnum(WATER_FLUSH);
  public static final int PURGE = 5;
  public static final BJciBACnetSystemModeEnum Purge = new BJciBACnetSystemModeEnum(PURGE);
  public static final int AUTO = 6;
  public static final BJciBACnetSystemModeEnum Auto = new BJciBACnetSystemModeEnum(AUTO);
  // The default is the first ordinal, CoolOnly, and it mirrors the annotation's defaultValue.
  public static final BJciBACnetSystemModeEnum DEFAULT = CoolOnly;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetSystemModeEnum.class);
}
