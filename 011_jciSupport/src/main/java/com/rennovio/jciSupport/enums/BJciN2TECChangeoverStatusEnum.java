/*
 * Defines a fixed Niagara enum of four changeover states: ChangeoverDisabled (0), CoolingMode (1),
 * HeatingMode (2) and SupplyTemperatureUnreliable (3), with ChangeoverDisabled as the default.
 * Shared instances are created once from the int constants, and make converts an ordinal or tag
 * back to them, so callers can compare getOrdinal() against these constants.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2TECChangeoverStatusEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
	@Range(value = "ChangeoverDisabled", ordinal = 0),
	@Range(value = "CoolingMode", ordinal = 1),
	@Range(value = "HeatingMode", ordinal = 2),
	@Range(value = "SupplyTemperatureUnreliable", ordinal = 3)
},
  defaultValue = "ChangeoverDisabled")
public final class BJciN2TECChangeoverStatusEnum
  extends BFrozenEnum
{
	public static final int CHANGEOVER_DISABLED = 0;
	public static final int COOLING_MODE = 1;
	public static final int HEATING_MODE = 2;
	public static final int SUPPLY_TEMPERATURE_UNRELIABLE = 3;

	public static final BJciN2TECChangeoverStatusEnum ChangeoverDisabled = new BJciN2TECChangeoverStatusEnum(CHANGEOVER_DISABLED);
	public static final BJciN2TECChangeoverStatusEnum CoolingMode = new BJciN2TECChangeoverStatusEnum(COOLING_MODE);
	public static final BJciN2TECChangeoverStatusEnum HeatingMode = new BJciN2TECChangeoverStatusEnum(HEATING_MODE);
	public static final BJciN2TECChangeoverStatusEnum SupplyTemperatureUnreliable = new BJciN2TECChangeoverStatusEnum(SUPPLY_TEMPERATURE_UNRELIABLE);


	// Looks the ordinal up in the range of ChangeoverDisabled, which is the same range every
	// instance reports; make(3) gives SupplyTemperatureUnreliable.
	public static BJciN2TECChangeoverStatusEnum make(int ordinal)
	{
		return (BJciN2TECChangeoverStatusEnum)ChangeoverDisabled.getRange().get(ordinal, false);
	}

	// Finds the instance whose tag matches; for example, "HeatingMode" returns HeatingMode.
	public static BJciN2TECChangeoverStatusEnum make(String tag)
	{
		return (BJciN2TECChangeoverStatusEnum)ChangeoverDisabled.getRange().get(tag);
	}


	  // Private so only the four static fields exist.
	  private BJciN2TECChangeoverStatusEnum(int ordinal) { super(ordinal); }
    
  
	// Frozen Enum
	public static final BJciN2TECChangeoverStatusEnum DEFAULT = ChangeoverDisabled;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2TECChangeoverStatusEnum.class);
}
