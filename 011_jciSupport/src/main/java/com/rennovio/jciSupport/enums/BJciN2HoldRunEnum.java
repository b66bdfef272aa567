/*
 * Fixed Niagara enumeration of Hold (ordinal 0) and Run (ordinal 1), defaulting to Run. The
 * private constructor builds only the two constants, and both make methods map an ordinal or tag
 * back to one of them through the range that every instance shares.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2HoldRunEnum
 *
 */
@NiagaraType

@NiagaraEnum ( 
   range = {
     @Range("Hold"),
     @Range("Run")
   }, 
   defaultValue = "Run" 
)
public final class BJciN2HoldRunEnum extends BFrozenEnum
{
  public static final int HOLD = 0;
  public static final int RUN = 1;

  public static final BJciN2HoldRunEnum Hold = new BJciN2HoldRunEnum(HOLD);
  public static final BJciN2HoldRunEnum Run = new BJciN2HoldRunEnum(RUN);

  public static BJciN2HoldRunEnum make(int ordinal)
  {
    return (BJciN2HoldRunEnum)Hold.getRange().get(ordinal, false);
  }

  public static BJciN2HoldRunEnum make(String tag)
  {
    return (BJciN2HoldRunEnum)Hold.getRange().get(tag);
  }

  private BJciN2HoldRunEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2HoldRunEnum.class);

  // Must stay below Run, since static fields initialize in textual order.
  public static final BJciN2HoldRunEnum DEFAULT = Run;
}
