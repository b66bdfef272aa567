/*
 * Defines a closed Niagara enum with five tags, from Auto at ordinal 1 to High at ordinal 5,
 * defaulting to Auto. Instances exist only as the constants below, and the make methods return
 * them by ordinal or tag from the type's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Auto is ordinal 1 here but ordinal 2 in BJciBACnetUIFanOverrideEnum, so an ordinal from one type
 * must be mapped by tag, not passed straight to the other.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "Auto", ordinal = 1),
             @Range(value = "Quiet", ordinal = 2),
             @Range(value = "Low", ordinal = 3),
             @Range(value = "Medium", ordinal = 4),
             @Range(value = "High", ordinal = 5)
           },
   
   defaultValue = "Auto"
)
public final class BJciBACnetUIFanOverride2Enum
   extends BFrozenEnum
{
   //region Range
   
   public static final int AUTO = 1;
   public static final int QUIET = 2;
   public static final int LOW = 3;
   public static final int MEDIUM = 4;
   public static final int HIGH = 5;
   
   public static final BJciBACnetUIFanOverride2Enum Auto = new BJciBACnetUIFanOverride2Enum(AUTO);
   public static final BJciBACnetUIFanOverride2Enum Quiet = new BJciBACnetUIFanOverride2Enum(QUIET);
   public static final BJciBACnetUIFanOverride2Enum Low = new BJciBACnetUIFanOverride2Enum(LOW);
   public static final BJciBACnetUIFanOverride2Enum Medium = new BJciBACnetUIFanOverride2Enum(MEDIUM);
   public static final BJciBACnetUIFanOverride2Enum High = new BJciBACnetUIFanOverride2Enum(HIGH);

   // For example, make(3) returns Low. The lookup uses the range shared by all instances, so any
   // constant could be the receiver.
   public static BJciBACnetUIFanOverride2Enum make(int ordinal)
   {
      return (BJciBACnetUIFanOverride2Enum) Auto.getRange().get(ordinal, false);
   }

   public static BJciBACnetUIFanOverride2Enum make(String tag)
   {
      return (BJciBACnetUIFanOverride2Enum) Auto.getRange().get(tag);
   }

   // Private, so the five constants stay the only instances.
   private BJciBACnetUIFanOverride2Enum(int ordinal)
   {
      super(ordinal);
   }

   public static final BJciBACnetUIFanOverride2Enum DEFAULT = Auto;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciBACnetUIFanOverride2Enum.class);
}
