/*
 * Fixed Niagara enumeration of on, slow, fast and off at ordinals 0 to 3, defaulting to on. The
 * int constants repeat the explicit annotation ordinals and build the four private instances. Both
 * make methods resolve an ordinal or tag through the range read from on.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2OnSlowFastOffEnum
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "on"   ,       ordinal = 0),
                @Range(value =        "slow" ,       ordinal = 1),
                @Range(value =        "fast"    ,       ordinal = 2),
                @Range(value =        "off"     ,       ordinal = 3),
        },
        defaultValue = "on"
)
public final class BJciN2OnSlowFastOffEnum extends BFrozenEnum
{

    // Here on is ordinal 0 and off is the last member, ordinal 3, the reverse of the off-first
    // numbering in the off/on and off/low/medium/high enums. Code converting raw numbers must use
    // these constants rather than assume that off is 0.
    public static final int ON = 0;
    public static final int SLOW = 1;
    public static final int FAST = 2;
    public static final int OFF = 3;

    public static final BJciN2OnSlowFastOffEnum on = new BJciN2OnSlowFastOffEnum(ON);
    public static final BJciN2OnSlowFastOffEnum slow = new BJciN2OnSlowFastOffEnum(SLOW);
    public static final BJciN2OnSlowFastOffEnum fast = new BJciN2OnSlowFastOffEnum(FAST);
    public static final BJciN2OnSlowFastOffEnum off = new BJciN2OnSlowFastOffEnum(OFF);


    public static BJciN2OnSlowFastOffEnum make(int ordinal)
    {
        return (BJciN2OnSlowFastOffEnum)on.getRange().get(ordinal, false);
    }

    public static BJciN2OnSlowFastOffEnum make(String tag)
    {
        return (BJciN2OnSlowFastOffEnum)on.getRange().get(tag);
    }

    private BJciN2OnSlowFastOffEnum(int ordinal)
    {
        super(ordinal);
    }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BJciN2OnSlowFastOffEnum.class);

    public static final BJciN2OnSlowFastOffEnum DEFAULT = on;

}
