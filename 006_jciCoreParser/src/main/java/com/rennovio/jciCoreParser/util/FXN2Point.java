/*
 * An FX point that adds N2 region and object number strings, both settable; shouldIncludePoint
 * drops points where either equals the literal "none".
 */
package com.rennovio.jciCoreParser.util;

public class FXN2Point extends FXAppPoint
{
	public String currentN2Region;
	public String currentN2ObjNumber;
	private String noValue = "none";
	
	/**
	 * No explicit super call, so the no-argument GeneralAppPoint constructor runs and pointOrder
	 * stays 0, unlike the five-argument constructor, which gets 10000 through
	 * GeneralAppPoint(String).
	 */
	public FXN2Point(String name, String type, String dir, String region, String objnum, int kind)
	{
		currentname = name;
		originalname = name;
		description = name;
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		currentN2Region = region;
		currentN2ObjNumber = objnum;
		this.nvorcp = kind;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.value = null;
		this.isGlobal = false;
	}
	
	public FXN2Point(String name, String type, String dir, String ptKey, int kind)
	{
		// Region and object number stay null here, which shouldIncludePoint treats as included.
		super(name, type, dir, ptKey, kind);
	}
	
	public void setCurrentN2Region(String reg)
	{
		this.currentN2Region = reg;
	}
	
	public String getCurrentN2Region()
	{
		return this.currentN2Region;
	}
	
	public void setCurrentN2ObjNum(String reg)
	{
		this.currentN2ObjNumber = reg;
	}
	
	public String getCurrentN2ObjNum()
	{
		return this.currentN2ObjNumber;
	}
	
	public boolean equals(Object o)
	{
		if (o != null)
		{
			if (o instanceof FXN2Point)
			{
				FXN2Point p = (FXN2Point)o;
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
	 
	 // points whose region or object number is "none" are left out
	 public boolean shouldIncludePoint()
	 {
		 // The constant is the receiver, so a null region or object number makes equals return
		 // false rather than throw, and the point is kept.
		 if (this.noValue.equals(this.currentN2Region))
		 {
			 return false;
		 }
		 else if (this.noValue.equals(this.currentN2ObjNumber))
		 {
			 return false;
		 }
		 
		 return true;
	 }
}
