/*
 * Defines a fixed two-value Niagara enum, Disable at ordinal 1 and Enable at ordinal 2, with
 * Disable as the default. It has the same ordinals as the enable/disable enum in this package, but
 * the opposite default.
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
				@Range( value = "Disable", ordinal = BJciBACnetDisableEnableEnum.DISABLE ), 
				@Range( value = "Enable", ordinal = BJciBACnetDisableEnableEnum.ENABLE )
		},
		defaultValue = "Disable" 
)
public final class BJciBACnetDisableEnableEnum extends BFrozenEnum 
{

    public static final int DISABLE = 1;
    public static final int ENABLE = 2;
    
    public static final BJciBACnetDisableEnableEnum Disable = new BJciBACnetDisableEnableEnum( 1 );
    public static final BJciBACnetDisableEnableEnum Enable = new BJciBACnetDisableEnableEnum( 2 );
    
        // Looks the ordinal up in the range shared by every instance, reached through Disable;
        // numbering starts at 1, so 0 matches neither value.
        public static BJciBACnetDisableEnableEnum make( int ordinal )
  {
    return (BJciBACnetDisableEnableEnum)Disable.getRange().get(ordinal,false);
  }
  
    public static BJciBACnetDisableEnableEnum make( String tag )
  {
    return (BJciBACnetDisableEnableEnum)Disable.getRange().get(tag);
  }
    
    private BJciBACnetDisableEnableEnum( int ordinal )
  {
    super( ordinal );
  }
  
    // Declared after Disable, so that constant is already built when this static field is set.
    public static final BJciBACnetDisableEnableEnum DEFAULT = Disable;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetDisableEnableEnum.class);
    
}
