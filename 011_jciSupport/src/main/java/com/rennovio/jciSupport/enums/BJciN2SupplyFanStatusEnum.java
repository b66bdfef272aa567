/*
 * Defines a fixed Niagara enum for supply fan state: Off (0), On (1), Low (2), Medium (3) and High
 * (4). The default is On rather than the first-declared value Off, set both in the annotation's
 * defaultValue and in DEFAULT, and the two must name the same tag.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2SupplyFanStatusEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
    @Range(value = "Off", ordinal = 0),
    @Range(value = "On", ordinal = 1),
    @Range(value = "Low", ordinal = 2),
    @Range(value = "Medium", ordinal = 3),
    @Range(value = "High", ordinal = 4)
},
  defaultValue = "On")
public final class BJciN2SupplyFanStatusEnum
  extends BFrozenEnum
{
	public static final int OFF = 0;
	public static final int ON = 1;
	public static final int LOW = 2;
	public static final int MEDIUM = 3;
	public static final int HIGH = 4;

	public static final BJciN2SupplyFanStatusEnum Off = new BJciN2SupplyFanStatusEnum(OFF);
	public static final BJciN2SupplyFanStatusEnum On = new BJciN2SupplyFanStatusEnum(ON);
	public static final BJciN2SupplyFanStatusEnum Low = new BJciN2SupplyFanStatusEnum(LOW);
	public static final BJciN2SupplyFanStatusEnum Medium = new BJciN2SupplyFanStatusEnum(MEDIUM);
	public static final BJciN2SupplyFanStatusEnum High = new BJciN2SupplyFanStatusEnum(HIGH);


	// Reads the range from Off, which every instance shares, then casts; make(4) returns High.
	public static BJciN2SupplyFanStatusEnum make(int ordinal)
	{
		return (BJciN2SupplyFanStatusEnum)Off.getRange().get(ordinal, false);
	}

	public static BJciN2SupplyFanStatusEnum make(String tag)
	{
		return (BJciN2SupplyFanStatusEnum)Off.getRange().get(tag);
	}


	  // Private so the five static fields are the only instances the range can return.
	  private BJciN2SupplyFanStatusEnum(int ordinal) { super(ordinal); }

	// Frozen Enum
	public static final BJciN2SupplyFanStatusEnum DEFAULT = On;

	// Returns the Type that is loaded once for this class at class initialization.
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2SupplyFanStatusEnum.class);

}
