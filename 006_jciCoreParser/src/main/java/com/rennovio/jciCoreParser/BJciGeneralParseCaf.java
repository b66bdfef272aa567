package com.rennovio.jciCoreParser;

import com.rennovio.jciCoreParser.imports.PCTSystemTypeConfigToNameHashMap;
import com.rennovio.jciCoreParser.util.PCTAppPoint;
import com.rennovio.jciCoreParser.util.PCTN2Point;
import com.rennovio.jciCoreParser.util.ParseUtil;
import com.rennovio.jciCoreParser.util.PtTrendInfo;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Base class for PCT CAF file parsing.
 */
@NiagaraType
public abstract class BJciGeneralParseCaf extends BJciGeneralLibraryParse
{	
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BJciGeneralParseCaf.class);

	static Lexicon lex = Lexicon.make(BJciGeneralParseCaf.class);

	protected Array conditionList;
	protected XElem cafRoot;
	protected XElem seqObj;
	protected XParser xparSysLibFile = null;
	protected XParser xparCAFFile = null;
	protected boolean useSysLibFile;
	protected Comparator<Object> verComp;
	/**
	 * 1 means no library path was given and 2 means the library file could not be used.
	 * updateLibraryIssues can overwrite the value.
	 */
	protected int libraryIssues;
	protected boolean cafFileOk;
	/**
	 * This is -1 until verifyConfigFile accepts the file and sets it to InitialPCTFormat.
	 */
	protected int parseVersion = -1;
	protected String systemtype;
	protected int UnitsOfMeasure;
	public Array pointsToAdd;
	public HashMap<String, String> controlSeqBacoids;
	public Array controlSeqConnections;
	public Array potentialExtraPoints;
	
	
	public HashMap<String, String> allBacoids;
	
	public static final PCTSystemTypeConfigToNameHashMap systemtypeconfigHashMap = new PCTSystemTypeConfigToNameHashMap();
	
	public static final int InitialPCTFormat = 0;
	public static final String validInitialPCTToolVersion1 = "0003.0000.0000.0000";
	protected static final int PARENT = 0;
	protected static final int GRANDPARENT = 1;
	
	// hardware classes
	protected static final int BO_HW_CLASS = 239;
	/**
	 * isHardwareClass treats 239 to 243, 163 to 170 and 671 to 674 as ranges bounded by these
	 * constants. The other values are matched singly.
	 */
	protected static final int CI_HW_CLASS = 243;
	protected static final int JCI_AI_CLASS = 163;
	protected static final int JCI_MO_CLASS = 170;
	protected static final int JCI_MV_CLASS = 141;
	protected static final int NS_AI_CLASS = 628;
	protected static final int PAO_HW_CLASS = 251;
	protected static final int DAO_HW_CLASS = 259;
	protected static final int RAI_CLASS = 671;
	protected static final int RAO_CLASS = 672;
	protected static final int RBI_CLASS = 673;
	protected static final int RBO_CLASS = 674;

	// pseudo classes 
	protected static final int INPUT_FLOAT_BLOCK = 526;
	protected static final int OUTPUT_FLOAT_BLOCK = 527;
	protected static final int INPUT_ENUM_BLOCK = 528;
	protected static final int OUTPUT_ENUM_BLOCK = 529;
	protected static final int INPUT_BOOL_BLOCK = 530;
	protected static final int OUTPUT_BOOL_BLOCK = 531;
	
	protected static final String CONTROL_SEQUENCE_CLASS_ID = "575";

	protected static final String UNIT_SET_PROPERTY = "3503";
	protected static final String STANDARD_VERSION_PROPERTY = "3671";
	protected static final String SYSTEM_TYPE_PROPERTY = "3900";
	protected static final String APPLICATION_MAPPED_PROPERTY = "3912";
	protected static final String SYSTEM_CONFIGURATION_PROPERTY = "3899";
	protected static final String FEC_DEVICE_CLASS_ID = "194";
	protected static final String IP_FEC_DEVICE_CLASS_ID = "862";
	private static final String STD_BACNET_DEVICE_ID="8";
	protected static final String MODEL_NAME_PROPERTY = "70";
	protected static final String BLOCK_LIST_PROPERTY = "3375";
	protected static final String BLOCK_CONNECTION_LIST_PROPERTY = "3118";
	protected static final String ATTRIBUTE_PROPERTY = "3365";
	protected static final String N2_MAPPING_INFO_PROPERTY = "2331";
	protected static final String USER_NAME_PROPERTY = "2390";
	protected static final String STATES_TEXT_PROPERTY = "931";
	protected static final String BACNET_EXPOSED_PROPERTY = "3807";
	protected static final String PEER_TO_PEER_PROPERTY = "748";
	protected static final String BACNET_DEVICE_ID = "-1";
	
	protected static final String STRING_STR = "string";
	protected static final String UNSIGNEDSHORT_STR = "unsignedShort";
	protected static final String UNSIGNEDBYTE_STR = "unsignedByte";
	protected static final String BOOLEAN_STR = "boolean";
	protected static final String ENUM_STR = "enum";
	protected static final String FLOAT_STR = "float";
	protected static final String SET_STR = "set";
	protected static final String DATA_STR = "data";
	protected static final String BACOID_STR = "BACoid";
	protected static final String LISTOF_STR = "listof";
	protected static final String ID_STR = "id";
	protected static final String CLASS_ID_STR = "classid";
	protected static final String OBJECT_ID_STR = "objectid";
	protected static final String ARRAY_STR = "array";
	protected static final String REF_STR = "ref";
	protected static final String STRUCT_STR = "struct";
	protected static final String STRUCT_ELEM_STR = "structElement";
	protected static final String PROPERTY_STR = "property"; 
	protected static final String COLON_STR = ":";
	protected static final String COMMA_STR = ",";
	protected static final String UNDERSCORE_STR = "_";
		
	protected static final String TRUE_STRING = "True";
	protected static final String FALSE_STRING = "False";
	protected static final String TRUE_INT_STRING = "1";
	protected static final String FALSE_INT_STRING = "0";

	protected static final char COLON = ':';
	protected static final char COMMA = ',';

	protected static final String NOT_SIGN_STR = "!";
	
	// connection types for CAF evaluation of usable values
	protected static final int SOURCE_CONNECTION = 1;
	protected static final int NO_CONNECTION = 0;
	protected static final int DESTINATION_CONNECTION = -1;
	
	// data types for CAF data extraction
	protected static final int STRING = 0;
	protected static final int UNSIGNEDSHORT = 1;
	protected static final int BOOLEAN = 2;
	protected static final int ENUM = 3;
	protected static final int FLOAT = 4;
	protected static final int BACOID = 5;
	protected static final int LISTOF = 6;
	protected static final int UNSIGNEDBYTE = 7;
	protected static final int ARRAY = 8;
	protected static final int STRUCT = 9;
	protected static final int NOSUBTYPE = -1;

	// property types for CAF data extraction
	protected static final int UNIT_SET_PROPERTY_TYPE = 3;
	/**
	 * These values are passed to getPropertyData as the data type, so each one must equal a data
	 * type code above: 0 string, 1 unsignedShort, 2 boolean, 3 enum, 8 array.
	 */
	protected static final int STANDARD_VERSION_PROPERTY_TYPE = 0;

	protected static final int SYSTEM_TYPE_PROPERTY_TYPE = 1;
	protected static final int APPLICATION_MAPPED_PROPERTY_TYPE = 2;
	protected static final int SYSTEM_CONFIGURATION_PROPERTY_TYPE = 1;
	protected static final int MODEL_NAME_PROPERTY_TYPE = 0;
	protected static final int STATES_TEXT_PROPERTY_TYPE = 3;
	protected static final int UNITS_PROPERTY_TYPE = 3;
	protected static final int STATETEXT_PROPERTY_TYPE = 6;
	protected static final int NUMBEROFSTATES_PROPERTY_TYPE = 1;
	protected static final int NUMBEROFSTATES_PROPERTY_TYPE_SECONDARY = 7;
	protected static final int BACNET_EXPOSED_PROPERTY_TYPE = 2;
	protected static final int BLOCK_LIST_PROPERTY_TYPE = 8;
	protected static final int ATTRIBUTE_PROPERTY_TYPE = 3;

	protected static final String PROPCONTENTPREFIX = "ID";		
	protected static final int NUMERIC_UNITS_ENUM_SET = 507;
	protected static final int MULTI_STATE_ENUM_SET = 802;
	protected static final int TWO_STATE_ENUM_SET = 801;
		
	/**
	 * These are compared as strings with Integer.toString of the point's property, so they must
	 * stay plain decimal without leading zeros.
	 */
	protected static final String RELDEF = "104";
	protected static final String PRESVAL = "85";
	
	// localization stuff
	protected static final String PROPFILENAME = "com.rennovio.jciDictionary.metasysdictionary_";
	protected static final String METASYSDICTIONARYFILENAME = "metasysdictionary_";
	protected static final String MISSING_ENUM_SET_DEFAULT_STR = "0";
	protected static final int MISSING_ENUM_SET_DEFAULT = 0;

	public boolean verifySysLibFile()
	{
		useSysLibFile = false;
		if (sysLibFilePath.length() != 0)
		{
			try
			{
			
				File sysLibFile = new File(sysLibFilePath);
				// If the path is set but the file does not exist, libraryIssues and the path are
				// left unchanged and false is returned.
				if (sysLibFile.exists())
				{
					xparSysLibFile = XParser.make(sysLibFile);
					syslibRoot = xparSysLibFile.parse();
					// Only a library of type 1 is accepted. Any other type, or any parse error,
					// sets libraryIssues to 2 and clears the path.
					if (determineLibraryType(syslibRoot) == 1)
					{
						useSysLibFile = true;
					}
					else
					{	
						libraryIssues = 2;
						logError(lex.getText("parseCAF.badLibraryFile") + " " + sysLibFilePath);
						sysLibFilePath = "";
					}//end if library format is ok
				}//end if the file exists
			}//end try
			catch (Exception e)
			{
				libraryIssues = 2;
				logError(lex.getText("parseCAF.badLibraryFile") + " " + sysLibFilePath);
				sysLibFilePath = "";
				e.printStackTrace();
			}//end catch			
		}//end if the user entered a file
		else
		{
			// Code 1 means no library path was entered.
			libraryIssues = 1;
			sysLibFilePath = "";
		}
		return useSysLibFile;
	}//end verifySysLibFile method

	/**
	 * this should insure that the caf file version is valid
	 * and if so to set the parseVersion
	 * @return a boolean true if the config file is ok for PCT import, false otherwise
	 */
	@Override
	public boolean verifyConfigFile()
	{
		XElem sequenceObj = getSeqObj(cafRoot);
		String toolversion = getPCTVersion(sequenceObj);
		toolversion = removeText(toolversion);
		String appMapped = getAppMapped(sequenceObj);
		if (appMapped == null) appMapped = TRUE_STRING;
		
		boolean result = false;
		
		systemtype = getSystemConfigType(sequenceObj);
		
		String unitsString = getSystemOfUnits(sequenceObj);
		// getSystemOfUnits only returns "0" or "1", so this parse cannot fail. Exceptions from the
		// lookups above, such as a missing sequence object, are caught by setImportFile, which
		// then treats the file as bad.
		int unitsInteger = Integer.parseInt(unitsString);
		
		systemOfUnits = unitsInteger;
		
		// Tool versions below 0003.0000.0000.0000 are rejected. The version text has already had
		// any leading word removed, so the comparison sees only the version number.
		if (verComp.compare(toolversion, validInitialPCTToolVersion1) >= 0)
		{
			if(appMapped.toLowerCase().equals(TRUE_STRING.toLowerCase()))
			{
				parseVersion = InitialPCTFormat;
				result = true;
			}
			else
			{
				logError(lex.getText("parseCAF.appNotMapped") + " " + lex.getText("parseCAF.cannotImport"));
			}
		}
		else if (verComp.compare(toolversion, validInitialPCTToolVersion1) < 0)
		{
			logError(lex.getText("parseCAF.illegalCAFFileVersion") + " " +toolversion + " " + lex.getText("parseCAF.cannotImport"));
		}
		return result;
	}
	
	//return an XElem representing the Sequence object
	protected XElem getSeqObj(XElem start)
	{
		// This also stores the match in the seqObj field. The first object with class 575 wins,
		// and null is returned when there is none.
		seqObj = null;
		int objcount = start.elems().length;
		for (int i = 0 ; i < objcount ; i++)
		{
			XElem currentobj = start.elems()[i];
			String classid = currentobj.get(CLASS_ID_STR);
			if(classid != null)
			{
				if(classid.equals(CONTROL_SEQUENCE_CLASS_ID))
				{
					seqObj = currentobj;
					break;
				}
			}
		}//end for all objects
		return seqObj;
	}//end getSeqObj

	
	/**
	 * return the PCTver property value from the config file
	 * @param seqObj a valid XElem corresponding to the Sequence object
	 * @return String representing the PCT Version that created the CAF file
	 */
	protected String getPCTVersion(XElem seqObj)
	{
		String result = null;
		int propcount = seqObj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = seqObj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)
			{
				if(id.equals(STANDARD_VERSION_PROPERTY))
				{
					result = getPropertyData(currentprop, STANDARD_VERSION_PROPERTY_TYPE, NOSUBTYPE, true);
					break;
				}			
			}
		}//end for all properties of seqObj
		return result;
	}//end getPCTVersion()

	/**
	 * remove all extra text before the first space in the string
	 * @param v
	 * @return String
	 */
	protected String removeText(String v)
	{
		// Everything up to and including the first space is dropped, so "PCT 0003.0001.0000.0000"
		// becomes "0003.0001.0000.0000". A string without a space is returned whole, trimmed.
		v = v.trim();
		int spaceLoc = v.indexOf(' ');
		String res = v.substring(spaceLoc + 1);
		return res;
	}//end removeText()

	
	/** 
	 * set up the parse to read from a CAF file
	 * @return 'True' if user should choose another file, otherwise 'False'
	 */
	@Override
	public boolean setImportFile(String fileNameIn)
	{
		fullPathFileName = fileNameIn;
	
		try
		{
			xparCAFFile = XParser.make(new File(fileNameIn));
			cafRoot = xparCAFFile.parse();
			
			cafFileOk = verifyConfigFile();
		}//end try
		catch(Exception e)
		{
			System.out.println("exception on make of xparser for " + fileNameIn);
			logError(lex.getText("parseCAF.badCAFFile") + " " + fileNameIn);
			e.printStackTrace();
			cafFileOk = false;
		}//end catch if the selected file is not a caf file
		
		// The result is inverted: true tells the caller to choose another file. It is true
		// whenever the CAF file failed to parse or verify.
		return !cafFileOk;
	}//end setImportFile
	
	@Override
	public int checkForLibraryIssues()
	{
		return libraryIssues;
	}//end checkForLibraryIssues() overriding method

	@Override
	public void updateLibraryIssues(int i)
	{
		libraryIssues = i;
	}//end updateLibraryIssues

	
	/**
	* This method determines the units of measure which data is found in.
	* It returns the systemOfUnits value read from the CAF file.
	* 
	* @return an int representing the units of measure that data is found in
	*/
	protected int determineUnitsOfMeasure()
	{
	// just return the systemOfUnits - already gotten
		
		int result = systemOfUnits;
		
		return result;
	}//end determineUnitsOfMeasure

	
	/**
	 * This method parses the given CAF file and retrieves the list of points that will be imported for the application.
	 * 
	 * @return 'true' if at least one object was processed successfully, otherwise 'false'
	 */
	protected boolean getPCTPoints()
	{
		boolean result = false;
		int truecnt = 0;
			
		int objcount = cafRoot.elems().length;
		// Every object is processed even after a failure. The result is true if at least one
		// object succeeded.
		for(int i = 0; i < objcount; i++)
		{
			result = processObj(cafRoot.elems()[i]);
			if(result) truecnt++;
		}	// end for all elements
		
		if(truecnt > 0) result = true;
		else result = false;
		
		return result;
	}//end getPCTPoints

	/**
	 * process the given objects which is valid for PCT Xport format
	 *  
	 *  return true or false based on success of the processing of the obj
	 * 
	 * @param obj the XElem representing the current object to be processed
	 */
	protected abstract boolean processObj(XElem obj);
	
	/**
	* This method finds the application mapped property and
	* returns the value.
	* @param seqObj -- a valid XElem corresponding to the Sequence object
	* @return 'True' if the system is mapped or 'False' if it is not
	*/
	protected String getAppMapped(XElem seqObj)
	{
		String result = null;
		int propcount = seqObj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = seqObj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)
			{
				if(id.equals(APPLICATION_MAPPED_PROPERTY))
				{
					result = getPropertyData(currentprop, APPLICATION_MAPPED_PROPERTY_TYPE, NOSUBTYPE, true);
					break;
				}			
			}
		}//end for all properties of seqObj
		return result;
	}//end getAppMapped()


	// breaks enum data strings into the set in the first part and value index in the second part
	// delimiter is ':' character - built in getPropertyData()
	public String getEnumPieces(String data, boolean enumSet)
	{
		String result="";
		
		if (data != null)
		{
			int colonLoc = data.indexOf(":");
			
			// "507:3" gives set "507" and index "3". ":3" gives an empty set and index "3". Text
			// without a colon, or null, gives "".
			if(colonLoc > 0)
			{
				if(enumSet) result = data.substring(0, colonLoc); // just return enum set number
				else result = data.substring(colonLoc + 1);		// just return enum index
			}
			if(colonLoc == 0)
			{
				if(enumSet) result = "";	// no enum set to return
				else result = data.substring(colonLoc + 1);		// just return enum index
			}
		}
		return result;
	}//end getEnumPieces
	
	/**
	 * This method finds the 'unit set' property and
	 * returns the value
	 * @param seqObj -- a valid XElem corresponding to the Sequence object
	 * @return string '0' if the unit set index is 1 (English), otherwise '1' (metric)
	 */
	protected String getSystemOfUnits(XElem seqObj)
	{
		String result = null;
		int propcount = seqObj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = seqObj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)	// we actually have an element with id
			{
				if(id.equals(UNIT_SET_PROPERTY))
				{
					String text = getPropertyData(currentprop, UNIT_SET_PROPERTY_TYPE, NOSUBTYPE, true);	// this is an ENUM - data will give Set:Index 
					// An enum index of 1 maps to "0" (English) and any other index to "1"
					// (metric). A missing unit set property also gives "1".
					if( getEnumPieces(text, false).equals("1")) result = "0"; // ENGLISH
					else result = "1"; // set to METRIC
					break;
				}			
			}
		}//end for all properties of seqObj
		if(result == null) result = "1"; // default is METRIC
		return result;
	}

	/**
	 * this should gets the object with the FEC attribute
	 * @param start the XElem representing the current object to be processed
	 */
	protected XElem getFECObj(XElem start)
	{
		XElem fecObj = null;
		int objcount = start.elems().length;
		for (int i = 0 ; i < objcount ; i++)
		{
			XElem currentobj = start.elems()[i];
			String classid = currentobj.get(CLASS_ID_STR);
			if(classid != null)
			{
				// Only class 194 is matched here. The IP FEC class 862 is not found by this
				// lookup.
				if(classid.equals(FEC_DEVICE_CLASS_ID))
				{
					fecObj = currentobj;
					break;
				}
			}
		}//end for all objects
		return fecObj;
	}//end getFECObj

	/**
	 * this should get the type of Daytona module
	 * modelname  property 0x46 modelname  property
	 * @param fecObj the XElem representing the FEC section of the config file
	 * @return String representing the Daytona model type
	 */
	protected String getFECModel(XElem fecObj)
	{
		String result = null;
		int propcount = fecObj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = fecObj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)
			{
				if(id.equals(MODEL_NAME_PROPERTY))
				{
					result = getPropertyData(currentprop, MODEL_NAME_PROPERTY_TYPE, NOSUBTYPE, true);
					break;
				}			
			}
		}//end for all properties of fecObj
		return result;

	}//end getFECModel

	/**
	 * this should get the FEC type abbreviation and the Configuration type and build a string
	 * @param fecObj the XElem representing the FEC section of the config file
	 * @return String representing the FEC and configuration type to be used for classid mapping
	 */
	protected String getSystemConfigType(XElem fecObj)
	{
		String result = null;
		String systyp = null, configtyp = null; 

		int propcount = fecObj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = fecObj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)
			{
				if(id.equals(SYSTEM_TYPE_PROPERTY))
				{
					systyp = getPropertyData(currentprop, SYSTEM_TYPE_PROPERTY_TYPE, NOSUBTYPE, true);
				}			
				else if (id.equals(SYSTEM_CONFIGURATION_PROPERTY))
				{
					configtyp = getPropertyData(currentprop, SYSTEM_CONFIGURATION_PROPERTY_TYPE, NOSUBTYPE, true);
				}
			}
		}//end for all properties of fecObj
		
		// A system type of "A" with config "B" gives "A-B". Without a config, the system type is
		// returned alone and may be null. verifyConfigFile passes the sequence object here.
		if(configtyp != null)
		{
			result = systyp + "-" + configtyp;
		}
		else
		{
			result = systyp;
		}
		return result;

	}//end getSystemConfigType
	
	protected void setAppGroupFromCAF()
	{
		String appGroup = "";

		if(systemtype != null)
		{
			// A system type with no entry in the map passes null to setAppGroup. A null system
			// type passes "".
			appGroup = systemtypeconfigHashMap.get(systemtype);
			
			if(appGroup != null) appGroup = appGroup.trim();
			
		}
		setAppGroup(appGroup);
	}//end setAppGroupFromCAF
		
	/**
	 * This method iterates through the Graphics section of the Library, creating
	 * a list of graphic file names along with their 'type' values.  When point graphics are
	 * required they can be retrieved using this list.  The CAF points need to contain
	 * values in the 'Condition1' and 'Condition2' properties where the actual text of the
	 * name of the condition is in these properties.  This is their description of type of point.
	 * 
	 * Calls the getGraphicFileNameForType() method below to find the graphic files for each type.	 *  
	 *
	 */
	protected void setGraphicFilesFromLibrary()
	{
		XElem nodes[] = syslibRoot.elems();
		for(int i = 0; i < nodes.length;  i++)
  		{
			if(nodes[i].name().equals("Graphics"))
			{
				XElem gNode = nodes[i];
				XElem filenodes[] = gNode.elems();
				for (int j = 0 ; j < filenodes.length ; j++)
				{
					String graphictype = filenodes[j].get("Type");
					String selectedname = getGraphicFileNameForType(filenodes[j]);
					if (selectedname != null)
					{
						// The map is keyed by the Type attribute, so a later entry with the same
						// Type overwrites an earlier one. The ".px" extension is appended to the
						// stored name.
						librarygraphicfiles.put(graphictype, selectedname + ".px");
					}//end if we found a match
				}//end for all the nodes in the section
			}//end if we are on the section we want of the library
		}//end for ll the nodes in the library
	}//end setGraphicFilesFromLibrary()

	/**
	 * This method finds the Condition text matches for a given type node.
	 * the default filename for the graphic info node will be used if there
	 * are no conditions for the node otherwise the 'Condition1', '2',... '5'
	 * values are checked to see if they match the Condition text in the bacoid
	 * node.  
	 * 
	 * @param filenode XElem corresponding to the 'graphicfilename' tag
	 * @return String filename representing the name of the file to use
	 */
	protected String getGraphicFileNameForType(XElem filenode)
	{
		String result = null;
		XElem[] potentialfiles = filenode.elems();
		
		for(int k = 0; k < potentialfiles.length; k++)
		{
			boolean usefile = false;
			int numAttrs = potentialfiles[k].attrSize();
			// A candidate file is used only if it has at least one attribute whose name contains
			// "Condition" and none of its non-empty Condition values fails. Such a candidate with
			// empty Condition values is accepted. A candidate with no Condition attributes at all
			// is skipped.
			for(int m = 0; m < numAttrs; m++)
			{
				if( potentialfiles[k].attrName(m).indexOf("Condition") >= 0)
				{
					String bacoid = potentialfiles[k].attrValue(m);
					if( (bacoid != null) && (bacoid.length() > 0) )
					{
						usefile = testCondition(bacoid);
						if( usefile == false) break;
					}
					else
					{
						// no condition -- add this file
						usefile = true;
					}
				}//end if condition property
			}//end for all attribute
				
			// The first accepted candidate wins. A candidate with no text gives "", and null is
			// returned only when no candidate was accepted.
			if(usefile)
			{
				if( (potentialfiles[k] != null) && (potentialfiles[k].text() != null) )
				{	
					result = potentialfiles[k].text().toString();
				}
				else result = "";
				break;
			}
		}//end for all file nodes associated with a graphic Condition type
		return result;
	}//end getGraphicFileNameForType()

	/**
	 * This method checks the given point to determine if it satisfied a point with the same
	 *  Bacoid in the Library.  This method checks the point object for a defined property value.
	 * If this value exists
	 * then the method can check the BacOid and the property value in the library.  If no property
	 * value is found then it uses the default value of 85 for present value.  When a match is found
	 * then each condition needs to be met to add the point.
	 * 
	 * @param objnode -- the  node from the library which houses the default points for a given class of point
	 * @param pt -- a valid PCTAppPoint object containing the point found in the object node
	 * @return -- a boolean of true if the point is valid to add, otherwise false
	 */
	protected boolean checkPointWithLibraryRetry(PCTAppPoint pt, XElem objnode)
	{
		boolean result = false;
		boolean inLib = false;
		
		if (objnode != null)
		{
			int ptscount = objnode.elems().length;
	
			for(int i = 0 ; i < ptscount; i++)
			{			
				XElem sysLibelem = objnode.elems()[i];
				
				
				String libprop = sysLibelem.get("bacnetProperty", PRESVAL);
				if(libprop.length() <= 0) libprop = PRESVAL;
								
				String ptProp = Integer.toString(pt.getBacNetProperty());
				
				if(ptProp.equals(RELDEF))
				{
					if(!pt.getPropertyFromLibrary())
					{
						ptProp = PRESVAL;
					}
				}
	
				
				// A match needs both the instance number and the property to agree. The library
				// property defaults to 85, and a point property of 104 is treated as 85 unless an
				// earlier library match set the property on the point.
				if ( pt.bacNetInstanceNumber.equals( sysLibelem.get(BACOID_STR) ) && libprop.equals(ptProp))
				{
					inLib = true;
					String importflag = sysLibelem.get("Import", "N").toLowerCase().trim();
					
					if (importflag.equals("y"))	
					{
						String libdesc = sysLibelem.get("FXDesc", pt.description).trim();
						String libcurname = sysLibelem.get("FXName", pt.currentname).trim();
						String ptTags = sysLibelem.get("Tags", "").trim();
						
						if( (libdesc == null) || (libdesc.length() == 0) )
						{
							libdesc = pt.description;
						}
						if( (libcurname == null)  || (libcurname.length() == 0) )
						{
							libcurname = pt.currentname;
						}
						
						// The library description, name, tags, property, order and extensions are
						// written to the point before Condition1 and Condition2 are tested. A
						// point that then fails its conditions still carries these values.
						pt.description = libdesc;
						pt.currentname = libcurname;
						
						// if the library point has tags, use them and add to the point
						if( (ptTags != null) && (ptTags.length() > 0) )
						{
							pt.markerTagList = ParseUtil.parseTagList(ptTags, false);
							pt.valueTagList = ParseUtil.parseTagList(ptTags, true);
						}
						
                        String bacnetProp = (String)sysLibelem.get("bacnetProperty", null);		// defined in library if different from default property
						if( (bacnetProp != null) && (bacnetProp.length() > 0) )
						{
							try
							{
								pt.setBacNetProperty(Integer.parseInt( bacnetProp.trim() ));
								pt.setPropertyFromLibrary(true);
							}
							catch( Exception e)
							{
							}
						}
                      
						String ptOrder = (String)sysLibelem.get("PointOrder", null);		// defined in library if different from default order
						if( (ptOrder != null) && (ptOrder.length() > 0) )
						{
							try
							{
								pt.setPointOrder(Integer.parseInt( ptOrder.trim() ));
							}
							catch( Exception e)
							{
							}
						}
                      
                        setupExtensions( sysLibelem, pt);
                        
						String cond1 = (String)sysLibelem.get("Condition1", null);
						String cond2 = (String)sysLibelem.get("Condition2", null);
						
						if(cond1 != null) cond1 = cond1.trim();
						if(cond2 != null) cond2 = cond2.trim();
						if( (cond1 != null) && (cond1.length() == 0) ) cond1 = null;
						if( (cond2 != null) && (cond2.length() == 0) ) cond2 = null;
						
						// Condition2 is only tested when Condition1 is present, and a blank
						// condition counts as absent. The first entry that passes ends the scan,
						// and an entry that fails lets the scan continue to the next entry.
						if(cond1 == null)
						{
							result = true;
							break;
						}

						boolean cond1ok = testCondition(cond1);
						
						if(cond1ok)
						{
							if(cond2 == null)
							{
								result = true;
								break;
							}
							else
							{
								boolean cond2ok = testCondition (cond2);
								if(cond2ok)
								{
									result = true;
									break;
								}
							}
						}// cond1ok 
					}//end if we found the Bacoid in the library and it should be imported
				}//end if we found the Bacoid in the library
			}//end for all XElem elements within the section	
			// The by-name lookup runs only when no entry matched on both BACoid and property. An
			// entry that matched but was rejected by its Import flag or conditions does not lead
			// to a by-name lookup.
			if(inLib == false)
			{

				// check in case the point can be found in a "blanket" object type
				result = checkPointWithLibraryByName( pt, objnode);
				if(pt.validAdd) inLib = true;
			}
			
		}//end if the node is not null
		pt.setValidAdd(result);
		return result;

	}//end checkPointWithLibraryRetry

	/**
	 * This method checks the given point to determine if it satisfied a point with the same name in the Library.
	 * this would be used in a case of a "generic" point or other such group of point that has the same name but 
	 * custom properties.
	 * 
	 * @param objnode -- the  node from the library which houses the default points for a given class of point
	 * @param pt -- a valid PCTAppPoint object containing the point found in the object node
	 * @return -- a boolean of true if the point is valid to add, otherwise false
	 */
	protected boolean checkPointWithLibraryByName(PCTAppPoint pt, XElem objnode)
	{
		boolean result = false;
		boolean inLib = false;
		
		if (objnode != null)
		{
			int ptscount = objnode.elems().length;
	
			for(int i = 0 ; i < ptscount; i++)
			{			
				XElem sysLibelem = objnode.elems()[i];
				
				
				String libprop = sysLibelem.get("bacnetProperty", PRESVAL);
				if(libprop.length() <= 0) libprop = PRESVAL;
								
				String ptProp = Integer.toString(pt.getBacNetProperty());
				
				// use present value for relinquish default unless the library set the property
				if(ptProp.equals(RELDEF))
				{
					if(!pt.getPropertyFromLibrary()) ptProp = PRESVAL;
				}
	
				// first see if the pt name matches a Bacoid name
				String libcurname = sysLibelem.get("FXName", pt.currentname).trim();
				String bacoid = sysLibelem.get(BACOID_STR);
				
				if (pt.originalname.equals(libcurname) )
				{
					// Only library entries whose BACoid is "-10" can match by name. An entry
					// without FXName falls back to the point's current name, so it matches when
					// originalname equals currentname.
					if(bacoid.equals("-10"))
					{
						inLib = true;
	
						// The generic point's name is registered before the import flag is
						// checked, so later conditions can refer to it by name even when it is not
						// imported.
						allBacoids.put(pt.originalname, pt.originalname);
	
						String importflag = sysLibelem.get("Import", "N").toLowerCase().trim();
	
						
						if (importflag.equals("y"))	
						{
							String libdesc = sysLibelem.get("FXDesc", pt.description).trim();
							String ptTags = sysLibelem.get("Tags", "").trim();
							
							if( (libdesc == null) || (libdesc.length() == 0) )
							{
								libdesc = pt.description;
							}
							if( (libcurname == null)  || (libcurname.length() == 0) )
							{
								libcurname = pt.currentname;
							}
							
							pt.description = libdesc;
							pt.currentname = libcurname;
							
							// if the library point has tags, use them and add to the point
							if( (ptTags != null) && (ptTags.length() > 0) )
							{
								pt.markerTagList = ParseUtil.parseTagList(ptTags, false);
								pt.valueTagList = ParseUtil.parseTagList(ptTags, true);
							}
							
	                        String bacnetProp = (String)sysLibelem.get("bacnetProperty", null);		// defined in library if different from default property
							if( (bacnetProp != null) && (bacnetProp.length() > 0) )
							{
								try
								{
									pt.setBacNetProperty(Integer.parseInt( bacnetProp.trim() ));
									pt.setPropertyFromLibrary(true);
								}
								catch( Exception e)
								{
								}
							}	                            
							String ptOrder = (String)sysLibelem.get("PointOrder", null);		// defined in library if different from default order
							if( (ptOrder != null) && (ptOrder.length() > 0) )
							{
								try
								{
									pt.setPointOrder(Integer.parseInt( ptOrder.trim() ));
								}
								catch( Exception e)
								{
								}
							}
	                      
                            setupExtensions( sysLibelem, pt);
                            
							String cond1 = (String)sysLibelem.get("Condition1", null);
							String cond2 = (String)sysLibelem.get("Condition2", null);
							
							if(cond1 != null) cond1 = cond1.trim();
							if(cond2 != null) cond2 = cond2.trim();
							if( (cond1 != null) && (cond1.length() == 0) ) cond1 = null;
							if( (cond2 != null) && (cond2.length() == 0) ) cond2 = null;
							
							if(cond1 == null)
							{
								result = true;
								break;
							}
	
							boolean cond1ok = testCondition(cond1);
							
							if(cond1ok)
							{
								if(cond2 == null)
								{
									result = true;
									break;
								}
								else
								{
									boolean cond2ok = testCondition (cond2);
									if(cond2ok)
									{
										result = true;
										break;
									}
								}
							}// cond1ok 
						}//end if the point should be imported
					} // it is a generic Object, or MultiState Object
				}//end if we found the name in the library
			}//end for all elements
			
		}//end if the node is not null
		pt.setValidAdd(result);
		return result;
	}//end checkPointWithLibraryByName
	
	
	/**
	 * This method checks the given device point to determine if it satisfied a point with the same
	 *  Bacoid and property in the Library.  If no property
	 * value is found in the library then it uses the default value of 85 for present value.  When a match is found
	 * then each condition needs to be met to add the library tags to the point.
	 * 
	 * @param objnode -- the  node from the library which houses the default points for a given class of point
	 * @param pt -- a valid PCTAppPoint object containing the point found in the object node
	 * @return -- a boolean of true if the point is valid to add, otherwise false
	 */
	protected boolean checkDevicePointWithLibraryRetry(PCTAppPoint pt, XElem objnode)
	{
		boolean result = false;
		boolean inLib = false;
		boolean okToAdd = false;
		
		if (objnode != null)
		{
			int ptscount = objnode.elems().length;
	
			for(int i = 0 ; i < ptscount; i++)
			{
				
				XElem sysLibelem = objnode.elems()[i];
				String libprop = sysLibelem.get("bacnetProperty", PRESVAL);
				if(libprop.length() <= 0) libprop = PRESVAL;
				
				String ptProp = Integer.toString(pt.getBacNetProperty());
				
				// Unlike the non-device check, property 104 is not mapped to 85 here. Every
				// matching entry that passes adds its tags, so several matches accumulate tags on
				// the same point.
				if ( pt.bacNetInstanceNumber.equals( sysLibelem.get(BACOID_STR) ) && libprop.equals(ptProp))
				{
					inLib = true;
					okToAdd = validToAddTags(pt, sysLibelem);
					
					if(okToAdd)
					{
						addLibraryDeviceTagsToPoint(pt, sysLibelem);
						result = true;
					}
				}
				// Once any entry is accepted, result stays true, so validAdd ends true even if
				// later entries do not match.
				pt.setValidAdd(result);
			}//end for all XElem elements within the section	
		}//end if the node is not null
		return result;
	}//end checkDevicePointWithLibraryRetry

	/**
	 * This method checks the import flag and conditions of the library
	 *  element for a Device to see if its tags should be added
	 *
	 * @param pt -- a valid PCTAppPoint object containing the point found in the object node
	 * @param sysLibelem -- the  node from the library which houses the tag infile for this valid device
	 * @return -- a boolean of true if the point is valid to add, otherwise false
	 */
	protected boolean validToAddTags(PCTAppPoint pt, XElem sysLibelem)
	{
		boolean result = false;
		
		String importflag = sysLibelem.get("Import", "N").toLowerCase().trim();

		
		if (importflag.equals("y"))	
		{
			String cond1 = (String)sysLibelem.get("Condition1", null);
			String cond2 = (String)sysLibelem.get("Condition2", null);
			
			if(cond1 != null) cond1 = cond1.trim();
			if(cond2 != null) cond2 = cond2.trim();
			if( (cond1 != null) && (cond1.length() == 0) ) cond1 = null;
			if( (cond2 != null) && (cond2.length() == 0) ) cond2 = null;
			
			// The Import flag must be "y" (any case). A Condition2 without a Condition1 is
			// ignored, and both conditions are evaluated with '&' and ',' support.
			if(cond1 != null)
			{
				boolean cond1ok = deviceTestCondition(cond1);
				if(cond1ok)
				{
					if(cond2 != null)
					{
						boolean cond2ok = deviceTestCondition(cond2);
						if(cond2ok)
						{
							result = true;
						}
					}
					else result = true;
				}
			}
			else result = true;
		}

		return result;
	}//end validToAddTags
	
	/**
	 * This method adds the tags of the library element for a Device
	 *  to the tags coming from CAF
	 *
	 * @param pt -- a valid PCTAppPoint object containing the point found in the object node
	 * @param sysLibelem -- the  node from the library which houses the tag infile for this valid device
	 */
	protected void addLibraryDeviceTagsToPoint(PCTAppPoint pt, XElem sysLibelem)
	{
		String ptTags = sysLibelem.get("Tags", "").trim();
		
		// Device tags are appended to any tags already on the point from the CAF file. The point
		// lookups instead replace the tag lists.
		if( (ptTags != null) && (ptTags.length() > 0) )
		{
			if(pt.markerTagList == null) pt.markerTagList = ParseUtil.parseTagList(ptTags, false);
			else pt.markerTagList = ParseUtil.concat(pt.markerTagList, ParseUtil.parseTagList(ptTags, false));
				
			if(pt.valueTagList == null) pt.valueTagList = ParseUtil.parseTagList(ptTags, true);
			else pt.valueTagList = ParseUtil.concat(pt.valueTagList, ParseUtil.parseTagList(ptTags, true));
		}
	}//end addLibraryDeviceTagsToPoint

	
	/**
	 * This method checks the Bacoid and determines whether or not it has been
	 * found in the points list of Bacoids from the CAF file.
	 * @param Condition text to evaluate
	 * @returns true or false based on the existance or lack of bacoid Condition from the CAF
	 */
	protected boolean matchCondition(String bacoid)
	{
 		boolean result = false;
		boolean nottest = false;
		String res = null;
		
		String testbacoid = bacoid.trim();
		
		// A leading "!" negates the test: "!X" is true when X is absent from allBacoids. A
		// condition that is empty after trimming, including a bare "!", counts as true.
		if(testbacoid.indexOf(NOT_SIGN_STR) == 0) 
		{
			testbacoid = testbacoid.substring(testbacoid.indexOf(NOT_SIGN_STR) + 1);
			nottest = true;
			bacoid = testbacoid;
		}
		if( (bacoid != null) && (bacoid.length() > 0) )
		{
			// The result depends on what allBacoids holds when the test runs. Names added to it
			// later in the parse do not affect conditions that were already evaluated.
			res = allBacoids.get(bacoid);
			if( (res == null) && (nottest == false) )
			{
				result = false;
			}
			else if(  (res == null) && (nottest == true))
			{
				result = true;
			}
			else if( (res != null) && (nottest == false))
			{
				result = true;				
			}
			else if( (res != null) && (nottest == true) )
			{
				result = false;
			}
		}
		else 
		{
			result = true;
		}
		return result;
	}//end matchCondition
	
	/**
	 * This method takes the text of the condition and parses it into smaller pieces delimited by OR (,) symbols.
	 * 
	 * @param cond -- a String representing each segement of the OR (,) clauses contained in the 'Condition/filter' property
	 *  of the point located in the XML version of the library
	 * @return a boolean value of true if the XML file contains a value that evaluates to true, other wise false
	 */
	protected boolean testCondition(String cond)
	{
		boolean result = false;
		String test = cond.trim();

		String comma = COMMA_STR;
		int commaIndex  = test.indexOf(comma);
		int lastCommaIndex = 0;
		
		// OR evaluation over comma-separated names. For example, "A,!B" is true if A is in
		// allBacoids or B is not. Evaluation stops at the first true piece, and the last piece is
		// tested after the loop.
		while( (commaIndex > 0) && (result == false) )
		{
			result = matchCondition(test.substring(lastCommaIndex, commaIndex));
			test = test.substring(commaIndex + 1).trim();
			commaIndex  = test.indexOf(comma);
		}
		if(result == false) result = matchCondition(test); // last one
		
		return result;
	}//end testCondition	
	
	/**
	 * This method takes the text of the condition and parses it into smaller pieces delimited by OR (,) symbols or AND (&) symbols.
	 * 
	 * @param cond -- a String representing each segement of the OR (,) and  AND (&) clauses contained in the 'Condition/filter' property
	 *  of the point located in the XML version of the library
	 * @return a boolean value of true if the XML file contains a value that evaluates to true, other wise false
	 */
	protected boolean deviceTestCondition(String cond)
	{
		boolean result = false;
		String test = cond.trim();

		String ampersand = "&";
		int ampIndex  = test.indexOf(ampersand);

		// '&' and ',' are never combined. If the text contains any '&', it is split only on '&',
		// and a piece such as "B,C" is looked up as one literal name.
		if(ampIndex < 0)
		{
			result = testCondition(cond, true);
		}

		else
		{
			result = testAndCondition(cond, true);
		}
		
		return result;
	}//end deviceTestCondition

	/**
	 * when encountering an "&" find if true or false
	 * @param cond
	 * @param device
	 * @return true if every "&" separated part matches, otherwise false
	 */
	protected boolean testAndCondition(String cond, boolean device)
	{
		boolean result = true;
		String test = cond.trim();

		String ampersand = "&";
		int ampIndex  = test.indexOf(ampersand);
		int lastAmpIndex = 0;
		
		// AND evaluation over '&'-separated names. It stops at the first piece that does not
		// match, and the remaining piece is tested only while every earlier piece has matched.
		while( (ampIndex > 0) && (result == true) )
		{
			result = matchCondition(test.substring(lastAmpIndex, ampIndex));
			test = test.substring(ampIndex + 1).trim();
			ampIndex  = test.indexOf(ampersand);
		}
		// here we take care of the remaining condition
		if(result == true)  
		{
			result = matchCondition(test);
		}
		return result;
	}//end testAndCondition
	
	/**
	 * This method takes the text of the condition and parses it into smaller pieces delimited by OR (,) symbols.
	 * 
	 * @param cond -- a String representing each segement of the OR (,) clauses contained in the 'Condition/filter' property
	 *  of the point located in the XML version of the library
	 * @return a boolean value of true if the XML file contains a value that evaluates to true, other wise false
	 */
	protected boolean testCondition(String cond, boolean device)
	{
		boolean result = false;
		String test = cond.trim();

		String comma = COMMA_STR;
		int commaIndex  = test.indexOf(comma);
		int lastCommaIndex = 0;
		
		// The loop only splits on a comma found after position 0, so a condition that starts with
		// a comma is passed whole to matchCondition as a single name. Each later piece is trimmed
		// before the next search, and the loop stops at the first piece that matches.
		while( (commaIndex > 0) && (result == false) )
		{
			result = matchCondition(test.substring(lastCommaIndex, commaIndex));
			test = test.substring(commaIndex + 1).trim();
			commaIndex  = test.indexOf(comma);
		}
		if(result == false) result = matchCondition(test); // last one
		
		return result;
	}//end testCondition
	

	/**
	 * This method iterates through the list of property elements contained within
	 * the PCT XML file, searching for the 'data' element and returning the contents
	 * thereof.  The element below the data element that is read depends on the given type.
	 * 
	 * 
	 * @param currentprop -- the XElem representing the property structure within a single object
	 * @param type an integer representing the type of data being used
	 * @return a String value containing the contents of the data element
	 */
	public String getPropertyData(XElem currentprop, int type, int subtype, boolean usedata)
	{
		String result = "";

		boolean isEnum = false;
		boolean isBacoid = false;
		boolean isBoolean = false;
		boolean isNotSpecial = true;
		boolean isList = false;

		if(currentprop != null)
		{
			XElem currentdata;
			// With usedata false, currentprop is itself the container of the typed child element.
			// parseListOf uses this for list items, which have no "data" wrapper.
			if(usedata) currentdata = currentprop.elem(DATA_STR);
			else currentdata = currentprop;
			if(currentdata != null)
			{
				switch (type)
				{
				case STRING:
					currentdata = currentdata.elem(STRING_STR);
					break;
					
				case UNSIGNEDSHORT:
					currentdata = currentdata.elem(UNSIGNEDSHORT_STR);
					break;
					
				case BOOLEAN:
					isBoolean = true;
					isNotSpecial = false;
					currentdata = currentdata.elem(BOOLEAN_STR);
					break;
				
				case ENUM:
					isEnum = true;
					isNotSpecial = false;
					currentdata = currentdata.elem(ENUM_STR);
					break;
									
				case BACOID:
					isBacoid = true;
					isNotSpecial = false;
					currentdata = currentdata.elem(BACOID_STR);
					break;				
				
				case LISTOF:
					isNotSpecial = false;
					isList = true;
					currentdata = currentdata.elem(LISTOF_STR);
					break;
				
				case UNSIGNEDBYTE:
					currentdata = currentdata.elem(UNSIGNEDBYTE_STR);
					break;
					
				case ARRAY:
					isNotSpecial = false;
					isList = true;
					currentdata = currentdata.elem(ARRAY_STR);
					break;

				// STRUCT leaves currentdata on the data element itself, so its plain text is
				// returned.
				case STRUCT:
					break;					
				}// end switch for data elem value
				


				if(currentdata != null)
				
				{
					if(isNotSpecial)
					{
						if(currentdata.text() != null)
						{
							result = currentdata.text().string();
						}
						else result = "";
					}
	 				//setup for enum, list of, or boolean type
					else if(isBoolean)
					{
						if(currentdata.text() != null)
						{
							result = currentdata.text().string();
							// Booleans stored as "1" or "0" become "true" or "false" in lower
							// case, and any other text is returned unchanged. A boolean with no
							// text gives "".
							if( result.equals(TRUE_INT_STRING) ) result = TRUE_STRING.toLowerCase();
							else if( result.equals(FALSE_INT_STRING) ) result = FALSE_STRING.toLowerCase();
						}
					}//end if bool
					else if(isEnum)
					{// need set and index
						if(currentdata.text() != null)
						{
							// Enums come back as "set:index", for example "507:3". With no text
							// the index defaults to "0", giving for example "507:0".
							result = currentdata.get("set", FALSE_INT_STRING) + ":" + currentdata.text().string();
						}
						else result = currentdata.get("set") + ":" + FALSE_INT_STRING;
					}
					else if(isBacoid)
					{// need id and numerical id
						if(currentdata.text() != null)
						{
							// BACoids come back as "id:value", for example "8:1234", with the
							// value "0" when there is no text.
							result = currentdata.get(ID_STR) + ":" + currentdata.text().string();
						}
						else result = currentdata.get(ID_STR) + ":" + FALSE_INT_STRING;
					}
					else if (isList) result = parseListOf(currentdata, subtype);
				}
				else result = "";
			}
			else // wasnt data elem
			{
				result = "";
			}
		}//currentprop is not null
		else result = "";	// no property value found
			
		return result;
	}//end getPropertyData
	
	/**
	 * This method breaks a string with a colon into Id and value pieces and returns the Id or value
	 * 
	 * 
	 * @param data -- the string with the id:value pair of the data 
	 * @param idOnly -- a boolean, true forreturning only the Id and false for returning only the value
	 * @return a String value containing the Id or the value
	 */
	public String getBacoidPieces(String data, boolean idOnly)
	{
		String result = "";
		
		if (data != null)
		{
			int colonLoc = data.indexOf(":");
			
			if(colonLoc > 0)
			{
				if(idOnly) result = data.substring(0, colonLoc); // just return the id
				else result = data.substring(colonLoc + 1);		// just return the value
			}
		}
		return result;
	}//end getBacoidPieces()

	/**
	 * This method parses the data from XML version of the CAF file and returns  String containing a
	 *  delimited list of the values provided in data
	 * 
	 * @param data -- the XElem version of the node to be parsed
	 * @param datatype -- an int representing the type of data be search for
	 * @return  a String representing the delimited data values
	 */
	public String parseListOf(XElem data, int datatype)
	{
		String result = "";
		String delimiter = COLON_STR;
		// BACoid and enum lists are joined with commas and all other lists with colons. For
		// example, two BACoids give "3:5,4:7", and the delimiter is never placed after the last
		// item.
		if( (datatype == BACOID) || (datatype == ENUM) ) delimiter = COMMA_STR;
		XElem[] listElements = data.elems();
		for(int i = 0; i < listElements.length; i++)
		{
			if (datatype == STRING)
			{
				if (listElements[i] != null)
				{
					if ( listElements[i].text() != null) result = result + listElements[i].text().string();
				}
			}
			else if (datatype == BACOID)
			{
				XElem current = listElements[i];
				if (current != null)
				{
					if ( current.text() != null) result = result + current.get("id") + ":" + current.text().string();
				}
			}
			else
			{
				result = result + getPropertyData(listElements[i], datatype, NOSUBTYPE, false);
			}
			if(i + 1 < listElements.length)
			{
				result = result + delimiter;
			}
		}//end for all list elements
		return result;
	}//end parseListOf

	
	/**
	 * This method returns the the position within the block list of the given object
	 * where the given bacoid is found.
	 * 
	 * @param bacoid -- the bacoid to search for
	 * @param obj -- the object containing the block list property
	 * @return an int representing the index within the block list where the given bacoid is found, otherwise -1
	 */
	public int indexOf(String bacoid, XElem obj)
	{
		int result = -1;
		String dataString = null;
		int propcount = obj.elems().length;
		for(int j = 0; j < propcount; j++)
		{
			XElem currentprop = obj.elems()[j];
			String id = currentprop.get(ID_STR);
			if(id != null)
			{
				if(id.equals(BLOCK_LIST_PROPERTY))
				{
					dataString = getPropertyData(currentprop, BLOCK_LIST_PROPERTY_TYPE, BACOID, true);
					if(dataString != null)
					{
						// Block list entries are the full "id:value" strings, so bacoid must be
						// given in that form to be found. The method returns -1 when the property
						// is missing or no entry matches.
						String[] blocks = TextUtil.splitAndTrim(dataString, COMMA);
						for(int i = 0; i < blocks.length; i++)
						{
							if(blocks[i].equals(bacoid))
							{
								result = i;
								break;
							}//end if we found matching bacoid
						}//end for all blocks
					}//end if listof data with some length
					break;
				}//end if we found 'BLOCK LIST' property	
			}// end if id != null
		}//end for all properties
		return result;
	}//end indexOf

	
	/**
	 * This method reads the alarm, totalization and trend extension settings of the library point
	 * and stores them in the given point
	 * 
	 * @param libPt -- the library point
	 * @param pt -- the point being set up
	 * @return true if the library point has an 'Extensions' element otherwise return false
	 */
	protected boolean setupExtensions(XElem libPt, PCTAppPoint pt)
	{
		boolean flag = false;
		// Extension settings are cleared first so that values from a previously matched library
		// entry do not carry over.
		pt.clearLibraryExtensions();
		
		XElem extensionElem = libPt.elem("Extensions");
		if(extensionElem != null)
		{
			flag = true;
			pt.shouldAlarm = needExtension(extensionElem, "Alarm", pt);
			pt.shouldTot  = needExtension(extensionElem, "Totalization", pt);
			XElem trendElem  = extensionElem.elem("Trend");
			// A Trend child element selects interval and COV trending separately, using 'i' with
			// Interval_Time and 'c' with COV_Tolerence. Without it, Trend is read as a plain
			// attribute of Extensions.
			if (trendElem != null)
			{
				pt.shouldTrend = false;
				boolean intTrend = needExtension(trendElem, "Interval", pt);
				boolean covTrend = needExtension(trendElem, "COV", pt);
				String intervalTime = (String) trendElem.get("Interval_Time", null);
				String covTol = (String) trendElem.get("COV_Tolerence", null);
				if(intTrend) pt.trendIntervalInfo = new PtTrendInfo('i', intervalTime);
				if(covTrend) pt.trendCOVInfo = new PtTrendInfo('c', covTol);
			}
			else
			{
				pt.shouldTrend = needExtension(extensionElem, "Trend", pt);
			}
		}
		else
		{
			// Without an Extensions element, the settings are read as attributes of the library
			// point itself, and totalization uses the "Total" attribute.
			pt.shouldTrend = needExtension(libPt, "Trend", pt);
			pt.shouldAlarm = needExtension(libPt, "Alarm", pt);
			pt.shouldTot  = needExtension(libPt, "Total", pt);			
		}

		return flag;
	}//end setupExtensions

	
	
	/**
	 * This method reads the given extension attribute of the library element to find out if the point
	 * needs that extension, keeping the attribute value as prototype name.
	 * 
	 * @param pt -- the point being checked
	 * @return true if the attribute is set to something other than 'N' otherwise return false
	 */
	protected boolean needExtension(XElem libPt, String extName, PCTAppPoint pt)
	{
		String extensionNeeded = (String)libPt.get(extName, "N");
		if(extensionNeeded.trim().length() == 0) extensionNeeded = "N";

		// make sure we maintain the information originating from the library point
		if(extName.equals("Alarm")) pt.alarmPrototypeName = extensionNeeded;
		if(extName.equals("Totalization")) pt.totPrototypeName = extensionNeeded;
		if(extName.equals("Trend")) pt.trendPrototypeName = extensionNeeded;

		
		// Any value other than blank or "n" (in any case) means the extension is needed. That
		// value is kept as the prototype name, so "Y" gives true with the prototype name "Y".
		return !( extensionNeeded.toLowerCase().trim().equals("n") );
	}//end needExtension

	
	/**
	 * This method returns true if the given hardware class is 
	 * a valid hardware class type or false if not.
	 * 
	 * @param classid -- a String containing the class id to be inspected
	 * @return true if valid, otherwise false
	 */
	public boolean isHardwareClass(String classid)
	{
		int id = Integer.parseInt(classid);
		// The && checks bind before the || checks, so the matching values are 239 to 243, 163 to
		// 170 and 671 to 674, plus 251, 259, 628 and 141. A non-numeric classid throws
		// NumberFormatException.
		if( (id <= CI_HW_CLASS) && (id >= BO_HW_CLASS) 
			|| (id == PAO_HW_CLASS) || (id == DAO_HW_CLASS) || (id == NS_AI_CLASS) || (id == JCI_MV_CLASS)
				|| (id <= JCI_MO_CLASS) && (id >= JCI_AI_CLASS) || (id <= RBO_CLASS) && (id >= RAI_CLASS) )
		{
			return true;
		}
		return false;		
	}//end isHardwareClass

	/**
	 * This method returns true if the given class is 
	 * a FEC or IP FEC device class or false if not.
	 * 
	 * @param classid -- a String containing the class id to be inspected
	 * @return true if it is a device class, otherwise false
	 */
	public boolean isDeviceClass(String classid)
	{
		if( (FEC_DEVICE_CLASS_ID.equals(classid)) || (IP_FEC_DEVICE_CLASS_ID.equals(classid)) )
		{
			return true;
		}
		return false;		
	}//end isDeviceClass

	/**
	 * This method checks whether the id part of the given bacoid
	 * is the standard BACnet device id.
	 * @param bacoid -- String representing the BacOid of the device instance
	 * @return -- a boolean true if the value is a valid bacnet device id, otherwise false.
	 */
	public boolean isDeviceBACoid(String bacoid)
	{
		boolean result = false;
		// Only the id part before the colon is compared, so "8:1234" is a device. A string without
		// a colon, or with the colon first, yields "" and returns false.
		String b = getBacoidPieces(bacoid, true);
		if(STD_BACNET_DEVICE_ID.equals(b))
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;		
	}//end isDeviceBACoid
	
	/**
	 * This method generates the Annotated invidual objects representing a device
	 * given a string containing the bacoid for the device instance.               
	 * @param bacoid -- String representing the BacOid of the device instance
	 * @return -- a PCTN2Point with enough information to model the correct device.
	 */
	protected PCTN2Point createDummyPointForDevice(String bacoid) 
	{
		PCTN2Point pt = new PCTN2Point("DEVICE");
		// The class id comes from the id part of the BACoid. The instance is always "-1" and the
		// property is 85.
		pt.bacNetClassId = getBacoidPieces(bacoid, true);
		pt.setIsDevice(true);
		pt.bacNetInstanceNumber = BACNET_DEVICE_ID;
		pt.setBacNetProperty( Integer.parseInt(PRESVAL) );
		return pt;
	}//end createDummyPointForDevice
	
	
	
	protected void getControlSeqBlockList()
	{
		String res = null;
		
		// This reuses the sequence object found during verification and searches again only if
		// none is stored yet.
		if(seqObj == null) seqObj = getSeqObj(cafRoot);
	
		if(seqObj != null)
		{
			
			int propcount = seqObj.elems().length;
	
			for(int j = 0; j < propcount; j++)
			{
				XElem currentprop = seqObj.elems()[j];
				String id = currentprop.get(ID_STR);
				if(id != null)
				{
					if(id.equals(BLOCK_LIST_PROPERTY))
					{
						res = getPropertyData(currentprop, BLOCK_LIST_PROPERTY_TYPE, BACOID, true);
						break;
					}			
				}
			}//end for all properties of seqObj
		
			if(res != null)
			{
				String[] blocks = TextUtil.splitAndTrim(res, COMMA);
				for(int i = 0; i < blocks.length; i++)
				{
					// Only the value part of each block BACoid is stored, both as key and value.
					// checkIfCSChild compares the point's instance number with it, and blocks that
					// share a value with different ids collapse into one key.
					String id = getBacoidPieces( blocks[i], false );
					controlSeqBacoids.put(id, id );
				}//end for all retrieved blocks
			}//end if block data exists
		}//end if seqobj exists
	}//end getControlSeqBlockList
	
	public boolean checkIfCSChild(PCTAppPoint pt)
	{
		boolean res = false;
		
		String key = pt.bacNetInstanceNumber;
		if( controlSeqBacoids.get(key) != null) res =  true;

		return res;
	}//end checkIfCSChild


	/**
	 * This method searches the localized enum text default values to find the actual text for the using enum set and unit enums and gives back an enum text string
	 * for use in the point
	 * 
	 * @param bacset  int representing the strings id in the enum text list
	 * @param bacunits int representing the state of the array for which we need to find a value 
	 * @return String representing the resulting enum text value otherwise null
	 */
	protected String findActiveInactiveTextInDictionary(int bacset, int bacunits)
	{
		String activetext = "ID1";
		String inactivetext = "ID0";
		String res = null;
		
		if( (bacset == TWO_STATE_ENUM_SET) || (bacset == MULTI_STATE_ENUM_SET) )
		{
			try
			{
				// The bundle name is the prefix plus the units value, so 12 gives
				// "com.rennovio.jciDictionary.metasysdictionary_12". The result is the ID1 text and the
				// ID0 text joined as "active:inactive". A missing bundle or key throws, is caught,
				// and leaves the result null.
				ResourceBundle bun = (ResourceBundle)ResourceBundle.getBundle(PROPFILENAME + Integer.toString(bacunits));
				if(bun != null)
				{
					res = bun.getString(activetext) + COLON + bun.getString(inactivetext);
				}//we have found the correct bundle
				else 
				{
					System.out.println("the bundle is null ");
				}//the bundle is null and we can do nothing without it

			}//end try to get active and inactive text
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}//end if two state or multi state enum set
		return res;
	}//end findActiveInactiveTextInDictionary
	
	/**
	 * This method searches the localized numeric units default values to find the actual text for the using units set and units enums and gives back an enum text string
	 * for use in the point
	 * 
	 * @param bacset  int representing the units property of the number
	 * @param bacunits int representing the state of the units array for which we need to find a value 
	 * @return String representing the resulting units text value otherwise null
	 */
	protected String findNumericUnitsInDictionary(int bacset, int bacunits)
	{
		String res = null;
		
		try
		{
			// The bundle is chosen by the units set and the key is "ID" plus the units value. When
			// the bundle or key is missing, null is returned.
			ResourceBundle bun = (ResourceBundle)ResourceBundle.getBundle(PROPFILENAME + Integer.toString(bacset));
			if(bun != null)
			{
				res =  bun.getString("ID" + bacunits);
			}//we have found the correct bundle
			else 
			{
				System.out.println("the bundle is null ");
			}//the bundle is null and we can do nothing without it

		}//end try to get the units text
		catch(Exception e)
		{
			System.out.println("findNumericUnitsInDictionary, can't find Numeric Units for: bacset = " + bacset + ", bacunits = " + bacunits );
			e.printStackTrace();
		}
		return res;
	}//end findNumericUnitsInDictionary
	
	/**
	 * This method searches the localized enum text default values to find the actual text for the using enum set and unit enums and gives back an enum text string
	 * for use in the point
	 * 
	 * @param setid  int representing the strings id from the CAF or PICS file
	 * @param val int representing the localization id of the enum text list
	 * @param numofstates int representing the state of the array for which we need to find a value 
	 * @return String representing the resulting enum text value otherwise null
	 */
	protected String findEnumUnitsInDictionary(int setid, int val, int numofstates)
	{
		String res = "";
		
		if( (setid == TWO_STATE_ENUM_SET) || (setid == MULTI_STATE_ENUM_SET) )	// is it a regular enum set
		{
			try
			{
				ResourceBundle bun = (ResourceBundle)ResourceBundle.getBundle(PROPFILENAME + Integer.toString(val));
				if(bun != null)
				{
					// States 0 to numofstates-1 are joined with ':', so 3 states give
					// "ID0text:ID1text:ID2text". Zero states give "".
					for(int i=0;i<numofstates;i++)
					{
						if( res.equals("") ) res = bun.getString("ID" + Integer.toString(i));
						else res = res + COLON + bun.getString("ID" + Integer.toString(i)) ;
					}
				}//we have found the correct bundle
				else 
				{
					res = null;
					System.out.println("the bundle is null ");
				}//the bundle is null and we can do nothing without it
			}//end try to get the enum text
			catch(Exception e)
			{
				res = null;
				e.printStackTrace();
			}
			
		}//end if two state or multi state enum set
		// Sets other than 801 and 802 return "", except set 0, which returns null.
		if(setid == MISSING_ENUM_SET_DEFAULT) res = null;	// no enum set
		return res;
	}//end findEnumUnitsInDictionary
	
}//end BJciGeneralParseCaf
