/*
 * Defines a fixed three-value Niagara enum of fan modes, On (0), Auto (1) and Smart (2), whose
 * default is Smart rather than the first value On. Instances are created once from the int
 * constants, and make resolves an ordinal or tag to them.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2TECFanModeEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
	@Range(value = "On", ordinal = 0),
	@Range(value = "Auto", ordinal = 1),
	@Range(value = "Smart", ordinal = 2)
},
  defaultValue = "Smart")
public final class BJciN2TECFanModeEnum
  extends BFrozenEnum
{
	public static final int ON = 0;
	public static final int AUTO = 1;
	public static final int SMART = 2;

	public static final BJciN2TECFanModeEnum On = new BJciN2TECFanModeEnum(ON);
	public static final BJciN2TECFanModeEnum Auto = new BJciN2TECFanModeEnum(AUTO);
	public static final BJciN2TECFanModeEnum Smart = new BJciN2TECFanModeEnum(SMART);


	// Looks the ordinal up in On's range, which all three instances share; make(2) yields Smart,
	// the same value as DEFAULT.
	public static BJciN2TECFanModeEnum make(int ordinal)
	{
		return (BJciN2TECFanModeEnum)On.getRange().get(ordinal, false);
	}

	public static BJciN2TECFanModeEnum make(String tag)
	{
		return (BJciN2TECFanModeEnum)On.getRange().get(tag);
	}


	  private BJciN2TECFanModeEnum(int ordinal) { super(ordinal); }

	// Frozen Enum
	public static final BJciN2TECFanModeEnum DEFAULT = Smart;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2TECFanModeEnum.class);
}
