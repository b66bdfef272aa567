/*
 * Represents a LON FX point with its nvIndex, objectIndex and memberIndex, flags, raw hex value
 * and a map of struct field points. Both constructors fill the same fields, and the one taking a
 * system flag also uses it to mark the point as a valid add. parseRawValue turns the raw hex into
 * an int, and equality follows originalname.
 */
package com.rennovio.jciCoreParser.util;

import java.util.HashMap;

public class FXLonPoint extends FXAppPoint
{
	public String nvIndex;
	public String objectIndex;
	public String memberIndex;
	public String funcblock;
	public String selfdoc;
	public String flags;
	public String rawvalue; 
	
	// if this is a struct, then store the FXLonPoint for each field
	public HashMap<String,FXLonPoint> structFields;
	
	// true if this is a system point
	public boolean isSystemPt;
	
	/**
	 * Goes through the no-argument super and sets names, description, a pointOrder of 10000 and a
	 * false validAdd by hand, the values GeneralAppPoint(String) would give.
	 */
	public FXLonPoint(String name, String type, String dir, String ptKey, String nvi, String oi, String mi, String flgs)
	{
		super();
		currentname = name;
		originalname = name;
		description = name;
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		nvIndex=nvi;
		objectIndex=oi;
		memberIndex=mi;
		flags = flgs;
		this.pointKey = ptKey;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.isGlobal = false;
		enumOrdinals = null;
		enumStrings = null;
		
		structFields = new HashMap<String,FXLonPoint>();
		isSystemPt = false;
		
		this.pointOrder = 10000;
		this.validAdd = false;
	}
	
	public FXLonPoint(String name, String type, String dir, String ptKey, String nvi, String oi, String mi, String flgs, boolean system)
	{
		super();
		currentname = name;
		originalname = name;
		description = name;
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		nvIndex=nvi;
		objectIndex=oi;
		memberIndex=mi;
		flags = flgs;
		this.pointKey = ptKey;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.isGlobal = false;
		enumOrdinals = null;
		enumStrings = null;
		
		structFields = new HashMap<String,FXLonPoint>();
		isSystemPt = system;
		
		this.pointOrder = 10000;
		// A system point is both flagged as such and taken as a valid add; a non-system one gets
		// false for both, the same as with the shorter constructor.
		this.validAdd = system;
	}
	
	public String toString()
	{
		String result  = "";
		result = result+"name "+this.currentname+" type "+currentSNVTTYPE+" direction "+currentDirection+" original name "+originalname+" value "+this.value+" description "+description+" shouldAlarm "+shouldAlarm+" prototype is "+alarmPrototypeName+" should tot "+shouldTot+" prototype is "+totPrototypeName;
		if (trendIntervalInfo != null)
		{
			result = result+" Interval Trend Obj "+trendIntervalInfo.toString();
		}
		if (this.trendCOVInfo != null)
		{
			result = result+" COV trend obj "+trendCOVInfo.toString();
		}
		// shouldTrend and its prototype appear only when no trend info is attached.
		if (trendIntervalInfo == null && trendCOVInfo == null)
		{
			result = result+" shouldTrend "+shouldTrend+" prototype is "+trendPrototypeName;
		}
		return result;
	}
	
	public void printFields()
	{
		if (this.structFields.size()>0)
		{
			System.out.println(structFields.keySet().toString());
		}
		else
		{
			System.out.println("no fields in struct");
		}
	}
	
	// parses the hex raw value, 0 if it cannot be parsed
	public int parseRawValue()
	{
		int val = 0;
		try
		{
			// Base 16: "1A" gives 26. A null or non-hex rawvalue, or one beyond the int range such
			// as "FFFFFFFF", throws NumberFormatException, which is swallowed, so 0 is returned,
			// the same result as for "0".
			val = Integer.parseInt(rawvalue, 16);
		}
		catch (Exception e)
		{
			
		}
		return val;
	}
	
	public boolean equals(Object o)
	{
		if (o != null)
		{
			if (o instanceof FXLonPoint)
			{
				FXLonPoint p = (FXLonPoint)o;
				return this.originalname.equals(p.originalname);
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	 public int hashCode() {
	        return super.hashCode();
	    }
	 
	 /**
	  * Every LON point is included.
	  */
	 public boolean shouldIncludePoint()
	 {
		 return true;
	 }
}
