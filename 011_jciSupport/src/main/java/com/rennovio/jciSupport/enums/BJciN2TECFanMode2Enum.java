/*
 * Defines a fixed Niagara enum of five fan modes, Auto (0), Smart (1), Low (2), Medium (3) and
 * High (4), with Auto as the default. It is a separate type from BJciN2TECFanModeEnum, whose Auto
 * and Smart carry different ordinals, so ordinals from one must not be passed to the other's make.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2TECFanMode2Enum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
	@Range(value = "Auto", ordinal = 0),
	@Range(value = "Smart", ordinal = 1),
	@Range(value = "Low", ordinal = 2),
	@Range(value = "Medium", ordinal = 3),
	@Range(value = "High", ordinal = 4)
},
  defaultValue = "Auto")
public final class BJciN2TECFanMode2Enum
  extends BFrozenEnum
{
	public static final int AUTO = 0;
	public static final int SMART = 1;
	public static final int LOW = 2;
	public static final int MEDIUM = 3;
	public static final int HIGH = 4;

	public static final BJciN2TECFanMode2Enum Auto = new BJciN2TECFanMode2Enum(AUTO);
	public static final BJciN2TECFanMode2Enum Smart = new BJciN2TECFanMode2Enum(SMART);
	public static final BJciN2TECFanMode2Enum Low = new BJciN2TECFanMode2Enum(LOW);
	public static final BJciN2TECFanMode2Enum Medium = new BJciN2TECFanMode2Enum(MEDIUM);
	public static final BJciN2TECFanMode2Enum High = new BJciN2TECFanMode2Enum(HIGH);

	// Resolves through Auto's range; here make(1) returns Smart, while BJciN2TECFanModeEnum maps 1
	// to Auto.
	public static BJciN2TECFanMode2Enum make(int ordinal)
	{
		return (BJciN2TECFanMode2Enum)Auto.getRange().get(ordinal, false);
	}

	public static BJciN2TECFanMode2Enum make(String tag)
	{
		return (BJciN2TECFanMode2Enum)Auto.getRange().get(tag);
	}


	  // Private so only the five static fields exist.
	  private BJciN2TECFanMode2Enum(int ordinal) { super(ordinal); }

	// Frozen Enum
	public static final BJciN2TECFanMode2Enum DEFAULT = Auto;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2TECFanMode2Enum.class);
}
