/*
 * Defines a two-value Niagara frozen enum, Shutdown at 0 and Enable at 1, whose range comes from
 * the annotation and defaults to Shutdown. The make factories map an ordinal or a tag back to one
 * of the two static instances through that shared range.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "Shutdown", ordinal = BJciN2UnitEnableEnum.SHUTDOWN),
    @Range(value = "Enable", ordinal = BJciN2UnitEnableEnum.ENABLE)
  },
  defaultValue = "Shutdown"
)
public final class BJciN2UnitEnableEnum
  extends BFrozenEnum
{

  public static final int SHUTDOWN = 0;
  public static final int ENABLE = 1;
  
  public static final BJciN2UnitEnableEnum Shutdown = new BJciN2UnitEnableEnum(SHUTDOWN);
  public static final BJciN2UnitEnableEnum Enable = new BJciN2UnitEnableEnum(ENABLE);

  // Looks the ordinal up in the range shared by every instance. Passing false means an unknown
  // ordinal is not turned into a dynamic enum, so the cast holds for any value returned. For
  // example, make(1) returns Enable.
  public static BJciN2UnitEnableEnum make(int ordinal)
  {
    return (BJciN2UnitEnableEnum)Shutdown.getRange().get(ordinal, false);
  }
  public static BJciN2UnitEnableEnum make(String tag)
  {
    return (BJciN2UnitEnableEnum)Shutdown.getRange().get(tag);
  }

  private BJciN2UnitEnableEnum(int ordinal)
  {
    super(ordinal);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

  public static final BJciN2UnitEnableEnum DEFAULT = Shutdown;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2UnitEnableEnum.class);
  
  


}
