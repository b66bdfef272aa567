/*
 * Fixed Niagara enumeration of four HVAC modes, occupied, unoccupied, startup and shutdown, at
 * ordinals 0 to 3, defaulting to occupied. The int constants repeat the explicit ordinals of the
 * annotation and build the four private instances. Both make methods resolve an ordinal or tag
 * through the range read from the occupied instance.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BJciN2HvacModeEnum
  *
  */
@NiagaraType

@NiagaraEnum (
        range = {
                @Range(value =        "occupied"       ,    ordinal = 0),
                @Range(value =        "unoccupied"     ,    ordinal = 1),
                @Range(value =        "startup"        ,    ordinal = 2),
                @Range(value =        "shutdown"       ,    ordinal = 3)
        },
        defaultValue = "occupied"
)
public final class BJciN2HvacModeEnum extends BFrozenEnum
{

    // These values must equal the ordinals written in the annotation, or passing one to make would
    // resolve a different member.
    public static final int OCCUPIED    = 0;
    public static final int UNOCCUPIED  = 1;
    public static final int STARTUP     = 2;
    public static final int SHUTDOWN    = 3;

    public static final BJciN2HvacModeEnum occupied     = new BJciN2HvacModeEnum(OCCUPIED);
    public static final BJciN2HvacModeEnum unoccupied   = new BJciN2HvacModeEnum(UNOCCUPIED);
    public static final BJciN2HvacModeEnum startup      = new BJciN2HvacModeEnum(STARTUP);
    public static final BJciN2HvacModeEnum shutdown     = new BJciN2HvacModeEnum(SHUTDOWN);


    public static BJciN2HvacModeEnum make(int ordinal)
    {
        // Reads the range shared by all instances; for example make(3) resolves to shutdown.
        return (BJciN2HvacModeEnum) occupied.getRange().get(ordinal, false);
    }

    public static BJciN2HvacModeEnum make(String tag)
    {
        return (BJciN2HvacModeEnum) occupied.getRange().get(tag);
    }

    private BJciN2HvacModeEnum(int ordinal)
    {
        super(ordinal);
    }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BJciN2HvacModeEnum.class);

    public static final BJciN2HvacModeEnum DEFAULT = occupied;
}
