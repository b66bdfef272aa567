/*
 * Defines a closed Niagara enum with three tags, NoOverride, Occupied and UnOccupied, at ordinals
 * 1 to 3, defaulting to NoOverride.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The tags are the strings that make(String) matches, and the ordinals 1 to 3 are what make(int)
 * takes. Both must agree with the constants below.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "NoOverride", ordinal = 1),
             @Range(value = "Occupied", ordinal = 2),
             @Range(value = "UnOccupied", ordinal = 3),
           },
   
   defaultValue = "NoOverride"
)
public final class BJciBACnetUIOccOverrideEnum
   extends BFrozenEnum
{
   //region Range
   
   public static final int NO_OVERRIDE = 1;
   public static final int OCCUPIED = 2;
   public static final int UN_OCCUPIED = 3;
   
   public static final BJciBACnetUIOccOverrideEnum NoOverride = new BJciBACnetUIOccOverrideEnum(NO_OVERRIDE);
   public static final BJciBACnetUIOccOverrideEnum Occupied = new BJciBACnetUIOccOverrideEnum(OCCUPIED);
   public static final BJciBACnetUIOccOverrideEnum UnOccupied = new BJciBACnetUIOccOverrideEnum(UN_OCCUPIED);

   // For example, make(1) yields NoOverride, the value DEFAULT also names. Ordinal 0 is outside
   // the declared range.
   public static BJciBACnetUIOccOverrideEnum make(int ordinal)
   {
      return (BJciBACnetUIOccOverrideEnum) NoOverride.getRange().get(ordinal, false);
   }

   public static BJciBACnetUIOccOverrideEnum make(String tag)
   {
      return (BJciBACnetUIOccOverrideEnum) NoOverride.getRange().get(tag);
   }

   // Private, so outside code gets values only through the constants or make.
   private BJciBACnetUIOccOverrideEnum(int ordinal)
   {
      super(ordinal);
   }

   public static final BJciBACnetUIOccOverrideEnum DEFAULT = NoOverride;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciBACnetUIOccOverrideEnum.class);
}
