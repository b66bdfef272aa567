/*
 * Declares a Niagara frozen enum with the values Summer (ordinal 1) and Winter (ordinal 2), whose
 * default is Summer. Its int constants, shared instances and @Range entries describe the same two
 * values, and make resolves either an ordinal or a tag to an instance.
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
      @Range(value = "Summer", ordinal = 1),
      @Range(value = "Winter", ordinal = 2)
    },
    defaultValue = "Summer"
)
public final class BJciBACnetSummerWinterEnum extends BFrozenEnum
{
  private BJciBACnetSummerWinterEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetSummerWinterEnum make(int ordinal)
  {
    // The range reached from Summer covers both values, so make(2) yields Winter.
    return (BJciBACnetSummerWinterEnum)Summer.getRange().get(ordinal, false);
  }

  public static BJciBACnetSummerWinterEnum make(String tag) {
    return (BJciBACnetSummerWinterEnum)Summer.getRange().get(tag);
  }

  // These numbers must keep matching the @Range ordinals, because both make overloads read the
  // annotation's range.
  public static final int SUMMER = 1;
  public static final BJciBACnetSummerWinterEnum Summer = new BJciBACnetSummerWinterEnum(SUMMER);
  public static final int WINTER = 2;
  public static final BJciBACnetSummerWinterEnum Winter = new BJciBACnetSummerWinterEnum(WINTER);
  // This mirrors the annotation's defaultValue of "Summer".
  public static final BJciBACnetSummerWinterEnum DEFAULT = Summer;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetSummerWinterEnum.class);
}
