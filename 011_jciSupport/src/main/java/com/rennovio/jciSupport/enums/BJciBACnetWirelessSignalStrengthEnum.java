/*
 * Defines a closed Niagara enum with four tags, None, Weak, Average and Strong, at ordinals 1 to
 * 4, with None as the default.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

	/**
	 * Ordinals rise in the order None, Weak, Average, Strong, so comparing ordinals orders the
	 * tags the same way.
	 */
	@NiagaraType
	@NiagaraEnum
	(
	   range = { @Range(value = "None", ordinal = 1),
	             @Range(value = "Weak", ordinal = 2),
	             @Range(value = "Average", ordinal = 3),
	             @Range(value = "Strong", ordinal = 4)
	           },
	   
	   defaultValue = "None"
	)
	public final class BJciBACnetWirelessSignalStrengthEnum
	extends BFrozenEnum
	{
	 //region Range

	public static final int NONE = 1;
	public static final int WEAK = 2;
	public static final int AVERAGE = 3;
	public static final int STRONG = 4;

	// The constant named None is an ordinary instance with ordinal 1, not a null or absent value.
	public static final BJciBACnetWirelessSignalStrengthEnum None = new BJciBACnetWirelessSignalStrengthEnum(NONE);
	public static final BJciBACnetWirelessSignalStrengthEnum Weak = new BJciBACnetWirelessSignalStrengthEnum(WEAK);
	public static final BJciBACnetWirelessSignalStrengthEnum Average = new BJciBACnetWirelessSignalStrengthEnum(AVERAGE);
	public static final BJciBACnetWirelessSignalStrengthEnum Strong = new BJciBACnetWirelessSignalStrengthEnum(STRONG);

	// For example, make(3) gives Average, looked up in the range shared by all four instances.
	public static BJciBACnetWirelessSignalStrengthEnum make(int ordinal)
	{
	return (BJciBACnetWirelessSignalStrengthEnum) None.getRange().get(ordinal, false);
	}

	public static BJciBACnetWirelessSignalStrengthEnum make(String tag)
	{
	return (BJciBACnetWirelessSignalStrengthEnum) None.getRange().get(tag);
	}

	private BJciBACnetWirelessSignalStrengthEnum(int ordinal)
	{
	super(ordinal);
	}

	// DEFAULT refers to the None instance, so it must follow that field; static fields initialise
	// top to bottom.
	public static final BJciBACnetWirelessSignalStrengthEnum DEFAULT = None;

	//endregion Range

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciBACnetWirelessSignalStrengthEnum.class);
	}
