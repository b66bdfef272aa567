/*
 * Holds a NonLibN2AppPoint together with two DataTypeEnum values and a mapped class id, all set in
 * the full constructor or through plain setters.
 */
package com.rennovio.jciCoreParser.util;

import com.rennovio.jciCoreParser.imports.DataTypeEnum;

public class DMON2Point extends NonLibN2AppPoint {

	private DataTypeEnum nameEnum;
	private DataTypeEnum nptEnum;
	private int mappedAsClassId;
	
	public DMON2Point()
	{
		super();
	}
	
	public DMON2Point(DataTypeEnum unitsEnumIn,
			DataTypeEnum nameEnumIn,
			String sLongName,
			DataTypeEnum nptEnumIn,
			int npaIn,
			int addPointTypeIn,
			int mappedAsClassIdIn)
	{
		// nameEnumIn must be non-null because its sEnum is read in the super call before any field
		// is set; the long name goes to super and is also written to description directly.
		super(nameEnumIn.sEnum,sLongName,npaIn,addPointTypeIn);
		this.units = unitsEnumIn;
		this.nameEnum = nameEnumIn;
		this.description = sLongName;
		this.nptEnum = nptEnumIn;
		this.mappedAsClassId = mappedAsClassIdIn;
	}

	public void setMappedAsClassId(int classIdIn)
	{
		mappedAsClassId = classIdIn;
	}
	public int getMappedAsClassId() { return mappedAsClassId; }
	
	
	public void setNameEnum(DataTypeEnum nameEnumIn)
	{
		nameEnum = nameEnumIn;
	}
	
	public DataTypeEnum getNameEnum() { return nameEnum; }

	public void setNptEnum(DataTypeEnum nptEnumIn)
	{
		nptEnum = nptEnumIn;
	}
	
	public DataTypeEnum getNptEnum() { return nptEnum; }
	
}
