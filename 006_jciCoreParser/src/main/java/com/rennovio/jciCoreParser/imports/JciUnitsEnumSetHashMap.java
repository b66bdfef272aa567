package com.rennovio.jciCoreParser.imports;

import java.util.HashMap;

/**
 * Enum sets for JCI units, keyed by the JCI unit text in lower case. CoreMaps holds the one
 * instance; no entry is known, so every lookup gives null.
 */
@SuppressWarnings("serial")
public class JciUnitsEnumSetHashMap extends HashMap<String,Integer> {

	public JciUnitsEnumSetHashMap() {
	}
}
