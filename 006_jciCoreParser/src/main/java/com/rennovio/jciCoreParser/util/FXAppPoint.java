/*
 * Holds the state of one FX point, meaning its type, direction, key, value and flags, on top of
 * the naming and library-extension fields of GeneralAppPoint. The typed constructors reset
 * shouldAlarm, shouldTot and shouldTrend, and clearLibraryExtensions extends the base reset to
 * those flags. Both toString forms build readable dumps, and equality follows originalname only.
 */
package com.rennovio.jciCoreParser.util;

/*
 * The FXAppPoint contains the value and some fields that are specific to
 * FX points. It extends GeneralAppPoint, which contains the common fields.
 */
public class FXAppPoint extends GeneralAppPoint
{
	public String currentSNVTTYPE;
	public String currentDirection;
	public String value;
	public String pointKey;
	public int nvorcp;
	public boolean isGlobal;
	//used to determine if points are structs
	public boolean isStruct =false;
	
	//use an object for the unitOverride, so it can be null if
	//the associated LonPointInfo is undefined 
	public LonPointInfo unitOverride;
	
	public boolean readonly =false;
	
	public FXAppPoint()
	{
		super();
	}
	
	/**
	 * Builds the point through GeneralAppPoint(String), so the three names start equal and
	 * pointOrder is 10000; the enum arrays and unit override start null.
	 */
	public FXAppPoint(String name, String type, String dir, String ptKey, int kind)
	{
		super(name);
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		this.pointKey = ptKey;
		this.nvorcp = kind;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.value = null;
		isGlobal = false;
		enumOrdinals = null;
		enumStrings = null;
		this.unitOverride = null;
	}
	
	/**
	 * Also goes through GeneralAppPoint(String), but pointKey is not set here and stays null.
	 */
	public FXAppPoint(String name, String type, String dir, String region, String objnum, int kind)
	{
		super(name);
		this.currentSNVTTYPE = type;
		this.currentDirection = dir;
		this.nvorcp = kind;
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
		this.value = null;
		isGlobal = false;
		this.unitOverride = null;	
	}
	
	//creates an object that only carries a name and a value
	public FXAppPoint(String name, String val)
	{
		// The base no-argument constructor runs, so currentname and description stay null and
		// pointOrder stays 0; equals and hashCode still work because they use originalname.
		this.originalname = name;
		this.value = val;
		this.unitOverride = null;
	}
	
	public void setUnitOverride(LonPointInfo lpi)
	{
		this.unitOverride = lpi;
	}
	
	public LonPointInfo getUnitOverride()
	{
		return this.unitOverride;
	}
	
	public void clearLibraryExtensions()
	{
		// The base call clears the prototype names and both trend infos; the three flags are
		// cleared here because the base method leaves them untouched.
		super.clearLibraryExtensions();
		shouldAlarm = false;
		shouldTot = false;
		shouldTrend=false;
	}
	
	public boolean getIsStruct()
	{
		return isStruct;
	}
	
	public void setIsStruct(boolean s)
	{
		isStruct= s;
	}
	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
	public String toString()
	{
		String result  = "";
		result = result+"name "+this.currentname+" type "+currentSNVTTYPE+" direction "+currentDirection+" original name "+originalname+
				" description "+description+" unit override "+this.unitOverride+
				" shouldAlarm " +shouldAlarm+" prototype is "+alarmPrototypeName+
				" should tot "+shouldTot+" prototype is "+totPrototypeName+
				" is global "+isGlobal+" value "+value;
		if (trendIntervalInfo != null)
		{
			result = result+" Interval Trend Obj "+trendIntervalInfo.toString();
		}
		if (this.trendCOVInfo != null)
		{
			result = result+" COV trend obj "+trendCOVInfo.toString();
		}
		// shouldTrend and its prototype appear only when neither trend info is set.
		if (trendIntervalInfo == null && trendCOVInfo == null)
		{
			result = result+" shouldTrend "+shouldTrend+" prototype is "+trendPrototypeName;
		}
		return result;
	}
	
	public String toString(int showCustomizedEnums)
	{
		String result = "";
		// Zero yields only name, type and the enum arrays, each element followed by a comma, e.g.
		// enumStrings {"Off","On"} gives "Off,On,"; any other value gives the full toString().
		if (showCustomizedEnums == 0)
		{
			result = result+"name "+this.currentname+" type "+currentSNVTTYPE;
			String enumset = "";
			String enumord = "";
			
			if (this.enumStrings != null)
			{
				for (int i =0; i<this.enumStrings.length; i++)
				{
					enumset = enumset+enumStrings[i]+",";
				}
			}
			
			if (this.enumOrdinals != null)
			{
				for (int j=0; j<this.enumOrdinals.length; j++)
				{
					enumord = enumord+enumOrdinals[j]+",";
				}
			}
			
			result = result+" enumset is "+enumset; 
			result = result+" enumord is "+enumord; 
			
		}
		else
		{
			result = toString();
		}
		return result;
	}

	public boolean equals(Object o)
	{
		if (o != null)
		{
			if (o instanceof FXAppPoint)
			{
				FXAppPoint p = (FXAppPoint)o;
				// Equality rests on originalname alone, and a null originalname on this point
				// throws NullPointerException; the inherited hashCode hashes the same field, so
				// the two stay consistent.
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

}
