/*
 * Defines a Niagara frozen enum listing six VAV equipment arrangements by their cooling and
 * heating stages, at ordinals 0 to 5. It has no null entry at 255, so the default,
 * singleCoolNoHeat, is the arrangement at ordinal 0. The make factories resolve an ordinal or tag
 * through the annotation's range to the six static instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * All six entries take their ordinals from their position, so the list order and the int constants
 * below must change together. Inserting an entry before sharedOutput would renumber it.
 */
@NiagaraType
@NiagaraEnum
(
 range = 
  {
    @Range("singleCoolNoHeat"),
    @Range("singleCoolSingleHeat"),
    @Range("singleCoolDualHeat"),
    @Range("noCoolSingleHeat"),
    @Range("noCoolDualHeat"),
    @Range("sharedOutput")
  },
  defaultValue = "singleCoolNoHeat"
)


public final class BJciN2VavEquipmentTypeEnum extends BFrozenEnum
{


   public static final int SINGLE_COOL_NO_HEAT = 0;
   public static final int SINGLE_COOL_SINGLE_HEAT = 1;
   public static final int SINGLE_COOL_DUAL_HEAT = 2;
   public static final int NO_COOL_SINGLE_HEAT = 3;
   public static final int NO_COOL_DUAL_HEAT = 4;
   public static final int SHARED_OUTPUT = 5;
   
   
   public static final BJciN2VavEquipmentTypeEnum singleCoolNoHeat = new BJciN2VavEquipmentTypeEnum(SINGLE_COOL_NO_HEAT);
   public static final BJciN2VavEquipmentTypeEnum singleCoolSingleHeat = new BJciN2VavEquipmentTypeEnum(SINGLE_COOL_SINGLE_HEAT);
   public static final BJciN2VavEquipmentTypeEnum singleCoolDualHeat = new BJciN2VavEquipmentTypeEnum(SINGLE_COOL_DUAL_HEAT);
   public static final BJciN2VavEquipmentTypeEnum noCoolSingleHeat = new BJciN2VavEquipmentTypeEnum(NO_COOL_SINGLE_HEAT);
   public static final BJciN2VavEquipmentTypeEnum noCoolDualHeat = new BJciN2VavEquipmentTypeEnum(NO_COOL_DUAL_HEAT);
   public static final BJciN2VavEquipmentTypeEnum sharedOutput = new BJciN2VavEquipmentTypeEnum(SHARED_OUTPUT);
   
   
   
   // Passing false keeps out-of-range ordinals such as 6 from becoming dynamic values. make(5)
   // returns sharedOutput.
   public static BJciN2VavEquipmentTypeEnum make(int ordinal)
   {
      return (BJciN2VavEquipmentTypeEnum) singleCoolNoHeat.getRange().get(ordinal, false);
   }
   
   public static BJciN2VavEquipmentTypeEnum make(String tag)
   {
      return (BJciN2VavEquipmentTypeEnum) singleCoolNoHeat.getRange().get(tag);
   }
   
   // The constructor is private, so the six static fields are the only instances and they can be
   // compared by identity.
   private BJciN2VavEquipmentTypeEnum(int ordinal)
   {
      super(ordinal);
   }
   
    
   
   
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

   public static final BJciN2VavEquipmentTypeEnum DEFAULT = singleCoolNoHeat;
   
   @Override
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BJciN2VavEquipmentTypeEnum.class);
   
   


}
