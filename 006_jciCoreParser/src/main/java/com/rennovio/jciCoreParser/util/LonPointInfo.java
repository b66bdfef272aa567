/*
 * Carries the description of one LonWorks point: a numeric Niagara type, a name, metric and US
 * unit strings, an enum label array and an ordinal array, a SNVT type string and an element type.
 * Values arrive through one of several constructors or the setters and are read back through
 * getters; nothing is checked or derived. toString flattens every field into one line for
 * debugging.
 */
package com.rennovio.jciCoreParser.util;

public  class LonPointInfo {
	private int      niagaraType;
	private String   name;
	private String   metricUnits;
	private String   usUnits;
	private String[] enumString;
	private int[] enumOrdinals;
	private String SNVTType;
	private int lonelementtype;
	
	/**
	 * 
	 * @param nt niagara type
	 * @param nm name
	 * @param mU metric units
	 * @param uU us units
	 * @param eS enum string
	 * @param eO enum ordinals
	 * @param SType SNVT type
	 */
	public LonPointInfo(int nt,String nm,String mU,String uU,String[] eS,int[] eO,String SType)
	{
		this.niagaraType = nt;
		this.name        = nm;
		this.metricUnits = mU;
		this.usUnits     = uU;
		this.enumString  = eS;
		this.SNVTType    = SType;
		this.enumOrdinals = eO;
		// The seven-argument form marks the element type as -1; use the eight-argument form to
		// give a real one.
		this.lonelementtype = -1;
	}
	
	public LonPointInfo(int nt,String nm,String mU,String uU,String[] eS,int[] eO,String SType,int let)
	{
		this.niagaraType = nt;
		this.name        = nm;
		this.metricUnits = mU;
		this.usUnits     = uU;
		this.enumString  = eS;
		this.SNVTType    = SType;
		this.enumOrdinals = eO;
		this.lonelementtype = let;
	}
	
	/**
	 * Only the units are set here; names, arrays and SNVT type stay null, and both the Niagara
	 * type and the element type stay 0 rather than -1.
	 */
	public LonPointInfo(String mU,String uU)
	{
		this.metricUnits = mU;
		this.usUnits     = uU;
	}
	
	/**
	 * Only the enum arrays are set; every other field keeps its Java default (null or 0).
	 */
	public LonPointInfo(String[] eS,int[] eO)
	{
		this.enumString  = eS;
		this.enumOrdinals = eO;
	}
	
	/**
	 * Arrays are copied by reference, so changing an element of the enum arrays in the copy also
	 * changes it in lpi.
	 */
	public LonPointInfo(LonPointInfo lpi)
	{
		this.niagaraType = lpi.niagaraType;
		this.name        = lpi.name;
		this.metricUnits = lpi.metricUnits;
		this.usUnits     = lpi.usUnits;
		this.enumString  = lpi.enumString;
		this.SNVTType    = lpi.SNVTType;
		this.enumOrdinals = lpi.enumOrdinals;
		this.lonelementtype = lpi.lonelementtype;
	}
	
	public String toString()
	{
		String result = "";
		String enumset = "";
		String enumord = "";
		// A null array yields empty text, and every element gets a trailing comma, e.g.
		// {"off","on"} gives "off,on,".
		for(int i = 0;this.enumString != null && i< this.enumString.length;i++)
		{
			enumset+= enumString[i]+",";
		}
		for(int j = 0;this.enumOrdinals != null && j< this.enumOrdinals.length;j++)
		{
			enumord+= enumOrdinals[j]+",";
		}
		result += "name "     + this.name        + " type " + this.SNVTType + " niagaratype " + this.niagaraType 
		    +" metricUnits "   + this.metricUnits
		    +" usUnits "       + this.usUnits     
		    + " enumString "   + enumset          + " enumOrds " + enumord + " lon element type " + this.lonelementtype;
		
		return result;
	}
	
	
    public void setSNVTType(String sT) 
	{

		this.SNVTType = sT;
	}

	public void setNiagaraType(int n) 
	{
		this.niagaraType = n;

	}

	public void setName(String s) 
	{
		this.name = s;

	}

	public void setMetricUnits(String x) 
	{
		this.metricUnits = x;

	}

	public void setUsUnits(String x) 
	{
		this.usUnits = x;
	}

	/**
	 * The given array is stored as is, not copied.
	 */
	public void setEnumString(String[] eS) 
	{
        this.enumString = eS;
	}
	
	public void setEnumOrdinals(int[] eO) 
	{
        this.enumOrdinals = eO;
	}

	
	public String getSNVTType()
	{
		return this.SNVTType;
	}
	
	public int getNiagaraType()
	{
		return this.niagaraType;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getMetricUnits()
	{
		return this.metricUnits;
	}
	
	public String getUsUnits()
	{
		return this.usUnits;
	}
	
	public String[] getEnumString()
	{
		return this.enumString;
	}
	
	public int[] getEnumOrdinals()
	{
		return this.enumOrdinals;
	}
	
	public int getLonElementType()
	{
		return this.lonelementtype;
	}
	
	public void setLonElementType(int val)
	{
		this.lonelementtype = val;
	}

}
