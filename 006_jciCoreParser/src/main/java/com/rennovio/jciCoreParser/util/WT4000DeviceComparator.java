/*
 * Orders app points by ascending device number; any pair that is not two WT4000CSVAppPoint objects
 * compares as 0.
 */
package com.rennovio.jciCoreParser.util;

import java.util.Comparator;

public class WT4000DeviceComparator  implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		int result =0;
		if(o1 instanceof WT4000CSVAppPoint && o2 instanceof WT4000CSVAppPoint){
			WT4000CSVAppPoint p1 =(WT4000CSVAppPoint)o1;
			WT4000CSVAppPoint p2 = (WT4000CSVAppPoint)o2;
			if(p1!=null && p2 !=null){
				int order1 =p1.deviceNum;
				int order2 =p2.deviceNum;
				// Subtraction gives the sign; for example, devices 3 and 7 yield -4.
				result =order1-order2;
			}
		}
		return result;
	}

}
