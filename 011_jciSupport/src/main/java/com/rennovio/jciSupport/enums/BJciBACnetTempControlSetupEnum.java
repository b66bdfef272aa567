/*
 * Defines a closed Niagara enum with four tags at ordinals 1 to 4, defaulting to OnOffControl.
 * Callers get values only through the four constants or the two make methods, which look them up
 * in the type's shared range rather than creating anything.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The tag and ordinal pairs here must match the int constants below. Ordinal 0 is not declared, so
 * the range starts at 1.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "AutomaticPidTuning", ordinal = 1),
             @Range(value = "DeadbandOverride", ordinal = 2),
             @Range(value = "ManualPidTuning", ordinal = 3),
             @Range(value = "OnOffControl", ordinal = 4)
           },
   
   defaultValue = "OnOffControl"
)
public final class BJciBACnetTempControlSetupEnum
   extends BFrozenEnum
{
   //region Range
   
   public static final int AUTOMATIC_PID_TUNING = 1;
   public static final int DEADBAND_OVERRIDE = 2;
   public static final int MANUAL_PID_TUNING = 3;
   public static final int ON_OFF_CONTROL = 4;
   
   public static final BJciBACnetTempControlSetupEnum AutomaticPidTuning = new BJciBACnetTempControlSetupEnum(AUTOMATIC_PID_TUNING);
   public static final BJciBACnetTempControlSetupEnum DeadbandOverride = new BJciBACnetTempControlSetupEnum(DEADBAND_OVERRIDE);
   public static final BJciBACnetTempControlSetupEnum ManualPidTuning = new BJciBACnetTempControlSetupEnum(MANUAL_PID_TUNING);
   public static final BJciBACnetTempControlSetupEnum OnOffControl = new BJciBACnetTempControlSetupEnum(ON_OFF_CONTROL);

   // Any constant would serve as the receiver, because the range belongs to the type. For example,
   // make(4) returns OnOffControl.
   public static BJciBACnetTempControlSetupEnum make(int ordinal)
   {
      return (BJciBACnetTempControlSetupEnum) AutomaticPidTuning.getRange().get(ordinal, false);
   }

   public static BJciBACnetTempControlSetupEnum make(String tag)
   {
      return (BJciBACnetTempControlSetupEnum) AutomaticPidTuning.getRange().get(tag);
   }

   private BJciBACnetTempControlSetupEnum(int ordinal)
   {
      super(ordinal);
   }

   // Static fields initialise in source order, so this must stay after the instances. Placed above
   // them, it would read OnOffControl while still null.
   public static final BJciBACnetTempControlSetupEnum DEFAULT = OnOffControl;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   // Loaded once when the class initialises; getType returns this same descriptor for every
   // instance.
   public static final Type TYPE = Sys.loadType(BJciBACnetTempControlSetupEnum.class);
}
