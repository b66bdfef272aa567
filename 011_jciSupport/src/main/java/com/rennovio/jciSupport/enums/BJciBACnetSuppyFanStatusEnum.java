/*
 * Declares a Niagara frozen enum of five supply fan states, Off, On, Low, Medium and High,
 * numbered 1 to 5, whose default is On. Callers use the constants directly, or they turn ordinals
 * or tags into the shared instances through make, which reads the type's range.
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
      @Range(value = "Off", ordinal = 1),
      @Range(value = "On", ordinal = 2),
      @Range(value = "Low", ordinal = 3),
      @Range(value = "Medium", ordinal = 4),
      @Range(value = "High", ordinal = 5)
    },
    defaultValue = "On"
)
public final class BJciBACnetSuppyFanStatusEnum extends BFrozenEnum
{
  private BJciBACnetSuppyFanStatusEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetSuppyFanStatusEnum make(int ordinal)
  {
    // Off is used only to reach the range, which spans all five values, so make(4) returns Medium.
    return (BJciBACnetSuppyFanStatusEnum)Off.getRange().get(ordinal, false);
  }

  public static BJciBACnetSuppyFanStatusEnum make(String tag) {
    return (BJciBACnetSuppyFanStatusEnum)Off.getRange().get(tag);
  }

  // Off and On take ordinals 1 and 2, and the speed levels follow as 3 to 5. An ordinal above 2
  // therefore names a speed, not a plain on state.
  public static final int OFF = 1;
  public static final BJciBACnetSuppyFanStatusEnum Off = new BJciBACnetSuppyFanStatusEnum(OFF);
  public static final int ON = 2;
  public static final BJciBACnetSuppyFanStatusEnum On = new BJciBACnetSuppyFanStatusEnum(ON);
  public static final int LOW = 3;
  public static final BJciBACnetSuppyFanStatusEnum Low = new BJciBACnetSuppyFanStatusEnum(LOW);
  public static final int MEDIUM = 4;
  public static final BJciBACnetSuppyFanStatusEnum Medium = new BJciBACnetSuppyFanStatusEnum(MEDIUM);
  public static final int HIGH = 5;
  public static final BJciBACnetSuppyFanStatusEnum High = new BJciBACnetSuppyFanStatusEnum(HIGH);
  // The default is On (ordinal 2), not the first value Off, and it mirrors the annotation's
  // defaultValue.
  public static final BJciBACnetSuppyFanStatusEnum DEFAULT = On;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetSuppyFanStatusEnum.class);
}
