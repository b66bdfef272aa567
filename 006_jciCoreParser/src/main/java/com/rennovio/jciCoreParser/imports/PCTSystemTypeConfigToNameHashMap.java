package com.rennovio.jciCoreParser.imports;

import java.util.HashMap;

/**
 * Display names of the PCT system types, keyed by the system type code ("2005") or by the code
 * and the configuration code ("2005-1"), as the CAF and SAX readers build the key. The codes are
 * those of BJciPctSystemTypes and the configuration enums of the FX driver. Where the FX driver
 * knows an application of that kind, the name is the one its application-to-system map takes, so
 * the app group found here resolves to a system type there.
 */
@SuppressWarnings("serial")
public class PCTSystemTypeConfigToNameHashMap extends HashMap<String,String> {

	public PCTSystemTypeConfigToNameHashMap() {
		put("2005", "Air Handlers");
		put("2005-1", "Air Handlers MA Single Path");
		put("2005-2", "Air Handlers 100% OA Single Path");
		put("2005-3", "Air Handlers MA Dual Path");
		put("2005-4", "Air Handlers 100% OA Dual Path");
		put("2005-5", "Packaged Rooftop");
		put("2005-6", "Air Handlers Multizone");
		put("2015", "Fan Coil");
		put("2035", "Unit Vent");
		put("2050", "Central Cooling");
		put("2050-1", "Central Cooling CC");
		put("2050-2", "Central Cooling CCO");
		put("2060", "Central Heating");
		put("2070", "Simple Central Plant");
		put("2075", "Heat Pump");
		put("2095", "VAV");
		put("2095-1", "Single Duct");
		put("2095-2", "Dual Duct");
		put("2095-3", "VAV SSD");
		put("2095-4", "VAV SDD");
		put("2205", "Custom");
		put("2225", "Monitor Only");
	}
}
