/*
 * Extends GeneralAppPoint with details for points that do not come from a library: two integer
 * codes npa and npt, a read-only flag and a DataTypeEnum units value, each with a getter and
 * setter. toString appends npa, units and npt to the text GeneralAppPoint produces.
 */
package com.rennovio.jciCoreParser.util;

import com.rennovio.jciCoreParser.imports.DataTypeEnum;


/**
 * this class represents points that do not come from the library
 */

public class NonLibN2AppPoint extends GeneralAppPoint {
	boolean readOnly = false;
	int npa;
	int npt;

	DataTypeEnum units;

	/**
	 * npa and npt start at 0, readOnly at false, and units stays null.
	 */
	public NonLibN2AppPoint() {
		super();
		npa = 0;npt = 0;
	}

	/**
	 * readOnly keeps its default of false and units stays null unless the six-argument form is
	 * used.
	 */
	public NonLibN2AppPoint(String name, String description, int npaIn, int addPointTypeIn) {
		super(name, description);
		npa = npaIn;
		npt = addPointTypeIn;
	}

	public NonLibN2AppPoint(String name, String description, int npaIn, int addPointTypeIn, boolean ro, DataTypeEnum u )
	{
		super(name, description);
		npa = npaIn;
		npt = addPointTypeIn;
		readOnly = ro;
		units = u;
	}


	public void setReadOnly(boolean readOnlyIn) {
		this.readOnly = readOnlyIn;
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setUnits(DataTypeEnum unitsEnumIn) {
		this.units = unitsEnumIn;
	}

	public DataTypeEnum getUnits() {
		return units;
	}

	public void setNpa(int npaIn) {
		this.npa = npaIn;
	}

	public int getNpa() {
		return this.npa;
	}

	public void setNpt(int addPtTypeIn) {
		this.npt = addPtTypeIn;
	}

	public int getNpt() {
		return this.npt;
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result+=" npa= "+npa+" units "+units+" npt= "+npt;
		return result;
	}

}
