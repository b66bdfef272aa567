/*
 * Defines a frozen Niagara enumeration of off, cool, heat, auto and emergencyHeat at ordinals 0 to
 * 4, with off as the default. The ordinals come from the @Range order, and the int constants
 * restate them. The make methods return the matching singleton from the range that all instances
 * share.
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
    @Range("off"),
    @Range("cool"),
    @Range("heat"),
    @Range("auto"),
	@Range("emergencyHeat")
  },
  defaultValue = "off"
)
public final class BJciN2TecModeEnum extends BFrozenEnum
{

  public static final int OFF   			= 0;
  public static final int COOL  	   		= 1;
  public static final int HEAT     	   		= 2;
  public static final int AUTO          	= 3;
  // make(EMERGENCY_HEAT) returns emergencyHeat because the constant equals that tag's position in
  // the @Range list.
  public static final int EMERGENCY_HEAT    = 4;
  
  public static final BJciN2TecModeEnum off   		    = new BJciN2TecModeEnum(OFF);
  public static final BJciN2TecModeEnum cool     		= new BJciN2TecModeEnum(COOL);
  public static final BJciN2TecModeEnum heat     		= new BJciN2TecModeEnum(HEAT);
  public static final BJciN2TecModeEnum auto       		= new BJciN2TecModeEnum(AUTO);
  public static final BJciN2TecModeEnum emergencyHeat   = new BJciN2TecModeEnum(EMERGENCY_HEAT);

  public static BJciN2TecModeEnum make(int ordinal)
  {
    return (BJciN2TecModeEnum)off.getRange().get(ordinal, false);
  }
  
  public static BJciN2TecModeEnum make(String tag)
  {
    return (BJciN2TecModeEnum)off.getRange().get(tag);
  }

  private BJciN2TecModeEnum(int ordinal)
  {
    super(ordinal);
  }

  public Type getType() { return TYPE; }
 
  // Matches the annotation's defaultValue, so DEFAULT and make(0) are the same instance.
  public static final BJciN2TecModeEnum DEFAULT = off; 
  public static final Type TYPE = Sys.loadType(BJciN2TecModeEnum.class);
  
}
