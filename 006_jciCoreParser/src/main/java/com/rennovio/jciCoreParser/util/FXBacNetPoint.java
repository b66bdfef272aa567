/*
 * Represents a BACnet FX point. Besides the FXAppPoint fields it carries an object id, a map from
 * BACnet property names to values, a map of struct field points keyed by name, and a COV flag. The
 * constructor fills the names, flags and empty maps, and toString reports the properties through
 * printProps.
 */
package com.rennovio.jciCoreParser.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FXBacNetPoint extends FXAppPoint
{		
	public String objectid;
	
	// used to hold fields associated with bacnet properties. Key is Bacnet fieldname, value is 
	// value of populated object, or null if it does not have a value
	public HashMap<String,String> BacNetProps;
	
	// if this is a struct, then store the FXBacNetPoint for each field
	public boolean isStruct = false;
	public HashMap<String,FXBacNetPoint> structFields;
	
	public boolean hasCOV =false;
	
	/**
	 * Uses the no-argument super, so the names, description, a pointOrder of 10000 and a false
	 * validAdd are set here by hand, matching what GeneralAppPoint(String) would set.
	 */
	public FXBacNetPoint(String name, String type, String dir, String ptKey)
	{
		super();
		
		currentname = name;
		originalname = name;
		description = name;
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		this.pointKey = ptKey;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.isGlobal = false;
		enumOrdinals = null;
		enumStrings = null;
		
		BacNetProps = new HashMap<String, String>();
		structFields = new HashMap<String,FXBacNetPoint>();
		
		this.objectid = null;
		
		this.pointOrder = 10000;
		this.validAdd = false;
		readonly = false;
	}

	public String toString()
	{
		String result  = "";
		result = result+"name "+this.currentname+" type "+currentSNVTTYPE+" direction "+currentDirection+
				" object id "+this.objectid+" has COV is "+this.hasCOV+" Bacnet props are "+this.printProps();
		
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
	
    /**
     * Each entry prints as key=value after a single space; the order follows HashMap iteration,
     * not insertion, and an empty map gives "".
     */
    public String printProps()
    {
        String res = "";
        Set<Map.Entry<String, String>> temp = this.BacNetProps.entrySet();
        Iterator<Map.Entry<String, String>> it = temp.iterator();

        while (it.hasNext()) 
        {
                res = res+" "+it.next().toString();
        }
        return res;
    }

	
	public boolean equals(Object o)
	{
		if (o != null)
		{
			if (o instanceof FXBacNetPoint)
			{
				FXBacNetPoint p = (FXBacNetPoint)o;
				// Equal only to another FXBacNetPoint with the same originalname.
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
	  * Every BACnet point is included.
	  */
	 public boolean shouldIncludePoint()
	 {
		 return true;
	 }
	 
}
