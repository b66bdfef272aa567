/*
 * Defines a Niagara frozen enum for a saturation state, normal, low and high at 0 to 2, with
 * nullSaturation at 255 as the default. The make factories map an ordinal or tag back to the four
 * static instances through the annotation's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The first three entries are numbered by their position, which matches NORMAL, LOW and HIGH
 * below. Only nullSaturation has an explicit ordinal.
 */
@NiagaraType
@NiagaraEnum
(
 range = 
  {
    @Range("normal"),
    @Range("low"),
    @Range("high"),
    @Range(value = "nullSaturation", ordinal = BJciN2UnvtSaturationEnum.NULL_SATURATION)
  },
  defaultValue = "nullSaturation"
)


public final class BJciN2UnvtSaturationEnum extends BFrozenEnum
{
  
   public static final int NORMAL = 0;
   public static final int LOW = 1;
   public static final int HIGH = 2;
   public static final int NULL_SATURATION = 255;
   
   
   public static final BJciN2UnvtSaturationEnum normal = new BJciN2UnvtSaturationEnum(NORMAL);
   public static final BJciN2UnvtSaturationEnum low = new BJciN2UnvtSaturationEnum(LOW);
   public static final BJciN2UnvtSaturationEnum high = new BJciN2UnvtSaturationEnum(HIGH);
   public static final BJciN2UnvtSaturationEnum nullSaturation = new BJciN2UnvtSaturationEnum(NULL_SATURATION);
  
   
   // Uses the range shared by all instances. make(1) returns low and make(255) returns
   // nullSaturation, while false prevents a dynamic value for ordinals 3 to 254.
   public static BJciN2UnvtSaturationEnum make(int ordinal)
   {
      return (BJciN2UnvtSaturationEnum) normal.getRange().get(ordinal, false);
   }
   
   public static BJciN2UnvtSaturationEnum make(String tag)
   {
      return (BJciN2UnvtSaturationEnum) normal.getRange().get(tag);
   }

   private BJciN2UnvtSaturationEnum(int ordinal)
   {
      super(ordinal);
   }
       
 /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

   public static final BJciN2UnvtSaturationEnum DEFAULT = nullSaturation;
   
   @Override
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BJciN2UnvtSaturationEnum.class);
   
   

   // ------------ END BAJA AUTO GENERATED CODE ------------
}
