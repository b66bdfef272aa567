package com.rennovio.jciCoreParser.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is just like PCTAppPoint however, it also keeps the N2
 * props
 */
public class PCTN2Point extends PCTAppPoint{

	public String associatedProp;
	public int currentN2Region;
	public int currentN2ObjNumber;
	/**
	 * Created per instance in the constructor, so points never share a props map.
	 */
	public HashMap<String, String> PCTProps;
	
	/**
	 * basic constructor only sets the names, all other items must be
	 * explicitly set later via setters
	 */
	public PCTN2Point(String name)
	{
		super(name);
		this.PCTProps = new HashMap<String, String>();
		// noValue and noProp are declared at the end of the class but are initialized after
		// super() returns and before this body runs, so they already hold -1 and "-1" here.
		this.currentN2Region  = noValue;
		this.currentN2ObjNumber = noValue;
		this.associatedProp = noProp;
	}
	
	/**
	 * Constructor
	 * @param name  the original name
	 * @param region N2 region associated with this point
	 * @param num the object number for this point
	 */
	public PCTN2Point(String name, int region, int num)
	{
		// Region and object number are set after this(name), so they replace the -1 defaults.
		this(name);
		this.currentN2Region = region;
		this.currentN2ObjNumber = num;
	}
	
	/**
	 * set region
	 * @param reg the N2 region
	 */
	public void setCurrentN2Region(int reg)
	{
		this.currentN2Region = reg;
	}
	
	/**
	 * Get current N2 Region
	 * @return currentN2Region
	 */
	public int getCurrentN2Region()
	{
		return this.currentN2Region;
	}
	
	/**
	 * set object number
	 * @param reg the N2 object number
	 */
	public void setCurrentN2ObjNum(int reg)
	{
		this.currentN2ObjNumber = reg;
	}
	
	/**
	 * Get current N2 object number
	 * @return the object number
	 */
	public int getCurrentN2ObjNum()
	{
		return this.currentN2ObjNumber;
	}
	
	/**
	 * Set associated prop
	 * @param  prop
	 */
	public void setAssociatedProp(String prop)
	{
		this.associatedProp = prop;
	}
	
	/**
	 * Get associated prop
	 * @return the BACnet property id
	 */
	public String getAssociatedProp()
	{
		return this.associatedProp;
	}
	
	/**
	 * 
	 * @return true if both region and object number are set
	 */
	public boolean shouldIncludePoint()
	{
		// A point is included only when both values differ from -1; 0 counts as set.
		if(noValue == this.currentN2Region)
		{
			return false;
		}
		if(noValue == this.currentN2ObjNumber)
		{
			return false;
		}

		return true;
	}
	
	public boolean isPresentValue()
	{
		boolean result = true;
		// associatedProp must hold a decimal integer, or parseInt throws NumberFormatException,
		// also on null. The default "-1" parses and gives false.
		int propValue = Integer.parseInt(this.associatedProp);
		if(propValue == PV)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	@Override
	public String toString()
	{
		String result = super.toString(0);
		result+="N2 region "+this.currentN2Region+" N2 Object Number "+this.currentN2ObjNumber
				+" associated property is "+ this.associatedProp+" "+this.printProps();
		return result;
	}
	
	/**
	 * print props
	 */
	public String printProps()
	{
		String res = "";
		Set<Map.Entry<String, String>> temp =  PCTProps.entrySet();
		Iterator<Map.Entry<String, String>> it = temp.iterator();
		while(it.hasNext())
		{
			res = res + " " +it.next().toString();
		}
		return res;
	}
	
	private int noValue = -1;
	 static final  int PV = 85;
	 private String noProp = "-1";




}
