/*
 * Defines a fixed two-value Niagara enum, Schedule at ordinal 0 and External at ordinal 1, with
 * Schedule as the default; make turns an ordinal or a tag back into one of the two shared
 * instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2SEOccupancyModeEnum
 *
 */
@NiagaraType

@NiagaraEnum(range = 
{
    @Range(value = "Schedule", ordinal = 0),
    @Range(value = "External", ordinal = 1)
    
    
                         
},
  defaultValue = "Schedule")
public final class BJciN2SEOccupancyModeEnum
  extends BFrozenEnum
{

  public static final int SCHEDULE = 0;
  public static final int EXTERNAL = 1;

  public static final BJciN2SEOccupancyModeEnum Schedule = new BJciN2SEOccupancyModeEnum(SCHEDULE);
  public static final BJciN2SEOccupancyModeEnum External = new BJciN2SEOccupancyModeEnum(EXTERNAL);
    
  // Uses the range held by Schedule because both instances share it, so make(1) returns External.
  public static BJciN2SEOccupancyModeEnum make(int ordinal)
  {
    return (BJciN2SEOccupancyModeEnum)Schedule.getRange().get(ordinal, false);
  }

  // The tag must be one of the annotation's strings, such as "Schedule" or "External".
  public static BJciN2SEOccupancyModeEnum make(String tag)
  {
    return (BJciN2SEOccupancyModeEnum)Schedule.getRange().get(tag);
  }


  private BJciN2SEOccupancyModeEnum(int ordinal) { super(ordinal); }
    
 
// Frozen Enum
public static final BJciN2SEOccupancyModeEnum DEFAULT = Schedule;

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BJciN2SEOccupancyModeEnum.class);
}
