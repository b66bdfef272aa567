package com.rennovio.jciCoreParser.imports;

import java.util.HashMap;

import javax.baja.sys.Type;

/**
 * Niagara enum types for Metasys states-text enum sets, keyed by the set id as text (the index
 * piece of a point's states-text reference "802:&lt;set id&gt;"). A set with an entry gets that
 * enum's range; a set without one takes its state texts from the metasys dictionary bundles.
 * No Metasys set id is known here to match one of the support enums, so the map has no entries.
 */
@SuppressWarnings("serial")
public class MetasysEnumToNiagaraEnumHashMap extends HashMap<String,Type> {

	public MetasysEnumToNiagaraEnumHashMap() {
	}
}
