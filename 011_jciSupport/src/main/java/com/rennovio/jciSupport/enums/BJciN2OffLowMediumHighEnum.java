/*
 * Fixed Niagara enumeration of off, low, medium and high at ordinals 0 to 3, defaulting to off.
 * The int constants repeat the explicit annotation ordinals and build the four private instances.
 * Both make methods resolve an ordinal or tag through the range read from off.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2OffLowMediumHighEnum
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "off"   ,       ordinal = 0),
                @Range(value =        "low" ,       ordinal = 1),
                @Range(value =        "medium"    ,       ordinal = 2),
                @Range(value =        "high"     ,       ordinal = 3),
        },
        defaultValue = "off"
)
public final class BJciN2OffLowMediumHighEnum extends BFrozenEnum
{

    // Values rise from OFF 0 to HIGH 3 and must equal the ordinals written beside each tag in the
    // annotation.
    public static final int OFF = 0;
    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int HIGH = 3;

    public static final BJciN2OffLowMediumHighEnum off = new BJciN2OffLowMediumHighEnum(OFF);
    public static final BJciN2OffLowMediumHighEnum low = new BJciN2OffLowMediumHighEnum(LOW);
    public static final BJciN2OffLowMediumHighEnum medium = new BJciN2OffLowMediumHighEnum(MEDIUM);
    public static final BJciN2OffLowMediumHighEnum high = new BJciN2OffLowMediumHighEnum(HIGH);


    public static BJciN2OffLowMediumHighEnum make(int ordinal)
    {
        // For example make(2) gives medium; off serves only as the handle on the range shared by
        // all four instances.
        return (BJciN2OffLowMediumHighEnum)off.getRange().get(ordinal, false);
    }

    public static BJciN2OffLowMediumHighEnum make(String tag)
    {
        return (BJciN2OffLowMediumHighEnum)off.getRange().get(tag);
    }

    private BJciN2OffLowMediumHighEnum(int ordinal)
    {
        super(ordinal);
    }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BJciN2OffLowMediumHighEnum.class);

    public static final BJciN2OffLowMediumHighEnum DEFAULT = off;

}
