/*
 * Defines a fixed two-value Niagara enum, Fail at ordinal 1 and Pass at ordinal 2.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The annotation gives no defaultValue, so the Java DEFAULT field below, set to Fail, is the only
 * default declared here.
 */
@NiagaraType
@NiagaraEnum( 
    range = 
    {
        @Range( value = "Fail", ordinal = BJciBACnetFailPassEnum.FAIL ),
        @Range( value = "Pass", ordinal = BJciBACnetFailPassEnum.PASS )
    } 
)
public final class BJciBACnetFailPassEnum extends BFrozenEnum 
{
    public static final int FAIL = 1;
    public static final int PASS = 2;
    
    public static final BJciBACnetFailPassEnum Fail = new BJciBACnetFailPassEnum( 1 );
    public static final BJciBACnetFailPassEnum Pass = new BJciBACnetFailPassEnum( 2 );
    
    public static BJciBACnetFailPassEnum make( int ordinal )
    {
        // Looks the ordinal up in the range shared by both instances, reached through Fail;
        // make(1) gives Fail and make(2) gives Pass.
        return (BJciBACnetFailPassEnum) Fail.getRange().get( ordinal, false );
    }
    
    public static BJciBACnetFailPassEnum make( String tag )
    {
        return (BJciBACnetFailPassEnum) Fail.getRange().get( tag );
    }
    
    private BJciBACnetFailPassEnum( int ordinal )
    {
        super( ordinal );
    }
    
    public static final BJciBACnetFailPassEnum DEFAULT = Fail;

    public Type getType() 
    {
        return TYPE;
    }
    
    // Loaded last, after every static instance above is built.
    public static final Type TYPE = Sys.loadType(BJciBACnetFailPassEnum.class);
}
