/*
 * Holds one point's import settings: a name, a point-type string, and read-only and import-enabled
 * flags, kept in public fields that the getters and setters also expose. Equality, hashing and
 * cloning all use the same four values, so instances that compare equal hash alike and a clone
 * compares equal to its source.
 */
package com.rennovio.jciCoreParser.util;

public class JciImportPoint {
	public String name;
	public String niagaraPointType;
	public boolean readOnly;
	public boolean importEnabled;

	/**
	 * The no-argument form fills in placeholder values: a point named NAME of boolean type that is
	 * read-only and enabled for import.
	 */
	public JciImportPoint() {
      this.name = "NAME";
      this.niagaraPointType = "boolean";
      this.readOnly = true;
      this.importEnabled = true;
	}
	
	public JciImportPoint(String name, String npt, boolean readOnly, boolean importEnabled) {
	      this.name = name;
	      this.niagaraPointType = npt;
	      this.readOnly = readOnly;
	      this.importEnabled = importEnabled;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNiagaraPointType() {
		return niagaraPointType;
	}
	
	public void setNiagaraPointType(String niagaraPointType) {
		this.niagaraPointType = niagaraPointType;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public boolean isImportEnabled() {
		return importEnabled;
	}
	
	public void setImportEnabled(boolean importEnabled) {
		this.importEnabled = importEnabled;
	}
	
	/**
	 * compares name, point type, read only and import flags
	 */
	public boolean equals(Object o)
	{
		boolean result = false;
		if(o instanceof JciImportPoint)	
		{
			JciImportPoint temp = (JciImportPoint)o;
			// Both strings go through equalStrings, so a null name or type matches only another
			// null and never throws.
			if(this.equalStrings(this.name, temp.name) && this.equalStrings(this.niagaraPointType, temp.niagaraPointType) && this.readOnly == temp.readOnly && this.importEnabled == temp.importEnabled)
			{
				result = true;
			}
		}
		return result;
	}
	/**
	 * * Utility method to make checking for null easier
	 * @param n1
	 * @param n2
	 */
	boolean equalStrings(String n1, String n2)
	{
		// Both null gives true; only one null gives false, since n2.equals(null) is false;
		// otherwise String.equals decides.
		boolean result = false;
		if( n1 != null)
		{
			result = n1.equals(n2);
		}
		else
		{
			if(n2 != null)
			{
				result = n2.equals(n1);
			}
			else
			{
				result = true;
			}
		}
		return result;
	}

	@Override
	public Object clone()
	{
		// The copy goes through the four-argument constructor, so it carries the same strings and
		// flags.
		JciImportPoint res = new JciImportPoint(name,niagaraPointType,readOnly,importEnabled);
		return res;
	}
	
	public String toString()
	{
		String res = "";
		res += "Name= " + this.name + " npt= " + this.niagaraPointType + " read only= " + this.readOnly + " import= " + this.importEnabled;
		return res;
	}
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, so equal instances always give equal
		// hash codes.
		return java.util.Objects.hash(name, niagaraPointType, readOnly, importEnabled);
	}


}
