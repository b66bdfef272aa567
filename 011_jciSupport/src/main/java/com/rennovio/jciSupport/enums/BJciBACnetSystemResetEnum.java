/*
 * Declares a Niagara frozen enum with the values Off (ordinal 1) and Reset (ordinal 2), whose
 * default is Off. The make overloads resolve an ordinal or a tag through the type's range and
 * return one of the two shared constants.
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
      @Range(value = "Reset", ordinal = 2)
    },
    defaultValue = "Off"
)
public final class BJciBACnetSystemResetEnum extends BFrozenEnum
{
  private BJciBACnetSystemResetEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetSystemResetEnum make(int ordinal)
  {
    // The range reached from Off covers both values, so make(2) returns the Reset constant.
    return (BJciBACnetSystemResetEnum)Off.getRange().get(ordinal, false);
  }

  public static BJciBACnetSystemResetEnum make(String tag) {
    return (BJciBACnetSystemResetEnum)Off.getRange().get(tag);
  }

  // These ordinals must keep matching the @Range numbers, because both make overloads look values
  // up in that range.
  public static final int OFF = 1;
  public static final BJciBACnetSystemResetEnum Off = new BJciBACnetSystemResetEnum(OFF);
  public static final int RESET = 2;
  public static final BJciBACnetSystemResetEnum Reset = new BJciBACnetSystemResetEnum(RESET);
  // This mirrors the annotation's defaultValue of "Off".
  public static final BJciBACnetSystemResetEnum DEFAULT = Off;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetSystemResetEnum.class);
}
