package com.rennovio.jciCoreParser.util;

import java.util.Comparator;

public class WT4000CSVFileVersionComparator implements Comparator<Object> {
	// version strings are ordered by where the WT-4 marker appears in each of them.
	private static final String INITIAL_VERSION_DESC_VAL_STR="WT-4";

	/**
	 * Both arguments are cast to String, so other types throw ClassCastException. A string without
	 * "WT-4" gets -1 and sorts first, and "xWT-4" (index 1) sorts after "WT-4" (index 0). Every
	 * call prints to standard output.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		int result =0;
		// assume that the arguments are version strings.
		String version1=(String)o1;
		String version2=(String)o2;
		System.out.println("in file version comparator, arg 1 is "+version1+" arg 2 is "+version2+" string to find is "+INITIAL_VERSION_DESC_VAL_STR);
		int wtLoc1 =version1.indexOf(INITIAL_VERSION_DESC_VAL_STR);
		int wtLoc2 = version2.indexOf(INITIAL_VERSION_DESC_VAL_STR);

		System.out.println("in file version comparator, location of inialstr in arg1  "+wtLoc1+" in arg 2 is "+wtLoc2);
		result = wtLoc1-wtLoc2;
		System.out.println("result is "+result);
		return result;
	}

}
