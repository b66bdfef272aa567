/*
 * Describes one structured type by a type string and a structure name, with field names, a second
 * list of library field names and one integer type per field. findField and findLibField return a
 * field's index in one of the two name lists, or -1 when absent. toString reads libFieldNames at
 * each index of fieldNames, so that array needs at least as many entries.
 */
package com.rennovio.jciCoreParser.util;

/** 
 * Structure explaining a LonWorks SNTV Structure
 * sT SNTV Type
 * sN structure name
 * fN field names
 * fT field Types
 * 	
 */
public class LonStructInfo { 
	
	public String SNTVType;
	public String StructName;
	public String fieldNames[];
	public String libFieldNames[];
	public int fieldSnvtTypes[];
	
	public LonStructInfo(String sT,String sN,String[] fN,int[] fT)
	{
		this.SNTVType = sT;
		this.StructName = sN;
		this.fieldNames = fN;
		this.fieldSnvtTypes =fT;
		// With no library names given, fN serves as both lists, so findLibField searches the same
		// names as findField.
		this.libFieldNames = fN;
	}

	public LonStructInfo(String sT,String sN,String[] fN,	String[] lFN, int[] fT) 
	{
		this.SNTVType = sT;
		this.StructName = sN;
		this.fieldNames = fN;
		this.fieldSnvtTypes =fT;
		this.libFieldNames = lFN;
	}

	public String toString()
	{
		String result = "";
		String fNames = "";
		String fTypes = "";
		for(int i = 0;i< this.fieldNames.length;i++)
		{
			fNames+= fieldNames[i]+":"+this.libFieldNames[i]+",";
		}
		for(int j = 0;j< this.fieldSnvtTypes.length;j++)
		{
			fTypes+= fieldSnvtTypes[j]+",";
		}
				
		result += "name " + this.StructName + " type " + this.SNTVType + " fieldNames " + fNames + " fieldTypes " + fTypes;
		
		return result;
	}
	
	public int findField(String fieldName)
	{
		int res = -1;
		for(int i = 0;i< this.fieldNames.length;i++)
		{
		  // The first match wins; with duplicate names the lower index comes back.
		  if(this.fieldNames[i].equals(fieldName))
		  {
			  return i;
		  }
		}
		return res;
	}
	
	public int findLibField(String fieldName)
	{
		int res = -1;
		for(int i = 0;i< this.libFieldNames.length;i++)
		{
		  if(this.libFieldNames[i].equals(fieldName))
		  {
			  return i;
		  }
		}
		return res;
	}
	
	public int maxFieldCount()
	{
		// The count comes from fieldNames only, not from fieldSnvtTypes or libFieldNames.
		return this.fieldNames.length;
	}




}
