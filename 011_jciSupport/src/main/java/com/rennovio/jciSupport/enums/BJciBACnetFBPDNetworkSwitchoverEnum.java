/*
 * Defines a fixed two-value Niagara enum choosing between Fbpd at ordinal 1 and Valve at ordinal
 * 2, with Fbpd as the default. The int constants, the literal constructor arguments and the @Range
 * ordinals all carry the same numbers and must change together.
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
				@Range( value = "Fbpd", ordinal = BJciBACnetFBPDNetworkSwitchoverEnum.FBPD ), 
				@Range( value = "Valve", ordinal = BJciBACnetFBPDNetworkSwitchoverEnum.VALVE )
		},
		defaultValue = "Fbpd" 
)
public final class BJciBACnetFBPDNetworkSwitchoverEnum extends BFrozenEnum 
{

    public static final int FBPD = 1;
    public static final int VALVE = 2;
    
    public static final BJciBACnetFBPDNetworkSwitchoverEnum Fbpd = new BJciBACnetFBPDNetworkSwitchoverEnum( 1 );
    public static final BJciBACnetFBPDNetworkSwitchoverEnum Valve = new BJciBACnetFBPDNetworkSwitchoverEnum( 2 );
    
        public static BJciBACnetFBPDNetworkSwitchoverEnum make( int ordinal )
  {
    // Resolves through the range of Fbpd, the first instance built; make(2) gives Valve and
    // make(1) gives Fbpd.
    return (BJciBACnetFBPDNetworkSwitchoverEnum)Fbpd.getRange().get(ordinal,false);
  }
  
    public static BJciBACnetFBPDNetworkSwitchoverEnum make( String tag )
  {
    return (BJciBACnetFBPDNetworkSwitchoverEnum)Fbpd.getRange().get(tag);
  }
    
    private BJciBACnetFBPDNetworkSwitchoverEnum( int ordinal )
  {
    super( ordinal );
  }
  
    // Matches the annotation's defaultValue of "Fbpd"; Fbpd is declared above, so it is set before
    // this field.
    public static final BJciBACnetFBPDNetworkSwitchoverEnum DEFAULT = Fbpd;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBACnetFBPDNetworkSwitchoverEnum.class);
    
}
