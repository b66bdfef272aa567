/*
 * Defines a fixed two-value Niagara enum, CommonSetpoint at ordinal 1 and IndividualSetpoint at
 * ordinal 2, with IndividualSetpoint as the default rather than the first value.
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
				@Range( value = "CommonSetpoint", ordinal = BJciBACnetHeatCoolSetpointModeEnum.COMMON_SETPOINT ), 
				@Range( value = "IndividualSetpoint", ordinal = BJciBACnetHeatCoolSetpointModeEnum.INDIVIDUAL_SETPOINT )
		},
		defaultValue = "IndividualSetpoint" 
)
public final class BJciBACnetHeatCoolSetpointModeEnum extends BFrozenEnum 
{

    public static final int COMMON_SETPOINT = 1;
    public static final int INDIVIDUAL_SETPOINT = 2;
    
    public static final BJciBACnetHeatCoolSetpointModeEnum CommonSetpoint = new BJciBACnetHeatCoolSetpointModeEnum( 1 );
    public static final BJciBACnetHeatCoolSetpointModeEnum IndividualSetpoint = new BJciBACnetHeatCoolSetpointModeEnum( 2 );
    
        public static BJciBACnetHeatCoolSetpointModeEnum make( int ordinal )
  {
    // Uses CommonSetpoint only to reach the range shared by both instances; make(1) gives
    // CommonSetpoint and make(2) gives IndividualSetpoint.
    return (BJciBACnetHeatCoolSetpointModeEnum)CommonSetpoint.getRange().get(ordinal,false);
  }
  
    public static BJciBACnetHeatCoolSetpointModeEnum make( String tag )
  {
    // The tag is one of the @Range value strings, such as "IndividualSetpoint".
    return (BJciBACnetHeatCoolSetpointModeEnum)CommonSetpoint.getRange().get(tag);
  }
    
    private BJciBACnetHeatCoolSetpointModeEnum( int ordinal )
  {
    super( ordinal );
  }
  
    // Agrees with the annotation's defaultValue; IndividualSetpoint is declared above, so it is
    // set before this static field.
    public static final BJciBACnetHeatCoolSetpointModeEnum DEFAULT = IndividualSetpoint;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetHeatCoolSetpointModeEnum.class);
    
}
