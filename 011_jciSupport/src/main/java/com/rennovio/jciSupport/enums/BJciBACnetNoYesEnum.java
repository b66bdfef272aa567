/*
 * Declares a Niagara frozen enum with the values No (ordinal 1) and Yes (ordinal 2), whose default
 * is No. The make overloads look values up in the range, so callers always get one of the two
 * shared constants.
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
      @Range(value = "No", ordinal = 1),
      @Range(value = "Yes", ordinal = 2)
    },
    defaultValue = "No"
)
public final class BJciBACnetNoYesEnum extends BFrozenEnum
{
  private BJciBACnetNoYesEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetNoYesEnum make(int ordinal)
  {
    // For example, make(1) returns No and make(2) returns Yes. There is no ordinal 0 in this
    // range.
    return (BJciBACnetNoYesEnum)No.getRange().get(ordinal, false);
  }

  public static BJciBACnetNoYesEnum make(String tag) {
    return (BJciBACnetNoYesEnum)No.getRange().get(tag);
  }

  public static final int NO = 1;
  public static final BJciBACnetNoYesEnum No = new BJciBACnetNoYesEnum(NO);
  public static final int YES = 2;
  public static final BJciBACnetNoYesEnum Yes = new BJciBACnetNoYesEnum(YES);
  // This mirrors the annotation's defaultValue of "No".
  public static final BJciBACnetNoYesEnum DEFAULT = No;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetNoYesEnum.class);
}
