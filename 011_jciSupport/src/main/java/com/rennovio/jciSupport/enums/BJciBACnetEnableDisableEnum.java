/*
 * Defines a fixed two-value Niagara enum, Disable at ordinal 1 and Enable at ordinal 2, with
 * Enable as the default even though Disable is the first value.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *	  BJciBACnetEnableDisableEnum values can be used to enable or disable.
 */
@NiagaraType
/*
 Disable 1 Disable
Enable 2 Enable 
*/
@NiagaraEnum( 
		range = 
		{
				@Range( value = "Disable", ordinal = BJciBACnetEnableDisableEnum.DISABLE ), 
				@Range( value = "Enable", ordinal = BJciBACnetEnableDisableEnum.ENABLE )
		},
		defaultValue = "Enable" 
)
public final class BJciBACnetEnableDisableEnum extends BFrozenEnum 
{

    public static final int DISABLE = 1;
    public static final int ENABLE = 2;
    
    public static final BJciBACnetEnableDisableEnum Disable = new BJciBACnetEnableDisableEnum( 1 );
    public static final BJciBACnetEnableDisableEnum Enable = new BJciBACnetEnableDisableEnum( 2 );
    
        public static BJciBACnetEnableDisableEnum make( int ordinal )
  {
    // The range is reached through Disable, which is built first, even though the default is
    // Enable.
    return (BJciBACnetEnableDisableEnum)Disable.getRange().get(ordinal,false);
  }
  
    public static BJciBACnetEnableDisableEnum make( String tag )
  {
    return (BJciBACnetEnableDisableEnum)Disable.getRange().get(tag);
  }
    
    private BJciBACnetEnableDisableEnum( int ordinal )
  {
    super( ordinal );
  }
  
    // Names Enable, in line with the annotation's defaultValue; Enable is declared above, so it is
    // already set when this field is initialized.
    public static final BJciBACnetEnableDisableEnum DEFAULT = Enable;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetEnableDisableEnum.class);
    
}
