/*
 * Lists seven occupancy sources as a Niagara frozen enum with ordinals 1 to 7, defaulting to
 * LocalSchedule. The int constants fix the ordinals and the instances wrap them. The two make
 * factories map a raw ordinal or a tag back to one of the instances through the range they share,
 * so each int, instance and @Range entry must carry the same ordinal for a tag.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Controller Occupancy Source
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "OccupancyBI", ordinal = 1),
    @Range(value = "TempOccBI", ordinal = 2),
    @Range(value = "TempOcc", ordinal = 3),
    @Range(value = "OccOverride", ordinal = 4),
    @Range(value = "LocalSchedule", ordinal = 5),
    @Range(value = "BASSchedule", ordinal = 6),
    @Range(value = "OccupancySensor", ordinal = 7),
},
defaultValue = "LocalSchedule")
public final class BJciBACnetTECOccSourceEnum extends BFrozenEnum {

  // The range starts at 1, so 0 matches no source.
  public static final int OCCUPANCY_BI = 1;
  public static final int TEMP_OCC_BI = 2;
  public static final int TEMP_OCC = 3;
  public static final int OCC_OVERRIDE = 4;
  public static final int LOCAL_SCHEDULE = 5;
  public static final int BASSCHEDULE = 6;
  public static final int OCCUPANCY_SENSOR = 7;

  public static final BJciBACnetTECOccSourceEnum OccupancyBI = new BJciBACnetTECOccSourceEnum(OCCUPANCY_BI);
  public static final BJciBACnetTECOccSourceEnum TempOccBI = new BJciBACnetTECOccSourceEnum(TEMP_OCC_BI);
  public static final BJciBACnetTECOccSourceEnum TempOcc = new BJciBACnetTECOccSourceEnum(TEMP_OCC);
  public static final BJciBACnetTECOccSourceEnum OccOverride = new BJciBACnetTECOccSourceEnum(OCC_OVERRIDE);
  public static final BJciBACnetTECOccSourceEnum LocalSchedule = new BJciBACnetTECOccSourceEnum(LOCAL_SCHEDULE);
  public static final BJciBACnetTECOccSourceEnum BASSchedule = new BJciBACnetTECOccSourceEnum(BASSCHEDULE);
  public static final BJciBACnetTECOccSourceEnum OccupancySensor = new BJciBACnetTECOccSourceEnum(OCCUPANCY_SENSOR);
    
  // Resolves through OccupancyBI's range; make(6) returns BASSchedule and make(5) returns
  // LocalSchedule, which is also DEFAULT.
  public static BJciBACnetTECOccSourceEnum make(int ordinal) {
    return (BJciBACnetTECOccSourceEnum) OccupancyBI.getRange().get(ordinal, false);
  }
  
  // Tag text must match the annotation; make("TempOccBI") gives ordinal 2.
  public static BJciBACnetTECOccSourceEnum make(String tag) {
    return (BJciBACnetTECOccSourceEnum) OccupancyBI.getRange().get(tag);
  }
  
  // Private, so these seven constants stay the only instances.
  private BJciBACnetTECOccSourceEnum(int ordinal) {
    super(ordinal);
  }

  // LocalSchedule at ordinal 5 is the default rather than the first member, and it must stay
  // declared below that constant.
  public static final BJciBACnetTECOccSourceEnum DEFAULT = LocalSchedule;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECOccSourceEnum.class);
}
