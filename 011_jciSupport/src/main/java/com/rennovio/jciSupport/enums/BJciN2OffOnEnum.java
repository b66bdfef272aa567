/*
 * Fixed Niagara enumeration of Off (ordinal 0) and On (ordinal 1), defaulting to Off. Both make
 * methods return one of the two private instances through the range read from Off, so make("On")
 * and make(1) yield the same object.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2OffOnEnum
  *
  */
@NiagaraType
@NiagaraEnum
(
   range = 
   {
     @Range("Off"),
     @Range("On")
   },
   defaultValue = "Off"  
)
public final class BJciN2OffOnEnum extends BFrozenEnum
{

  public static final int OFF = 0;
  public static final int ON = 1;


  public static final BJciN2OffOnEnum Off = new BJciN2OffOnEnum(OFF);
  public static final BJciN2OffOnEnum On = new BJciN2OffOnEnum(ON);


  public static BJciN2OffOnEnum make(int ordinal)
  {
    return (BJciN2OffOnEnum)Off.getRange().get(ordinal, false);
  }

  public static BJciN2OffOnEnum make(String tag)
  {
    return (BJciN2OffOnEnum)Off.getRange().get(tag);
  }

  private BJciN2OffOnEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2OffOnEnum.class);

  // Must stay below Off, since static fields initialize in textual order.
  public static final BJciN2OffOnEnum DEFAULT = Off;
}
