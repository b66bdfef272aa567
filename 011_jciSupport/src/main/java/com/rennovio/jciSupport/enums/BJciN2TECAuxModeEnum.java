/*
 * Defines a fixed Niagara enum of seven auxiliary modes with ordinals 0 to 6: NotUsed, OccupiedNO,
 * OccupiedNC, OccupiedFanNO, OccupiedFanNC, On and Off, with NotUsed as the default. The int
 * constants repeat the annotation's ordinals, each instance is made once from its constant, and
 * the make overloads look values up in the range that all instances share.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2TECAuxModeEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
	@Range(value = "NotUsed", ordinal = 0),
	@Range(value = "OccupiedNO", ordinal = 1),
	@Range(value = "OccupiedNC", ordinal = 2),
	@Range(value = "OccupiedFanNO", ordinal = 3),
	@Range(value = "OccupiedFanNC", ordinal = 4),
	@Range(value = "On", ordinal = 5),
	@Range(value = "Off", ordinal = 6)
},
defaultValue = "NotUsed")
public final class BJciN2TECAuxModeEnum
  extends BFrozenEnum
{
	// Each number must match the Range ordinal with the same tag; for example, OCCUPIED_FAN_NC and
	// "OccupiedFanNC" are both 4.
	public static final int NOT_USED = 0;
	public static final int OCCUPIED_NO = 1;
	public static final int OCCUPIED_NC = 2;
	public static final int OCCUPIED_FAN_NO = 3;
	public static final int OCCUPIED_FAN_NC = 4;
	public static final int ON = 5;
	public static final int OFF = 6;

	public static final BJciN2TECAuxModeEnum NotUsed = new BJciN2TECAuxModeEnum(NOT_USED);
	public static final BJciN2TECAuxModeEnum OccupiedNO = new BJciN2TECAuxModeEnum(OCCUPIED_NO);
	public static final BJciN2TECAuxModeEnum OccupiedNC = new BJciN2TECAuxModeEnum(OCCUPIED_NC);
	public static final BJciN2TECAuxModeEnum OccupiedFanNO = new BJciN2TECAuxModeEnum(OCCUPIED_FAN_NO);
	public static final BJciN2TECAuxModeEnum OccupiedFanNC = new BJciN2TECAuxModeEnum(OCCUPIED_FAN_NC);
	public static final BJciN2TECAuxModeEnum On = new BJciN2TECAuxModeEnum(ON);
	public static final BJciN2TECAuxModeEnum Off = new BJciN2TECAuxModeEnum(OFF);


	public static BJciN2TECAuxModeEnum make(int ordinal)
	{
		// Resolves through NotUsed's range, so make(5) returns On and make(6) returns Off.
		return (BJciN2TECAuxModeEnum)NotUsed.getRange().get(ordinal, false);
	}

	public static BJciN2TECAuxModeEnum make(String tag)
	{
		return (BJciN2TECAuxModeEnum)NotUsed.getRange().get(tag);
	}


	private BJciN2TECAuxModeEnum(int ordinal) { super(ordinal); }

	// Frozen Enum
	public static final BJciN2TECAuxModeEnum DEFAULT = NotUsed;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2TECAuxModeEnum.class);
}
