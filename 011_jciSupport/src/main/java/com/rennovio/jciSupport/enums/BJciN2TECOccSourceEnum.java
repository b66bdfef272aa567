/*
 * Defines a frozen Niagara enumeration of seven tags, from OccupancyBI at ordinal 0 to
 * OccupancySensor at ordinal 6, with LocalSchedule as the default. The @Range order in the
 * annotation fixes each tag's ordinal, and the int constants repeat those ordinals. One singleton
 * instance is built per constant, and both make methods look those singletons up through the range
 * that every instance shares.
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
  range =
  {
    @Range("OccupancyBI"),
    @Range("TempOccBI"),
    @Range("TempOcc"),
    @Range("OccOverride"),
    @Range("LocalSchedule"),
    @Range("BASSchedule"),
    @Range("OccupancySensor")
  },
  defaultValue = "LocalSchedule"
)
public final class BJciN2TECOccSourceEnum extends BFrozenEnum
{

  // Each value must equal its tag's position in the @Range list, because that position is the
  // ordinal the range reports. A mismatch would pair a tag with the wrong instance.
  public static final int OCCUPANCY_BI      = 0;
  public static final int TEMP_OCC_BI    	   = 1;
  public static final int TEMP_OCC    	   	 = 2;
  public static final int OCC_OVERRIDE       = 3;
  public static final int LOCAL_SCHEDULE     = 4;
  public static final int BASSCHEDULE 	 	   = 5;
  public static final int OCCUPANCY_SENSOR  = 6;
  
  public static final BJciN2TECOccSourceEnum OccupancyBI            = new BJciN2TECOccSourceEnum(OCCUPANCY_BI);
  public static final BJciN2TECOccSourceEnum TempOccBI         	    = new BJciN2TECOccSourceEnum(TEMP_OCC_BI);
  public static final BJciN2TECOccSourceEnum TempOcc         	    = new BJciN2TECOccSourceEnum(TEMP_OCC);
  public static final BJciN2TECOccSourceEnum OccOverride       		= new BJciN2TECOccSourceEnum(OCC_OVERRIDE);
  public static final BJciN2TECOccSourceEnum LocalSchedule       	= new BJciN2TECOccSourceEnum(LOCAL_SCHEDULE);
  public static final BJciN2TECOccSourceEnum BASSchedule   		    = new BJciN2TECOccSourceEnum(BASSCHEDULE);
  public static final BJciN2TECOccSourceEnum OccupancySensor		= new BJciN2TECOccSourceEnum(OCCUPANCY_SENSOR);

  // Any instance could serve for the lookup, since they all share one range; for example make(4)
  // yields LocalSchedule.
  public static BJciN2TECOccSourceEnum make(int ordinal)
  {
    return (BJciN2TECOccSourceEnum)OccupancyBI.getRange().get(ordinal, false);
  }
  
  public static BJciN2TECOccSourceEnum make(String tag)
  {
    return (BJciN2TECOccSourceEnum)OccupancyBI.getRange().get(tag);
  }

  private BJciN2TECOccSourceEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  // Must name the same entry as the annotation's defaultValue, which here is ordinal 4 rather than
  // 0.
  public static final BJciN2TECOccSourceEnum DEFAULT = LocalSchedule; 
  public static final Type TYPE = Sys.loadType(BJciN2TECOccSourceEnum.class);
  
}
