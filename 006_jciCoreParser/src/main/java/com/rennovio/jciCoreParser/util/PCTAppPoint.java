package com.rennovio.jciCoreParser.util;

import java.util.Objects;

/**
 * This class represents points that come off a PCT file
 */
public class PCTAppPoint extends GeneralAppPoint{
	// These are BACNet specific items
	public String classid;
	/**
	 * classid and objectid together form the identity that equals compares.
	 */
	public String objectid;
	boolean isHardware;
	boolean readonly;
	public String bacNetInstanceNumber;
	public String bacNetClassId;
	int bacNetProperty; // holds the BACnet property associated with this point
	boolean propertyFromLibrary; // set to true if property came from a library section
	boolean isDevice;
    
	
	/**
	 * basic constructor only sets the names
	 * @param name the app name
	 */
	public PCTAppPoint(String name)
	{
		// This and the two-argument constructor start with bacNetProperty 0, no BACnet ids, and
		// isHardware and isDevice false.
		super(name);
		this.classid            = null;
		this.objectid           = null;
		this.bacNetInstanceNumber = null;
		this.readonly           = false;
		this.bacNetClassId       = null;
		this.bacNetProperty      = 0;
		this.propertyFromLibrary = false;
	}

	/**
	 * constructor leaves bacoid and obj id blank (null), 
	 * this is just used to hold context info
	 * @param name name of apppoint
	 * @param desc its description
	 */
	public PCTAppPoint(String name,String desc)
	{
		super(name,desc);
		this.classid            = null;
		this.objectid           = null;
		this.bacNetInstanceNumber = null;
		this.readonly           = false;
		this.bacNetClassId      = null;
		this.bacNetProperty     = 0;
		this.propertyFromLibrary = false;
	}
	
	/**
	 * main constuctor
	 * @param name name of point
	 * @param desc description of point
	 * @param cid classid
	 * @param oid objectid
	 */
	public PCTAppPoint(String name,String desc,String cid,String oid)
	{
		// Unlike the shorter constructors, this one does not assign bacNetInstanceNumber or
		// bacNetClassId, so they keep their default null.
		super(name,desc);
		this.classid            = cid;
		this.objectid           = oid;
		this.readonly           = false;
		this.bacNetProperty      = 0;
		this.propertyFromLibrary = false;
	}
		
	
	public void copyFrom (PCTAppPoint x)
	{
		// Copies the base fields first, then every field declared here, including both flags and
		// the BACnet property.
		super.copyFrom(x);
		this.classid             = x.classid;
		this.objectid            = x.objectid;
		this.isHardware          = x.isHardware;
		this.bacNetInstanceNumber = x.bacNetInstanceNumber;
		this.readonly            = x.readonly;
		this.bacNetClassId        = x.bacNetClassId;
		this.bacNetProperty       = x.bacNetProperty;
		this.propertyFromLibrary = x.propertyFromLibrary;
		this.isDevice            = x.isDevice;
	}
	/**
	 * Convert to a string, for debugging
	 */
	@Override
	public String toString()
	{
        // Uses the base toString(int) variant; the hardware and device flags are appended as
        // words.
        String result = super.toString(0);
        result += " bacoid class id is " + this.classid + " bacoid object id is " + this.objectid 
        		+ " bacnet instance number is " + this.bacNetInstanceNumber + " bacnet class id is " + this.bacNetClassId 
        		+ " read only is " + this.readonly + " bacnetProperty is " + this.bacNetProperty 
        		+ " property from library is " + this.propertyFromLibrary;
        if(this.getIsHardware())
        {
        	result +=" is a hardware point";
        }
        else
        {
        	result +=" is not a hardware point";
        }
        if(this.getIsDevice())
        {
        	result +=" is device object";
        }
        else
        {
        	result +=" is not device object";
        }
		return result;
	}
	
	/**
	 * equality is based on bacoid
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		else
		{
			if(o instanceof PCTAppPoint)
			{
				PCTAppPoint p = (PCTAppPoint)o;
				// Two points are equal when classid and objectid both match; name, description and
				// flags play no part.
				return (Objects.equals(this.classid, p.classid) && Objects.equals(this.objectid, p.objectid));
			}
			else
			{
				return false;
			}
		}
	}
	
	public int hashCode()
	{
		return Objects.hash(classid, objectid);
	}
	
	
	/**
	 * @return the bacNetProperty
	 */
	public int getBacNetProperty() {
		return bacNetProperty;
	}

	/**
	 * @param bacNetProperty the bacNetProperty to set
	 */
	public void setBacNetProperty(int bacNetProperty) {
		this.bacNetProperty = bacNetProperty;
	}

	/**
	 * @return the propertyFromLibrary
	 */
	public boolean getPropertyFromLibrary() {
		return propertyFromLibrary;
	}

	/**
	 * @param propertyFromLibrary the propertyFromLibrary to set
	 */
	public void setPropertyFromLibrary(boolean propertyFromLibrary) {
		this.propertyFromLibrary = propertyFromLibrary;
	}
	
	public void setIsHardware(boolean h)
	{
		this.isHardware = h;
	}

	public boolean getIsHardware()
	{
		return this.isHardware;
	}
	
	public boolean getIsDevice()
	{
		return this.isDevice;
	}

	public void setIsDevice(boolean d)
	{
		this.isDevice = d;
	}
	
	public void setBacNetInstanceNumber(String b)
	{
		this.bacNetInstanceNumber = b;
	}
	
	public String getBacNetInstanceNumber()
	{
		return this.bacNetInstanceNumber;
	}
	
	public void setBacNetClassId(String b)
	{
		this.bacNetClassId = b;
	}
	
	public String getBacNetClassId()
	{
		return this.bacNetClassId;
	}

	/**
	 * @return the readonly
	 */
	public boolean getReadonly() {
		return readonly;
	}

	/**
	 * @param readonly the readonly to set
	 */
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}
}
