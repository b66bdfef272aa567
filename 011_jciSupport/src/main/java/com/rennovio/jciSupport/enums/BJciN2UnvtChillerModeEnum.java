/*
 * Defines a Niagara frozen enum for a chiller mode: off, start, run, preShutdown and service at 0
 * to 4, plus nullMode fixed at 255 and used as the default. The make factories map ordinals or
 * tags back to these six static instances through the annotation's range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Range entries with no ordinal are numbered by their position from 0, so reordering them would
 * move OFF through SERVICE out of step with the int constants below. Only nullMode has its ordinal
 * set explicitly.
 */
@NiagaraType
@NiagaraEnum(
 range = 
  {
    @Range("off"),
    @Range("start"),
    @Range("run"),
    @Range("preShutdown"),
    @Range("service"),
    @Range(value = "nullMode", ordinal = BJciN2UnvtChillerModeEnum.NULL_MODE)
  },
  defaultValue = "nullMode"
)


public final class BJciN2UnvtChillerModeEnum extends BFrozenEnum
{
   public static final int OFF = 0;
   public static final int START = 1; 
   public static final int RUN = 2;
   public static final int PRE_SHUTDOWN = 3;
   public static final int SERVICE = 4;
   public static final int NULL_MODE = 255;
   
   public static final BJciN2UnvtChillerModeEnum off = new BJciN2UnvtChillerModeEnum(OFF);
   public static final BJciN2UnvtChillerModeEnum start = new BJciN2UnvtChillerModeEnum(START);
   public static final BJciN2UnvtChillerModeEnum run = new BJciN2UnvtChillerModeEnum(RUN);
   public static final BJciN2UnvtChillerModeEnum preShutdown = new BJciN2UnvtChillerModeEnum(PRE_SHUTDOWN);
   public static final BJciN2UnvtChillerModeEnum service = new BJciN2UnvtChillerModeEnum(SERVICE);
   public static final BJciN2UnvtChillerModeEnum nullMode = new BJciN2UnvtChillerModeEnum(NULL_MODE);
   
   
   // Ordinals 5 to 254 are not in the range, and false stops them from being turned into a dynamic
   // enum. make(255) returns nullMode and make(2) returns run.
   public static BJciN2UnvtChillerModeEnum make(int ordinal)
   {
      return (BJciN2UnvtChillerModeEnum) off.getRange().get(ordinal, false);
   }
   
   public static BJciN2UnvtChillerModeEnum make(String tag)
   {
      return (BJciN2UnvtChillerModeEnum) off.getRange().get(tag);
   }
   
   private BJciN2UnvtChillerModeEnum(int ordinal)
   {
      super(ordinal);
   }
   
   
   
   
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

   public static final BJciN2UnvtChillerModeEnum DEFAULT = nullMode;
   
   @Override
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BJciN2UnvtChillerModeEnum.class);
   
   


}
