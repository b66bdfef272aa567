/*
 * Defines a closed Niagara enum with four tags, invalid, condensation, generalAlarm and
 * compressorCutout, at ordinals 0 to 3, defaulting to invalid. It is the only enum in this package
 * whose range starts at 0.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

	/**
	 * Ordinal 0 is a declared tag here, so make(0) returns invalid rather than falling outside the
	 * range.
	 */
	@NiagaraType
	@NiagaraEnum
	(
	   range = { @Range(value = "invalid", ordinal = 0),
	             @Range(value = "condensation", ordinal = 1),
	             @Range(value = "generalAlarm", ordinal = 2),
	             @Range(value = "compressorCutout", ordinal = 3)
	           },
	   
	   defaultValue = "invalid"
	)
	public final class BJciN2AlarmTypeEnum
	extends BFrozenEnum
	{
	 //region Range

	public static final int INVALID = 0;
	public static final int CONDENSATION = 1;
	public static final int GENERAL_ALARM = 2;
	public static final int COMPRESSOR_CUTOUT = 3;

	// These constant names match the tag text exactly. So make("generalAlarm") and the field
	// generalAlarm give the same value.
	public static final BJciN2AlarmTypeEnum invalid= new BJciN2AlarmTypeEnum(INVALID);
	public static final BJciN2AlarmTypeEnum condensation = new BJciN2AlarmTypeEnum(CONDENSATION);
	public static final BJciN2AlarmTypeEnum generalAlarm= new BJciN2AlarmTypeEnum(GENERAL_ALARM);
	public static final BJciN2AlarmTypeEnum compressorCutout= new BJciN2AlarmTypeEnum(COMPRESSOR_CUTOUT);

	public static BJciN2AlarmTypeEnum make(int ordinal)
	{
	return (BJciN2AlarmTypeEnum) invalid.getRange().get(ordinal, false);
	}

	public static BJciN2AlarmTypeEnum make(String tag)
	{
	return (BJciN2AlarmTypeEnum) invalid.getRange().get(tag);
	}

	private BJciN2AlarmTypeEnum(int ordinal)
	{
	super(ordinal);
	}

	// DEFAULT is the ordinal-0 tag, invalid, matching the annotation's defaultValue.
	public static final BJciN2AlarmTypeEnum DEFAULT = invalid;

	//endregion Range

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2AlarmTypeEnum.class);
	}
