/*
 * Defines a two-value Niagara frozen enum choosing a unit set, Ip at 0 or Si at 1, defaulting to
 * Ip. Both make factories resolve through the range declared in the annotation, so they return the
 * existing static instances and do not build new ones.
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
    @Range(value = "Ip", ordinal = BJciN2UnitSetEnum.IP),
    @Range(value = "Si", ordinal = BJciN2UnitSetEnum.SI)
  },
  defaultValue = "Ip"
)
public final class BJciN2UnitSetEnum
  extends BFrozenEnum
{
  public static final int IP = 0;
  public static final int SI = 1;
  
  public static final BJciN2UnitSetEnum Ip = new BJciN2UnitSetEnum(IP);
  public static final BJciN2UnitSetEnum Si = new BJciN2UnitSetEnum(SI);
  
  public static BJciN2UnitSetEnum make(int ordinal)
  {
    return (BJciN2UnitSetEnum)Ip.getRange().get(ordinal, false);
  }
  // Resolves by the tag as spelled in the annotation, so make("Si") gives Si. The int constants
  // above must stay equal to the annotation ordinals for both factories to agree.
  public static BJciN2UnitSetEnum make(String tag)
  {
    return (BJciN2UnitSetEnum)Ip.getRange().get(tag);
  }

  private BJciN2UnitSetEnum(int ordinal)
  {
    super(ordinal);
  }




/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// BEnum defaults
////////////////////////////////////////////////////////////////

  public static final BJciN2UnitSetEnum DEFAULT = Ip;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciN2UnitSetEnum.class);
  
  


}
