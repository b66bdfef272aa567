/*
 * Defines a fixed two-value Niagara enum, Normal at ordinal 1 and EnergyHoldOff at ordinal 2, with
 * Normal as the default. The make methods map an ordinal or a tag to one of the two shared
 * instances.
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
				@Range( value = "Normal", ordinal = BJciBACnetEnergyHoldOffModeEnum.NORMAL ), 
				@Range( value = "EnergyHoldOff", ordinal = BJciBACnetEnergyHoldOffModeEnum.ENERGY_HOLD_OFF )
		},
		defaultValue = "Normal" 
)
public final class BJciBACnetEnergyHoldOffModeEnum extends BFrozenEnum 
{

    public static final int NORMAL = 1;
    public static final int ENERGY_HOLD_OFF = 2;
    
    public static final BJciBACnetEnergyHoldOffModeEnum Normal = new BJciBACnetEnergyHoldOffModeEnum( 1 );
    // Its tag is "EnergyHoldOff", as set in the @Range annotation, so make("EnergyHoldOff")
    // returns this instance.
    public static final BJciBACnetEnergyHoldOffModeEnum EnergyHoldOff  = new BJciBACnetEnergyHoldOffModeEnum( 2 );
    
        public static BJciBACnetEnergyHoldOffModeEnum make( int ordinal )
  {
    // Any instance reaches the same range; Normal is used here, and the ordinals start at 1, so
    // make(2) gives EnergyHoldOff.
    return (BJciBACnetEnergyHoldOffModeEnum)Normal.getRange().get(ordinal,false);
  }
  
    public static BJciBACnetEnergyHoldOffModeEnum make( String tag )
  {
    return (BJciBACnetEnergyHoldOffModeEnum)Normal.getRange().get(tag);
  }
    
    private BJciBACnetEnergyHoldOffModeEnum( int ordinal )
  {
    super( ordinal );
  }
  
    public static final BJciBACnetEnergyHoldOffModeEnum DEFAULT = Normal;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetEnergyHoldOffModeEnum.class);
    
}
