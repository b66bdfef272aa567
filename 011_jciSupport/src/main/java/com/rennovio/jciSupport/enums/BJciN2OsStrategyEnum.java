/*
 * Fixed Niagara enumeration of none, heating, cooling and heatingCooling at ordinals 0 to 3,
 * defaulting to none. The int constants repeat the explicit annotation ordinals and build the four
 * private instances. Both make methods resolve an ordinal or tag through the range read from none.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2OsStrategyEnum
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "none"           ,          ordinal = 0),
                @Range(value =        "heating"        ,          ordinal = 1),
                @Range(value =        "cooling"        ,          ordinal = 2),
                @Range(value =        "heatingCooling" ,          ordinal = 3),
        },
        defaultValue = "none"
)
public final class BJciN2OsStrategyEnum extends BFrozenEnum
{
  // The values match the annotation's explicit ordinals. heatingCooling has its own ordinal 3 and
  // is looked up as one member, not built from heating and cooling.
  public static final int NONE                = 0;
  public static final int HEATING             = 1;
  public static final int COOLING             = 2;
  public static final int HEATING_COOLING     = 3;

  public static final BJciN2OsStrategyEnum none            = new BJciN2OsStrategyEnum(NONE);
  public static final BJciN2OsStrategyEnum heating         = new BJciN2OsStrategyEnum(HEATING);
  public static final BJciN2OsStrategyEnum cooling         = new BJciN2OsStrategyEnum(COOLING);
  public static final BJciN2OsStrategyEnum heatingCooling  = new BJciN2OsStrategyEnum(HEATING_COOLING);

  public static BJciN2OsStrategyEnum make(int ordinal)
  {
    // none serves only as the handle on the range shared by all four instances; make(3) gives
    // heatingCooling.
    return (BJciN2OsStrategyEnum)none.getRange().get(ordinal, false);
  }

  public static BJciN2OsStrategyEnum make(String tag)
  {
    return (BJciN2OsStrategyEnum)none.getRange().get(tag);
  }

  private BJciN2OsStrategyEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2OsStrategyEnum.class);

  public static final BJciN2OsStrategyEnum DEFAULT = none;
}
