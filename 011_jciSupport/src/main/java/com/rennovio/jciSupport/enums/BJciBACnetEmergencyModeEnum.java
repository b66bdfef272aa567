/*
 * Defines a fixed five-value Niagara enum numbered 1 through 5: Normal, Pressurize, Depressurize,
 * Purge and Shutdown, with Normal as the default. Values are built only by the private
 * constructor, and callers turn an ordinal or a tag into one of these shared instances through the
 * two make methods.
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
				@Range( value = "Normal", ordinal = BJciBACnetEmergencyModeEnum.NORMAL ), 
				@Range( value = "Pressurize", ordinal = BJciBACnetEmergencyModeEnum.PRESSURIZE ),
				@Range( value = "Depressurize", ordinal = BJciBACnetEmergencyModeEnum.DEPRESSURIZE ),
				@Range( value = "Purge", ordinal = BJciBACnetEmergencyModeEnum.PURGE ),
				@Range( value = "Shutdown", ordinal = BJciBACnetEmergencyModeEnum.SHUTDOWN )
		},
		defaultValue = "Normal" 
)
public final class BJciBACnetEmergencyModeEnum extends BFrozenEnum 
{

    // The ordinals are per enum: Purge is 4 in this enum but 5 in the application-mode enum.
    public static final int NORMAL = 1;
    public static final int PRESSURIZE = 2;
    public static final int DEPRESSURIZE = 3;
    public static final int PURGE = 4;
    public static final int SHUTDOWN = 5;
    
    // The constructor arguments repeat the int constants as literals, so a changed ordinal must be
    // changed in the constant, the instance and the annotation together.
    public static final BJciBACnetEmergencyModeEnum Normal = new BJciBACnetEmergencyModeEnum( 1 );
    public static final BJciBACnetEmergencyModeEnum Pressurize = new BJciBACnetEmergencyModeEnum( 2 );
    public static final BJciBACnetEmergencyModeEnum Depressurize = new BJciBACnetEmergencyModeEnum( 3 );
    public static final BJciBACnetEmergencyModeEnum Purge = new BJciBACnetEmergencyModeEnum( 4 );
    public static final BJciBACnetEmergencyModeEnum Shutdown = new BJciBACnetEmergencyModeEnum( 5 );
    
        public static BJciBACnetEmergencyModeEnum make( int ordinal )
  {
    return (BJciBACnetEmergencyModeEnum)Normal.getRange().get(ordinal,false);
  }
  
    // Looks a tag such as "Shutdown" up in the shared range; the tags are the @Range value
    // strings.
    public static BJciBACnetEmergencyModeEnum make( String tag )
  {
    return (BJciBACnetEmergencyModeEnum)Normal.getRange().get(tag);
  }
    
    private BJciBACnetEmergencyModeEnum( int ordinal )
  {
    super( ordinal );
  }
  
    public static final BJciBACnetEmergencyModeEnum DEFAULT = Normal;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetEmergencyModeEnum.class);
    
}
