/*
 * Reads an XML export with XParser and walks its element tree depth-first, collecting three kinds
 * of text: the system-type note, the bacoid note lines, and one line per BV, AV or MSV server
 * point. saxGetSystemTypeValues then turns the system-type text into numeric system and config
 * codes and a lookup key. getSaxImportPoints splits the point and bacoid text into lookup maps. An
 * optional library file, loaded by verifySysLibFile, decides which points are imported and which
 * graphic files are chosen; its conditions are checked against allBacoids. setImportFile must
 * therefore run before verifyConfigFile or getSaxImportPoints, and allBacoids must be filled
 * before any condition test.
 */
package com.rennovio.jciCoreParser;

import com.rennovio.jciCoreParser.imports.PCTSystemTypeConfigToNameHashMap;
import com.rennovio.jciCoreParser.util.PCTAppPoint;
import com.rennovio.jciCoreParser.util.PCTBacnetPoint;
import com.rennovio.jciCoreParser.util.ParseUtil;
import com.rennovio.jciCoreParser.util.PtTrendInfo;

import java.io.File;
import java.util.HashMap;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * This is the code for parsing sax files.
 */
@NiagaraType
public abstract class BJciGeneralParseSax extends BJciGeneralLibraryParse
{
 
	static Lexicon lex = Lexicon.make(BJciGeneralParseSax.class);
	protected Array conditionList;
 	protected XElem seqObj;
	
	protected XParser xparSysLibFile = null;
	protected XParser xparSAXFile = null;
	protected XElem saxRoot;
	protected boolean useSysLibFile;
	/**
	 * 1 when no library path was given, 2 when the library file failed to parse; read and
	 * overwritten through checkForLibraryIssues and updateLibraryIssues.
	 */
	protected int libraryIssues;
	protected boolean saxFileOk;
	protected int  parseVersion =-1;

	/**
	 * Settings text from the SystemType note, with literal backslash-n pairs turned into
	 * semicolons, e.g. "SystemType=AHU;ConfigType=MASD;Units=metric".
	 */
	protected String saxSystemType = "";
	/**
	 * One line per BACnet server point, in the form name,type,instance,path with an optional
	 * state-text field, each line ending in a real newline.
	 */
	protected String saxBacnetPoints = "";
	/**
	 * The name looked up from systemtypeconfigHashMap by saxGetSystemTypeValues; stays empty when
	 * no system type was recognised.
	 */
	protected String saxSystemTypeAndConfig = "";
	/**
	 * Line1 values of every bacoid note, joined by the two characters backslash and n rather than
	 * a newline.
	 */
	protected String saxBacoids = "";

	protected String systemtype;
	protected int systemtypevalue;

	protected String configtype;
	protected int configtypevalue;

	protected String units;
	protected int UnitsOfMeasure;

	protected String useSaxPointNamesStr;
	protected boolean useSaxPointNames;
	
	/**
	 * Filled by getSaxImportPoints: bacoid entries by point name, point lines by point name,
	 * merged import strings by bacoid, and point lines that found no bacoid entry.
	 */
	public HashMap<String,String> saxBacoidHash;
	public HashMap<String,String> saxPointsHash;
	public HashMap<String,String> saxBacoidPointsHash;
	public HashMap<String,String> saxNoBacoidPointsHash;

	public Array<PCTBacnetPoint> pointsToAdd;
	/**
	 * Lookup set for matchCondition; only whether a key is present matters, and it must be
	 * non-null before any condition is tested.
	 */
	public HashMap<String,String> allBacoids;
	public static final PCTSystemTypeConfigToNameHashMap systemtypeconfigHashMap = new PCTSystemTypeConfigToNameHashMap();
	protected static final String NOT_SIGN_STR = "!";

	protected static final String RELDEF = "104"; // "reliability"
	protected static final String PRESVAL = "85"; // "present value"

	
   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BJciGeneralParseSax.class);
   
	
	/**
	 * Loads the library XML into syslibRoot when sysLibFilePath names an existing file. If the
	 * file does not exist, it returns false and leaves libraryIssues as it was. An empty path, or
	 * a parse failure, also clears the path.
	 */
	public boolean verifySysLibFile()
	{
		useSysLibFile = false;
		if(sysLibFilePath.length() != 0)
		{
			try
			{
				File sysLibFile = new File(sysLibFilePath);
				if(sysLibFile.exists())
				{
					xparSysLibFile = XParser.make(sysLibFile);
					syslibRoot= xparSysLibFile.parse();
					useSysLibFile = true;
				}
			}
			catch(Exception e)
			{
				libraryIssues = 2;
				logError(lex.getText("parseSAX.badLibraryFile") + " " + sysLibFilePath);
				sysLibFilePath = "";
				e.printStackTrace();
			}
		}
		else
		{
			libraryIssues = 1;
			sysLibFilePath = "";
		}
		
		return useSysLibFile;
	}
	
	/**
	 * Only meaningful after setImportFile, because saxSystemType is filled while the import file
	 * is walked.
	 */
	@Override
	public boolean verifyConfigFile() 
	{
		boolean result;
		result = saxGetSystemTypeValues(saxSystemType);
		return result; 
	}

	/**
	 * Parses the file and walks it at once, so every collected string is filled before this
	 * returns. The return value is the opposite of saxFileOk: true means the file could not be
	 * read or parsed.
	 */
	@Override
	public boolean setImportFile(String fileNameIn)
	{
		fullPathFileName = fileNameIn;
		try
		{
			xparSAXFile = XParser.make(new File(fileNameIn));
			saxRoot = xparSAXFile.parse(true);
			processSaxElem(saxRoot);
			xparSAXFile.close();
			saxFileOk = true;
		}
		catch (Exception e)
		{
			System.out.println("SAX BJciGeneralParseSax setImportFile, exception on make of xparser for " + fileNameIn);
			logError(lex.getText("parseSAX.badSAXFile") + " " + fileNameIn);
			e.printStackTrace();
			saxFileOk = false;
		}
		
    return !saxFileOk;
	}
		
	/**
	 * Each call rebuilds all four maps from saxBacnetPoints and saxBacoids. It reports true when
	 * at least one point line or one merged bacoid entry exists.
	 */
	public boolean getSaxImportPoints()
	{
		boolean saxPtsOK = false;
		saxBacoidHash = new HashMap<String,String> ();
		saxPointsHash = new HashMap<String,String>  ();
		saxBacoidPointsHash =  new HashMap<String,String>  ();
		saxNoBacoidPointsHash  = new HashMap<String,String>  ();
		String saxbacpoints = saxBacnetPoints;
		String[] saxPoints = TextUtil.splitAndTrim(saxbacpoints, '\n');  // one point per line
		for(int i=0;i<saxPoints.length;i++)
		{
		
			String apoint = saxPoints[i];
			// Only the first field, the name, is used as a key here, so a later line with the same
			// name replaces an earlier one.
			String[] pointElems = TextUtil.splitAndTrim(apoint, ',');  
			if (pointElems.length>0)
			{
				saxPointsHash.put(pointElems[0], apoint);  // name, type, instance, path
				saxNoBacoidPointsHash.put(pointElems[0], apoint);  // removed below when a matching bacoid is found
			}
		}
		
		if (saxBacoids.length() != 0)
		{
			
			// Semicolons are turned into colons first, so that after the literal backslash-n
			// separators become semicolons, every semicolon marks the end of one bacoid entry.
			String saxbacoids = saxBacoids.replace(';', ':');  // in case a backoid name has semicolons, switch to colon
			String allbacoids = saxbacoids.replace("\\n", ";");  // replace \n with ;
			String[] bacoids = TextUtil.splitAndTrim(allbacoids, ';'); // backoid1 ; backoid2 ;
			
			for(int i=0;i<bacoids.length;i++)
			{
				String saxPtName = "";
				String abacoid = bacoids[i];
				String[] bacoidElems = TextUtil.splitAndTrim(abacoid, ','); 
				if (bacoidElems.length>0)
				{
					saxBacoidHash.put(bacoidElems[0], abacoid);
					// A bacoid entry is name,bacoid,rw with optional units, and it is matched to a
					// point line by the shared name.
					if (bacoidElems.length >= 3) // name,instance,rw typically
					{
						saxPtName = bacoidElems[0];
						String pointInfo = saxPointsHash.get(saxPtName);
						if (pointInfo != null && pointInfo.length() > 0)
						{
							String[] pointElems = TextUtil.splitAndTrim(pointInfo, ',');  
							if (pointElems.length>=3)
							{
								String pointname = bacoidElems[0];
								String bacoid = bacoidElems[1];
								String pointrw = bacoidElems[2];
								String pointtype = pointElems[1];
								String instnbr = pointElems[2];
								// The fourth point field is the element path written by
								// getBACnetPointElem.
								String ioType = pointElems[3];
								String unitsTxt = "";
								if (bacoidElems.length>3)
								{
									unitsTxt = bacoidElems[3].replace(';', ':');
								}
									
								// For a bacoid entry "ZoneTemp,ZN-T,R,degF" and the point line
								// "ZoneTemp,AV,3,/App/ZoneTemp", this gives the key "ZN-T" and the
								// value "ZN-T;ZoneTemp;R;AV;3;degF;/App/ZoneTemp".
								String importPt = bacoid+";"+pointname+";"+pointrw+";"+
																pointtype+";"+instnbr+";"+unitsTxt+";"+ioType;
								saxBacoidPointsHash.put(bacoid, importPt);
								saxNoBacoidPointsHash.remove(saxPtName);
							}
						}
					}
				}
			}
		
		}
	
		saxPtsOK = saxBacoidPointsHash.size() > 0 || saxPointsHash.size() > 0;
		return saxPtsOK;
	}

	
	/**
	 * Visits every descendant, not just direct children. It matches each element by its type
	 * attribute and, for notes, its name attribute, and appends to the collected strings in
	 * document order.
	 */
	private void processSaxElem(XElem elem)
	{
		XElem[] children = elem.elems();
		
		for (int i = 0; i < children.length; ++i)
		{
			
			String  saxStr = children[i].toString();
			
			String thisName = children[i].get("name", "??");
			String thisType = children[i].get("type", "none"); // easyioeuBasic::Note ...etc


			String parName = children[i].parent().get("name","name?");
			String parType = children[i].parent().get("type","none"); // easyioeuBasic::Note ...etc

			if ( thisName.equalsIgnoreCase("SystemType") && 
			    thisType.equalsIgnoreCase("easyioeuBasic::Note"))
			{
				getSystemTypeElem(children[i]);
			}
			
			// Any note whose name starts with "bacoid", in any case, adds its Line1 text, so
			// several bacoid notes add up to one string.
			if ( thisType.equalsIgnoreCase("easyioeuBasic::Note") &&
			     thisName.toLowerCase().startsWith("bacoid"))
			{
				getBACoidsElem(children[i]);
			}

			if (thisType.equalsIgnoreCase("easyioFGBacnet::BACServerBV") ||
			    thisType.equalsIgnoreCase("easyioFWBacnet::BACServerBV") )
			{
				getBACnetPointElem("BV",children[i]);
			}
			
			if (thisType.equalsIgnoreCase("easyioFGBacnet::BACServerAV") ||
					thisType.equalsIgnoreCase("easyioFWBacnet::BACServerAV") )
			{
				getBACnetPointElem("AV",children[i]);
			}

			if (thisType.equalsIgnoreCase("easyioFGBacnet::BACServerMSV") ||
					thisType.equalsIgnoreCase("easyioFWBacnet::BACServerMSV") )
			{
				getBACnetPointElem("MV",children[i]);
			}

			// The walk also goes into elements that already matched, so matching elements nested
			// inside them are found too.
			processSaxElem(children[i]);
		}
	}
	
	// note xml within SystemType contains formatting strings
	// which also contain \n , convert \n to ; 
	private void getSystemTypeElem(XElem sysTypeElem)
	{
		XElem[] children = sysTypeElem.elems();
		
		for (int i = 0; i < children.length; ++i)
		{
			String  saxStr = children[i].toString();
			
			String thisName = children[i].get("name", "noname");
			String thisVal = children[i].get("val", "noval"); 
			// Only the Line1 child holds the settings; if there are several Line1 children, the
			// last one wins.
			if ( thisName.equalsIgnoreCase("Line1"))
			{
				saxSystemType = thisVal.replace("\\n", ";");  // careful, \n holds two chars not newline
			}
		}
	}

	/**
	 * Appends rather than assigns, so the text of every bacoid note in the file builds up in
	 * saxBacoids.
	 */
	private void getBACoidsElem(XElem bacoidsElem)
	{
		XElem[] children = bacoidsElem.elems();
		
		for (int i = 0; i < children.length; ++i)
		{
			String  saxStr = children[i].toString();
			
			String thisName = children[i].get("name", "noname");
			String thisVal = children[i].get("val", "noval"); 
			if ( thisName.equalsIgnoreCase("Line1"))
			{
				saxBacoids =  saxBacoids + thisVal + "\\n";
			}
		}
	}
	
	
	/**
	 * Builds one point line from the objName, instanceNumber and stateText children. An element
	 * that lacks either a name or an instance number adds nothing.
	 */
	private void getBACnetPointElem(String ptType, XElem pointElem)
	{
		String objName = "";
		String instNbr = "";
		String maxState = ""; 
		String stateText = "";  
		
		String  saxStr = pointElem.name();
		
		String thisName = pointElem.get("name", "name");
		String thisType = pointElem.get("type", "none"); // easyioeuBasic::Note ...etc
		  
		String parName = pointElem.parent().get("name","default"); 
 
		XElem[] children = pointElem.elems();
		
		for (int i = 0; i < children.length; ++i)
		{
			String  childStr = children[i].toString();
			
			String childName = children[i].get("name", "noname");
			String childVal = children[i].get("val", "noval"); 
			if ( childName.equalsIgnoreCase("objName"))
			{
				// Commas inside the name become underscores, because the point line is later split
				// on commas.
				if (childVal.indexOf(",") >= 0)
				{
					objName = childVal.replaceAll(",", "_");
				}
				else
				{
					objName = childVal;
				}
			}
			
			if ( childName.equalsIgnoreCase("instanceNumber"))
			{
				instNbr = childVal;
			}
			
			if ( childName.equalsIgnoreCase("stateText"))
			{
				stateText = "," + childVal.replaceAll(",", ":");  // commas replaced so the point string can be parsed
			}
			
			if ( childName.equalsIgnoreCase("maxState"))
			{
				maxState = childVal;
			}

		}		
		
		if (objName.length() > 0 && instNbr.length() > 0)
		{
			String saxPath = getXMLPath("",pointElem);
			// For objName "Zone Temp", type AV, instance "3" and path "/App/ZT", this appends
			// "Zone Temp,AV,3,/App/ZT" followed by a newline.
			String ptstr = objName+","+ptType+","+instNbr+","+saxPath+stateText+"\n";
			saxBacnetPoints =  saxBacnetPoints+ptstr;
		}
	}
	
	/**
	 * Walks up through the parents and puts "/name" in front at each level, stopping at the first
	 * element with no name attribute. For example, AV1 inside Folder inside an unnamed root gives
	 * "/Folder/AV1".
	 */
	public String getXMLPath(String pathStr, XElem saxElem)
	{
		String elemName = saxElem.get("name","");
		if (elemName.length() == 0)
		{
			return pathStr;
		}
		else
		{
			pathStr = "/"+elemName+pathStr;
			pathStr = getXMLPath(pathStr,saxElem.parent());
		}
		return pathStr;
	}
	
	/**
	 * Resets every decoded value, then reads semicolon-separated key=value tokens whose keys match
	 * by case-insensitive prefix. It returns true if any known key appears, even when its value is
	 * not recognised.
	 */
	protected boolean saxGetSystemTypeValues(String saxSystemType)
	{
		
		systemtype = "";
		systemtypevalue= 0;
		configtype= "";
		configtypevalue = 0;
		units = "";
		useSaxPointNamesStr = "";
		useSaxPointNames = true;
		boolean result = false;	

		if (saxSystemType.length() > 0)
		{			
			String[] sys = saxSystemType.split(";",0);
			for (int k = 0; k < sys.length; ++k)  // SD;DD;...
			{
				if ( sys[k].trim().toLowerCase().startsWith("systemtype"))
				{
					result = true;
					String[] sysTypvals = sys[k].split("=",0);
					// A token without exactly one "=" leaves the value empty, so no code is
					// assigned for it.
					if ( sysTypvals.length == 2)
					{
						systemtype = sysTypvals[1].trim(); // trim after
						appName = systemtype;
					}
					if (systemtype.equalsIgnoreCase("AHU"))
					{
						systemtypevalue = 2005;
					}
					if (systemtype.equalsIgnoreCase("VAV"))
					{
						systemtypevalue = 2095;
					}
					if (systemtype.equalsIgnoreCase("FanCoil"))
					{
						systemtypevalue = 2015;
					}
					if (systemtype.equalsIgnoreCase("UnitVentilator"))
					{
						systemtypevalue = 2035;
					}
					if (systemtype.equalsIgnoreCase("HeatPump"))
					{
						systemtypevalue = 2075;
					}
					if (systemtype.equalsIgnoreCase("CentralCooling"))
					{
						systemtypevalue = 2050;
					}
					if (systemtype.equalsIgnoreCase("CentralHeating"))
					{
						systemtypevalue = 2060;
					}
					if (systemtype.equalsIgnoreCase("SimpleCentralPlant"))
					{
						systemtypevalue = 2070;
					}
					if (systemtype.equalsIgnoreCase("Custom"))
					{
						systemtypevalue = 2205;
					}
					if (systemtype.equalsIgnoreCase("MonitorOnly"))
					{
						systemtypevalue = 2225;
					}

				}
				if ( sys[k].trim().toLowerCase().startsWith("configtype"))
				{
					result = true;
					String[] configvals = sys[k].split("=",0);
					if ( configvals.length == 2)
					{
						configtype = configvals[1].trim(); // trim after
						appGroup = configtype;
					}
					// Config codes are only unique within one family of system types: MASD, SD and
					// CC all give 1.
					if (configtype.equalsIgnoreCase("MASD"))
					{
						configtypevalue = 1;
					}
					if (configtype.equalsIgnoreCase("OASD"))
					{
						configtypevalue = 2;
					}
					if (configtype.equalsIgnoreCase("MADD"))
					{
						configtypevalue = 3;
					}
					if (configtype.equalsIgnoreCase("OADD"))
					{
						configtypevalue = 4;
					}
					if (configtype.equalsIgnoreCase("Rooftop"))
					{
						configtypevalue = 5;
					}
					if (configtype.equalsIgnoreCase("Multizone"))
					{
						configtypevalue = 6;
					}

					if (configtype.equalsIgnoreCase("SD"))
					{
						configtypevalue = 1;
					}
					if (configtype.equalsIgnoreCase("DD"))
					{
						configtypevalue = 2;
					}
					if (configtype.equalsIgnoreCase("SSD"))
					{
						configtypevalue = 3;
					}
					if (configtype.equalsIgnoreCase("SDD"))
					{
						configtypevalue = 4;
					}
					if (configtype.equalsIgnoreCase("CC"))
					{
						configtypevalue = 1;
					}
					if (configtype.equalsIgnoreCase("CCO"))
					{
						configtypevalue = 2;
					}
				}
				if ( sys[k].trim().toLowerCase().startsWith("units"))
				{
					result = true;
					String[] unitsvals = sys[k].split("=",0);
					if ( unitsvals.length == 2)
					{
						units = unitsvals[1].trim(); // trim after
					}
					// Any units value other than "metric", including an empty one, selects 1.
					if (units.equalsIgnoreCase("metric"))
					{
						UnitsOfMeasure = 0;
					}
					else
					{
						UnitsOfMeasure = 1;
					}
				}
				if ( sys[k].trim().toLowerCase().startsWith("usesaxpoint"))
				{
					result = true;
					String yesOrNo = "";
					useSaxPointNamesStr = sys[k];
					String[] saxPointNames = useSaxPointNamesStr.split("=",0);
					if ( saxPointNames.length == 2)
					{
						yesOrNo = saxPointNames[1].trim();
					}
					// Only an explicit "no" turns sax point names off; a missing or other value
					// leaves them on.
					if (yesOrNo.equalsIgnoreCase("no"))
					{
						useSaxPointNames = false;
					}
					else  // default to yes
					{
						useSaxPointNames = true;
					}
				}
			}
			
			// With systemtype AHU (2005) and configtype MASD (1), the key is "2005-1"; with no
			// recognised config it is just "2005". With no recognised system type, no lookup
			// happens and saxSystemTypeAndConfig stays empty.
			String systemType = "";
			saxSystemTypeAndConfig = "";
			if (systemtypevalue > 0)
			{
				if (configtypevalue > 0)
				{
					systemType = Integer.toString(systemtypevalue)+"-"+Integer.toString(configtypevalue);
				}
				else
				{
					systemType = Integer.toString(systemtypevalue);					
				}
				saxSystemTypeAndConfig = systemtypeconfigHashMap.get(systemType);
				appNameAndGroup = saxSystemTypeAndConfig;
			}
		}
		
		return result;
		
	}  // saxGetSystemTypeValues()
	
	
	@Override
	public int checkForLibraryIssues()
	{
		return libraryIssues;
	};

	@Override
	public void updateLibraryIssues(int i)
	{
		libraryIssues = i;
	}

	/**
	 * Returns the inherited systemOfUnits value, not the UnitsOfMeasure field set while decoding
	 * the system type.
	 */
	protected int determineUnitsOfMeasure()
	{
		int result = systemOfUnits;
		return result;
	};
	
	protected abstract boolean processObj(XElem elem);

  /**
   * Unlike the getters below, this one does not rebuild the maps, so it returns null until
   * getSaxImportPoints has run.
   */
  public HashMap<String,String> getSaxBacoidPoints()
  {
  	return saxBacoidPointsHash;
  };
  
  /**
   * The maps are rebuilt whenever they are null or empty. With no points in the file, each call
   * parses the text again.
   */
  public HashMap<String,String> getSaxPointsHash()
  {
	  if (saxPointsHash == null || saxPointsHash.size() == 0)  // not initialized, so get
	  {
		  getSaxImportPoints();
	  }
  	return saxPointsHash;
  };

  public HashMap<String,String> getSaxBacoidPointsHash()
  {
	  if (saxBacoidPointsHash == null || saxBacoidPointsHash.size() == 0)  // not initialized, so get
	  {
		  getSaxImportPoints();
	  }
  	return saxBacoidPointsHash;
  };

  /**
   * Readiness is judged by saxPointsHash, so this map is returned as it stands whenever point
   * lines exist.
   */
  public HashMap<String,String> getSaxNoBacoidPointsHash()
  {
	  if (saxPointsHash == null || saxPointsHash.size() == 0)  // not initialized, so get
	  {
		  getSaxImportPoints();
	  }
	  return saxNoBacoidPointsHash;
  };

  public HashMap<String,String> getSaxBacoidHash()
  {
	  if (saxPointsHash == null || saxPointsHash.size() == 0)  // not initialized, so get
	  {
		  getSaxImportPoints();
	  }
	  return saxBacoidHash;
  };
  
  /**
   * Uses syslibRoot, so verifySysLibFile must have loaded the library first. Each child of a
   * top-level Graphics element is keyed by its Type attribute, and the chosen file name gets ".px"
   * added.
   */
  protected void setGraphicFilesFromLibrary()
  {
  	if (syslibRoot != null)
  	{
  		XElem nodes[] = syslibRoot.elems();
  		for (int i= 0; i< nodes.length; i++)
  		{
  			if (nodes[i].name().equals("Graphics"))
  			{
  				XElem gNode = nodes[i];
  				XElem filenodes[] = gNode.elems();
  				for (int j = 0; j < filenodes.length; j++)
  				{
  					String graphictype = filenodes[j].get("Type");
  					String selectedname = getGraphicFileNameForType(filenodes[j]);
  					if (selectedname != null)
  					{
  						librarygraphicfiles.put(graphictype, selectedname+".px");
  					}
  				}
  			}
  		}
  	}
  };
  
	/**
	 * start the parsing
	 * @return 0
	 */
  @Override
	public int startParse() {
		return 0;
	}

	/**
	 * get the device type of the parsed device
	 * @return null
	 */
  @Override	
	public String getControllerType() { return null;};
	

	@Override
	public String getAppGroup()
	{
		return appGroup;
	}

	@Override
	protected void setAppGroup(String sAppGroup)
	{
		this.appGroup = sAppGroup;
	}

	@Override
	protected void setAppName(String sAppName)
	{
		this.appName = sAppName;
	}

	@Override
	public String getAppName()
	{
		return this.appName;
	}
	
	@Override
	public void setAppNameAndGroup(String sAppNameGroup)
	{
		appNameAndGroup = sAppNameGroup;
	}
	
	@Override
	public String getAppNameAndGroup()
	{
		return appNameAndGroup;
	}
	
	@Override
	public void addLinks()
	{}
	
  /**
   * Returns the text of the first candidate whose condition attributes allow it, an empty string
   * if that candidate has no text, or null if no candidate qualifies.
   */
  protected String getGraphicFileNameForType(XElem filenode)
  {
  	String result = null;
  	XElem potentialfiles[] = filenode.elems();
  	for (int k = 0; k < potentialfiles.length; k++)
  	{
  		boolean usefile = false;
  		int numAttrs = potentialfiles[k].attrSize();
  		for (int m =0; m < numAttrs; m++)
  		{
  			// Every attribute whose name contains "Condition" is an OR list tested by
  			// testCondition. The first one that fails rejects the candidate.
  			if (potentialfiles[k].attrName(m).indexOf("Condition") >= 0)
  			{
  				String bacoid = potentialfiles[k].attrValue(m);
 					if (bacoid != null && bacoid.length() > 0)
 					{
 						usefile = testCondition(bacoid);
 						if (!usefile)
 						{
 							break;
 						}
 					}
 					else // no condition, use the file regardless
 					{
 						usefile = true;
 					}
  			}
  		}
  		// A candidate with no Condition attributes at all keeps usefile false and is never chosen.
  		if (usefile)
  		{
  			if (potentialfiles[k] != null && potentialfiles[k].text() != null)
  			{
  				result = potentialfiles[k].text().toString();
  			}
  			else
  				result = "";	
  			break;
  			
  		}
  	}
  	return result;
  }
  
	/**
	 * Searches the library children of objnode for entries with the same BACoid and bacnetProperty
	 * as the point. A matching entry marked Import=y copies its names, tags, property, order and
	 * extensions onto the point, and ends the search with true once its conditions pass.
	 */
	protected boolean checkPointWithLibraryRetry(PCTAppPoint pt, XElem objnode)
	{
		boolean result = false;
		boolean inLib = false;
		if (objnode != null)
		{
			int ptscount = objnode.elems().length;
			for(int i=0; i < ptscount; i++)
			{
				XElem sysLibelem = objnode.elems()[i];
				// A missing or empty bacnetProperty means present value, 85.
				String libprop = sysLibelem.get("bacnetProperty","85");  	
				if (libprop.length() <= 0)
				{
					libprop = PRESVAL;
				}
				
				String ptProp = Integer.toString(pt.getBacNetProperty());
				if (ptProp.equals(RELDEF) && !pt.getPropertyFromLibrary())
				{
					ptProp = PRESVAL; // unless set from the library, a reliability point is matched as present value
				}
				
				// A matching Import=y entry may change the point's property before its conditions
				// fail. Later entries are then compared with the new property.
				if (pt.bacNetInstanceNumber.equals(sysLibelem.get("BACoid")) && 
						libprop.equals(ptProp))
				{
					inLib = true;
					// A matching entry not marked Import=y keeps result false, but a later
					// matching entry can still accept the point.
					String importflag =sysLibelem.get("Import", "N").toLowerCase().trim();
					if (importflag.equals("y"))
					{
						// set libdesc and libcurname from point if no names are set in library
						String libdesc =sysLibelem.get("FXDesc", pt.description).trim();
						String libcurname =sysLibelem.get("FXName", pt.currentname).trim();
						String ptTags = sysLibelem.get("Tags", "").trim();
						// An FXDesc or FXName present but blank falls back to the point's own
						// value.
						if (libdesc == null || libdesc.length() == 0) libdesc = pt.description;
						if (libcurname == null || libcurname.length() == 0) libcurname = pt.currentname;
						pt.description = libdesc;
						pt.currentname = libcurname;
						if ((ptTags != null) && (ptTags.length() > 0)) {
							pt.markerTagList = ParseUtil.parseTagList(ptTags, false);
							pt.valueTagList = ParseUtil.parseTagList(ptTags, true);
						}
						
						// hook to handle bacnet props
						String bacnetProp = sysLibelem.get("bacnetProperty",null);
						if (bacnetProp != null && bacnetProp.length() > 0)
						{
							try
							{
								pt.setBacNetProperty(Integer.parseInt(bacnetProp.trim()));
								pt.setPropertyFromLibrary(true);
							}
							catch (Exception e)
							{}
						}
												
						// hook to handle point order
						String ptOrder = sysLibelem.get("PointOrder",null);
						if (ptOrder != null && ptOrder.length() > 0)
						{
							try
							{
								pt.setPointOrder(Integer.parseInt(ptOrder.trim()));
							}
							catch (Exception e)
							{}
						}
						
						setupExtensions(sysLibelem,pt);
						String cond1 = sysLibelem.get("Condition1",null);
						String cond2 = sysLibelem.get("Condition2",null);
						if (cond1 != null)
						{
							cond1 = cond1.trim();
						}
						if (cond2 != null)
						{
							cond2 = cond2.trim();
						}
						// A blank condition counts as no condition. Condition1 and Condition2 must
						// both pass, and each one is itself an OR list.
						if (cond1 != null && cond1.length() == 0)
						{
							cond1 = null;
						}
						if (cond2 != null && cond2.length() == 0)
						{
							cond2 = null;
						}
						
						if (cond1 == null)
						{
							result = true;
							break;
						} else
						{
							boolean cond1ok = testCondition(cond1);
							if (cond1ok)
							{
								if (cond2 == null)
								{
									result = true;
									break;
								} else
								{
									boolean cond2ok = testCondition(cond2);
									if (cond2ok)
									{
										result = true;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		// Points with no matching library entry are always accepted, and the outcome is stored on
		// the point through setValidAdd.
		if (!inLib) // point is added unless bacoid is in library and fails import test
		{
			result = true;
		}
		pt.setValidAdd(result);
		return result;
	}
	
	/**
	 * A leading "!" flips the test. With allBacoids holding "AV1", "AV1" gives true, "!AV1" gives
	 * false and "!AV9" gives true. An empty name gives true.
	 */
	protected boolean matchCondition(String bacoid)
	{
		boolean result = false;
		boolean nottest = false;
		String testbacoid = bacoid.trim();
		if (testbacoid.indexOf(NOT_SIGN_STR) == 0)
		{
			testbacoid = testbacoid.substring(testbacoid.indexOf(NOT_SIGN_STR)+1);
			nottest  = true;
			bacoid = testbacoid;
		}
		
		if (bacoid != null && bacoid.length() > 0)
		{
			// Without a "!", the lookup uses the name as passed in, not the trimmed copy.
			String res = allBacoids.get(bacoid);
			if (res == null && !nottest)
			{
				result = false;
			} else if (res == null && nottest)
			{
				result = true;
			} else if (res != null && !nottest)
			{
				result = true;
			} else if (res != null && nottest)
			{
				result = false;
			}
		}
		else
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Comma-separated terms are ORed, and testing stops at the first term that matches. For
	 * "AV9,AV1", "AV9" fails, the rest becomes "AV1" and is tested next.
	 */
	protected boolean testCondition(String cond)
	{
		boolean result = false;
		String test = cond.trim();
		String comma = ",";
		int commaIndex = test.indexOf(comma);
		int lastCommaIndex = 0;
		// The loop needs a comma after position 0, so text starting with a comma is tested as one
		// whole term.
		while ((commaIndex > 0) && (result == false))
		{
			result = matchCondition(test.substring(lastCommaIndex,commaIndex));
			test = test.substring((commaIndex+1)).trim();
			commaIndex = test.indexOf(comma);
		}
		if (result == false)
		{
			result = matchCondition(test);
		}
		return result;
	}

	/**
	 * Same walk as testCondition but with "&" terms ANDed: it stops at the first term that fails
	 * and returns true only if every term matches. The device flag is not read.
	 */
	protected boolean testAndConditionSax(String cond, boolean device)
	{
		boolean result = true;
		String test = cond.trim();
		String ampersand = "&";
		int ampIndex = test.indexOf(ampersand);
		int lastAmpIndex = 0;
		while ((ampIndex > 0) && (result == true))
		{
			result = matchCondition(test.substring(lastAmpIndex,ampIndex));
			test = test.substring((ampIndex+1)).trim();
			ampIndex = test.indexOf(ampersand);
		}
		if (result == true)
		{
			result = matchCondition(test);
		}	
		return result;	
	}	


	/**
	 * Same as the one-argument testCondition; the device flag is not read.
	 */
	protected boolean testCondition(String cond, boolean device)
	{
		boolean result = false;
		String test = cond.trim();
		String comma = ",";
		int commaIndex = test.indexOf(comma);
		int lastCommaIndex = 0;
		while ((commaIndex > 0) && (result == false))
		{
			result = matchCondition(test.substring(lastCommaIndex,commaIndex));
			test = test.substring((commaIndex+1)).trim();
			commaIndex = test.indexOf(comma);
		}
		if (result == false)
		{
			result = matchCondition(test);
		}
		return result;
	}

	/**
	 * Clears any library extensions on the point, then reads the extension settings either from an
	 * Extensions child or directly from the library entry's attributes. It returns whether an
	 * Extensions child was present.
	 */
	protected boolean setupExtensions(XElem libPt, PCTAppPoint pt)
	{
		boolean flag = false;
		pt.clearLibraryExtensions();
		XElem extensionElem = libPt.elem("Extensions");
		if (extensionElem != null)
		{
			flag = true;
			pt.shouldAlarm = needExtension(extensionElem, "Alarm", pt);
			pt.shouldTot = needExtension(extensionElem, "Totalization", pt);
			XElem trendElem = extensionElem.elem("Trend");
			// A nested Trend element holds separate Interval and COV switches, with their time and
			// tolerance text passed to PtTrendInfo.
			if (trendElem != null)
			{
				pt.shouldTrend = false;
				boolean intTrend = needExtension(trendElem, "Interval", pt);
				boolean covTrend = needExtension(trendElem, "COV", pt);
				String intervalTime = trendElem.get("Interval_Time", null);
				String covTol = trendElem.get("COV_Tolerence", null);
				if (intTrend)
				{
					pt.trendIntervalInfo = new PtTrendInfo('i', intervalTime);
				}
				if (covTrend)
				{
					pt.trendCOVInfo = new PtTrendInfo('c', covTol);
				}
			} else
			{
				pt.shouldTrend = needExtension(extensionElem, "Trend", pt);
			}
		} else
		{
			// Without an Extensions child, the totalization switch is read from an attribute named
			// Total.
			pt.shouldTrend = needExtension(libPt, "Trend", pt);
			pt.shouldAlarm = needExtension(libPt, "Alarm", pt);
			pt.shouldTot = needExtension(libPt, "Total", pt);
		}

		return flag;
	}

	/**
	 * Returns true unless the attribute is missing, blank or "n" in any case. For example,
	 * Alarm="AlarmProto1" returns true and stores "AlarmProto1" as the alarm prototype name. Only
	 * the names Alarm, Totalization and Trend are stored on the point.
	 */
	protected boolean needExtension(XElem libPt, String extName, PCTAppPoint pt)
	{
		String extensionNeeded = libPt.get(extName, "N");
		if (extensionNeeded.trim().length() == 0) extensionNeeded = "N";
		if (extName.equals("Alarm")) pt.alarmPrototypeName = extensionNeeded;
		if (extName.equals("Totalization")) pt.totPrototypeName = extensionNeeded;
		if (extName.equals("Trend")) pt.trendPrototypeName = extensionNeeded;
		return !extensionNeeded.toLowerCase().trim().equals("n");
	}  

}
