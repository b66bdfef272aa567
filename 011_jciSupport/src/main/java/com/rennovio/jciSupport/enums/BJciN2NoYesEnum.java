/*
 * Fixed Niagara enumeration of No (ordinal 0) and Yes (ordinal 1), defaulting to No. Both make
 * methods look up one of the two private instances through the range read from No, so make(1) and
 * make("Yes") both give Yes.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2NoYesEnum
  *
  */
@NiagaraType
@NiagaraEnum
(
   range = 
   {
     @Range("No"),
     @Range("Yes")
   },
   defaultValue = "No"  
)
public final class BJciN2NoYesEnum extends BFrozenEnum
{

  public static final int NO = 0;
  public static final int YES = 1;

  public static final BJciN2NoYesEnum No = new BJciN2NoYesEnum(NO);
  public static final BJciN2NoYesEnum Yes = new BJciN2NoYesEnum(YES);

  public static BJciN2NoYesEnum make(int ordinal)
  {
    return (BJciN2NoYesEnum)No.getRange().get(ordinal, false);
  }

  public static BJciN2NoYesEnum make(String tag)
  {
    return (BJciN2NoYesEnum)No.getRange().get(tag);
  }

  private BJciN2NoYesEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  // Registers the class with the Niagara type system; getType returns this for every instance.
  public static final Type TYPE = Sys.loadType(BJciN2NoYesEnum.class);

  public static final BJciN2NoYesEnum DEFAULT = No;
}
