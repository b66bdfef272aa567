/*
 * Declares a Niagara frozen enum with the values Off (ordinal 1) and On (ordinal 2), whose default
 * is Off. Lookups by ordinal or tag go through the type's range and return the shared constants.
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
      @Range(value = "On", ordinal = 2)
    },
    defaultValue = "Off"
)
public final class BJciBACnetOffOnEnum extends BFrozenEnum
{
  private BJciBACnetOffOnEnum(int ordinal) {
    super(ordinal);
  }

  public static BJciBACnetOffOnEnum make(int ordinal)
  {
    // For example, make(2) returns On. Ordinal 0 is not part of this range.
    return (BJciBACnetOffOnEnum)Off.getRange().get(ordinal, false);
  }

  public static BJciBACnetOffOnEnum make(String tag) {
    return (BJciBACnetOffOnEnum)Off.getRange().get(tag);
  }

  public static final int OFF = 1;
  public static final BJciBACnetOffOnEnum Off = new BJciBACnetOffOnEnum(OFF);
  public static final int ON = 2;
  public static final BJciBACnetOffOnEnum On = new BJciBACnetOffOnEnum(ON);
  // This mirrors the annotation's defaultValue of "Off".
  public static final BJciBACnetOffOnEnum DEFAULT = Off;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetOffOnEnum.class);
}
