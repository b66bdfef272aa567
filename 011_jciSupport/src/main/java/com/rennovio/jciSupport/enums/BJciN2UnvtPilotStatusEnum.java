/*
 * Defines a Niagara frozen enum for a pilot status with nine positional values, auto through
 * retain at 0 to 8, and nullStatus at 255 as the default. The entries unused2 and unused3 occupy
 * ordinals 2 and 3, so open through retain keep ordinals 4 to 8. The make factories resolve an
 * ordinal or tag through the annotation's range to the static instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Every entry except nullStatus takes its ordinal from its position in the list. Removing unused2
 * and unused3 would renumber open to 2 and break its agreement with OPEN and the constants after
 * it.
 */
@NiagaraType
@NiagaraEnum
(
 range = 
  {
    @Range("auto"),
    @Range("position"),
    @Range("unused2"),
    @Range("unused3"),
    @Range("open"),
    @Range("close"),
    @Range("minimum"),
    @Range("maximum"),
    @Range("retain"),
    @Range(value = "nullStatus", ordinal = BJciN2UnvtPilotStatusEnum.NULL_STATUS)
  },
  defaultValue = "nullStatus"
)


public final class BJciN2UnvtPilotStatusEnum extends BFrozenEnum
{

   public static final int AUTO = 0;
   public static final int POSITION = 1;
   public static final int UNUSED_2 = 2;
   public static final int UNUSED_3 = 3;
   public static final int OPEN = 4;
   public static final int CLOSE = 5;
   public static final int MINIMUM = 6;
   public static final int MAXIMUM = 7;
   public static final int RETAIN = 8;
   public static final int NULL_STATUS = 255;
   
   
   public static final BJciN2UnvtPilotStatusEnum auto = new BJciN2UnvtPilotStatusEnum(AUTO);
   public static final BJciN2UnvtPilotStatusEnum position = new BJciN2UnvtPilotStatusEnum(POSITION);
   // These two still get instances, so every ordinal from 0 to 8 resolves to a member.
   public static final BJciN2UnvtPilotStatusEnum unused2 = new BJciN2UnvtPilotStatusEnum(UNUSED_2);
   public static final BJciN2UnvtPilotStatusEnum unused3 = new BJciN2UnvtPilotStatusEnum(UNUSED_3);
   public static final BJciN2UnvtPilotStatusEnum open = new BJciN2UnvtPilotStatusEnum(OPEN);
   public static final BJciN2UnvtPilotStatusEnum close = new BJciN2UnvtPilotStatusEnum(CLOSE);
   public static final BJciN2UnvtPilotStatusEnum minimum = new BJciN2UnvtPilotStatusEnum(MINIMUM);
   public static final BJciN2UnvtPilotStatusEnum maximum = new BJciN2UnvtPilotStatusEnum(MAXIMUM);
   public static final BJciN2UnvtPilotStatusEnum retain = new BJciN2UnvtPilotStatusEnum(RETAIN);
   public static final BJciN2UnvtPilotStatusEnum nullStatus = new BJciN2UnvtPilotStatusEnum(NULL_STATUS);
   
   
   
   // With false, an ordinal outside the range is not turned into a dynamic value. Lookups inside
   // the range return the shared instance: make(4) gives open and make(255) gives nullStatus.
   public static BJciN2UnvtPilotStatusEnum make(int ordinal)
   {
      return (BJciN2UnvtPilotStatusEnum) auto.getRange().get(ordinal, false);
   }
   
   public static BJciN2UnvtPilotStatusEnum make(String tag)
   {
      return (BJciN2UnvtPilotStatusEnum) auto.getRange().get(tag);
   }
   
   private BJciN2UnvtPilotStatusEnum(int ordinal)
   {
      super(ordinal);
   }
   
    
   
   
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

   public static final BJciN2UnvtPilotStatusEnum DEFAULT = nullStatus;
   
   @Override
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BJciN2UnvtPilotStatusEnum.class);
   
   

}
