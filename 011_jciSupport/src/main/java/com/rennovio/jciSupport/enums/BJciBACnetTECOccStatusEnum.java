/*
 * Encodes six occupancy states as a Niagara frozen enum with ordinals 1 to 6 and Occupied as
 * default. Int constants, instances and @Range entries share the ordinals. The make factories
 * return the matching instance, by ordinal or by tag, from the range all instances share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BACnet TEC Controller Occupancy Status
*
* @category Enum
*/
@NiagaraType
@NiagaraEnum(range = {
    @Range(value = "Occupied", ordinal = 1),
    @Range(value = "TempOccupancy", ordinal = 2),
    @Range(value = "Unoccupied", ordinal = 3),
    @Range(value = "Standby", ordinal = 4),
    @Range(value = "OccupiedOverride", ordinal = 5),
    @Range(value = "UnoccupiedOverride", ordinal = 6),
},
defaultValue = "Occupied")
public final class BJciBACnetTECOccStatusEnum extends BFrozenEnum {

  // Ordinals begin at 1; the two override states take 5 and 6, after the four plain states.
  public static final int OCCUPIED = 1;
  public static final int TEMP_OCCUPANCY = 2;
  public static final int UNOCCUPIED = 3;
  public static final int STANDBY = 4;
  public static final int OCCUPIED_OVERRIDE = 5;
  public static final int UNOCCUPIED_OVERRIDE = 6;

  public static final BJciBACnetTECOccStatusEnum Occupied = new BJciBACnetTECOccStatusEnum(OCCUPIED);
  public static final BJciBACnetTECOccStatusEnum TempOccupancy = new BJciBACnetTECOccStatusEnum(TEMP_OCCUPANCY);
  public static final BJciBACnetTECOccStatusEnum Unoccupied = new BJciBACnetTECOccStatusEnum(UNOCCUPIED);
  public static final BJciBACnetTECOccStatusEnum Standby = new BJciBACnetTECOccStatusEnum(STANDBY);
  public static final BJciBACnetTECOccStatusEnum OccupiedOverride = new BJciBACnetTECOccStatusEnum(OCCUPIED_OVERRIDE);
  public static final BJciBACnetTECOccStatusEnum UnoccupiedOverride = new BJciBACnetTECOccStatusEnum(UNOCCUPIED_OVERRIDE);

  // make(4) returns Standby and make(6) returns UnoccupiedOverride.
  public static BJciBACnetTECOccStatusEnum make(int ordinal) {
    return (BJciBACnetTECOccStatusEnum) Occupied.getRange().get(ordinal, false);
  }
  
  // make("TempOccupancy") returns the ordinal-2 instance.
  public static BJciBACnetTECOccStatusEnum make(String tag) {
    return (BJciBACnetTECOccStatusEnum) Occupied.getRange().get(tag);
  }
  
  // The private constructor keeps the six constants as the only instances.
  private BJciBACnetTECOccStatusEnum(int ordinal) {
    super(ordinal);
  }

  // Occupied is both the first member and the default, matching the annotation.
  public static final BJciBACnetTECOccStatusEnum DEFAULT = Occupied;
  
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BJciBACnetTECOccStatusEnum.class);
}
