package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *	  BJciBACnetApplicationModeEnum values can be used to indicate the current mode of the application.
 */
@NiagaraType
/*
 CoolOnly 1 Application running in cool-only mode. 
HeatOnly 2 Application running in heat-only mode. 
FanOnly 3 Application running in fan-only mode.
WaterFlush 4 Application running in water flush mode. 
Purge 5 Application running in purge mode. 
Vent 6 Application running in vent mode. 
Auto 7 Application running in automatic mode. 
*/
@NiagaraEnum( 
		range = 
		{
				@Range( value = "CoolOnly", ordinal = BJciBACnetApplicationModeEnum.COOL_ONLY ), 
				@Range( value = "HeatOnly", ordinal = BJciBACnetApplicationModeEnum.HEAT_ONLY ),
				@Range( value = "FanOnly", ordinal = BJciBACnetApplicationModeEnum.FAN_ONLY ),
				@Range( value = "WaterFlush", ordinal = BJciBACnetApplicationModeEnum.WATER_FLUSH ),
				@Range( value = "Purge", ordinal = BJciBACnetApplicationModeEnum.PURGE ),
				@Range( value = "Vent", ordinal = BJciBACnetApplicationModeEnum.VENT ),
				@Range( value = "Auto", ordinal = BJciBACnetApplicationModeEnum.AUTO ),
		},
		defaultValue = "CoolOnly" 
)
public final class BJciBACnetApplicationModeEnum extends BFrozenEnum 
{

    // Ordinals run 1 to 7 with no 0. Each int constant must equal the ordinal in its Range and in
    // its instance below. Purge is 5 here but 4 in BJciBACnetEmergencyModeEnum, so ordinals must
    // not be carried across the two types.
    public static final int COOL_ONLY = 1;
    public static final int HEAT_ONLY = 2;
    public static final int FAN_ONLY = 3;
    public static final int WATER_FLUSH = 4;
    public static final int PURGE = 5;
    public static final int VENT = 6;
    public static final int AUTO = 7;
    
    public static final BJciBACnetApplicationModeEnum CoolOnly = new BJciBACnetApplicationModeEnum( 1 );
    public static final BJciBACnetApplicationModeEnum HeatOnly = new BJciBACnetApplicationModeEnum( 2 );
    public static final BJciBACnetApplicationModeEnum FanOnly = new BJciBACnetApplicationModeEnum( 3 );
    public static final BJciBACnetApplicationModeEnum WaterFlush = new BJciBACnetApplicationModeEnum( 4 );
    public static final BJciBACnetApplicationModeEnum Purge = new BJciBACnetApplicationModeEnum( 5 );
    public static final BJciBACnetApplicationModeEnum Vent = new BJciBACnetApplicationModeEnum( 6 );
    public static final BJciBACnetApplicationModeEnum Auto = new BJciBACnetApplicationModeEnum( 7 );
    
        // Only ordinals 1 to 7 are in range. The CoolOnly instance serves only to reach this
        // type's range.
        public static BJciBACnetApplicationModeEnum make( int ordinal )
  {
    return (BJciBACnetApplicationModeEnum)CoolOnly.getRange().get(ordinal,false);
  }
  
    // The tag must match a Range value exactly, such as "WaterFlush".
    public static BJciBACnetApplicationModeEnum make( String tag )
  {
    return (BJciBACnetApplicationModeEnum)CoolOnly.getRange().get(tag);
  }
    
    private BJciBACnetApplicationModeEnum( int ordinal )
  {
    super( ordinal );
  }
  
    // Matches defaultValue "CoolOnly" in the annotation; keep both in step.
    public static final BJciBACnetApplicationModeEnum DEFAULT = CoolOnly;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetApplicationModeEnum.class);
    
}
