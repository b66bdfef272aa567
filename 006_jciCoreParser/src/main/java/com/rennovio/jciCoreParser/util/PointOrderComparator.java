package com.rennovio.jciCoreParser.util;

import java.util.Comparator;

/**
 * Orders GeneralAppPoint pairs or FXLonProxyPtInfo pairs by ascending pointOrder. Mixed or other
 * types, and FXLonProxyPtInfo without libPtInfo, compare equal.
 */
public class PointOrderComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		// return value 0 is incorporated to default to a valid result
		int result =0;
		// first assume that we are dealing with the GeneralAppPoint type
		if(o1 instanceof GeneralAppPoint && o2 instanceof GeneralAppPoint){
			GeneralAppPoint p1 = (GeneralAppPoint)o1;
			GeneralAppPoint p2 = (GeneralAppPoint)o2;
			// compare the point order idx
			if(p1!=null && p2!=null){
				int order1 =p1.pointOrder;
				int order2=	p2.pointOrder;
				// This is negative when p1 comes first; for example, 2 - 5 = -3.
				result =order1 -order2;

			}

		}
		// next assume that these are FXLonProxyPtInfo Types
		else if(o1 instanceof FXLonProxyPtInfo && o2 instanceof FXLonProxyPtInfo){
			FXLonProxyPtInfo p1 = (FXLonProxyPtInfo)o1;
			FXLonProxyPtInfo p2 = (FXLonProxyPtInfo)o2;
			// compare the point order idx
			if(p1!=null && p2!=null && p1.libPtInfo!=null && p2.libPtInfo!=null){
				int order1 =p1.libPtInfo.pointOrder;
				int order2=	p2.libPtInfo.pointOrder;
				result =order1 -order2;
}

		}else{
			// some other kind of object, or mismatch object pair so default to the valid result 0.
		}
		return result;
	}

}
