/*
 * Builds, when constructed, a lookup table from JCI unit labels to Niagara unit names as a plain
 * HashMap of strings, with no methods of its own beyond the constructor. Reads go through the
 * inherited get and containsKey. Keys are compared exactly, so a caller must lowercase a label the
 * same way before lookup; a label with no entry gives null from get. Many labels share one value,
 * so the table cannot be inverted to recover a JCI label. Where two labels lowercase to the same
 * key, the later put wins.
 */
package com.rennovio.jciCoreParser.imports;

import java.util.HashMap;

/**
 * HashMap is Serializable and this subclass declares no serialVersionUID, which the serial lint
 * check would flag; the annotation silences only that warning and changes no behavior.
 */
@SuppressWarnings("serial")
//	**********************************************************
//  *** This Hashmap is a list of all the Niagara units     ***
//  ***  that correspond to JCI units.  Keys are the JCI    ***
//  ***  units in lower case.                               ***
//  **********************************************************

public class JciToNiagaraUnitsHashMap extends HashMap<String,String> {
	
	public JciToNiagaraUnitsHashMap() {
		// The empty label is a key, so containsKey is true for a unit field left blank, which
		// separates a blank unit from a label that is simply absent and gets null.
		put(new String("").toLowerCase(),new String(""));
		// The keys from here through %open all yield percent, so lookups of % cmd, % obsf or
		// %close return the same Niagara name and the detail in the JCI label is dropped.
		put(new String("%").toLowerCase(),new String("percent"));
		put(new String("% cmd").toLowerCase(),new String("percent"));
		put(new String("% clos").toLowerCase(),new String("percent"));
		put(new String("% obsf").toLowerCase(),new String("percent"));
		put(new String("% obsm").toLowerCase(),new String("percent"));
		put(new String("% open").toLowerCase(),new String("percent"));
		put(new String("%close").toLowerCase(),new String("percent"));
		put(new String("%open").toLowerCase(),new String("percent"));
		// %RH and % RH differ only by a space. The map trims and normalizes nothing but case, so
		// every spacing the input may use needs its own key. The same holds for in wc, in. wg and
		// in wg further down, all mapping to inches of water.
		put(new String("%RH").toLowerCase(),new String("percent relative humidity"));
		put(new String("% RH").toLowerCase(),new String("percent relative humidity"));
		put(new String("A").toLowerCase(),new String("ampere"));
		put(new String("A AC").toLowerCase(),new String("ampere"));
		put(new String("Acre").toLowerCase(),new String("acre"));
		put(new String("Atmosp").toLowerCase(),new String("atmosphere"));
		put(new String("Bar").toLowerCase(),new String("bar"));
		put(new String("Btu").toLowerCase(),new String("btu"));
		// Btu/L1 and Btu/L2 are distinct keys with different values: only the first carries dry
		// air. Btu/Lb shares the value of Btu/L2.
		put(new String("Btu/L1").toLowerCase(),new String("btus per pound dry air"));
		put(new String("Btu/L2").toLowerCase(),new String("btus per pound"));
		put(new String("Btu/Lb").toLowerCase(),new String("btus per pound"));
		put(new String("Btuh").toLowerCase(),new String("btus per hour"));
		put(new String("cfm").toLowerCase(),new String("cubic feet per minute"));
		put(new String("cfm/pe").toLowerCase(),new String("cubic feet per minute"));
		put(new String("cm").toLowerCase(),new String("centimeter"));
		put(new String("cm HG").toLowerCase(),new String("centimeters of mercury"));
		put(new String("cm wc").toLowerCase(),new String("centimeters of water"));
		put(new String("cph").toLowerCase(),new String("cycles per hour"));
		put(new String("cpm").toLowerCase(),new String("cycles per minute"));
		put(new String("cu ft").toLowerCase(),new String("cubic foot"));
		put(new String("cu fts").toLowerCase(),new String("cubic feet per second"));
		put(new String("cu in").toLowerCase(),new String("cubic inch"));
		put(new String("cumet").toLowerCase(),new String("cubic meter"));
		put(new String("cumeth").toLowerCase(),new String("cubic meters per hour"));
		put(new String("cumets").toLowerCase(),new String("cubic meters per second"));	
		put(new String("days").toLowerCase(),new String("day"));	
		put(new String("db").toLowerCase(),new String("decibel"));
		put(new String("deg").toLowerCase(),new String("degrees angular"));
		put(new String("deg an").toLowerCase(),new String("degrees angular"));
		put(new String("Degrees").toLowerCase(),new String("degrees angular"));
		// Celsius and Fahrenheit each appear under several spellings (deg C, degC, and later °C)
		// that reduce to the same value. Since keys are lowercased, input DEGC or DegC matches
		// degc once the caller lowercases it.
		put(new String("deg C").toLowerCase(),new String("celsius"));
		put(new String("degC").toLowerCase(),new String("celsius"));
		put(new String("degC/h").toLowerCase(),new String("degrees celsius per hour"));
		put(new String("degC/m").toLowerCase(),new String("degrees celsius per minute"));
		put(new String("deg F").toLowerCase(),new String("fahrenheit"));
		put(new String("degF").toLowerCase(),new String("fahrenheit"));
		put(new String("degF/h").toLowerCase(),new String("degrees fahrenheit per hour"));
		put(new String("degF/m").toLowerCase(),new String("degrees fahrenheit per minute"));
		put(new String("deg ph").toLowerCase(),new String("degrees phase"));
		// The delDe keys map to differential temperature names. Their word order, such as
		// fahrenheit degrees rather than the plain fahrenheit mapped by degF, is what tells them
		// apart from the absolute scales.
		put(new String("delDeF").toLowerCase(),new String("fahrenheit degrees"));
		put(new String("delDeC").toLowerCase(),new String("celsius degrees"));
		put(new String("delDeK").toLowerCase(),new String("kelvin degrees"));
		// The flowC keys give the same values as cfm, cumeth and L/s. Longer spellings flowC cfm,
		// flowC cu meters/h and flowC L/s appear near the end with matching values.
		put(new String("flowCM").toLowerCase(),new String("cubic feet per minute"));
		put(new String("flowCC").toLowerCase(),new String("cubic meters per hour"));
		put(new String("flowCL").toLowerCase(),new String("liters per second"));
		put(new String("FNU").toLowerCase(),new String("formazin nephelometric unit"));
		put(new String("ft").toLowerCase(),new String("foot"));
		put(new String("foot/candle").toLowerCase(),new String("footcandle"));
		put(new String("ft can").toLowerCase(),new String("footcandle"));   
		put(new String("ft/min").toLowerCase(),new String("feet per minute")); 
		put(new String("ft/s").toLowerCase(),new String("feet per second"));
		put(new String("FTU").toLowerCase(),new String("nephelometric turbidity units"));
		put(new String("g").toLowerCase(),new String("gram"));	
		put(new String("Gal").toLowerCase(),new String("gallon"));	
		put(new String("gpm").toLowerCase(),new String("gallons per minute"));
		put(new String("gram w").toLowerCase(),new String("grams per kilogram"));
		put(new String("h").toLowerCase(),new String("hour"));
		put(new String("hours").toLowerCase(),new String("hour"));
		put(new String("hp").toLowerCase(),new String("horsepower"));
		put(new String("hPa").toLowerCase(),new String("hectopascal"));
		// Hr:Mn maps to minute; the map changes only the unit name and never the number it labels.
		put(new String("Hr:Mn").toLowerCase(),new String("minute"));
		put(new String("hundre").toLowerCase(),new String("hundredths second"));
		put(new String("Hz").toLowerCase(),new String("hertz"));
		put(new String("imp Gal").toLowerCase(),new String("imperial gallon"));
		put(new String("imp gp").toLowerCase(),new String("imperial gallons per minute"));		
		put(new String("in").toLowerCase(),new String("inch"));
		put(new String("in HG").toLowerCase(),new String("inches of mercury"));
		put(new String("in wc").toLowerCase(),new String("inches of water"));
		put(new String("in. wg").toLowerCase(),new String("inches of water"));
		put(new String("in wg").toLowerCase(),new String("inches of water"));
		put(new String("J").toLowerCase(),new String("joule"));
		put(new String("J/K").toLowerCase(),new String("joules per degree kelvin"));
		put(new String("J/kg").toLowerCase(),new String("joules per kilogram dry air"));
		put(new String("J/kg K").toLowerCase(),new String("joules per kilogram degree kelvin"));		
		put(new String("K").toLowerCase(),new String("kelvin"));
		put(new String("kilo Btu").toLowerCase(),new String("kilobtu"));
		put(new String("kBtu").toLowerCase(),new String("kilobtu"));
		put(new String("kg").toLowerCase(),new String("kilogram"));		
		put(new String("kg/cu").toLowerCase(),new String("kilograms per cubic meter"));
		put(new String("kg/h").toLowerCase(),new String("kilograms per hour"));
		put(new String("kg/min").toLowerCase(),new String("kilograms per minute"));
		put(new String("kg/s").toLowerCase(),new String("kilograms per second"));
		put(new String("kHz").toLowerCase(),new String("kilohertz"));
		put(new String("kJ").toLowerCase(),new String("kilojoule"));
		put(new String("kJ/kg").toLowerCase(),new String("kilojoules per kilogram"));
		put(new String("kl").toLowerCase(),new String("kiloliter"));			
		put(new String("km").toLowerCase(),new String("kilometer"));
		put(new String("km/h").toLowerCase(),new String("kilometers per hour"));	
		put(new String("kohm").toLowerCase(),new String("kilohm"));	
		put(new String("kOhms").toLowerCase(),new String("kilohm"));	
		put(new String("kPa").toLowerCase(),new String("kilopascal"));
		put(new String("kV").toLowerCase(),new String("kilovolt"));	
		put(new String("kVA").toLowerCase(),new String("kilovolt ampere"));	
		put(new String("kVAR").toLowerCase(),new String("kilovolt ampere reactive"));	
		put(new String("kW").toLowerCase(),new String("kilowatt"));	
		put(new String("kWh").toLowerCase(),new String("kilowatt hour"));	
		// kWhsqf and kWhsqm both map to kilowatt hour, as L/pers maps to liter and cfm/pe to cubic
		// feet per minute. The per-area or per-person part of these labels is not kept in the
		// value.
		put(new String("kWhsqf").toLowerCase(),new String("kilowatt hour"));	
		put(new String("kWhsqm").toLowerCase(),new String("kilowatt hour"));	
		put(new String("L").toLowerCase(),new String("liter"));		
		put(new String("L/h").toLowerCase(),new String("liters per hour"));	
		put(new String("L/min").toLowerCase(),new String("liters per minute"));
		put(new String("L/pers").toLowerCase(),new String("liter"));
		put(new String("L/s").toLowerCase(),new String("liters per second"));	
		put(new String("lbm").toLowerCase(),new String("pound"));	
		put(new String("lbm/h").toLowerCase(),new String("pounds per hour"));	
		put(new String("lbm/mi").toLowerCase(),new String("pounds per minute"));
		put(new String("lbs ma").toLowerCase(),new String("pounds per second"));		
		put(new String("lm").toLowerCase(),new String("lumen"));	
		put(new String("lx").toLowerCase(),new String("lux"));		
		put(new String("lux").toLowerCase(),new String("lux"));		
		put(new String("m").toLowerCase(),new String("meter"));		
		put(new String("m2").toLowerCase(),new String("square meter"));		
		put(new String("m/s").toLowerCase(),new String("meters per second"));
		put(new String("m/sec").toLowerCase(),new String("meters per second"));
		put(new String("mA").toLowerCase(),new String("milliampere"));
		put(new String("mbar").toLowerCase(),new String("millibar"));
		put(new String("MBtu").toLowerCase(),new String("megabtu"));
		put(new String("megaBtu").toLowerCase(),new String("megabtu"));
		put(new String("mg").toLowerCase(),new String("milligram"));
		put(new String("MHz").toLowerCase(),new String("megahertz"));
		put(new String("micro meter").toLowerCase(),new String("micrometer"));
		put(new String("Miles").toLowerCase(),new String("mile"));
		put(new String("min").toLowerCase(),new String("minute"));
		put(new String("mins").toLowerCase(),new String("minute"));
		put(new String("Minutes").toLowerCase(),new String("minute"));
		put(new String("minute").toLowerCase(),new String("minute"));
		put(new String("mn").toLowerCase(),new String("minute"));
		put(new String("MJ").toLowerCase(),new String("megajoule"));
		put(new String("MJ/sqF").toLowerCase(),new String("megajoules per square foot"));
		put(new String("MJ/sqM").toLowerCase(),new String("megajoules per square meter"));
		put(new String("mL").toLowerCase(),new String("milliliter"));
		put(new String("mL/s").toLowerCase(),new String("milliliters per second"));
		put(new String("mm").toLowerCase(),new String("millimeter"));
		put(new String("mm/s").toLowerCase(),new String("millimeters per second"));
		put(new String("mm HG").toLowerCase(),new String("millimeters of mercury"));
		put(new String("Mohm").toLowerCase(),new String("megohm"));
		put(new String("months").toLowerCase(),new String("julian month"));		
		put(new String("mph").toLowerCase(),new String("miles per hour"));
		put(new String("ms").toLowerCase(),new String("millisecond"));
		// MV and mV lowercase to the same key mv. The put on the next line therefore replaces this
		// one, and a lookup of mv returns millivolt. MW and mW below resolve the same way, with
		// the later put making mw return milliwatt.
		put(new String("MV").toLowerCase(),new String("megavolt"));		
		put(new String("mV").toLowerCase(),new String("millivolt"));
		put(new String("MVA").toLowerCase(),new String("megavolt ampere"));
		put(new String("MVAR").toLowerCase(),new String("megavolt ampere reactive"));
		put(new String("MW").toLowerCase(),new String("megawatt"));
		put(new String("mW").toLowerCase(),new String("milliwatt"));		
		put(new String("NTU").toLowerCase(),new String("nephelometric turbidity units"));
		put(new String("ohm").toLowerCase(),new String("ohm"));
		put(new String("Ohms").toLowerCase(),new String("ohm"));
		// PA lowercases to pa, so input written Pa, PA or pa all reach pascal after the caller
		// lowercases it.
		put(new String("PA").toLowerCase(),new String("pascal"));
		put(new String("per ho").toLowerCase(),new String("per hour"));
		put(new String("per mi").toLowerCase(),new String("per minute"));
		put(new String("per se").toLowerCase(),new String("per second"));
		put(new String("%/sec").toLowerCase(),new String("percent per second"));	
		put(new String("PF").toLowerCase(),new String("power factor"));
		// The value keeps its mixed case, since only keys are lowercased. Callers must not assume
		// returned names are lowercase, as with Entries, K Factor and Custom below.
		put(new String("pH").toLowerCase(),new String("pH"));		
		put(new String("ppb").toLowerCase(),new String("parts per billion"));
		put(new String("ppm").toLowerCase(),new String("parts per million"));
		put(new String("psi").toLowerCase(),new String("pounds per square inch"));	
		put(new String("Rad/S").toLowerCase(),new String("radians per second"));
		put(new String("radians/s").toLowerCase(),new String("radians per second"));
		put(new String("radian").toLowerCase(),new String("radian"));
		put(new String("rpm").toLowerCase(),new String("revolutions per minute"));
		put(new String("s").toLowerCase(),new String("second"));	
		put(new String("sec").toLowerCase(),new String("second"));	
		put(new String("second").toLowerCase(),new String("second"));	
		put(new String("sq cm").toLowerCase(),new String("square centimeter"));
		put(new String("sq ft").toLowerCase(),new String("square foot"));	
		put(new String("sq in").toLowerCase(),new String("square inch"));	
		put(new String("sq met").toLowerCase(),new String("square meter"));	
		put(new String("thrm").toLowerCase(),new String("therm"));	
		put(new String("ton hr").toLowerCase(),new String("metric tons per hour"));	
		put(new String("tons").toLowerCase(),new String("metric ton"));
		put(new String("tonne").toLowerCase(),new String("metric ton"));
		put(new String("tons r").toLowerCase(),new String("tons refrigeration"));
		put(new String("um").toLowerCase(),new String("micrometer"));
		put(new String("V").toLowerCase(),new String("volt"));
		put(new String("V AC").toLowerCase(),new String("volt"));
		put(new String("VA").toLowerCase(),new String("volt ampere"));
		put(new String("VAR").toLowerCase(),new String("volt ampere reactive"));		
		put(new String("W").toLowerCase(),new String("watt"));
		put(new String("W/sq f").toLowerCase(),new String("watts per square foot"));
		put(new String("W/sq m").toLowerCase(),new String("watts per square meter"));
		put(new String("W/sq k").toLowerCase(),new String("watts per meter degree kelvin"));
		put(new String("weeks").toLowerCase(),new String("week"));
		put(new String("Wh").toLowerCase(),new String("watt hour"));	
		put(new String("years").toLowerCase(),new String("year"));	
		// Keys with the degree sign match only input carrying the same character as this literal.
		// That depends on this source being read in the encoding it was saved in. Lowercasing
		// leaves the sign itself unchanged.
		put(new String("°C").toLowerCase(),new String("celsius"));
		put(new String("°F").toLowerCase(),new String("fahrenheit"));
		put(new String("°C/mn").toLowerCase(),new String("degrees celsius per minute"));
		put(new String("°F/mn").toLowerCase(),new String("degrees fahrenheit per minute"));
		// As shown, these two puts repeat the keys and values of the °C and °F lines just above,
		// so they replace each entry with an equal value and leave lookups unchanged.
		put(new String("°C").toLowerCase(),new String("celsius"));
		put(new String("°F").toLowerCase(),new String("fahrenheit"));
		put(new String("g/sq m").toLowerCase(),new String("grams per square meter"));

		// deg C/m and deg F/m add spaced forms of degC/m and degF/m with the same per-minute
		// values.
		put(new String("deg C/m").toLowerCase(),new String("degrees celsius per minute"));
		put(new String("deg F/m").toLowerCase(),new String("degrees fahrenheit per minute"));
		// From here many entries map a label to itself with its original case kept in the value. A
		// lookup for such a label succeeds and returns the JCI spelling unchanged rather than a
		// Niagara name.
		put(new String("char").toLowerCase(),new String("char"));
		put(new String("count").toLowerCase(),new String("count"));

		put(new String("mult").toLowerCase(),new String("mult"));
		put(new String("addr").toLowerCase(),new String("addr"));

		// Labels with a (JCI) suffix are keys separate from their bare forms ms, kBtu and MBtu,
		// with the same values. Matching is exact, so the suffix is not stripped here, and each
		// form needs its own entry.
		put(new String("ms (JCI)").toLowerCase(),new String("millisecond"));
		put(new String("counts").toLowerCase(),new String("count"));
		put(new String("% closed").toLowerCase(),new String("percent"));
		put(new String("flowC cfm").toLowerCase(),new String("cubic feet per minute"));
		put(new String("flowC cu meters/h").toLowerCase(),new String("cubic meters per hour"));
		put(new String("flowC L/s").toLowerCase(),new String("liters per second"));
		put(new String("hundredths of a sec (JCI)").toLowerCase(),new String("hundredths second"));
		put(new String("Rad/S (JCI)").toLowerCase(),new String("radians per second"));
		put(new String("Atmosphere").toLowerCase(),new String("atmosphere"));
		put(new String("kBtu (JCI)").toLowerCase(),new String("kilobtu"));
		put(new String("MBtu (JCI)").toLowerCase(),new String("megabtu"));
		// These labels have no Niagara name in this table, so each maps to itself. A caller cannot
		// tell from the returned value alone whether a translation happened.
		put(new String("people").toLowerCase(),new String("people"));
		put(new String("cfm/person").toLowerCase(),new String("cfm/person"));
		put(new String("L/person").toLowerCase(),new String("L/person"));
		put(new String("min/deg sq").toLowerCase(),new String("min/deg sq"));
		put(new String("kW/min").toLowerCase(),new String("kW/min"));
		put(new String("Entries").toLowerCase(),new String("Entries"));
		put(new String("K Factor").toLowerCase(),new String("K Factor"));	
		put(new String("Custom").toLowerCase(),new String("Custom"));
		put(new String("Deg/S").toLowerCase(),new String("Deg/S"));
		put(new String("ft wc").toLowerCase(),new String("ft wc"));
		put(new String("ft-lb").toLowerCase(),new String("ft-lb"));
		put(new String("gsm").toLowerCase(),new String("gsm"));	
		put(new String("kgpm").toLowerCase(),new String("kgpm"));	
		put(new String("klb").toLowerCase(),new String("klb"));	
		// kg/cu m (JCI) shares its value with kg/cu, so both give kilograms per cubic meter.
		put(new String("kg/cu m (JCI)").toLowerCase(),new String("kilograms per cubic meter"));	
		put(new String("mm wc").toLowerCase(),new String("mm wc"));
		put(new String("megabytes").toLowerCase(),new String("megabyte"));
		put(new String("in. Pa").toLowerCase(),new String("in. Pa"));
		put(new String("KCL/Kg").toLowerCase(),new String("KCL/Kg"));
		put(new String("seconds/hour").toLowerCase(),new String("seconds/hour"));	
		put(new String("grams/cu m").toLowerCase(),new String("grams/cu m"));	
		put(new String("lb/cu ft").toLowerCase(),new String("lb/cu ft"));	
		// Change per Minute maps to per minute, the same value that per mi gives.
		put(new String("Change per Minute").toLowerCase(),new String("per minute"));
		put(new String("Digits").toLowerCase(),new String("Digits"));	
		put(new String("Attempts").toLowerCase(),new String("Attempts"));		
		put(new String("Entities").toLowerCase(),new String("Entities"));
		put(new String("kilobytes").toLowerCase(),new String("kilobyte"));
		put(new String("failures per day").toLowerCase(),new String("failures per day"));
		put(new String("dekatherm").toLowerCase(),new String("dekatherm"));
		put(new String("Nm3").toLowerCase(),new String("Nm3"));	
		put(new String("ccf").toLowerCase(),new String("ccf"));	
		put(new String("Mlb").toLowerCase(),new String("Mlb"));
		// GW, GJ and WB get Niagara names, while neighbors such as GWh and MJ/h map to themselves.
		// Each key's value has to be read on its own rather than inferred from similar labels.
		put(new String("GW").toLowerCase(),new String("gigawatt"));	
		put(new String("GWh").toLowerCase(),new String("GWh"));	
		put(new String("cal").toLowerCase(),new String("cal"));
		put(new String("mmH2O").toLowerCase(),new String("mmH2O"));
		put(new String("mmAq").toLowerCase(),new String("mmAq"));
		put(new String("kg/cm2").toLowerCase(),new String("kg/cm2"));
		put(new String("mH2O").toLowerCase(),new String("mH2O"));
		put(new String("MPa").toLowerCase(),new String("MPa"));
		put(new String("GPa").toLowerCase(),new String("GPa"));
		put(new String("GJ").toLowerCase(),new String("gigajoule"));
		put(new String("kcal/kg").toLowerCase(),new String("kcal/kg"));	
		// x dB and x DB both lowercase to x db. The put two lines down therefore replaces this
		// value, and a lookup of x db returns x DB.
		put(new String("x dB").toLowerCase(),new String("x dB"));	
		put(new String("DP").toLowerCase(),new String("DP"));
		put(new String("x DB").toLowerCase(),new String("x DB"));	
		put(new String("WB").toLowerCase(),new String("weber"));
		put(new String("Time").toLowerCase(),new String("Time"));		
		put(new String("x gal").toLowerCase(),new String("x gal"));		
		put(new String("klx").toLowerCase(),new String("klx"));		
		put(new String("x kl").toLowerCase(),new String("x kl"));		
		put(new String("cf").toLowerCase(),new String("cf"));		
		put(new String("kA").toLowerCase(),new String("kA"));
		put(new String("muS/cm").toLowerCase(),new String("muS/cm"));
		put(new String("MJ/h").toLowerCase(),new String("MJ/h"));
		put(new String("GJ/h").toLowerCase(),new String("GJ/h"));
		put(new String("Mcal/h").toLowerCase(),new String("Mcal/h"));
		put(new String("Gcal/h").toLowerCase(),new String("Gcal/h"));
		put(new String("J/h").toLowerCase(),new String("J/h"));
		put(new String("kcal").toLowerCase(),new String("kcal"));
		put(new String("Mcal").toLowerCase(),new String("Mcal"));
		put(new String("Gcal").toLowerCase(),new String("Gcal"));
		put(new String("x pH").toLowerCase(),new String("x pH"));
		put(new String("kcal/h").toLowerCase(),new String("kcal/h"));
		put(new String("kJ/h").toLowerCase(),new String("kJ/h"));
		put(new String("kvarh").toLowerCase(),new String("kvarh"));
		put(new String("Nm3/h").toLowerCase(),new String("Nm3/h"));
		put(new String("kl/h").toLowerCase(),new String("kl/h"));
		// %MV, like the % forms at the top, maps to percent. Any entry added after it is
		// lowercased the same way, and a put whose lowercased key already exists replaces the
		// earlier value instead of adding a second one.
		put(new String("%MV").toLowerCase(),new String("percent"));
		
		}
}
