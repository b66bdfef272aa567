/*
 * Defines a frozen Niagara enumeration of six tags, Occupied through UnoccupiedOverride at
 * ordinals 0 to 5, defaulting to Occupied. The annotation's @Range order sets the ordinals, and
 * the int constants mirror them. One singleton is created per constant, and the make methods
 * resolve ordinals or tag names to those singletons through their shared range.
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
    @Range("Occupied"),
    @Range("TempOccupancy"),
    @Range("Unoccupied"),
    @Range("Standby"),
	@Range("OccupiedOverride"),
	@Range("UnoccupiedOverride")
  },
  defaultValue = "Occupied"
)
public final class BJciN2TECOccStatusEnum extends BFrozenEnum
{

  // Values track the @Range order, so OccupiedOverride and UnoccupiedOverride sit at 4 and 5,
  // after Standby. Inserting a tag in the annotation means renumbering every constant after it.
  public static final int OCCUPIED      			= 0;
  public static final int TEMP_OCCUPANCY   	    	= 1;
  public static final int UNOCCUPIED    	   		= 2;
  public static final int STANDBY          			= 3;
  public static final int OCCUPIED_OVERRIDE         = 4;
  public static final int UNOCCUPIED_OVERRIDE 	 	= 5;
  
  public static final BJciN2TECOccStatusEnum Occupied            = new BJciN2TECOccStatusEnum(OCCUPIED);
  public static final BJciN2TECOccStatusEnum TempOccupancy       = new BJciN2TECOccStatusEnum(TEMP_OCCUPANCY);
  public static final BJciN2TECOccStatusEnum Unoccupied          = new BJciN2TECOccStatusEnum(UNOCCUPIED);
  public static final BJciN2TECOccStatusEnum Standby       		 = new BJciN2TECOccStatusEnum(STANDBY);
  public static final BJciN2TECOccStatusEnum OccupiedOverride    = new BJciN2TECOccStatusEnum(OCCUPIED_OVERRIDE);
  public static final BJciN2TECOccStatusEnum UnoccupiedOverride  = new BJciN2TECOccStatusEnum(UNOCCUPIED_OVERRIDE);

  public static BJciN2TECOccStatusEnum make(int ordinal)
  {
    return (BJciN2TECOccStatusEnum)Occupied.getRange().get(ordinal, false);
  }
  
  // The tag must match a @Range name exactly; for example "Standby" yields the instance with
  // ordinal 3.
  public static BJciN2TECOccStatusEnum make(String tag)
  {
    return (BJciN2TECOccStatusEnum)Occupied.getRange().get(tag);
  }

  private BJciN2TECOccStatusEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  public static final BJciN2TECOccStatusEnum DEFAULT = Occupied; 
  public static final Type TYPE = Sys.loadType(BJciN2TECOccStatusEnum.class);
  
}
