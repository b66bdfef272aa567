/*
 * Fixed Niagara enumeration whose ordinals 0, 1 and 2 map to State0, State1 and State2 in that
 * order, with State0 as the default. The private constructor limits the type to those instances,
 * and both make methods resolve an ordinal or a tag such as "State2" through the range they share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2LockLevelEnum models lock states, with 3 possible values, State0, State1 or State2.
 */
@NiagaraType

@NiagaraEnum
(
        range = {
                @Range("State0"),
                @Range("State1"),
                @Range("State2")
        },
        defaultValue = "State0"
)
public final class BJciN2LockLevelEnum extends BFrozenEnum
{
    // Ordinals follow the order of the range entries in the annotation, so reordering those
    // entries requires renumbering these.
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;


    public static final BJciN2LockLevelEnum State0 = new BJciN2LockLevelEnum(STATE_0);
    public static final BJciN2LockLevelEnum State1 = new BJciN2LockLevelEnum(STATE_1);
    public static final BJciN2LockLevelEnum State2 = new BJciN2LockLevelEnum(STATE_2);


    public static BJciN2LockLevelEnum make(int ordinal)
    {
        return (BJciN2LockLevelEnum) State0.getRange().get(ordinal, false);
    }

    public static BJciN2LockLevelEnum make(String tag)
    {
        return (BJciN2LockLevelEnum) State0.getRange().get(tag);
    }

    // Private so that State0 to State2 stay the only instances and can be compared by identity.
    private BJciN2LockLevelEnum(int ordinal)
    {
        super(ordinal);
    }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BJciN2LockLevelEnum.class);

    public static final BJciN2LockLevelEnum DEFAULT = State0;
}
