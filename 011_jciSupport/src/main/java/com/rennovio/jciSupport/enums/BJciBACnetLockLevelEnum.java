/*
 * Declares a Niagara frozen enum of three lock levels, State0 to State2, numbered 1 to 3, with
 * State0 as the default. The int constants, the shared instances and the @Range entries describe
 * the same values, and the two make overloads resolve ordinals or tags back to those instances.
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
      @Range(value = "State0", ordinal = 1),
      @Range(value = "State1", ordinal = 2),
      @Range(value = "State2", ordinal = 3)
    },
    defaultValue = "State0"
)
public final class BJciBACnetLockLevelEnum extends BFrozenEnum
{
  private BJciBACnetLockLevelEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetLockLevelEnum make(int ordinal)
  {
    // State0 only supplies access to the type's range, so make(3) yields the State2 constant.
    return (BJciBACnetLockLevelEnum)State0.getRange().get(ordinal, false);
  }

  public static BJciBACnetLockLevelEnum make(String tag) {
    return (BJciBACnetLockLevelEnum)State0.getRange().get(tag);
  }

  // Ordinals start at 1, so STATE_0 is 1 and the suffix digit never equals the ordinal: State2 is
  // 3.
  public static final int STATE_0 = 1;
  public static final BJciBACnetLockLevelEnum State0 = new BJciBACnetLockLevelEnum(STATE_0);
  public static final int STATE_1 = 2;
  public static final BJciBACnetLockLevelEnum State1 = new BJciBACnetLockLevelEnum(STATE_1);
  public static final int STATE_2 = 3;
  public static final BJciBACnetLockLevelEnum State2 = new BJciBACnetLockLevelEnum(STATE_2);
  // This mirrors the annotation's defaultValue of "State0", the lowest ordinal.
  public static final BJciBACnetLockLevelEnum DEFAULT = State0;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetLockLevelEnum.class);
}
