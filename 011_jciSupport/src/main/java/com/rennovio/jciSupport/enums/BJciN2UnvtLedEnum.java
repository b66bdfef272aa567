/*
 * Defines a Niagara frozen enum for an LED state: occupied, unoccupied, bypass, standby and alarm
 * at 0 to 4, with nullLed at 255 as the default. Both make factories resolve through the
 * annotation's range and return one of the six static instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Entries without an ordinal take 0 to 4 by their position, and the int constants below repeat
 * those numbers. nullLed is set to 255 through NULL_LED.
 */
@NiagaraType
@NiagaraEnum
(
 range = 
  {
    @Range("occupied"),
    @Range("unoccupied"),
    @Range("bypass"),
    @Range("standby"),
    @Range("alarm"),
    @Range(value = "nullLed", ordinal = BJciN2UnvtLedEnum.NULL_LED)
  },
  defaultValue = "nullLed"
)


public final class BJciN2UnvtLedEnum extends BFrozenEnum
{


   public static final int OCCUPIED = 0;
   public static final int UNOCCUPIED = 1;
   public static final int BYPASS = 2;
   public static final int STANDBY = 3;
   public static final int ALARM = 4;
   public static final int NULL_LED = 255;
   
   
   public static final BJciN2UnvtLedEnum occupied = new BJciN2UnvtLedEnum(OCCUPIED);
   public static final BJciN2UnvtLedEnum unoccupied = new BJciN2UnvtLedEnum(UNOCCUPIED);
   public static final BJciN2UnvtLedEnum bypass = new BJciN2UnvtLedEnum(BYPASS);
   public static final BJciN2UnvtLedEnum standby = new BJciN2UnvtLedEnum(STANDBY);
   public static final BJciN2UnvtLedEnum alarm = new BJciN2UnvtLedEnum(ALARM);
   public static final BJciN2UnvtLedEnum nullLed = new BJciN2UnvtLedEnum(NULL_LED);
   
   
   // All instances share one range, so occupied serves only as a handle for the lookup. make(3)
   // returns standby, and false rules out a dynamic value for gaps such as 5 to 254.
   public static BJciN2UnvtLedEnum make(int ordinal)
   {
      return (BJciN2UnvtLedEnum)occupied.getRange().get(ordinal, false);
   }
   
   public static BJciN2UnvtLedEnum make(String tag)
   {
      return (BJciN2UnvtLedEnum)occupied.getRange().get(tag);
   }
 
   private BJciN2UnvtLedEnum(int ordinal)
   {
      super(ordinal);
   }
   
   
    
   
   
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

   public static final BJciN2UnvtLedEnum DEFAULT = nullLed;
   
   @Override
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BJciN2UnvtLedEnum.class);
   
   


}
