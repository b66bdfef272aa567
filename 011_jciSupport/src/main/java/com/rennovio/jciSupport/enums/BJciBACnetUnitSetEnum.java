/*
 * Defines a two-value closed Niagara enum with tags Ip at ordinal 1 and Si at ordinal 2, and Ip as
 * the default.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The trailing comma inside the range array adds no third entry, so the type still has exactly two
 * tags.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "Ip", ordinal = 1),
             @Range(value = "Si", ordinal = 2),
           },
   
   defaultValue = "Ip"
)
public final class BJciBACnetUnitSetEnum
   extends BFrozenEnum
{
   //region Range
   
   public static final int IP = 1;
   public static final int SI = 2;
   
   public static final BJciBACnetUnitSetEnum Ip = new BJciBACnetUnitSetEnum(IP);
   public static final BJciBACnetUnitSetEnum Si = new BJciBACnetUnitSetEnum(SI);

   // For example, make(2) returns Si. The range consulted belongs to the type, so using Ip as the
   // receiver does not limit the result to Ip.
   public static BJciBACnetUnitSetEnum make(int ordinal)
   {
      return (BJciBACnetUnitSetEnum) Ip.getRange().get(ordinal, false);
   }

   public static BJciBACnetUnitSetEnum make(String tag)
   {
      return (BJciBACnetUnitSetEnum) Ip.getRange().get(tag);
   }

   // Private, so Ip and Si remain the only instances.
   private BJciBACnetUnitSetEnum(int ordinal)
   {
      super(ordinal);
   }

   public static final BJciBACnetUnitSetEnum DEFAULT = Ip;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciBACnetUnitSetEnum.class);
}
