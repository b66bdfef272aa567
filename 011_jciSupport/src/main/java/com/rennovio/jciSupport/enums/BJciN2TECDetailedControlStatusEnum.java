/*
 * Defines a fixed Niagara enum of eighteen detailed control states with ordinals 0 to 17, covering
 * fault, idle, cooling, heating, unavailable and load shed states. The default is Cooling at
 * ordinal 7, not the first value SystemFault. The int constants mirror the annotation's ordinals,
 * one instance is built per constant, and the make overloads resolve an ordinal or tag through the
 * range shared by every instance.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJciN2TECDetailedControlStatusEnum
 *
 */
@NiagaraType
@NiagaraEnum(range = 
{
	@Range(value = "SystemFault", ordinal = 0),
	@Range(value = "AirflowFault", ordinal = 1),
	@Range(value = "OpenWindow", ordinal = 2),
	@Range(value = "ControlOff", ordinal = 3),
	@Range(value = "UnreliableTemperature", ordinal = 4),
	@Range(value = "Dehumidification", ordinal = 5),
	@Range(value = "Idle", ordinal = 6),
	@Range(value = "Cooling", ordinal = 7),
	@Range(value = "Heating", ordinal = 8),
	@Range(value = "CoolingUnavailable", ordinal = 9),
	@Range(value = "HeatingUnavailable", ordinal = 10),
	@Range(value = "CoolingUnavailableDoToChangeover", ordinal = 11),
	@Range(value = "CoolingUnavailableDoToOATemp", ordinal = 12),
	@Range(value = "CoolingUnavailableDoToControlMode", ordinal = 13),
	@Range(value = "HeatingUnavailableDoToChangeover", ordinal = 14),
	@Range(value = "HeatingUnavailableDoToOATemp", ordinal = 15),
	@Range(value = "HeatingUnavailableDoToControlMode", ordinal = 16),
	@Range(value = "LoadShedActive", ordinal = 17)
},
  defaultValue = "Cooling")
public final class BJciN2TECDetailedControlStatusEnum
  extends BFrozenEnum
{
	// Ordinals 0 to 5 cover SystemFault, AirflowFault, OpenWindow, ControlOff,
	// UnreliableTemperature and Dehumidification; each number must match the Range entry with the
	// same tag.
	public static final int SYSTEM_FAULT = 0;
	public static final int AIRFLOW_FAULT = 1;
	public static final int OPEN_WINDOW = 2;
	public static final int CONTROL_OFF = 3;
	public static final int UNRELIABLE_TEMPERATURE = 4;
	public static final int DEHUMIDIFICATION = 5;
	// IDLE, COOLING and HEATING take 6, 7 and 8; COOLING at 7 is the ordinal the default carries.
	public static final int IDLE = 6;
	public static final int COOLING = 7;
	public static final int HEATING = 8;
	// The generic unavailable states use 9 and 10, and the six reason-specific ones that follow
	// run from 11 to 16 with the cooling reasons first, each cooling value three below its heating
	// twin; for example, COOLING_UNAVAILABLE_DO_TO_OATEMP is 12 and
	// HEATING_UNAVAILABLE_DO_TO_OATEMP is 15.
	public static final int COOLING_UNAVAILABLE = 9;
	public static final int HEATING_UNAVAILABLE = 10;
	public static final int COOLING_UNAVAILABLE_DO_TO_CHANGEOVER = 11;
	public static final int COOLING_UNAVAILABLE_DO_TO_OATEMP = 12;
	public static final int COOLING_UNAVAILABLE_DO_TO_CONTROL_MODE = 13;
	public static final int HEATING_UNAVAILABLE_DO_TO_CHANGEOVER = 14;
	public static final int HEATING_UNAVAILABLE_DO_TO_OATEMP = 15;
	public static final int HEATING_UNAVAILABLE_DO_TO_CONTROL_MODE = 16;
	// LOAD_SHED_ACTIVE is the highest ordinal, 17; adding a value takes a new Range entry, int
	// constant and instance that all carry the same number.
	public static final int LOAD_SHED_ACTIVE = 17;

	// Each instance is created once at class initialization, and the range returns these same
	// objects, so comparing by identity with, say, Cooling works.
	public static final BJciN2TECDetailedControlStatusEnum SystemFault = new BJciN2TECDetailedControlStatusEnum(SYSTEM_FAULT);
	public static final BJciN2TECDetailedControlStatusEnum AirflowFault = new BJciN2TECDetailedControlStatusEnum(AIRFLOW_FAULT);
	public static final BJciN2TECDetailedControlStatusEnum OpenWindow = new BJciN2TECDetailedControlStatusEnum(OPEN_WINDOW);
	public static final BJciN2TECDetailedControlStatusEnum ControlOff = new BJciN2TECDetailedControlStatusEnum(CONTROL_OFF);
	public static final BJciN2TECDetailedControlStatusEnum UnreliableTemperature = new BJciN2TECDetailedControlStatusEnum(UNRELIABLE_TEMPERATURE);
	public static final BJciN2TECDetailedControlStatusEnum Dehumidification = new BJciN2TECDetailedControlStatusEnum(DEHUMIDIFICATION);
	public static final BJciN2TECDetailedControlStatusEnum Idle = new BJciN2TECDetailedControlStatusEnum(IDLE);
	public static final BJciN2TECDetailedControlStatusEnum Cooling = new BJciN2TECDetailedControlStatusEnum(COOLING);
	public static final BJciN2TECDetailedControlStatusEnum Heating = new BJciN2TECDetailedControlStatusEnum(HEATING);
	public static final BJciN2TECDetailedControlStatusEnum CoolingUnavailable = new BJciN2TECDetailedControlStatusEnum(COOLING_UNAVAILABLE);
	public static final BJciN2TECDetailedControlStatusEnum HeatingUnavailable = new BJciN2TECDetailedControlStatusEnum(HEATING_UNAVAILABLE);
	public static final BJciN2TECDetailedControlStatusEnum CoolingUnavailableDoToChangeover = new BJciN2TECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_CHANGEOVER);
	public static final BJciN2TECDetailedControlStatusEnum CoolingUnavailableDoToOATemp = new BJciN2TECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_OATEMP);
	public static final BJciN2TECDetailedControlStatusEnum CoolingUnavailableDoToControlMode = new BJciN2TECDetailedControlStatusEnum(COOLING_UNAVAILABLE_DO_TO_CONTROL_MODE);
	public static final BJciN2TECDetailedControlStatusEnum HeatingUnavailableDoToChangeover = new BJciN2TECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_CHANGEOVER);
	public static final BJciN2TECDetailedControlStatusEnum HeatingUnavailableDoToOATemp = new BJciN2TECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_OATEMP);
	public static final BJciN2TECDetailedControlStatusEnum HeatingUnavailableDoToControlMode = new BJciN2TECDetailedControlStatusEnum(HEATING_UNAVAILABLE_DO_TO_CONTROL_MODE);
	public static final BJciN2TECDetailedControlStatusEnum LoadShedActive = new BJciN2TECDetailedControlStatusEnum(LOAD_SHED_ACTIVE);


	public static BJciN2TECDetailedControlStatusEnum make(int ordinal)
	{
		// Uses SystemFault's range, which all eighteen instances share; make(11) returns
		// CoolingUnavailableDoToChangeover.
		return (BJciN2TECDetailedControlStatusEnum)SystemFault.getRange().get(ordinal, false);
	}

	// The tag must match an annotation string exactly as spelled, such as
	// "HeatingUnavailableDoToOATemp".
	public static BJciN2TECDetailedControlStatusEnum make(String tag)
	{
		return (BJciN2TECDetailedControlStatusEnum)SystemFault.getRange().get(tag);
	}


	// Private so the eighteen static fields are the only instances.
	private BJciN2TECDetailedControlStatusEnum(int ordinal)
	{ 
		super(ordinal);
	}

	// Frozen Enum
	public static final BJciN2TECDetailedControlStatusEnum DEFAULT = Cooling;

	// Returns the Type that Sys.loadType registered for this class during static initialization.
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BJciN2TECDetailedControlStatusEnum.class);
}
