/*
 * Defines a closed Niagara enum with four tags, Normal, Warmup, Cooldown and Coast, at ordinals 1
 * to 4, defaulting to Normal. The constants, the make lookups and DEFAULT all resolve to these
 * same four instances.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

	/**
	 * These ordinals must match the int constants. Adding a tag means adding a Range entry here
	 * plus a matching int constant and instance below.
	 */
	@NiagaraType
	@NiagaraEnum
	(
	   range = { @Range(value = "Normal", ordinal = 1),
	             @Range(value = "Warmup", ordinal = 2),
	             @Range(value = "Cooldown", ordinal = 3),
	             @Range(value = "Coast", ordinal = 4)
	             
	           },
	   
	   defaultValue = "Normal"
	)
	public final class BJciBACnetWarmupCooldownEnum
	extends BFrozenEnum
	{
	 //region Range

	public static final int NORMAL = 1;
	public static final int WARMUP = 2;
	public static final int COOLDOWN = 3;
	public static final int COAST = 4;

	public static final BJciBACnetWarmupCooldownEnum Normal = new BJciBACnetWarmupCooldownEnum(NORMAL);
	public static final BJciBACnetWarmupCooldownEnum Warmup = new BJciBACnetWarmupCooldownEnum(WARMUP);
	public static final BJciBACnetWarmupCooldownEnum Cooldown = new BJciBACnetWarmupCooldownEnum(COOLDOWN);
	public static final BJciBACnetWarmupCooldownEnum Coast = new BJciBACnetWarmupCooldownEnum(COAST);

	// For example, make(4) returns Coast. The lookup runs against the range of the whole type, not
	// the receiver alone.
	public static BJciBACnetWarmupCooldownEnum make(int ordinal)
	{
	return (BJciBACnetWarmupCooldownEnum) Normal.getRange().get(ordinal, false);
	}

	public static BJciBACnetWarmupCooldownEnum make(String tag)
	{
	return (BJciBACnetWarmupCooldownEnum) Normal.getRange().get(tag);
	}

	private BJciBACnetWarmupCooldownEnum(int ordinal)
	{
	super(ordinal);
	}

	// Declared after the instances so that Normal is already set when this field initialises.
	public static final BJciBACnetWarmupCooldownEnum DEFAULT = Normal;

	//endregion Range

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciBACnetWarmupCooldownEnum.class);
	}
