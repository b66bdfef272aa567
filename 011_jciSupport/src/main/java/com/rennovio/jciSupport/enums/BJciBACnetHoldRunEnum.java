/*
 * Declares a Niagara frozen enum with two values, Hold (ordinal 1) and Run (ordinal 2), whose
 * default is Run. Callers either use the shared constants or look them up by ordinal or tag
 * through make, which resolves against the type's range.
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
      @Range(value = "Hold", ordinal = 1),
      @Range(value = "Run", ordinal = 2)
    },
    defaultValue = "Run"
)
public final class BJciBACnetHoldRunEnum extends BFrozenEnum
{
  private BJciBACnetHoldRunEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetHoldRunEnum make(int ordinal)
  {
    // The lookup runs through Hold only as a handle on the range, which covers both values, so
    // make(2) returns the existing Run constant rather than building a new object.
    return (BJciBACnetHoldRunEnum)Hold.getRange().get(ordinal, false);
  }

  public static BJciBACnetHoldRunEnum make(String tag) {
    return (BJciBACnetHoldRunEnum)Hold.getRange().get(tag);
  }

  public static final int HOLD = 1;
  public static final BJciBACnetHoldRunEnum Hold = new BJciBACnetHoldRunEnum(HOLD);
  public static final int RUN = 2;
  public static final BJciBACnetHoldRunEnum Run = new BJciBACnetHoldRunEnum(RUN);
  // This mirrors the annotation's defaultValue, which names the second ordinal rather than the
  // first.
  public static final BJciBACnetHoldRunEnum DEFAULT = Run;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetHoldRunEnum.class);
}
