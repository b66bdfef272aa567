/*
 * Defines a closed Niagara enum with three tags, On, Auto and Quiet, at ordinals 1 to 3. Its
 * default is Auto, not the first tag.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The trailing comma after the last Range is allowed in a Java annotation array and adds no entry.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "On", ordinal = 1),
             @Range(value = "Auto", ordinal = 2),
             @Range(value = "Quiet", ordinal = 3),
           },
   
   defaultValue = "Auto"
)
public final class BJciBACnetUIFanOverrideEnum
   extends BFrozenEnum
{
   //region Range
   
   public static final int ON = 1;
   public static final int AUTO = 2;
   public static final int QUIET = 3;
   
   public static final BJciBACnetUIFanOverrideEnum On = new BJciBACnetUIFanOverrideEnum(ON);
   public static final BJciBACnetUIFanOverrideEnum Auto = new BJciBACnetUIFanOverrideEnum(AUTO);
   public static final BJciBACnetUIFanOverrideEnum Quiet = new BJciBACnetUIFanOverrideEnum(QUIET);

   // On is only the receiver; the result depends on the ordinal alone. For example, make(2) gives
   // Auto, the default.
   public static BJciBACnetUIFanOverrideEnum make(int ordinal)
   {
      return (BJciBACnetUIFanOverrideEnum) On.getRange().get(ordinal, false);
   }

   public static BJciBACnetUIFanOverrideEnum make(String tag)
   {
      return (BJciBACnetUIFanOverrideEnum) On.getRange().get(tag);
   }

   private BJciBACnetUIFanOverrideEnum(int ordinal)
   {
      super(ordinal);
   }

   // Must stay below the constants, because static fields initialise in order and Auto would still
   // be null if read earlier.
   public static final BJciBACnetUIFanOverrideEnum DEFAULT = Auto;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciBACnetUIFanOverrideEnum.class);
}
