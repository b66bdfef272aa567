/*
 * Defines a frozen Niagara enumeration of Occupied, Unoccupied, TempOcc and Standby at ordinals 0
 * to 3, defaulting to Occupied. The int constants follow the @Range order, and one singleton is
 * created per constant. The make overloads look those singletons up by ordinal or by tag through
 * the range they share.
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
    @Range("Unoccupied"),
	@Range("TempOcc"),
    @Range("Standby")
  },
  defaultValue = "Occupied"
)
public final class BJciN2TecOccEffEnum extends BFrozenEnum
{

  public static final int OCCUPIED      		= 0;
  // Unoccupied is 1 here but 2 in BJciN2TECOccStatusEnum, so an ordinal taken from one of these
  // enumerations does not name the same tag in the other's make(int).
  public static final int UNOCCUPIED      	   	= 1;
  public static final int TEMP_OCC    	    	= 2;
  public static final int STANDBY        		= 3;
  
  public static final BJciN2TecOccEffEnum Occupied             = new BJciN2TecOccEffEnum(OCCUPIED);
  public static final BJciN2TecOccEffEnum Unoccupied           = new BJciN2TecOccEffEnum(UNOCCUPIED);
  public static final BJciN2TecOccEffEnum TempOcc    	      	= new BJciN2TecOccEffEnum(TEMP_OCC);
  public static final BJciN2TecOccEffEnum Standby        		= new BJciN2TecOccEffEnum(STANDBY);
  
  
  public static BJciN2TecOccEffEnum make(int ordinal)
  {
    return (BJciN2TecOccEffEnum)Occupied.getRange().get(ordinal, false);
  }
  
  public static BJciN2TecOccEffEnum make(String tag)
  {
    return (BJciN2TecOccEffEnum)Occupied.getRange().get(tag);
  }

  private BJciN2TecOccEffEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  // Must stay the same entry as the annotation's defaultValue, which is ordinal 0.
  public static final BJciN2TecOccEffEnum DEFAULT = Occupied; 
  public static final Type TYPE = Sys.loadType(BJciN2TecOccEffEnum.class);
  
}
