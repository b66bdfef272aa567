/*
 * Defines a two-value closed Niagara enum, with Shutdown at ordinal 1 and Enable at ordinal 2, and
 * Shutdown as the default.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum
(
   range = { @Range(value = "Shutdown", ordinal = 1),
             @Range(value = "Enable", ordinal = 2)
           },
   
   defaultValue = "Shutdown"
)
public final class BJciBACnetUnitEnableEnum
extends BFrozenEnum
{
 //region Range

public static final int SHUTDOWN = 1;
public static final int ENABLE = 2;

public static final BJciBACnetUnitEnableEnum Shutdown = new BJciBACnetUnitEnableEnum(SHUTDOWN);
public static final BJciBACnetUnitEnableEnum Enable = new BJciBACnetUnitEnableEnum(ENABLE);

// For example, make(2) returns Enable. Ordinal 0 lies outside the declared range, which begins at
// 1.
public static BJciBACnetUnitEnableEnum make(int ordinal)
{
return (BJciBACnetUnitEnableEnum) Shutdown.getRange().get(ordinal, false);
}

public static BJciBACnetUnitEnableEnum make(String tag)
{
return (BJciBACnetUnitEnableEnum) Shutdown.getRange().get(tag);
}

private BJciBACnetUnitEnableEnum(int ordinal)
{
super(ordinal);
}

// Matches the annotation's defaultValue, and must follow the constants so it does not read an
// uninitialised field.
public static final BJciBACnetUnitEnableEnum DEFAULT = Shutdown;

//endregion Range

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BJciBACnetUnitEnableEnum.class);
}
