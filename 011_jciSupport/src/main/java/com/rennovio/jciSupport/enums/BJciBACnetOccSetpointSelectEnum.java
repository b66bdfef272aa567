/*
 * Declares a Niagara frozen enum that chooses between SetpointOffset (ordinal 1) and
 * MinAndMaxSetpoint (ordinal 2), with SetpointOffset as the default. The int constants let callers
 * switch on ordinals, while the make overloads turn an ordinal or a tag back into one of the
 * shared instances.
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
      @Range(value = "SetpointOffset", ordinal = 1),
      @Range(value = "MinAndMaxSetpoint", ordinal = 2)
    },
    defaultValue = "SetpointOffset"
)
public final class BJciBACnetOccSetpointSelectEnum extends BFrozenEnum
{
  private BJciBACnetOccSetpointSelectEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetOccSetpointSelectEnum make(int ordinal)
  {
    // The lookup goes through the range reached from SetpointOffset, which covers both values, so
    // make(2) hands back the MinAndMaxSetpoint constant.
    return (BJciBACnetOccSetpointSelectEnum)SetpointOffset.getRange().get(ordinal, false);
  }

  public static BJciBACnetOccSetpointSelectEnum make(String tag) {
    return (BJciBACnetOccSetpointSelectEnum)SetpointOffset.getRange().get(tag);
  }

  // These ordinals must stay equal to the numbers in the @Range annotation above, because make
  // looks up the annotation's range.
  public static final int SETPOINT_OFFSET = 1;
  public static final BJciBACnetOccSetpointSelectEnum SetpointOffset = new BJciBACnetOccSetpointSelectEnum(SETPOINT_OFFSET);
  public static final int MIN_AND_MAX_SETPOINT = 2;
  public static final BJciBACnetOccSetpointSelectEnum MinAndMaxSetpoint = new BJciBACnetOccSetpointSelectEnum(MIN_AND_MAX_SETPOINT);
  // This mirrors the annotation's defaultValue of "SetpointOffset".
  public static final BJciBACnetOccSetpointSelectEnum DEFAULT = SetpointOffset;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetOccSetpointSelectEnum.class);
}
