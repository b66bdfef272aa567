/*
 * Holds a trend setting as a type character plus an interval or a tolerance string, where the text
 * "none" is stored as null so callers can test for a missing value.
 */
package com.rennovio.jciCoreParser.util;

public class PtTrendInfo {
public char trendType;
public String interval;
public String covTolerance;

	public PtTrendInfo(char type, String detailVal){
		trendType=type;
		// Only type 'i' fills interval and only type 'c' fills covTolerance; any other type leaves
		// both null.
		if(trendType=='i'){
			if(detailVal==null || detailVal.equals("none"))interval=null;
			else interval=detailVal;
		}
		if(trendType=='c'){
			if(detailVal==null || detailVal.equals("none"))covTolerance=null;
			else covTolerance=detailVal;
		}
	}
	public PtTrendInfo(char type, String intvl, String tol){
		trendType=type;
		// Unlike the two-argument form, a null interval or tolerance throws here, because equals
		// is called on the argument.
		if(intvl.equals("none"))interval =null;
		else interval=intvl;
		if(tol.equals("none"))covTolerance=null;
		else covTolerance=tol;
	}
	public String toString(){
		String res ="trendType "+trendType;
		if(trendType=='c'){
		res+=" tolerance is "+covTolerance;
	    }else{
		res +=" interval is "+interval;
	   }
		return res;
	}
}
