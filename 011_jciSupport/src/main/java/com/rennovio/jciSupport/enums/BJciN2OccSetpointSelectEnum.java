/*
 * Fixed Niagara enumeration choosing between SetpointOffset (ordinal 0) and MinAndMaxSetpoint
 * (ordinal 1), defaulting to SetpointOffset. The private constructor builds only these two
 * instances, and both make methods return one of them from the range read from SetpointOffset, so
 * make("MinAndMaxSetpoint") and make(1) give the same object.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2OccSetpointSelectEnum
 *
 */
@NiagaraType

@NiagaraEnum ( 
   range = {
     @Range("SetpointOffset"),
     @Range("MinAndMaxSetpoint")
   }, 
   defaultValue = "SetpointOffset" 
)
public final class BJciN2OccSetpointSelectEnum extends BFrozenEnum
{
  public static final int SETPOINT_OFFSET = 0;
  public static final int MIN_AND_MAX_SETPOINT = 1;

  public static final BJciN2OccSetpointSelectEnum SetpointOffset = new BJciN2OccSetpointSelectEnum(SETPOINT_OFFSET);
  public static final BJciN2OccSetpointSelectEnum MinAndMaxSetpoint = new BJciN2OccSetpointSelectEnum(MIN_AND_MAX_SETPOINT);

  public static BJciN2OccSetpointSelectEnum make(int ordinal)
  {
    return (BJciN2OccSetpointSelectEnum)SetpointOffset.getRange().get(ordinal, false);
  }

  public static BJciN2OccSetpointSelectEnum make(String tag)
  {
    return (BJciN2OccSetpointSelectEnum)SetpointOffset.getRange().get(tag);
  }

  // Private so the two constants stay the only instances, which lets callers compare them by
  // identity or by ordinal.
  private BJciN2OccSetpointSelectEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2OccSetpointSelectEnum.class);

  public static final BJciN2OccSetpointSelectEnum DEFAULT = SetpointOffset;
}
