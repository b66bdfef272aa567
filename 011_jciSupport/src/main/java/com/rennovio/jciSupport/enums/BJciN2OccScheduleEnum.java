/*
 * Fixed Niagara enumeration of schedule states occupied, unoccupied, standby and notSet at
 * ordinals 0 to 3. The int constants repeat the explicit annotation ordinals and build the four
 * private instances. Both make methods resolve an ordinal or tag through the range read from
 * occupied.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2OccScheduleEnum
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "occupied"   ,       ordinal = 0),
                @Range(value =        "unoccupied" ,       ordinal = 1),
                @Range(value =        "standby"    ,       ordinal = 2),
                @Range(value =        "notSet"     ,       ordinal = 3),
        },
        defaultValue = "notSet"
)
public final class BJciN2OccScheduleEnum extends BFrozenEnum
{
  public static final int OCCUPIED = 0;
  public static final int UNOCCUPIED = 1;
  public static final int STANDBY = 2;
  public static final int NOT_SET = 3;

  public static final BJciN2OccScheduleEnum occupied = new BJciN2OccScheduleEnum(OCCUPIED);
  public static final BJciN2OccScheduleEnum unoccupied = new BJciN2OccScheduleEnum(UNOCCUPIED);
  public static final BJciN2OccScheduleEnum standby = new BJciN2OccScheduleEnum(STANDBY);
  public static final BJciN2OccScheduleEnum notSet = new BJciN2OccScheduleEnum(NOT_SET);

  public static BJciN2OccScheduleEnum make(int ordinal)
  {
    // Uses occupied only as a handle on the shared range; make(2) gives standby.
    return (BJciN2OccScheduleEnum)occupied.getRange().get(ordinal, false);
  }

  public static BJciN2OccScheduleEnum make(String tag)
  {
    return (BJciN2OccScheduleEnum)occupied.getRange().get(tag);
  }

  private BJciN2OccScheduleEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2OccScheduleEnum.class);

  // The default is notSet at ordinal 3 rather than the ordinal 0 member, matching the annotation's
  // defaultValue. It must stay below notSet's declaration because static fields initialize in
  // textual order.
  public static final BJciN2OccScheduleEnum DEFAULT = notSet;
}
