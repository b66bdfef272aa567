/*
 * Defines a closed Niagara enum of three tags that reuse the first three ordinals of
 * BJciBACnetTempControlSetupEnum, leaving out OnOffControl. Values come only from the three
 * constants or the make lookups against the type's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ordinals 1 to 3 match the four-tag enum, so an ordinal names the same tag in either type.
 * Ordinal 4 has no entry here.
 */
@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "AutomaticPidTuning", ordinal = 1),
             @Range(value = "DeadbandOverride", ordinal = 2),
             @Range(value = "ManualPidTuning", ordinal = 3)
           },
   
   defaultValue = "AutomaticPidTuning"
)
public final class BJciBACnetTempControlSetupSubsetEnum
   extends BFrozenEnum
{
   //region Range
   
   public static final int AUTOMATIC_PID_TUNING = 1;
   public static final int DEADBAND_OVERRIDE = 2;
   public static final int MANUAL_PID_TUNING = 3;
   
   public static final BJciBACnetTempControlSetupSubsetEnum AutomaticPidTuning = new BJciBACnetTempControlSetupSubsetEnum(AUTOMATIC_PID_TUNING);
   public static final BJciBACnetTempControlSetupSubsetEnum DeadbandOverride = new BJciBACnetTempControlSetupSubsetEnum(DEADBAND_OVERRIDE);
   public static final BJciBACnetTempControlSetupSubsetEnum ManualPidTuning = new BJciBACnetTempControlSetupSubsetEnum(MANUAL_PID_TUNING);

   public static BJciBACnetTempControlSetupSubsetEnum make(int ordinal)
   {
      return (BJciBACnetTempControlSetupSubsetEnum) AutomaticPidTuning.getRange().get(ordinal, false);
   }

   // Looks up the value by its exact tag text; for example, "DeadbandOverride" yields the constant
   // with ordinal 2.
   public static BJciBACnetTempControlSetupSubsetEnum make(String tag)
   {
      return (BJciBACnetTempControlSetupSubsetEnum) AutomaticPidTuning.getRange().get(tag);
   }

   private BJciBACnetTempControlSetupSubsetEnum(int ordinal)
   {
      super(ordinal);
   }

   // The default here is AutomaticPidTuning, ordinal 1, whereas the four-tag enum defaults to
   // OnOffControl.
   public static final BJciBACnetTempControlSetupSubsetEnum DEFAULT = AutomaticPidTuning;
   
   //endregion Range
   
   //////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciBACnetTempControlSetupSubsetEnum.class);
}
