/*
 * Defines a two-value closed Niagara enum, with Normal at ordinal 1 and Trigger at ordinal 2,
 * defaulting to Normal.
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
   range = { @Range(value = "Normal", ordinal = 1),
             @Range(value = "Trigger", ordinal = 2)
           },
   
   defaultValue = "Normal"
)
public final class BJciBACnetUnitResetEnum
extends BFrozenEnum
{
 //region Range

public static final int NORMAL = 1;
public static final int TRIGGER = 2;

public static final BJciBACnetUnitResetEnum Normal = new BJciBACnetUnitResetEnum(NORMAL);
public static final BJciBACnetUnitResetEnum Trigger = new BJciBACnetUnitResetEnum(TRIGGER);

// Looks up the ordinal in the type's range: make(1) gives Normal and make(2) gives Trigger.
public static BJciBACnetUnitResetEnum make(int ordinal)
{
return (BJciBACnetUnitResetEnum) Normal.getRange().get(ordinal, false);
}

// Takes the tag text exactly as declared, "Normal" or "Trigger".
public static BJciBACnetUnitResetEnum make(String tag)
{
return (BJciBACnetUnitResetEnum) Normal.getRange().get(tag);
}

private BJciBACnetUnitResetEnum(int ordinal)
{
super(ordinal);
}

public static final BJciBACnetUnitResetEnum DEFAULT = Normal;

//endregion Range

public Type getType() { return TYPE; }
// Loaded once when the class initialises; every instance reports this descriptor through getType.
public static final Type TYPE = Sys.loadType(BJciBACnetUnitResetEnum.class);
}
