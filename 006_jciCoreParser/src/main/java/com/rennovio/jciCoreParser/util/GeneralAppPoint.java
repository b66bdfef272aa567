/*
 * Base holder for a point's names and description, its library-extension settings (trend, alarm
 * and tot prototype names and flags, interval and COV trend infos), its enum arrays and tag lists,
 * and its ordering and update fields. copyFrom moves extension settings between points as fresh
 * copies, and clearLibraryExtensions wipes the prototype names and trend infos. The trend queries
 * check both that a trend info exists and that its type letter matches. Equality and hashing use
 * originalname only.
 */
package com.rennovio.jciCoreParser.util;

/*
 * GeneralAppPoint is the base class for the application points. It holds the
 * point's names and description, and the fields that relate to library extensions.
 */
public class GeneralAppPoint
{
	public String currentname;
	public String originalname;
	public String description;
	public String trendPrototypeName = null;
	public String alarmPrototypeName = null;
	public String totPrototypeName = null;
	public boolean shouldTrend;
	public boolean shouldAlarm;
	public boolean shouldTot;
	public PtTrendInfo trendIntervalInfo;
	public PtTrendInfo trendCOVInfo;
	public String[] enumStrings;
	public int[] enumOrdinals;
	/**
	 * The named constructors start this at 10000; the no-argument constructor leaves it at 0.
	 */
	public int pointOrder;
	public boolean validAdd;
	public String updatedPointType = null;
	public boolean updatedReadOnly;
	public String [] markerTagList;
	public String [] valueTagList;
	
	/**
	 * Leaves every field at its Java default, meaning null names, a pointOrder of 0 and all flags
	 * false; subclasses that call it set their own fields afterwards.
	 */
	public GeneralAppPoint()
	{
		
	}
	
	
	
	public GeneralAppPoint(String name)
	{
		this.currentname = name;
		this.originalname = name;
		this.description = name;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.pointOrder = 10000;
		this.validAdd = false;
		this.updatedPointType = null;
		this.updatedReadOnly = false;
	}
	
	/**
	 * Same as the one-argument constructor, except that description comes from desc instead of the
	 * name.
	 */
	public GeneralAppPoint(String name, String desc)
	{
		this.currentname = name;
		this.originalname = name;
		this.description = desc;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;
		this.pointOrder = 10000;
		this.validAdd = false;
		this.updatedPointType = null;
		this.updatedReadOnly = false;
	}
	
	/*
	 * clears fields associated with library extension information 
	 */
	public void clearLibraryExtensions()
	{
		// shouldTrend, shouldAlarm and shouldTot are not cleared here; FXAppPoint clears them in
		// its override.
		this.trendPrototypeName = null;
		this.alarmPrototypeName = null;
		this.totPrototypeName = null;
		this.trendIntervalInfo = null;
		this.trendCOVInfo = null;		
	}
	
	/*
	 * returns true if the point should have an interval trend applied
	 */
	public boolean shouldIntervalTrend()
	{
		// A trend info whose type letter is not 'i' counts as no interval trend, so a non-null
		// trendIntervalInfo alone is not enough.
		if ((trendIntervalInfo != null) && 
			(trendIntervalInfo.trendType == 'i'))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	 * returns true if the point should have a cov trend applied
	 */
	public boolean shouldCOVTrend()
	{
		if ((trendCOVInfo != null) && 
			(trendCOVInfo.trendType == 'c'))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String trendInterval()
	{
	    // Returns the interval only under the same 'i' check as shouldIntervalTrend, and null
	    // otherwise.
	    if ((trendIntervalInfo != null) && 
	    	(trendIntervalInfo.trendType == 'i'))
		{
			return this.trendIntervalInfo.interval;
		}
	    else
	    {
	    	return null;
	    }
	}
	
	public String trendTol()
	{
		// Returns the COV tolerance only when trendCOVInfo exists with type 'c', and null
		// otherwise.
		if ((trendCOVInfo != null) && 
			(trendCOVInfo.trendType == 'c'))
		{
			return this.trendCOVInfo.covTolerance;
		}
		else
		{
			return null;
		}
	}
	
	/*
	 * Copy library extensions from an input point
	 */
	public void copyFrom(GeneralAppPoint x)
		{
			this.description = x.description;
			this.trendPrototypeName = x.trendPrototypeName;
			this.alarmPrototypeName = x.alarmPrototypeName;
			this.totPrototypeName = x.totPrototypeName;
			this.shouldTrend = x.shouldTrend;
			this.shouldAlarm = x.shouldAlarm;
			this.shouldTot = x.shouldTot;
			
			PtTrendInfo xTrendInt = x.trendIntervalInfo;
			if (xTrendInt != null)
			{
				this.trendIntervalInfo = new PtTrendInfo(xTrendInt.trendType, xTrendInt.interval, xTrendInt.covTolerance);
			}
			PtTrendInfo xtrendCOVInfo = x.trendCOVInfo;
			if (xtrendCOVInfo != null)
			{
				this.trendCOVInfo = new PtTrendInfo(xtrendCOVInfo.trendType, xtrendCOVInfo.interval, xtrendCOVInfo.covTolerance);
			}
			
			if (x.enumStrings != null)
			{
				this.enumStrings = x.copyEnumStrings();
			}
			if (x.enumOrdinals != null)
			{
				this.enumOrdinals = x.copyEnumOrdinals();
			}
			if (x.markerTagList != null)
			{
				this.markerTagList = x.copyMarkerTagList();
			}
			if (x.valueTagList != null)
			{
				this.valueTagList = x.copyValueTagList();
			}
			this.pointOrder = x.pointOrder;
			this.validAdd = x.validAdd;
	}
	
	public int getPointOrder() {
		return pointOrder;
	}



	public void setPointOrder(int order) {
		this.pointOrder = order;
	}



	/**
	 * @param add the add to set
	 */
	public void setValidAdd(boolean add)
	{
		this.validAdd = add;
	}



	/**
	 * @return the add value
	 */
	public boolean getValidAdd()
	{
		return validAdd;
	}



	public String getUpdatedPointType() {
		return updatedPointType;
	}



	public void setUpdatedPointType(String updatedPointType) {
		this.updatedPointType = updatedPointType;
	}
	
	public boolean isUpdatedReadOnly() {
		return updatedReadOnly;
	}



	public void setUpdatedReadOnly(boolean updatedReadOnly) {
		this.updatedReadOnly = updatedReadOnly;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	public boolean equals(Object o)
	{
		if (o != null)
		{
			if (o instanceof GeneralAppPoint)
			{
				GeneralAppPoint p = (GeneralAppPoint)o;
				// Any GeneralAppPoint, subclasses included, with the same originalname counts as
				// equal; a null originalname here throws NullPointerException.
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
	        // A null originalname hashes to 0, and the hash uses the same field that equals
	        // compares.
	        return (originalname == null) ? 0 : originalname.hashCode();
	    }
	 
	
	public String toString()
	{
		String result = "";
		
		result = result+"name "+this.currentname+" original name "+originalname+" description "+description+" alarm prototype is "+alarmPrototypeName+" tot prototype is "+totPrototypeName;
		if (trendIntervalInfo != null)
		{
			result = result+" Interval Trend Obj "+trendIntervalInfo.toString();
		}
		if (this.trendCOVInfo != null)
		{
			result = result+" COV trend obj "+trendCOVInfo.toString();
		}
		// The trend prototype name is shown only when no trend info object is attached.
		if (trendIntervalInfo == null && trendCOVInfo == null)
		{
			result = result+" trend prototype is "+this.trendPrototypeName;
		}
		return result;
	}
	
	/*
	 * if showCustomizedEnums parm is zero, only show the name, the enum arrays
	 * and the tag lists, otherwise the full description
	 */
	public String toString(int showCustomizedEnums)
	{
		String result = "";
		// Example: enumStrings {"Off","On"} and markerTagList {"sensor"} give " enumset is
		// Off,On," and " marker tags are sensor,"; null arrays print nothing after their label.
		if (showCustomizedEnums == 0)
		{
			result = result+"name "+this.currentname;
			String enumset = "";
			String enumord = "";
			String markerTags = "";
			String valueTags = "";
						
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
			
			if (markerTagList != null)
			{
				for (int i =0; i<this.markerTagList.length; i++)
				{
					markerTags = markerTags+markerTagList[i]+",";
				}
			}
			
			
			if (valueTagList != null)
			{
				for (int i=0; i<this.valueTagList.length; i++)
				{
					valueTags = valueTags+valueTagList[i]+",";
				}
			}
			
			result = result+" marker tags are "+markerTags;
			result = result+" value tags are "+valueTags;
		}
		else
		{
			result = toString();
		}
		return result;
	}
	
	public String[] copyEnumStrings()
	{
		// Must be called only when enumStrings is non-null, as copyFrom checks; the new array
		// holds the same String references.
		String[] copy = new String[this.enumStrings.length];
		for (int i=0; i<this.enumStrings.length; i++)
		{
			copy[i] = this.enumStrings[i];
		}
		return copy;
	}
	
	public int[] copyEnumOrdinals()
	{
		// Copies the int values one by one, so the copy is independent of the source array.
		int[] copy = new int[this.enumOrdinals.length];
		for (int i=0; i<this.enumOrdinals.length; i++)
		{
			copy[i] = enumOrdinals[i];
		}
		return copy;
	}
	
	public String[] copyMarkerTagList()
	{
		// Same rule as copyEnumStrings: markerTagList must be non-null.
		String[] copy = new String[this.markerTagList.length];
		for (int i=0; i<this.markerTagList.length; i++)
		{
			copy[i] = this.markerTagList[i];
		}
		return copy;
	}
	
	public String[] copyValueTagList()
	{
		// Also requires a non-null valueTagList.
		String[] copy = new String[this.valueTagList.length];
		for (int i=0; i<this.valueTagList.length; i++)
		{
			copy[i] = this.valueTagList[i];
		}
		return copy;
	}
}
