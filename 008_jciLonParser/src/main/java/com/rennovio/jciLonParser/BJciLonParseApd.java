/*
 * Builds LonWorks network variables, configuration parameters and proxy control points on a
 * dynamic device from a controller's application profile XML. setDeviceInfo and setImportFile
 * prepare the network, device name and parsed XML root. startParse then creates or attaches the
 * device through a LONController. For the version-4 format, parseVer4ApdFileFormat runs the main
 * chain: getFXAppPoints reads ApplicationProfile entries into appPoints by key, and fillInNetInfo
 * sorts LONProfile items into NV and CP work lists. addNvs and addCPs create the components and
 * queue proxy points, which addProxyPoints adds last. The niagaraptinfo table, keyed by type
 * number, supplies facets, enum ranges and data for types SnvtUtil does not know.
 */
package com.rennovio.jciLonParser;

import com.rennovio.jciCoreParser.BJciGeneralParseApd;
import com.rennovio.jciCoreParser.imports.CoreMaps;
import com.rennovio.jciCoreParser.util.APDFileVersionComparator;
import com.rennovio.jciCoreParser.util.FXAppPoint;
import com.rennovio.jciCoreParser.util.FXLonPoint;
import com.rennovio.jciCoreParser.util.FXLonProxyPtInfo;
import com.rennovio.jciCoreParser.util.LonPointInfo;
import com.rennovio.jciCoreParser.util.LonStructInfo;
import com.rennovio.jciCoreParser.util.PointOrderComparator;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.BDevice;
import javax.baja.lonworks.BConfigParameter;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BModifyFlags;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.enums.BLonConfigScope;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonDouble;
import javax.baja.lonworks.londata.BLonElementQualifiers;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.proxy.BLonBooleanProxyExt;
import javax.baja.lonworks.proxy.BLonEnumProxyExt;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.units.UnitException;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Adds the LonWorks handling to the general parser. apdRoot, parseVersion, useSysLibFile,
 * systemOfUnits and the library checks are inherited and only read here.
 */
@NiagaraType
public class BJciLonParseApd extends BJciGeneralParseApd {
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
/*@ $com.rennovio.jciLonParser.BJciLonParseApd(1179602827)1.0$ @*/
@Override
	/* generated code */
public Type getType() { return TYPE; }

/* generated code */
public static final Type TYPE = Sys.loadType(BJciLonParseApd.class);

	@Override
	public void setLocalDevice( BDevice dev)
	{
		// The cast means any device that is not a BDynamicDevice fails with a ClassCastException.
		// If a device is set here, startParse attaches it instead of creating a new one.
		setLonDevice((BDynamicDevice) dev);
		
	}


	private String sControllerType = "FX";

	/**
	 * Supplies the localized error texts that logError receives, looked up by keys such as
	 * parseAPD.badLibraryFile.
	 */
	static Lexicon lex = Lexicon.make(BJciLonParseApd.class);

	/**
	 * The two maps must exist before the populate calls run, because those methods write their
	 * entries straight into them.
	 */
	public BJciLonParseApd()
	{
		libraryIssues = 0;
	 	verComp = new APDFileVersionComparator();
	 	lonstructinfo = new HashMap<>();
	 	niagaraptinfo = new HashMap<>();
	 	populateLonStructInfo();
	 	populateNiagaraptInfo();
	}
	

	
	public BObject getStation()
	{
		// Uses the network stored by setDeviceInfo. Before that call, lonnet is still null.
		return  getStation(lonnet);
	}

	@Override
	public int checkForLibraryIssues( )
	{
		// Holds whatever updateLibraryIssues last stored; the constructor sets it to 0.
		return libraryIssues;
	}

	public void updateLibraryIssues(int i)
	{
		libraryIssues = i;
	}
	/**
	 * Selectors for parsePtSelfDoc: OBJ returns the number between '@' and '|', and MEM returns
	 * the number after '|'.
	 */
	public static final int OBJ = 0;
	public static final int MEM = 1;
	
	/**
	 * Field positions in the comma-separated CP self-doc text; parseCpSelfDoc reads them in the
	 * order header, select, flag, index, length.
	 */
	public static final int HEADER = 0;
	public static final int SELECT = 1;
	public static final int FLAG = 2;
	public static final int INDEX = 3;
	public static final int LENGTH = 4;
	public static final int ELEMENTCNT = 5;
	
	/**
	 * Direction codes passed to addProxyPointsFor. OUTPUT produces read-only points (NumericPoint,
	 * BooleanPoint, EnumPoint); INPUT produces the writable variants.
	 */
	public static final int OUTPUT = 0;
	public static final int INPUT = 1;
	
	public static final int DEFAULT_PRECISION = 1;
	
	

	/**
	 * A fresh controller is created on each startParse call. Proxy menu setup and parseComplete go
	 * through it.
	 */
	public LONController myController; // this is the device/controller we are creating
	
	protected String appGroup="";
	protected String appName="";
	
	/**
	 * The work lists are allocated at the start of a version-4 startParse and cleared and set to
	 * null before it returns. They hold data only while a parse is running.
	 */
	public Array nvpointsToAdd;
	public Array cppointsToAdd;
	/**
	 * Keyed by the ApplicationProfile Key attribute. Synthesized system points are also stored
	 * here, under keys "S0", "S1" and so on.
	 */
	public HashMap<String, FXLonPoint> appPoints;
	public Array fblocks; 
	public Array ProxyPointsToAdd;
	/**
	 * Either supplied through setLocalDevice or setLonDevice, or created by startParse. The
	 * created device is kept, so later runs reuse it.
	 */
	protected BDynamicDevice londev;
	protected BLonNetwork lonnet;
	
	

	/********************************************************************** 
	 *  startParse is called after all the information is entered.
	 *   Build the points now.
	 * 
	***********************************************************************/
	public int startParse() 
	{
		// Result codes: -1 when the import file was rejected or the network profile is missing, -2
		// for a bad library file, 0 on success.
		int retVal = 0;
		if(!apdFileOk)
		{
			retVal = -1;
			return retVal;			
		}
		
		myController = new LONController();
		myController.setLonDeviceName(devname);
		myController.setLonNetwork(lonnet);
		
		// With no device supplied, the controller creates one on the network. It is stored in
		// londev so that addNvs, addCPs and findNV all work on the same device.
		if(londev == null)
		{
			BDynamicDevice newDevice =  // add an instance of the controller to the network
			myController.createLonDevice();
			myController.setLonDevice(newDevice);
			londev = newDevice;
		}
		else
		{
			myController.setLonDevice(londev);
		}

		// The work lists are allocated only for this format. For any other parseVersion, retVal
		// stays 0 and no points are built.
		if (parseVersion == UpdatedFXBuilderFormatVer4)
		{	

			nvpointsToAdd = new Array(FXLonPoint.class);
			cppointsToAdd = new Array(FXLonPoint.class);
			conditionList = new Array(FXAppPoint.class);
			fblocks = new Array(String.class);
			ProxyPointsToAdd = new Array(FXLonProxyPtInfo.class);
			appPoints = new HashMap<String, FXLonPoint>();
			retVal = parseVer4ApdFileFormat();
		}
		// Clearing and then setting the lists to null drops the points and proxies they reference
		// between runs. The next version-4 run allocates new lists.
		nvpointsToAdd.clear();
		cppointsToAdd.clear();
		conditionList.clear();
		fblocks.clear();
		ProxyPointsToAdd.clear();
		nvpointsToAdd = null;
		cppointsToAdd = null;				
		conditionList = null;
		fblocks = null;
		ProxyPointsToAdd = null;
		return retVal;
	}

	public void setLonDevice(BDynamicDevice dev)
	{
		londev = dev;
	}
	public BDynamicDevice getLonDevice()
	{
		return londev;
	}
	
	public void setDeviceInfo(BLonNetwork network, String deviceName , Integer i)
	{
		// Diagnostic print to standard output, like the other println calls in this class.
		System.out.println("in setDeviceInfo for lon parse " + network + " devNmae " + deviceName);

		// The same network is stored in both lonnet and the inherited localNetwork. devname is
		// later used to name the controller in startParse.
		lonnet = network;
		localNetwork = network;
		devname = deviceName;

	}
	
	
	public String getControllerType()
	{
		return sControllerType;
		
	}

	
	
	private int determineUnitsOfMeasure()
	{
		// The result goes into UnitsOfMeasure. createFacet compares it with usUnitsOfMeasure to
		// choose US or metric unit text.
		int result = systemOfUnits;
		return result;
	}
	

	/**********************************************************************
	 * 
	 * parseVer4ApdFileFormat - attempts to parses a supplied APD File
	 * 
	 * @return int - returns 0 for OK, -2 for a bad library file, -1 if there is another issue
	 * 
	 */
	public int parseVer4ApdFileFormat( )
	{	

		// Reset per parse, so keys from an earlier file cannot match items in this one.
		appPoints = new HashMap<String, FXLonPoint>();
		// A failed library check aborts only when a library path was actually given. With an empty
		// path, parsing continues without the library.
		if(!verifySysLibFile() && sysLibFilePath.length() != 0)
		{
			logError(lex.getText("parseAPD.badLibraryFile"));
			return -2;
		}
		
		if(useSysLibFile)
		{
			setGraphicFilesFromLibrary();
			setAppGroupFromLibrary();
		}
		
		// Fails only when the file has no LONProfile network profile; in that case no components
		// are created.
		boolean res = getFXAppPoints();
		
		if(res )
		{
			
			// Must be set before addNvs and addCPs, because the facet builders they call read
			// UnitsOfMeasure.
			UnitsOfMeasure = determineUnitsOfMeasure();
			// NVs and CPs each queue their proxy points into ProxyPointsToAdd. addProxyPoints must
			// therefore run after both, and parseComplete runs last.
			addNvs();
			addCPs();
			addProxyPoints();
			myController.parseComplete();
			return 0;
		}
		else
		{
			return -1;
		}
			
	}

	
	
	private boolean getFXAppPoints()
	{
		boolean result = false;
		// Every child element of ApplicationProfile is handed to processXMLPoint, whatever its
		// element name.
		XElem appProf = apdRoot.elem("ApplicationProfile");
		XElem netProf = null;
		// A file without NetworkProfiles leaves netProf null. fillInNetInfo then logs "not a LON
		// file" and returns false.
		if(apdRoot.elem("NetworkProfiles") != null )
		{
			 netProf = apdRoot.elem("NetworkProfiles").elem("LONProfile");
		}
		int ptcount = appProf.elems().length;
		for(int i=0 ; i< ptcount ; i++)
		{
			XElem currentpt = appProf.elems()[i];
			processXMLPoint(currentpt);
				
			
		}
		result = fillInNetInfo(netProf);

		return result;
	}

	private void processXMLPoint(XElem currentpt)
	{

		
		String currentName = currentpt.get("Name");
		String currentSNVTTYPE = currentpt.get("Type");
		String currentDirection = currentpt.get("Direction");
		String currentKey = currentpt.get("Key");
		// Permanent is optional. When it is absent or empty, the point gets no value and perm is
		// 0.
		String currentPermanent = currentpt.get("Permanent", null);
		XElem extendedinfo = currentpt.elem("ExtendedInfo");
		XElem typeoverride = null;
		if(extendedinfo != null)
		{
			typeoverride = extendedinfo.elem("TypeOverride");
		}
		
		
		int perm;
		String currentValue;
		// Value is read only when Permanent is non-empty, and kept only when Permanent is 1. For
		// example, Permanent="0" reads Value but drops it. A non-numeric Permanent throws
		// NumberFormatException from parseInt.
		if(currentPermanent != null && currentPermanent.length() != 0)
		{
			currentValue = currentpt.get("Value");
			perm = Integer.parseInt(currentPermanent);
		}
		else
		{
			currentValue = "";
			perm = 0;
		}	
				FXLonPoint curr = new FXLonPoint(currentName, currentSNVTTYPE, currentDirection,
						currentKey, "", "", "", "");
				if ( perm == 1)
				{
					curr.value = currentValue;
				}

			// Struct types get a child point per field in structFields; the type override is
			// passed down for per-field enum data. A non-struct point with a TypeOverride takes
			// its enum ordinals and strings directly.
			LonStructInfo lsi = determineIsStruct(currentSNVTTYPE);
			if (lsi != null ) 
			{
				curr.isStruct = true;
				getStructContent(lsi, curr, typeoverride);
			}
			else
			{
				if (typeoverride != null)
				{
					addEnumTypeInfo(curr, typeoverride);
				}
			}
			// A later entry with the same Key replaces the earlier one.
			appPoints.put(currentKey, curr);

	}

	private boolean fillInNetInfo (XElem netProf) 
	{
		boolean result = true;
		
		// Counter for the keys of synthesized system points: the first such item gets "S0", the
		// next "S1".
		int newkey = 0;
		String systempt = "S";
		if(netProf != null)
		{
			// get program ,self doc string, set two domains
			XElem lonprofinfo = netProf.elem("Header");
			myController.setProgramId(lonprofinfo.get("ProgramID"));
			myController.setSelfDoc(lonprofinfo.get("NodeSelfDocString"));
			// Always set to true for an imported LON profile.
			myController.setTwoDomains(true);
			
			// right now we only add the points with items
			XElem items = netProf.elem("Items");
			// Items and FuncBlocks are both required under LONProfile. Only FuncBlock children
			// contribute keys to fblocks.
			XElem funcblck = netProf.elem("FuncBlocks");
			XElem[] its = items.elems();
			XElem[] funcs = funcblck.elems();
			for(int j = 0 ; j< funcs.length; j++)
			{
				if(funcs[j].name().equals("FuncBlock"))
					fblocks.add(funcs[j].get("Key"));
			}
			for(int i = 0 ; i< its.length; i++)
			{
				
				// Only Item elements are handled; other children of Items are skipped.
				if(its[i].name().equals("Item"))
				{
					FXLonPoint p;
					XElem pt = its[i];
					
					try
					{
						// a missing PointKey attribute throws
						p = appPoints.get(pt.get("PointKey"));
						
					}
					catch(Exception e)
					{
						// this could be a system variable, check for isSystem attribute
						String isSysPt;
						try
						{
							isSysPt = pt.get("IsSystem");
						}
						catch(Exception ee)
						{
							// A missing IsSystem attribute counts as "0", so the item is skipped.
							isSysPt = "0";
						}
						// add it only if it is a system point, otherwise skip it
						if(isSysPt != null && isSysPt.equals("1") )
						{
							
							// System items have no ApplicationProfile entry, so their point is
							// built here from the item's own Name, SNVT and Direction attributes.
							String currentKey = systempt+newkey;
							newkey ++;
							String currentName = pt.get("Name");
							String currentSNVTTYPE = pt.get("SNVT");
							String currentDirection = pt.get("Direction");
							p =  new FXLonPoint(currentName, currentSNVTTYPE, currentDirection,
									currentKey, "", "", "", "", true);
							LonStructInfo lsi = determineIsStruct(currentSNVTTYPE);
							if (lsi != null ) 
							{
								p.isStruct = true;
								getStructContent(lsi, p, null);
							}
						}
						else
						{
							p = null;
						}
					}
					// Only points matched by PointKey, or built as system points, get network data
					// and a place in a work list.
					if(p != null)
					{
						p.nvIndex = pt.get("Index");
						try
						{
							// A missing FuncBlockKey is recorded as "-1".
							p.funcblock = pt.get("FuncBlockKey");
						}
						catch(Exception e)
						{
							p.funcblock = "-1";
						}
						p.selfdoc = pt.get("SelfDoc");
						
						// figure out storage class
						String storageclass = pt.get("StorageClass" );
						
						// The StorageClass test ignores case, so "cp" and "CP" both mark a
						// configuration parameter and keep its RawValue. Any other class becomes a
						// network variable.
						if(storageclass.toUpperCase().equals("CP"))
						{
							p.nvorcp = 1;
							p.rawvalue = pt.get("RawValue");
						}
						else
						{
							p.nvorcp = 0;
						}
						// Re-stored under its own key, so system points also become reachable
						// through appPoints.
						appPoints.put(p.pointKey, p);
						if(p.nvorcp == 1)
						{
							cppointsToAdd.add(p);
						}
						else
						{
							nvpointsToAdd.add(p);
						}
					}
				}
			}
		
		}
		else
		{
			// Without a network profile no NVs or CPs can be created, so the whole parse reports
			// failure.
			result = false;
			logError(lex.getText("parseAPD.notALonFile"));
			System.out.println("no network profile, cannot add points");
		}
		return result;
	}
	
	public void addNvs()
	{
		int count = nvpointsToAdd.size();
		boolean validadd = true;

		
		for(int i = 0 ; i< count ; i++)
		{
			FXLonPoint pt = (FXLonPoint)nvpointsToAdd.get(i);
			// With a library, a struct passes if any of its fields passes the library check, and a
			// plain point passes on its own check. System points always pass. Without a library,
			// validadd keeps its initial true.
			if (	useSysLibFile)
			{

				if( pt.isStruct)
				{
					validadd = checkPointWithLibraryRetry(pt, true);
					if(pt.isSystemPt)
					{
						validadd = true;
					}					
				}
				else
				{
					validadd = checkPointWithLibraryRetry(pt);
					if(pt.isSystemPt)
					{
						validadd = true;
					}
				}
					
			}
			if(validadd )
			{
				int flags = 72;  // for now assume this, maybe not right
				// Index and Type must be numeric. A non-numeric value throws
				// NumberFormatException, which ends the whole loop.
				int nvind = Integer.parseInt(pt.nvIndex);
				int snvt = Integer.parseInt(pt.currentSNVTTYPE);
				// Both indices come from the self-doc text: "x@3|2" gives object 3 and member 2.
				// If either is -1, the point is skipped with a printed message.
				int objind = parsePtSelfDoc(pt.selfdoc, 0);
				int memind = parsePtSelfDoc(pt.selfdoc, 1);
				int dir;
				if(objind >= 0 && memind >= 0)
				{
					int propflags;
					BNetworkVariable nv;
					// Direction matching ignores case, and both "input" and "in" count as input.
					// Any other text, including "output", produces an output NV.
					if(pt.currentDirection.toLowerCase().equals("input") ||
							pt.currentDirection.toLowerCase().equals("in"))
					{
						nv = new BNetworkVariable(
								nvind,
								snvt,
								objind,
								memind,
								flags,
								BLonNvDirection.input);
						propflags = 1024;
						dir = BJciLonParseApd.INPUT;
					}
					else
					{
						nv = new BNetworkVariable(
								nvind,
								snvt,
								objind,
								memind,
								flags,
								BLonNvDirection.output);
						propflags = 0;
						dir = BJciLonParseApd.OUTPUT;
					}

					BNvConfigData cd = nv.getNvConfigData();
					// The selector counts down from 16383 by NV index; for example, index 5 gives
					// 16378.
					cd.setSelector(16383-nvind);
					nv.setNvConfigData(cd);

					

					// An NV already under this escaped name is reused instead of added again, so
					// running the import twice does not duplicate NVs. After an add, the lookup
					// fetches the component as mounted on the device.
					BNetworkVariable nv1 = findNV(SlotPath.escape(pt.originalname));
					if (nv1 == null)
					{
						try
						{
							londev.add(SlotPath.escape(pt.originalname),nv, propflags);
							nv1 = findNV(SlotPath.escape(pt.originalname));
						}catch(Exception e)
						{
							System.out.println("error adding nv "+ pt);
						}
					}
					// System points get an NV but no proxy points.
					if(nv1 != null && !pt.isSystemPt)
					{
						addProxyPointsFor(nv1, dir, pt, SlotPath.escape(pt.originalname));
					}
				}
				else
				{
					System.out.println("error adding nv "+ pt);
				}
			}
		}
	}
	/**
	 * Walks only the component-valued properties of the device and matches the slot name exactly.
	 * The caller must pass the already escaped name. Returns null when nothing matches.
	 */
	public BNetworkVariable findNV(String name)
	{
		BNetworkVariable nv = null;
		SlotCursor<Property> sc = londev.getProperties();
		while (sc.nextComponent())
		{
			BComponent c = (BComponent)sc.get();
			if(c.getType().is(BNetworkVariable.TYPE))
			{
				String temp = sc.property().getName(); // this may be the name we just changed 
				if(temp.equals(name))
				{
					nv = (BNetworkVariable)c;
					break;
				}
			}
		}
		return nv;
	}
	
	public void addCPs()
	{
		int count = cppointsToAdd.size();
		// Each CP's offset is the sum of the lengths before it: lengths 2, 1 and 4 give offsets 0,
		// 2 and 3. The offset also advances when no data could be built for a CP.
		int curroffset = 0;
		BConfigParameter cp = null;
		boolean validadd = true;
		float[] initval = null;
		for(int i = 0 ; i< count ; i++)
		{
			BLonData ld = null;
			initval = null;
			FXLonPoint pt = (FXLonPoint)cppointsToAdd.get(i);
			if (useSysLibFile)
			{
				if( pt.isStruct)
				{
					validadd = checkPointWithLibraryRetry(pt, true);
					if(pt.isSystemPt)
					{
						validadd = true;
					}
					
				}
				else
				{
					validadd = checkPointWithLibraryRetry(pt);
					if(pt.isSystemPt)
					{
						validadd = true;
					}
				}
				
			}
			if(validadd)
			{
				String doc = pt.selfdoc;
				// The self-doc must contain at least five commas. Otherwise substring throws and
				// the remaining CPs are not added.
				CpSelfDocInfo info = parseCpSelfDoc(doc);
				int snvt = Integer.parseInt(pt.currentSNVTTYPE);
				int dir;
				if(pt.currentDirection.toLowerCase().equals("input") ||
						pt.currentDirection.toLowerCase().equals("in"))
				{
					dir = BJciLonParseApd.INPUT;
				}
				else
				{
					dir = BJciLonParseApd.OUTPUT;
				}
				// Standard types come from SnvtUtil. Unknown numbers are built from the
				// niagaraptinfo table; if the table has no entry, the CP is skipped.
				ld = SnvtUtil.getLonData(snvt);
				if (ld == null)
				{
					ld = makeLonData(pt);
				}
				if(ld != null)
				{
					String val = pt.value;
					if (val != null && val.length() > 0)
					{
						// A leading '(' marks a resolution pair. The text up to the first comma is
						// parsed as an integer, so "(25,0.1)" gives 25.0. Without a comma, indexOf
						// returns -1 and substring throws.
						if(val.charAt(0) == '(') // this is a resolution value
						{
							int commaindex = val.indexOf(',');
							val = val.substring(1, commaindex);
							initval = new float[1];
							initval[0] = Integer.parseInt(val);
						}
						else
							if (isValueStruct(val))
							{
								// Each struct field yields one initial value, in the order
								// getFieldValueFromStruct returns them.
								String [] strarray = getFieldValueFromStruct(val);
								initval = new float[strarray.length];
								for(int j = 0 ; j< strarray.length ; j++)
								{
									String field = strarray[j];
									if (field != null && isValueStruct(field))
									{
										field = "2.2";
									}
									else
										if (field != null && field.charAt(0) == '(') // this is a resolution string
										{
											int commaindex = field.indexOf(',');
											field = field.substring(1 , commaindex);
										}
										else
											if(field != null)
											{
												// Decimal commas become points, so a field "21,5"
												// parses as 21.5.
												int commaind = field.indexOf(',');
												if (commaind >= 0)
												{
										    		String newfield = field.replace(',','.');  
										    		field = newfield;
												}									
											}
											else
												if (field == null)  // this is because new Float.parseFloat(null) will make an exception
												{
													field = "3.3";
												}
									initval[j] = Float.parseFloat(field);
								}
							}
							else
							{
								// Plain values also accept a decimal comma. Text that still will
								// not parse leaves initval null, so the raw-value fallback below
								// is used.
								int commainx = val.indexOf(',');
								if (commainx >= 0)
								{
						    		String newval = val.replace(',','.');				    		
						    		val = newval;
								}									
								try
								{
									initval = new float[1];
									initval[0] = Float.parseFloat(val);
								}
								catch(NumberFormatException e)
								{
									initval = null;
								}
							}
					}
					if (initval == null ) // didn't find any in app profile but did in network profile
					{
						// Uses the first primitive's resolution: a raw value of 250 with res 0.1
						// gives 25.0, and a non-float first primitive uses 1.
						float[] resvals =  getResolutions(ld);
						initval = new float[1];
						System.out.println("initval from data elements");
						initval[0] = pt.parseRawValue()*resvals[0];
					}
					if(initval != null)
					{
						try
						{
							// An initialization failure is swallowed, and the CP is still added
							// with the data's default values.
							ld.initDataElements(initval);
						} catch(Exception e){}
					}
					cp = new BConfigParameter(
							ld,
							curroffset,
							info.length,
							info.flag,
							info.header,
							info.select);
					// Only node-scoped CPs carry the configuration index from the self-doc.
					if (info.header == BLonConfigScope.node)
					{
						cp.getConfigProps().setConfigIndex(info.index);
					}

					try
					{
						// An add that fails, such as a duplicate slot name, is only printed. The
						// proxy points for this CP are still created below.
						londev.add(SlotPath.escape(pt.originalname),cp);
					}catch(Exception e)
					{
						System.out.println("error adding cp "+ pt);
					}

				}
				else
				{
					cp = null;
				}
				curroffset += info.length;
				if(cp != null && ! pt.isSystemPt)
				{
					addProxyPointsFor(cp, dir, pt, SlotPath.escape(pt.originalname));
				}
			}
		}
	}

	/**
	 * Returns true as soon as any field passes the single-point library check. Non-struct points
	 * and structs with no fields give false.
	 */
	protected boolean checkPointWithLibraryRetry(FXLonPoint pt , boolean isStruct)
	{
		boolean result = false;
		if(isStruct && (pt.structFields.size() > 0))
		{
			Object[] fieldpts = pt.structFields.values().toArray();
			int cnt = fieldpts.length;
			for(int i = 0; i< cnt; i++)
			{
				FXAppPoint fp = (FXAppPoint)fieldpts[i];
				boolean res = checkPointWithLibraryRetry(fp);
				if(res)
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * The result lines up with the flattened primitive order of the data. For example, a float
	 * with res 0.1 followed by an enum gives {0.1, 1}. Floats without a res facet get 1.
	 */
	public float[] getResolutions(BLonData ld) {
		Array a = new Array(LonPrimitiveInfo.class);
		getPrimitives(ld, a);
		a.trim();
		float[] resvals = new float[a.size()];
		for(int k = 0 ; k< a.size(); k++)
		{
			LonPrimitiveInfo lpinfo = (LonPrimitiveInfo)a.get(k);
			if(lpinfo.prim instanceof BLonFloat)
			{
				BFacets b = lpinfo.facets;
				resvals[k] = b.getf("res",1);
			}
			else
			{
				resvals[k] = 1;
			}
		}
		return resvals;
	}
	
	
	/**
	 * Creates one control point for each primitive in the component's data. Integers and floats
	 * become numeric points, and booleans and enums become their own point types. Primitives of
	 * any other type produce no point. More than one primitive means a struct: each field is then
	 * looked up by slot name in structFields, and fieldinfo is null when no field has that name.
	 */
	public void addProxyPointsFor(BLonComponent nv, int dir, FXLonPoint pt, String nvName)
	{
		LonPrimitiveInfo[] lpis = getPrimitives(nv);
		boolean validadd = true;
		for(int i = 0 ; i< lpis.length ; i++)
	    {
	    	LonPrimitiveInfo lpi = lpis[i];
	    	String lpname = lpi.getSlotName();
	    	BLonPrimitive lp = lpi.getPrim();
	    	FXLonPoint fieldinfo = (FXLonPoint)pt.structFields.get(lpname);
	    	boolean isStructField;
	    	if(lpis.length > 1)
	    	{
	    		isStructField = true;
				if(useSysLibFile)
				{
			    	// Each field is checked against the library on its own. With no library,
			    	// validadd keeps the value it had from the previous field.
			    	validadd = checkPointWithLibraryRetry(fieldinfo);
				}
	    	}
	    	else
	    	{
	    		isStructField = false;
	    		validadd = true;
	    	}
	    	if( lp.getType().is(BLonInteger.TYPE) || lp.getType().is(BLonFloat.TYPE) )
	    	{
	    		BControlPoint cp;
	    		String niagaraType;
	    		if( dir == BJciLonParseApd.OUTPUT)
	    		{
	    			cp = new BNumericPoint();
	    			niagaraType = "NumericPoint";
	    		}
	    		else
	    		{
	    			cp = new BNumericWritable();
	    			niagaraType = "NumericWritable";
	    		}
	    		BLonProxyExt px = new BLonFloatProxyExt();
	    		px.setTargetComp(nvName);
	    		px.setTargetName(lpname);
	    		if(isStructField)
	    		{
	    			if(fieldinfo != null)
	    			{
	    		    	// new Integer throws NumberFormatException for a non-numeric type string.
	    		    	// A type number missing from the table gives null here, and createFacet
	    		    	// then returns null.
	    		    	LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(fieldinfo.currentSNVTTYPE));
	    		    	BFacets theFacet;
	    		    	if(fieldinfo.getUnitOverride() != null)
	    		    	{
	    		    		theFacet = createFacet( ptinfo, fieldinfo, fieldinfo.getUnitOverride().getUsUnits(), fieldinfo.getUnitOverride().getMetricUnits());
	    		    	}
	    		    	else
	    		    	{
	    		    		theFacet = createFacet( ptinfo, fieldinfo);
	    		    	}
	    		    	
	        			// The device facets lose their "type" key. Precision is capped at 1, so 3
	        			// becomes 1 while 0 stays 0, and min, max and units carry over, unbounded
	        			// when absent.
	        			BFacets v = BFacets.makeRemove(lpi.getFacets(), "type");
	        			double vMin = v.getd("min", BDouble.NEGATIVE_INFINITY.getDouble());
	        			double vMax = v.getd("max", BDouble.POSITIVE_INFINITY.getDouble());
	        			int  vPrec  = v.geti("precision", 1);
	        			if (vPrec > 1)
	        			{
	        				vPrec = 1;
	        			}
	        		
	        			BUnit vUnits = (BUnit)v.get("units");
	        			BFacets newV = BFacets.makeNumeric(vUnits , vPrec , vMin , vMax);
	        			if( theFacet  != null)
	        			{
	        				BFacets x = BFacets.make(newV, theFacet);
	        				cp.setFacets(x);
	        			}
	        			else
	        			{
	        				cp.setFacets(newV);
	        			}
	        			
	        			cp.setProxyExt(px);
	        			px.setDeviceFacets(newV);
	        			px.pointFacetsChanged();
	        			if (validadd)
	        			{
		    				addExtensions(cp, fieldinfo,"Numeric", cp.toString());
		    				try {
		    					if(updateActionMenu)
		    					{
		    						myController.setUpActionMenu(cp, niagaraType, theFacet);
		    					}
		    					// The proxy is named after the field point's name, which
		    					// getStructContent builds from the parent name plus "." and the
		    					// library field name.
		    					FXLonProxyPtInfo temp = new FXLonProxyPtInfo(fieldinfo, SlotPath.escape(fieldinfo.currentname), cp);
		    					ProxyPointsToAdd.add(temp);
		    				}
		    				catch(Exception e)
		    				{
		    					System.out.println("error adding proxy point " + fieldinfo);
		    				}
	        			}
	    			}
	    			else
	    			{
	        			// When no field point matches the slot, the proxy is named NV name,
	        			// underscore, slot name (for example "nvoTemp_value"), and no library
	        			// check gates it.
	        			BFacets v = BFacets.makeRemove(lpi.getFacets(), "type");
	        			double vMin = v.getd("min", BDouble.NEGATIVE_INFINITY.getDouble());
	        			double vMax = v.getd("max", BDouble.POSITIVE_INFINITY.getDouble());
	        			int  vPrec  = v.geti("precision", 1);
	        			if (vPrec > 1)
	        			{
	        				vPrec = 1;
	        			}
	        		
	        			BUnit vUnits = (BUnit)v.get("units");
	        			BFacets newV = BFacets.makeNumeric(vUnits , vPrec , vMin , vMax);
	    				cp.setFacets(newV);
	        			cp.setProxyExt(px);
	        			px.setDeviceFacets(newV);
	        			px.pointFacetsChanged();
	        			{
	        				addExtensions(cp, pt,"Numeric", cp.toString());
	        			}  	
	        			if(updateActionMenu)
	        			{
	        				myController.setUpActionMenu(cp, niagaraType, newV);
	        			}
	        			FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, nvName+"_"+lpname, cp );					
	        			ProxyPointsToAdd.add(temp);
	    			}
	    		}
	    		else
	    		{
	    	    	LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(pt.currentSNVTTYPE));
	    	    	BFacets theFacet;
	    	    	if(pt.getUnitOverride() != null)
	    	    	{
	    	    		theFacet = createFacet( ptinfo, pt, pt.getUnitOverride().getUsUnits(), pt.getUnitOverride().getMetricUnits());
	    	    	}
	    	    	else
	    	    	{
	    	    		theFacet = createFacet( ptinfo, pt);
	    	    	}

	    			BFacets v = BFacets.makeRemove(lpi.getFacets(), "type");
	    			double vMin = v.getd("min", BDouble.NEGATIVE_INFINITY.getDouble());
	    			double vMax = v.getd("max", BDouble.POSITIVE_INFINITY.getDouble());
	    			int  vPrec  = v.geti("precision", 1);
	    			if (vPrec > 1)
	    			{
	    				vPrec = 1;
	    			}
	    		
	    			BUnit vUnits = (BUnit)v.get("units");
	    			BFacets newV = BFacets.makeNumeric(vUnits , vPrec , vMin , vMax);
	    			px.setDeviceFacets(newV);
	    			if(theFacet != null)
	    			{
	    				BFacets x = BFacets.make(newV, theFacet);
	    				cp.setFacets(x);
	    			}
	    			else
	    			{
	    				cp.setFacets(newV);
	    			}
	    			cp.setProxyExt(px);
	    			px.pointFacetsChanged();
					addExtensions(cp, pt,"Numeric", cp.toString());
					try
					{ 
						if(updateActionMenu)
						{
							myController.setUpActionMenu(cp, niagaraType, theFacet);
						}
						FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, SlotPath.escape(pt.currentname), cp );		    		
						ProxyPointsToAdd.add(temp);
					}
					catch(Exception e)
					{
						System.out.println("error adding proxy point " + pt);
					}
	    		}
	    	}
	    	if(lp.getType().is(BLonBoolean.TYPE))
	    	{
	    		BControlPoint cp;
	    		String niagaraType;
	    		if( dir == BJciLonParseApd.OUTPUT)
	    		{
	    			cp = new BBooleanPoint();
	    			niagaraType = "BooleanPoint";
	    		}
	    		else
	    		{
	    			cp = new BBooleanWritable();
	    			niagaraType = "BooleanWritable";
	    		}
	    		BLonProxyExt px = new BLonBooleanProxyExt();
	    		px.setTargetComp(nvName);
	    		px.setTargetName(lpname);
	    		cp.setProxyExt(px);
				// Boolean points get plain default boolean facets. The table's true and false
				// texts are not applied on this path.
				BFacets theFacet = BFacets.makeBoolean();	    		

	    		if(isStructField)
	    		{
	    			if(fieldinfo != null)
	    			{
	    				if( validadd)
	    				{
		    				addExtensions(cp, fieldinfo,"Boolean", cp.toString());
		    				try {	
		    					if(updateActionMenu)
		    					{
		    						myController.setUpActionMenu(cp, niagaraType,theFacet);
		    					}
		    					FXLonProxyPtInfo temp = new FXLonProxyPtInfo(fieldinfo, SlotPath.escape(fieldinfo.currentname), cp);
		    					ProxyPointsToAdd.add(temp);
		    				}
		    				catch(Exception e)
		    				{
		    					System.out.println("error adding proxy point " + fieldinfo);
		    				}
	    				}
	    			}
	    			else
	    			{
	    				addExtensions(cp, pt,"Boolean", cp.toString());
	    				if(updateActionMenu)
	    				{
	    					myController.setUpActionMenu(cp, niagaraType,theFacet);
	    				}
	    				FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, nvName+"_"+lpname, cp );					
	    				ProxyPointsToAdd.add(temp);
	    			}
	    		}
	    		else
	    		{
					addExtensions(cp, pt,"Boolean", cp.toString());
					try
					{ 				    		
						if(updateActionMenu)
						{
							myController.setUpActionMenu(cp, niagaraType,theFacet);
						}
						FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, SlotPath.escape(pt.currentname), cp );		    		
						ProxyPointsToAdd.add(temp);
					}
					catch(Exception e)
					{
						System.out.println("error adding proxy point " + pt);
					}
	    		}
	    	}
	    	if(lp.getType().is(BLonEnum.TYPE))
	    	{
	    		BControlPoint cp;
	    		String niagaraType;
	    		if( dir == BJciLonParseApd.OUTPUT)
	    		{
	    			cp = new BEnumPoint();
	    			niagaraType = "EnumPoint";
	    		}
	    		else
	    		{
	    			cp = new BEnumWritable();
	    			niagaraType = "EnumWritable";
	    		}
	    		BLonProxyExt px = new BLonEnumProxyExt();
	    		px.setTargetComp(nvName);
	    		px.setTargetName(lpname);
	    		// Enum facets come from the field point when it exists, otherwise from the parent
	    		// point. The inherited tempordinals and temptags form the range when no facet
	    		// could be built.
	    		BFacets f = null;
	    		if(isStructField)
	    		{
	    			if(fieldinfo != null)
	    			{
	    		    	LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(fieldinfo.currentSNVTTYPE));
	    		    	f = createEnumFacet(fieldinfo, ptinfo);
	    			}
	    			else
	    			{
	    				LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(pt.currentSNVTTYPE));
	        			f = createEnumFacet(pt, ptinfo);
	    			}
	    		}
	    		else
	    		{
    				LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(pt.currentSNVTTYPE));
        			f = createEnumFacet(pt, ptinfo);
	    		}
	    		if(f != null)
	    		{
	    			cp.setFacets(f);
	    		}
	    		else
	    		{
		    		BFacets temp = BFacets.makeEnum(BEnumRange.make(tempordinals, temptags));
	    			cp.setFacets(temp);
	    		}
	    		cp.setProxyExt(px);
	    		if(isStructField)
	    		{
	    			if(fieldinfo != null)
	    			{
        				if( validadd)
        				{
		    				addExtensions(cp, fieldinfo,"Enum", cp.toString());
		    				try {				    					
		    					if(updateActionMenu)
		    					{
		    						myController.setUpActionMenu(cp, niagaraType,f);
		    					}
		    					FXLonProxyPtInfo temp = new FXLonProxyPtInfo(fieldinfo, SlotPath.escape(fieldinfo.currentname), cp );
		    					ProxyPointsToAdd.add(temp);
		     			}
		    				catch(Exception e)
		    				{
		    					System.out.println("error adding proxy point " + fieldinfo);
		    				}
        				}
	    			}
	    			else
	    			{
	    				addExtensions(cp, pt,"Enum", cp.toString());
	    				try {		    					
	    					if(updateActionMenu)
	    					{
	    						myController.setUpActionMenu(cp, niagaraType,f);
	    					}
	    					FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, nvName+"_"+lpname, cp );		    		
	    					ProxyPointsToAdd.add(temp);
	    				}
	    				catch(Exception e)
	    				{
	    					System.out.println("error adding proxy point " + pt);
	    				}
	    			}
	    		}
	    		else
	    		{
					addExtensions(cp, pt,"Enum", cp.toString());
					try
					{ 						    					
						if(updateActionMenu)
						{
							myController.setUpActionMenu(cp, niagaraType,f);
						}
						FXLonProxyPtInfo temp = new FXLonProxyPtInfo(pt, SlotPath.escape(pt.currentname), cp );
						ProxyPointsToAdd.add(temp);
					}
					catch(Exception e)
					{
						System.out.println("error adding proxy point " + pt);
					}
	    		}
	    	}
	    }
	}
	
	
	
	
	public void addProxyPoints()
	{
		// Points go into the points folder of the controller's device, not directly into londev.
		BLonPointDeviceExt pts = myController.getLonDevice().getPoints();
		int count = ProxyPointsToAdd.size();
		
		Object[] pta = ProxyPointsToAdd.array();
		Comparator<Object> ptorder = new PointOrderComparator();
		// Sorting fixes the order in which proxies appear in the points folder, independent of the
		// order NVs and CPs were processed. A failed add, such as a duplicate name, is printed and
		// the rest are still added.
		Arrays.sort(pta, ptorder);
		for(int i = 0 ; i< count ; i++)
		{
			FXLonProxyPtInfo pt = (FXLonProxyPtInfo)pta[i];
			if (pt != null)
			{
				try
				{
					BControlPoint cp = pt.cp;
					pts.add(pt.proxyPtName, cp);
				}catch(Exception e)
				{
					System.out.println("Error adding proxy pt " +pt.proxyPtName);
				}
			}
		}
	}
	
	
	public BLonElementQualifiers getQualifier(FXLonPoint pt)
	{
    	// Both the table lookup and the self-doc parse must succeed. An unknown type number passes
    	// null to findQualifiers, which then throws on the null entry.
    	LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(pt.currentSNVTTYPE));
    	BLonElementQualifiers leq = findQualifiers(ptinfo, pt);
    	return leq;
    }
	
	/**
	 * Builds data only for type numbers in niagaraptinfo. It returns null when the number is
	 * unknown, when no primitive can be made (an enum without a range), or when the qualifiers are
	 * null. The units passed come from findUnits, which returns null.
	 */
	public BLonData makeLonData(FXLonPoint pt)
    {
    	LonPointInfo ptinfo = (LonPointInfo)niagaraptinfo.get(new Integer(pt.currentSNVTTYPE));
    	if(ptinfo != null)
    	{
	    	BLonPrimitive lp = findPrimitiveD(ptinfo, pt);
	    	BLonElementQualifiers leq = findQualifiers(ptinfo, pt);
	    	BUnit u = findUnits(ptinfo);
	    	if(lp != null && leq != null)
	    	{
	    		return new BLonData(lp, leq, u);
	    	}
	    	else
	    	{
	    		return null;
	    	}
    	}
    	else
    	{
    		return null;
    	}
   }  
    
    // niagara type 1 is numeric, 0 is enum, anything else is boolean
    BLonPrimitive findPrimitive ( LonPointInfo ptinfo, FXLonPoint pt )
    {
    	Object o = null;
    	// Numeric types give a float from the point's value, or 0 when the value is empty or
    	// unparsable. Enum types need a range and default to ordinal 0. Every other type gives a
    	// boolean that is true for any nonzero integer, so "1" gives true and "abc" gives false.
    	if(ptinfo.getNiagaraType() == 1)
    	{
    		float val = (float)0.0;
    		if( pt.value != null && ! pt.value.equals(""))
    		{
    			try
    			{
    				val = Float.parseFloat(pt.value);
    			}
    			catch(Exception e)
    			{
    				BLonFloat.make(0);
    			}
    		}
    		o = BLonFloat.make(val);
    	}
    	else if (ptinfo.getNiagaraType() == 0)
    	{
    		int def = 0;
    		BEnumRange range = createEnumRange(pt, ptinfo);
    		if(range != null)
    		{
	    		if( pt.value != null && pt.value.length() > 0)
	    		{
	    			try
	    			{
	    				def = Integer.parseInt(pt.value);
	    			}
	    			catch(Exception e){}
	    		}
    		}
    		else
    		{
    			range = null;
    		}
    		if(range != null)
    		{
    			BEnum e = BDynamicEnum.make(def, range);
    			o = BLonEnum.make(e);
    		}
    	}
    	else
    	{
    		int def = 0;
    		if( pt.value != null && pt.value.length() > 0)
    		{
    			try
    			{
    				def = Integer.parseInt(pt.value);
    			}
    			catch(Exception e){}
    		}
    		if(def == 0)
    			o = BLonBoolean.make(false);
    		else
    			o = BLonBoolean.make(true);
    	}
		return (BLonPrimitive)o; 
    }
    
    /**
     * Same branching as findPrimitive, but numeric types produce a BLonDouble; makeLonData uses
     * this version.
     */
    BLonPrimitive findPrimitiveD ( LonPointInfo ptinfo, FXLonPoint pt)
    {	
    	Object o = null;
    	if(ptinfo.getNiagaraType() == 1)
    	{
    		double val = 0.0;
    		if( pt.value != null && ! pt.value.equals(""))
    		{
    			try
    			{
    				val = Double.parseDouble(pt.value);
    			}
    			catch(Exception e)
    			{
    				BLonFloat.make(0);
    			}
    		}
    		o = BLonDouble.make(val);
    	}
    	else if (ptinfo.getNiagaraType() == 0)
    	{
    		int def = 0;
    		BEnumRange range = createEnumRange(pt, ptinfo);
    		if(range != null)
    		{
	    		if( pt.value != null && pt.value.length() > 0)
	    		{
	    			try
	    			{
	    				def = Integer.parseInt(pt.value);
	    			}
	    			catch(Exception e){}
	    		}
    		}
    		else
    		{
    			range = null;
    		}
    		if(range != null)
    		{
    			BEnum e = BDynamicEnum.make(def, range);
    			o = BLonEnum.make(e);
    		}
    	}
    	else
    	{
    		int def = 0;
    		if( pt.value != null && pt.value.length() > 0)
    		{
    			try
    			{
    				def = Integer.parseInt(pt.value);
    			}
    			catch(Exception e){}
    		}
    		if(def == 0)
    			o = BLonBoolean.make(false);
    		else
    			o = BLonBoolean.make(true);
    	}
    	return (BLonPrimitive)o;
    }
    
    
    BLonElementQualifiers findQualifiers( LonPointInfo ptinfo, FXLonPoint pt)
    {
    	BLonElementQualifiers x = null;
    	// The element type comes from the table entry. The length comes from the fifth self-doc
    	// field, with 1 as the default when that field is not a number.
    	BLonElementType type = BLonElementType.make(ptinfo.getLonElementType());
		String doc = pt.selfdoc;
		CpSelfDocInfo info = parseCpSelfDoc(doc);
		
    	if(ptinfo.getNiagaraType() == 1)
    		x = BLonElementQualifiers.make(type , info.length );
    	else if (ptinfo.getNiagaraType() == 0)
    		x = BLonElementQualifiers.make(type , info.length);
    	else
    		x = BLonElementQualifiers.make(type , info.length);	
    	return x;
    }
    
    BUnit findUnits(LonPointInfo ptinfo)
    {
    	BUnit x = null;
    	
    	// Returns null, so data built by makeLonData carries no units.
    	return x;
    }
    
    
    
	/**
	 * Adds one child point per field of the struct definition, keyed by field name in
	 * curr.structFields. A child's key is the parent key plus "." plus the field name, for example
	 * "12.temp". Its name uses the library field name instead. Nested struct fields recurse with
	 * the same type override.
	 */
	private void getStructContent(LonStructInfo lsi, FXLonPoint curr, XElem typeinfo) {
		String isStruct = "Struct";
		String dir = curr.currentDirection;
		boolean useTypeInfo = false;
		String[] childNames = lsi.fieldNames;
		String[] libNames = lsi.libFieldNames;
		int[] childTypes = lsi.fieldSnvtTypes;
		XElem[] fields = null;
		if(typeinfo != null)
		{
			// Per-field enum data is used only when the override's Type is exactly "Struct" and it
			// has at least one Field element.
			if(isStruct.equals(typeinfo.get("Type")))
			{
				useTypeInfo = true;
				XElem fieldelem = typeinfo.elem("Fields");
				if(fieldelem != null)
				{
					fields = fieldelem.elems("Field");
					if (fields.length <= 0)
						useTypeInfo = false;
				}
				else
				{
					useTypeInfo = false;
				}
			}
		}
		
		
		for (int i = 0; i< childNames.length ; i++)
		{
			String ptKey = curr.pointKey + "." + childNames[i];
			String type = new Integer(childTypes[i]).toString();
			FXLonPoint p =  new FXLonPoint(curr.originalname + "." + libNames[i] , type, dir,
					ptKey, "", "", "", "");
			
			if(useTypeInfo)
			{
				// Everything after the first period is matched, so a nested key "12.a.b" searches
				// for a Field named "a.b".
				int firstperiod = ptKey.indexOf('.');
				String fieldNameOnly = ptKey.substring(firstperiod + 1);
				int fieldpos = findFieldInElemArray(fields, fieldNameOnly);
				if( fieldpos >= 0)
				{
					XElem field = fields[fieldpos];
					if(field != null)
					{
						addEnumTypeInfo(p, field);
					}
				}
			}
			LonStructInfo clsi = determineIsStruct(type);
			if (clsi != null ) 
			{
				getStructContent(clsi, p, typeinfo);
			}
			curr.structFields.put(childNames[i], p);
		}		
		
	}
	

	
	/**
	 * The name match ignores case. Returns -1 for a null array or when no Field matches; every
	 * Field needs a Name attribute.
	 */
	private int findFieldInElemArray( XElem[] fields, String name)
	{
		if( fields != null)
		{
			for(int i = 0 ; i< fields.length; i++)
			{
				XElem field = fields[i];
				if(name.toLowerCase().equals(field.get("Name").toLowerCase()))
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	public LonPrimitiveInfo[] getPrimitives(BLonComponent nv)
	{	
		Array a = new Array(LonPrimitiveInfo.class);
		// The component's data must be a BLonData, or the cast throws.
		BLonData ld = (BLonData) nv.getData();
		getPrimitives(ld,a);
		LonPrimitiveInfo[] a2 = (LonPrimitiveInfo[])a.trim();
		return a2;
	}
	
	/**
	 * Flattens the data depth-first. Each primitive is appended with its slot name and property
	 * facets, and nested data is expanded in place, so nested fields keep their position.
	 * Properties of any other type are ignored.
	 */
	void getPrimitives(BLonData ldat,Array a)
	{
		SlotCursor<Property> c = ldat.getProperties();
		while(c.nextObject())
		{
			BObject obj  = c.get();
			Type typ = obj.getType();
			BFacets fac = ((Property)c.slot()).getFacets();
			if(typ.is(BLonPrimitive.TYPE))
			{
				a.add(new LonPrimitiveInfo(((Property)c.slot()).getName(),(BLonPrimitive)obj, fac));
			}
			else if(typ.is(BLonData.TYPE))
			{
				getPrimitives((BLonData)obj,a);
			}
		}
	}
	
	private String[] getFieldValueFromStruct (String fieldVal)
	{
		Array valueArray = new Array(String.class,1);
		int i = 0;
		if (isValueStruct(fieldVal))
		{
			// The first two and last two characters are dropped. For example, "{ 21.5 1 }" becomes
			// "21.5 1" and splits into "21.5" and "1".
			String newValue = fieldVal.substring(2,fieldVal.length()-2);
			while (i< newValue.length())
			{
				// A nested '{' is copied through its '}', and then three characters are skipped. A
				// string with no closing '}' runs past the end and throws.
				if(newValue.charAt(i) == '{')
				{
					String temp = "{";
					i++;
					while(newValue.charAt(i) != '}')
					{
						temp = temp + newValue.charAt(i);
						i++;
						
					}
					temp = temp + "}";
					valueArray.add(temp);
					i++;  // step over closing bracket
					i++;  // step over one space
					i++;
				}
				else
					if(newValue.charAt(i)== ' ' && newValue.charAt(i+1) == ' ')
					{
						String temp = "";
						i++;
						i++;
						while(i < newValue.length() && newValue.charAt(i) != ' ')
						{
							temp = temp + newValue.charAt(i);
							i++;
						}
						valueArray.add(temp);
						i++;
					}
					else  // it is a field value
					{
						String temp = "";
						while(i < newValue.length() && newValue.charAt(i) != ' ')
						{
							temp = temp + newValue.charAt(i);
							i++;
						}
						valueArray.add(temp);
						// After a token, a second space is also skipped, so one or two spaces can
						// separate values.
						if((i < newValue.length() - 1) && (newValue.charAt(i+1) == ' '))
							i++;
						i++;
					}
			}
		}
		String[] a2 = (String[])valueArray.trim();
		return a2;
	}
	
	/**
	 * Expects at least five commas, or substring throws. For example, "1,S,xyz1A,4,2,rest" gives
	 * scope 1, select "S", flags 0x1A, index 4 and length 2. The header must be applied before the
	 * select, because updateSelect reads the header.
	 */
	public CpSelfDocInfo parseCpSelfDoc(String doc)
	{
		int comma1 = doc.indexOf(",");
		int comma2 = doc.indexOf(",", (comma1 + 1));
		int comma3 = doc.indexOf(",", (comma2 + 1));
		int comma4 = doc.indexOf(",", (comma3 + 1));
		int comma5 = doc.indexOf(",", (comma4 + 1));
		String h = doc.substring(0,comma1);
		String s = doc.substring(comma1 +1 , comma2);
		String f = doc.substring(comma2 + 1, comma3);
		String ind = doc.substring(comma3+1, comma4);
		String len = doc.substring(comma4+1, comma5);
		CpSelfDocInfo res = new CpSelfDocInfo();
		res.updateHeader(h);
		res.updateSelect(s);
		res.updateFlag(f);
		res.updateLength(len);
		res.updateIndex(ind);
		return res;
	}
	
	/**
	 * Returns -1 when the markers are missing or the text is not a number. For OBJ, '@' must come
	 * before '|'. For MEM with no '|', the whole string is parsed and usually fails.
	 */
	public int parsePtSelfDoc(String doc, int what)
	{
		int res = -1;
		try
		{
			int atloc = doc.indexOf("@");
			int barloc = doc.indexOf("|");
			if(what == OBJ && atloc > -1 && barloc > atloc)
			{
				res = Integer.parseInt(doc.substring(atloc + 1, barloc));
			}
			else if (what == MEM)
			{
				res = Integer.parseInt(doc.substring(barloc + 1));
			}
		}catch(Exception e){}
		return res;
	}
	
	/**
	 * Defaults used when self-doc fields are empty or unparsable: length 1, index -1, empty
	 * select, and a fixed flag set. The header stays null until updateHeader runs.
	 */
	class CpSelfDocInfo
	{
		public String select = "";
		public BLonConfigScope header = null;
		public int length = 1;
		public BModifyFlags flag = BModifyFlags.make(false, false, false, true, false, false);
		public int index = -1;
		
		public CpSelfDocInfo()
		{
			
		}
		
		public void updateHeader(String h)
		{
			// "0", "1" and "2" map to the scope with that ordinal, and any other text falls back
			// to ordinal 1.
			if(h.equals("0"))
			{
				header = BLonConfigScope.make(0);
			}
			else if (h.equals("1"))
			{
				header = BLonConfigScope.make(1);
			}
			else if (h.equals("2"))
			{
				header = BLonConfigScope.make(2);
			}
			else
			{
				header = BLonConfigScope.make(1);
			}
		}
		
		public void updateSelect(String h)
		{
			// Scope ordinal 0 never keeps a select string, and an empty string leaves the default
			// "".
			if(h.length() > 0)
			{
				if(header.getOrdinal() != 0)
				{
					select = h;
				}
			}
		}
		
		public void updateLength(String h)
		{
			try
			{
				length = Integer.parseInt(h);
			}
			catch(Exception e){}
		}
		public void updateIndex(String ind)
		{
			try
			{
				index = Integer.parseInt(ind);
			}
			catch (Exception e)
			{
				//do nothing
			}
		}
			
		public void updateFlag(String h)
		{
			// The first three characters are dropped and the rest is read as hexadecimal: "xyz1A"
			// gives 26. Text shorter than three characters throws here, before the try block.
			String sub = h.substring(3);
			try
			{
				int flags = Integer.parseInt(sub, 16);
				flag =  BModifyFlags.fromFlags(flags);
				
			}
			catch(Exception e)
			{
				// Unparsable hex falls back to the same default flags the field starts with.
				flag = BModifyFlags.make(false, false, false, true, false, false);
				e.printStackTrace();

			}
		}
	}
	
	
	/**
	 * Holds one flattened primitive from getPrimitives: its leaf slot name, the primitive value,
	 * and its property facets.
	 */
	class LonPrimitiveInfo{
		String slotname;
		BLonPrimitive prim;
		BFacets facets;
		public LonPrimitiveInfo()
		{
			
		}

		
	
		public LonPrimitiveInfo(String s, BLonPrimitive l, BFacets f) {
			this.slotname = s;
			this.prim = l;
			this.facets = f;
		}
		
		
		public String getSlotName() {
			return slotname;
		}

		public void setSlotName(String s) {
			this.slotname = s;
		}

		public BLonPrimitive getPrim() {
			return prim;
		}

		public void setPrim(BLonPrimitive p) {
			this.prim = p;
		}



		public BFacets getFacets() {
			return facets;
		}



		public void setFacets(BFacets f) {
			this.facets = f;
		}

	}

	/**
	 * Proxy points need no links in this parser, so nothing is created here.
	 */
	public void addLinks()
	{
		// no work to do
	}
	
	/**
	 * The return value is inverted: true means the file could not be used, false means it was
	 * accepted. The result is also kept in apdFileOk, which startParse checks.
	 */
	public boolean setImportFile(String fileNameIn)
	{
		fullPathFileName = fileNameIn;
		
		try
		{
			xparAPDFile = XParser.make(new File(fileNameIn));				

			apdRoot = xparAPDFile.parse();
			apdFileOk =  verifyConfigFile();

			// Files verified as the initial format are rejected here, even after a successful
			// parse.
			if (parseVersion == InitialFXBuilderFormat)
			{
				apdFileOk = false;
			}

		}
		catch(Exception e)
		{
			System.out.println("exception on make of xparser for " + fileNameIn);
			logError(lex.getText("parseAPD.badAPDFile") + " " +fileNameIn);
			e.printStackTrace();
			apdFileOk = false;
		}	
		return ! apdFileOk;
	}
	
	/**
	 * Only enum table entries (niagara type 0) get a range. The point's own ordinals and strings
	 * come first. Next comes an enum Type found in CoreMaps by the lowercased entry name, and last
	 * the entry's own ordinals and tags.
	 */
	private BEnumRange createEnumRange(FXAppPoint pt, LonPointInfo lpo)
    {
    	BEnumRange enumRange = null;
     	if (lpo  != null && lpo.getNiagaraType() == 0)
    	{
     		String enumSet = lpo.getName();
	    	if (pt.enumOrdinals != null && pt.enumStrings != null)
	    	{
	    		try
	    		{
		    		enumRange = BEnumRange.make(pt.enumOrdinals, pt.enumStrings);
	    		}
	    		catch(Exception e)
	    		{
	    			System.out.println("exception when created enum range for point " + pt.currentname);
	    		}
	    	}
    		if (enumRange == null)
    		{
	    		Type eType = (Type)CoreMaps.FX_NIAGARA_ENUM_HASH_MAP.get(enumSet.toLowerCase());
	    		if(eType != null)
	    		{
	    			enumRange  = BEnumRange.make(eType);
	    		}
	    		else
	    		{
	    			enumRange =BEnumRange.make(lpo.getEnumOrdinals(), lpo.getEnumString());
	    		}
    		}
    		return enumRange;
    	}
     	return enumRange;
    }
    
    /**
     * Returns a facet holding only "range", or null when no range could be built.
     */
    private BFacets createEnumFacet(FXLonPoint pt, LonPointInfo ptinfo)
    {
    	BFacets theFacet = null;
		
    	BEnumRange enumRange = createEnumRange(pt, ptinfo);
    	
    	if (enumRange != null)
    	{
    		theFacet = BFacets.make("range", enumRange);
    	}
    	
    	return theFacet;
    }
    /**
     * The unit text is mapped through CoreMaps, ignoring case. A mapped name that the unit
     * database lacks becomes a new dimensionless unit under that name. Null or unmapped text gives
     * null.
     */
    private BFacets createUnitsFacet(String units)
    {
    	BFacets theFacet = null;
    	String sNiagaraUnit = null;
    	if (units != null)
    	{
    		sNiagaraUnit = (String) CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get(units.toLowerCase());
    	}	

		if(sNiagaraUnit != null && sNiagaraUnit.length() > 0)
		{
			UnitDatabase.getDefault();
			BUnit niagaraUnit;
			try
			{
				niagaraUnit = BUnit.getUnit(sNiagaraUnit);
			}catch(UnitException e)
			{
				BDimension dim = BDimension.make(0, 0, 0, 0, 0, 0, 0);
				niagaraUnit = BUnit.make(sNiagaraUnit,sNiagaraUnit,dim);
			}
			theFacet = BFacets.make("units", niagaraUnit);
		}
		return theFacet;
    }
    
    /**
     * Enum entries get an enum facet. Numeric entries get units for the chosen system. Boolean
     * entries (type 2) with two or more tags get tag 1 as true text and tag 0 as false text. Any
     * entry still without a facet, including a numeric one whose units do not map, gets default
     * boolean facets. A null entry gives null.
     */
    private BFacets createFacet(LonPointInfo lpi, FXAppPoint pt)
    {
    	BFacets theFacet = null;
    	if(lpi != null)
    	{
    		if (lpi.getNiagaraType() == 0)
    		{
    			BEnumRange enumRange = createEnumRange(pt, lpi);
    	    	if (enumRange != null)
    	    	{
    	    		theFacet = BFacets.makeEnum(enumRange);
    	    	}
     		}
    		else if(lpi.getNiagaraType() == 1)
    		{
    			if(UnitsOfMeasure == usUnitsOfMeasure)
    			{
    				theFacet = createUnitsFacet(lpi.getUsUnits());
    			}
    			else
    			{
    				theFacet = createUnitsFacet(lpi.getMetricUnits());
    			}
    		}
    		else if(lpi.getNiagaraType() == 2)
    		{
    			if(lpi.getEnumString().length > 1)
    			{
    				theFacet = BFacets.makeBoolean(lpi.getEnumString()[1], lpi.getEnumString()[0]);
    			}
    		}
    		if(theFacet == null)
    		{
    			theFacet = BFacets.makeBoolean();
    		}
    	}
    	return theFacet;
    }
    
    /**
     * Same selection as the two-argument version, except the unit text comes from the point's unit
     * override instead of the table.
     */
    private BFacets createFacet(LonPointInfo lpi, FXAppPoint pt, String usU, String metU)
    {
    	BFacets theFacet = null;
    	if (lpi == null)
    	{
    		return theFacet;
    	}
    	if (lpi.getNiagaraType() == 0)
		{
			BEnumRange enumRange = createEnumRange(pt, lpi);
	    	if (enumRange != null)
	    	{
	    		theFacet = BFacets.makeEnum(enumRange);
	    	}
 		}
		else if(lpi.getNiagaraType() == 1)
		{
			if(UnitsOfMeasure == usUnitsOfMeasure)
			{
 		    	theFacet = createUnitsFacet(usU);
			}
			else
			{
				theFacet = createUnitsFacet(metU);
			}
		}
		else if(lpi.getNiagaraType() == 2)
		{
			if(lpi.getEnumString().length > 1)
			{
				theFacet = BFacets.makeBoolean(lpi.getEnumString()[1], lpi.getEnumString()[0]);
			}
		}
		if(theFacet == null)
		{
			theFacet = BFacets.makeBoolean();
		}
    	return theFacet;
    }
    
    
    // maps SNVT/UNVT type numbers to the niagara point info used for proxy points
    protected void populateNiagaraptInfo()
    {
    	// The one-element arrays serve entries whose enum data comes from CoreMaps or the point
    	// itself. The 256 generic tags "Enum_0" to "Enum_255", with ordinals 0 to 255, cover
    	// byte-wide enums.
    	String[] noenumtags = new String[1];
    	int[] noenumordinals = new int[1];
    	String[] allenumtags = new String[256];
    	int[] allenumordinals = new int[256];
    	String defenum = "Enum_";
    	for(int i = 0 ; i< 256 ; i++)
    	{	
    		allenumtags[i] = defenum+i;
    		allenumordinals[i] = i;
    	}
    	niagaraptinfo.put(new Integer(22), 
    	  new LonPointInfo(0,
    			  "SNVT_lev_disc",
    			  "", 
    			  "", 
    			  noenumtags,
    			  noenumordinals,
    			  "22",
    			  7));

    	niagaraptinfo.put(new Integer(29),
    		new LonPointInfo(1,
    				"SNVT_ppm",  "ppm", "ppm", noenumtags, noenumordinals, "29", 15));

    	niagaraptinfo.put(new Integer(81),
        	new LonPointInfo(1,
    			"SNVT_lev_precent",  "%", "%", noenumtags, noenumordinals, "81", 15));
    	niagaraptinfo.put(new Integer(103),
    	   	new LonPointInfo(0,
    		  "SNVT_hvac_emerg", "", "", noenumtags, noenumordinals, "103", 7));
    	niagaraptinfo.put(new Integer(108),
        		new LonPointInfo(0,
        			"SNVT_hvac_mode",  "", "",noenumtags , noenumordinals, "108", 7));        	
    	niagaraptinfo.put(new Integer(105), 
        	new LonPointInfo(1,
        		"SNVT_temp_p",  "deg C", "deg F", noenumtags, noenumordinals, "105", 15));
    	niagaraptinfo.put(new Integer(107), 
        	new LonPointInfo(1,
        		"SNVT_time_sec",  "s", "s", noenumtags, noenumordinals, "107", 4));
    	niagaraptinfo.put(new Integer(109),
           	new LonPointInfo(0,
           			"SNVT_occupancy",  "", "", noenumtags, noenumordinals, "109", 7));        	
    	niagaraptinfo.put(new Integer(114), 
        	new LonPointInfo(1,
           			"SNVT_address",  "Addr", "Addr", noenumtags, noenumordinals, "114", 15));
    	niagaraptinfo.put(new Integer(123), 
            	new LonPointInfo(1,
               			"SNVT_time_min",  "min", "min", noenumtags, noenumordinals, "123", 15));
    	niagaraptinfo.put(new Integer(124), 
            	new LonPointInfo(1,
               			"SNVT_time_hours" , "h", "h", noenumtags, noenumordinals, "124", 15));

    	niagaraptinfo.put(new Integer(147), 
           new LonPointInfo(1,
               			"SNVT_temp_diff_p" , "delDeC", "delDeF", noenumtags, noenumordinals, "147", 15));
    	niagaraptinfo.put(new Integer(153), 
            new LonPointInfo(1,
               	"SNVT_enthalphy" , "kJ/kg", "BTU/Lb", noenumtags, noenumordinals, "153", 15));

    	//UNVT Points
    	niagaraptinfo.put(new Integer(10149), 
           new LonPointInfo(0,
               	"UNVT_Logic" , "", "", new String[]{"LOG_OFF", "LOG_ON", "LOG_NUL" },new int[]{0,1,255}, "10149", 7));
    	niagaraptinfo.put(new Integer(10160), 
           new LonPointInfo(0,
               	"UNVT_pilot_status" , "", "", noenumtags, noenumordinals, "10160", 7));
    	//Niagara extension
    	niagaraptinfo.put(new Integer(1000), 
           new LonPointInfo(1,
               	"MT_8_Percent" , "%", "%", noenumtags, noenumordinals, "1000", 15));
    	niagaraptinfo.put(new Integer(1001), 
           new LonPointInfo(1,
               	"U16" , null, null, noenumtags, noenumordinals, "1001", 4));
    	niagaraptinfo.put(new Integer(1003), 
           new LonPointInfo(1,
               	"U8" , null, null, noenumtags, noenumordinals, "1003", 7));
    	niagaraptinfo.put(new Integer(1004), 
           new LonPointInfo(0,
               	"Enum_object_request" , "", "", 
               	new String[]{"Normal","Disable","Update_Status","Self_Test","Update_Alarm","Report_Mask","Override",
               			"Enable","Remove_Override","Clear_Status","Clear_Alarm","Alarm_Notify_Enable",
               			"Alarm_Notify_Disable","Manual_Control","Remote_Control","Program","Clear_Reset","Reset","Invalid"},
               	new int [] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,255}, "1004", 7));
    	niagaraptinfo.put(new Integer(15), 
           new LonPointInfo(1,
               	"SNVT_Flow" , "l/s", "CFM", noenumtags, noenumordinals, "15", 15));
    	niagaraptinfo.put(new Integer(51), 
           new LonPointInfo(1,
               	"SNVT_Count_f" , "kPa", "in wg", noenumtags, noenumordinals, "51", 15));
    	niagaraptinfo.put(new Integer(5000), 
           new LonPointInfo(0,
               	"SNVT_overid_t" , "", "", noenumtags, noenumordinals, "5000", 7));
    	niagaraptinfo.put(new Integer(10175), 
           new LonPointInfo(0,
               	"UNVT_enumeration" , "", "", allenumtags, allenumordinals, "10175", 7));
    	niagaraptinfo.put(new Integer(7), 
           new LonPointInfo(0,
               	"SNVT_char_ascii" , "", "", allenumtags, allenumordinals, "7", 15));
    	niagaraptinfo.put(new Integer(11), 
           new LonPointInfo(0,
               	"SNVT_date_day" , "", "", allenumtags, allenumordinals, "11", 7));
    	niagaraptinfo.put(new Integer(38), 
           new LonPointInfo(0,
               	"SNVT_telcom" , "", "", allenumtags, allenumordinals, "38", 7));
    	niagaraptinfo.put(new Integer(69), 
           new LonPointInfo(0,
               	"SNVT_config_src" , "", "", allenumtags, allenumordinals, "69", 7));
    	niagaraptinfo.put(new Integer(97), 
           new LonPointInfo(0,
               	"SNVT_override" , "", "", allenumtags, allenumordinals, "97", 7));
    	niagaraptinfo.put(new Integer(118), 
           new LonPointInfo(0,
               	"SNVT_evap_state" , "", "", allenumtags, allenumordinals, "118", 7));
    	niagaraptinfo.put(new Integer(119), 
           new LonPointInfo(0,
               	"SNVT_therm_mode" , "", "", allenumtags, allenumordinals, "119", 7));
    	niagaraptinfo.put(new Integer(120), 
           new LonPointInfo(0,
               	"SNVT_defr_mode" , "", "", allenumtags, allenumordinals, "120", 7));
    	niagaraptinfo.put(new Integer(121), 
           new LonPointInfo(0,
               	"SNVT_defr_term" , "", "", allenumtags, allenumordinals, "121", 7));
    	niagaraptinfo.put(new Integer(122), 
           new LonPointInfo(0,
               	"SNVT_defr_state" , "", "", allenumtags, allenumordinals, "122", 7));
    	niagaraptinfo.put(new Integer(132), 
           new LonPointInfo(0,
               	"SNVT_fire_init" , "", "", allenumtags, allenumordinals, "132", 7));
    	niagaraptinfo.put(new Integer(133), 
           new LonPointInfo(0,
               	"SNVT_fire_indcte" , "", "", allenumtags, allenumordinals, "133", 7));
    	niagaraptinfo.put(new Integer(145), 
           new LonPointInfo(0,
               	"SNVT_hvac_type" , "", "", allenumtags, allenumordinals, "145", 7));
    
    	niagaraptinfo.put(new Integer(1), 
           new LonPointInfo(1,
               	"SNVT_amp" , "A", "A", noenumtags, noenumordinals, "1", 15));
    	niagaraptinfo.put(new Integer(2), 
           new LonPointInfo(1,
               	"SNVT_amp_mil" , "mA", "mA", noenumtags, noenumordinals, "2", 15));
    	niagaraptinfo.put(new Integer(3), 
           new LonPointInfo(1,
               	"SNVT_angle" , "radian", "deg", noenumtags, noenumordinals, "3", 15));
    	niagaraptinfo.put(new Integer(4), 
           new LonPointInfo(1,
               	"SNVT_angle_vel" , "radians/s", "rpm", noenumtags, noenumordinals, "4", 15));
    	niagaraptinfo.put(new Integer(5), 
           new LonPointInfo(1,
               	"SNVT_btu_kilo" , "kBTU", "kBTU", noenumtags, noenumordinals, "5", 15));
    	niagaraptinfo.put(new Integer(6), 
           new LonPointInfo(1,
               	"SNVT_btu_mega" , "MBTU", "MBTU", noenumtags, noenumordinals, "6", 15));
    	niagaraptinfo.put(new Integer(8), 
           new LonPointInfo(1,
               	"SNVT_count" , "count", "count", noenumtags, noenumordinals, "8", 15));
    	niagaraptinfo.put(new Integer(9), 
           new LonPointInfo(1,
               	"SNVT_count_inc" , "count", "count", noenumtags, noenumordinals, "9", 15));
    	niagaraptinfo.put(new Integer(13), 
           new LonPointInfo(1,
               	"SNVT_elec_kwh" , "kWH", "kWH", noenumtags, noenumordinals, "13", 15));
    	niagaraptinfo.put(new Integer(14), 
           new LonPointInfo(1,
               	"SNVT_elec_whr" , "Wh", "Wh", noenumtags, noenumordinals, "14", 15));
    	niagaraptinfo.put(new Integer(16), 
           new LonPointInfo(1,
               	"SNVT_flow_mil" , "ml/s", "CFM", noenumtags, noenumordinals, "16", 15));
    	niagaraptinfo.put(new Integer(17), 
           new LonPointInfo(1,
               	"SNVT_length" , "m", "in", noenumtags, noenumordinals, "17", 15));
    	niagaraptinfo.put(new Integer(18), 
           new LonPointInfo(1,
               	"SNVT_length_kilo" , "km", "miles", noenumtags, noenumordinals, "18", 15));
    	niagaraptinfo.put(new Integer(19), 
           new LonPointInfo(1,
               	"SNVT_length_micr" , "um", "in", noenumtags, noenumordinals, "19", 15));
    	niagaraptinfo.put(new Integer(20), 
           new LonPointInfo(1,
               	"SNVT_length_mil" , "mm", "in", noenumtags, noenumordinals, "20", 15));
    	niagaraptinfo.put(new Integer(21), 
           new LonPointInfo(1,
               	"SNVT_lev_cont" , "%", "%", noenumtags, noenumordinals, "21", 15));
    	niagaraptinfo.put(new Integer(23), 
           new LonPointInfo(1,
               	"SNVT_mass" , "kg", "lbm", noenumtags, noenumordinals, "23", 15));
    	niagaraptinfo.put(new Integer(24), 
           new LonPointInfo(1,
               	"SNVT_mass_kilo" , "kg", "lbm", noenumtags, noenumordinals, "24", 15));
    	niagaraptinfo.put(new Integer(25), 
           new LonPointInfo(1,
               	"SNVT_mass_mega" , "kg", "lbm", noenumtags, noenumordinals, "25", 15));
    	niagaraptinfo.put(new Integer(26), 
           new LonPointInfo(1,
               	"SNVT_mass_mil" , "kg", "lbm", noenumtags, noenumordinals, "26", 15));
    	niagaraptinfo.put(new Integer(27), 
           new LonPointInfo(1,
               	"SNVT_power" , "W", "W", noenumtags, noenumordinals, "27", 15));
    	niagaraptinfo.put(new Integer(28), 
           new LonPointInfo(1,
               	"SNVT_power_kilo" , "kW", "kW", noenumtags, noenumordinals, "28", 15));
    	niagaraptinfo.put(new Integer(30), 
           new LonPointInfo(1,
               	"SNVT_press" , "kPa", "PSI", noenumtags, noenumordinals, "30", 15));
    	niagaraptinfo.put(new Integer(31), 
           new LonPointInfo(1,
               	"SNVT_res" , "Ohms", "Ohms", noenumtags, noenumordinals, "31", 15));
    	niagaraptinfo.put(new Integer(32), 
           new LonPointInfo(1,
               	"SNVT_res_kilo" , "kOhms", "kOhms", noenumtags, noenumordinals, "32", 15));
    	niagaraptinfo.put(new Integer(33), 
           new LonPointInfo(1,
               	"SNVT_sound_db" , "dB", "dB", noenumtags, noenumordinals, "33", 15));
    	niagaraptinfo.put(new Integer(34), 
           new LonPointInfo(1,
               	"SNVT_speed" , "m/s", "ft/s", noenumtags, noenumordinals, "34", 15));
    	niagaraptinfo.put(new Integer(35), 
           new LonPointInfo(1,
               	"SNVT_speed_mil" , "m/s", "ft/s", noenumtags, noenumordinals, "35", 15));
    	niagaraptinfo.put(new Integer(39), 
           new LonPointInfo(1,
               	"SNVT_temp" , "deg C", "deg F", noenumtags, noenumordinals, "39", 15));
    	niagaraptinfo.put(new Integer(41), 
           new LonPointInfo(1,
               	"SNVT_vol" , "l", "gal", noenumtags, noenumordinals, "41", 15));
    	niagaraptinfo.put(new Integer(42), 
           new LonPointInfo(1,
               	"SNVT_vol_kilo" , "kl", "gal", noenumtags, noenumordinals, "42", 15));
    	niagaraptinfo.put(new Integer(43), 
           new LonPointInfo(1,
               	"SNVT_vol_mil" , "ml", "cu in", noenumtags, noenumordinals, "43", 15));
    	niagaraptinfo.put(new Integer(44), 
           new LonPointInfo(1,
               	"SNVT_volt" , "V", "V", noenumtags, noenumordinals, "44", 15));
    	niagaraptinfo.put(new Integer(45), 
           new LonPointInfo(1,
               	"SNVT_volt_dbmv" , "V", "V", noenumtags, noenumordinals, "45", 15));
    	niagaraptinfo.put(new Integer(46), 
           new LonPointInfo(1,
               	"SNVT_volt_kilo" , "kV", "kV", noenumtags, noenumordinals, "46", 15));
    	niagaraptinfo.put(new Integer(47), 
           new LonPointInfo(1,
               	"SNVT_volt_mil" , "mV", "mV", noenumtags, noenumordinals, "47", 15));
    	niagaraptinfo.put(new Integer(48), 
           new LonPointInfo(1,
               	"SNVT_amp_f" , "A", "A", noenumtags, noenumordinals, "48", 15));
    	niagaraptinfo.put(new Integer(49), 
           new LonPointInfo(1,
               	"SNVT_angle_f" , "radian", "deg", noenumtags, noenumordinals, "49", 15));
    	niagaraptinfo.put(new Integer(50), 
           new LonPointInfo(1,
               	"SNVT_angle_vel_f" , "radians/s", "rpm", noenumtags, noenumordinals, "50", 15));
    	niagaraptinfo.put(new Integer(52), 
           new LonPointInfo(1,
               	"SNVT_count_inc_f" , "count", "count", noenumtags, noenumordinals, "52", 15));
    	niagaraptinfo.put(new Integer(53), 
           new LonPointInfo(1,
               	"SNVT_flow_f" , "l/s", "CFM", noenumtags, noenumordinals, "53", 15));
    	niagaraptinfo.put(new Integer(54), 
           new LonPointInfo(1,
               	"SNVT_length_f" , "m", "in", noenumtags, noenumordinals, "54", 15));
    	niagaraptinfo.put(new Integer(55), 
           new LonPointInfo(1,
               	"SNVT_lev_cont_f" , "%", "%", noenumtags, noenumordinals, "55", 15));
    	niagaraptinfo.put(new Integer(56), 
           new LonPointInfo(1,
               	"SNVT_mass_f" , "kg", "lbm", noenumtags, noenumordinals, "56", 15));
    	niagaraptinfo.put(new Integer(57), 
           new LonPointInfo(1,
               	"SNVT_power_f" , "W", "W", noenumtags, noenumordinals, "57", 15));
    	niagaraptinfo.put(new Integer(58), 
           new LonPointInfo(1,
               	"SNVT_ppm_f" , "ppm", "ppm", noenumtags, noenumordinals, "58", 15));
    	niagaraptinfo.put(new Integer(59), 
           new LonPointInfo(1,
               	"SNVT_press_f" , "Pa", "PSI", noenumtags, noenumordinals, "59", 15));
    	niagaraptinfo.put(new Integer(60), 
           new LonPointInfo(1,
               	"SNVT_res_f" , "Ohms", "Ohms", noenumtags, noenumordinals, "60", 15));
    	niagaraptinfo.put(new Integer(61), 
           new LonPointInfo(1,
               	"SNVT_sound_db_f" , "dB", "dB", noenumtags, noenumordinals, "61", 15));
    	niagaraptinfo.put(new Integer(62), 
           new LonPointInfo(1,
               	"SNVT_speed_f" , "m/s", "ft/s", noenumtags, noenumordinals, "62", 15));
    	niagaraptinfo.put(new Integer(63), 
           new LonPointInfo(1,
               	"SNVT_temp_f" , "deg C", "deg F", noenumtags, noenumordinals, "63", 15));
    	niagaraptinfo.put(new Integer(64), 
           new LonPointInfo(1,
               	"SNVT_time_f" , "s", "s", noenumtags, noenumordinals, "64", 15));
    	niagaraptinfo.put(new Integer(65), 
           new LonPointInfo(1,
               	"SNVT_vol_f" , "l", "gal", noenumtags, noenumordinals, "65", 15));
    	niagaraptinfo.put(new Integer(66), 
           new LonPointInfo(1,
               	"SNVT_volt_f" , "V", "V", noenumtags, noenumordinals, "66", 15));
    	niagaraptinfo.put(new Integer(67), 
           new LonPointInfo(1,
               	"SNVT_btu_f" , "BTU", "BTU", noenumtags, noenumordinals, "67", 15));
    	niagaraptinfo.put(new Integer(68), 
           new LonPointInfo(1,
               	"SNVT_elec_whr_f" , "Wh", "Wh", noenumtags, noenumordinals, "68", 15));
    	niagaraptinfo.put(new Integer(71), 
           new LonPointInfo(1,
               	"SNVT_grammage" , "g/sq m", "g/sq m", noenumtags, noenumordinals, "71", 15));
    	niagaraptinfo.put(new Integer(72), 
           new LonPointInfo(1,
               	"SNVT_grammage_f" , "g/sq m", "g/sq m", noenumtags, noenumordinals, "72", 15));
    	niagaraptinfo.put(new Integer(75), 
           new LonPointInfo(1,
               	"SNVT_freq_f" , "Hz", "Hz", noenumtags, noenumordinals, "75", 15));
    	niagaraptinfo.put(new Integer(76), 
           new LonPointInfo(1,
               	"SNVT_freq_hz" , "Hz", "Hz", noenumtags, noenumordinals, "76", 15));
    	niagaraptinfo.put(new Integer(77), 
           new LonPointInfo(1,
               	"SNVT_freq_kilohz" , "kHz", "kHz", noenumtags, noenumordinals, "77", 15));
    	niagaraptinfo.put(new Integer(78), 
           new LonPointInfo(1,
               	"SNVT_freq_milhz" , "Hz", "Hz", noenumtags, noenumordinals, "78", 15));
    	niagaraptinfo.put(new Integer(79), 
           new LonPointInfo(1,
               	"SNVT_lux" , "Lux", "Lux", noenumtags, noenumordinals, "79", 15));
    	niagaraptinfo.put(new Integer(82), 
           new LonPointInfo(1,
               	"SNVT_multiplier" , "Mult", "Mult", noenumtags, noenumordinals, "82", 15));
    	niagaraptinfo.put(new Integer(98), 
           new LonPointInfo(1,
               	"SNVT_pwr_fact" , "PF", "PF", noenumtags, noenumordinals, "98", 15));
    	niagaraptinfo.put(new Integer(99), 
           new LonPointInfo(1,
               	"SNVT_pwr_fact_f" , "PF", "PF", noenumtags, noenumordinals, "99", 15));
    	niagaraptinfo.put(new Integer(100), 
           new LonPointInfo(1,
               	"SNVT_density" , "kg/cu", "kg/cu", noenumtags, noenumordinals, "100", 15));
    	niagaraptinfo.put(new Integer(101), 
           new LonPointInfo(1,
               	"SNVT_density_f" , "kg/cu", "kg/cu", noenumtags, noenumordinals, "101", 15));
    	niagaraptinfo.put(new Integer(102), 
           new LonPointInfo(1,
               	"SNVT_rpm" , "radians/s", "RPM", noenumtags, noenumordinals, "102", 15));
    	niagaraptinfo.put(new Integer(104), 
           new LonPointInfo(1,
               	"SNVT_angle_deg" , "radian", "deg", noenumtags, noenumordinals, "104", 15));
    	niagaraptinfo.put(new Integer(110), 
           new LonPointInfo(1,
               	"SNVT_area" , "m2", "sq ft", noenumtags, noenumordinals, "110", 15));
    	niagaraptinfo.put(new Integer(113), 
           new LonPointInfo(1,
               	"SNVT_press_p" , "Pa", "PSI", noenumtags, noenumordinals, "113", 15));
    	niagaraptinfo.put(new Integer(125), 
           new LonPointInfo(1,
               	"SNVT_ph" , "pH", "pH", noenumtags, noenumordinals, "125", 15));
    	niagaraptinfo.put(new Integer(126), 
           new LonPointInfo(1,
               	"SNVT_ph_f" , "pH", "pH", noenumtags, noenumordinals, "126", 15));
    	niagaraptinfo.put(new Integer(129), 
           new LonPointInfo(1,
               	"SNVT_smo_obscur" , "%", "%", noenumtags, noenumordinals, "129", 15));
    	niagaraptinfo.put(new Integer(131), 
           new LonPointInfo(1,
               	"SNVT_temp_ror" , "deg C/m", "deg F/m", noenumtags, noenumordinals, "131", 15));
    	niagaraptinfo.put(new Integer(138), 
           new LonPointInfo(1,
               	"SNVT_volt_ac" , "V AC", "V AC", noenumtags, noenumordinals, "138", 15));
    	niagaraptinfo.put(new Integer(139), 
           new LonPointInfo(1,
               	"SNVT_amp_ac" , "A AC", "A AC", noenumtags, noenumordinals, "139", 15));
    	niagaraptinfo.put(new Integer(140), 
           new LonPointInfo(1,
               	"SNVT_dummy_140" , null, null, noenumtags, noenumordinals, "140", 15));

    	niagaraptinfo.put(new Integer(141), 
           new LonPointInfo(1,
               	"SNVT_dummy_141" , null, null, noenumtags, noenumordinals, "141", 15));

    	niagaraptinfo.put(new Integer(142), 
           new LonPointInfo(1,
               	"SNVT_dummy_142" , null, null, noenumtags, noenumordinals, "142", 15));

    	niagaraptinfo.put(new Integer(143), 
           new LonPointInfo(1,
               	"SNVT_turbidity" , "ntu", "ntu", noenumtags, noenumordinals, "143", 15));

    	niagaraptinfo.put(new Integer(144), 
           new LonPointInfo(1,
               	"SNVT_turbidity_f" , "ntu", "ntu", noenumtags, noenumordinals, "144", 15));

    	niagaraptinfo.put(new Integer(10224), 
           new LonPointInfo(0,
               	"UNVT_byte" , "", "", allenumtags, allenumordinals, "10224", 15));

    	niagaraptinfo.put(new Integer(10157),  
    		new LonPointInfo(0,
    		"UNVT_exception_date" , "", "", 
      		new String[]{"Exdate_normal","Exdate_holiday","Exdate_alternate","Exdate_nul"},
    		new int [] {0,1,2,255}, "10157", 7));

    	niagaraptinfo.put(new Integer(5028), 
    		new LonPointInfo(0,
    		"SetPointConfig" , "", "", 
      		new String[]{"Absolute","Normal"},
    		new int [] {0,1}, "5028", 7));        

    	niagaraptinfo.put(new Integer(5203), 
    		new LonPointInfo(0,
    		"UnitSystem" , "", "", 
      		new String[]{"SI","US"},
    		new int [] {0,1}, "5203", 7));        

    	// The ordinals are not in ascending order, and each tag pairs with the ordinal at the same
    	// position, for example "Linear2-10Volts" with 65.
    	niagaraptinfo.put(new Integer(5201), 
    		new LonPointInfo(0,
    		"DeviceSensorType" , "", "", 
      		new String[]{
	    		"Linear0-10Volts",
	    		"SquareRoot0-10Volts",
	    		"Linear2-10Volts",
	    		"Linear0-2Volts",
	    		"SquareRoot0-2Volts",
	    		"Linear0.4-2Volts",
	    		"Linear0-20mA",
	    		"SquareRoot0-20mA",
	    		"Linear4-20mA",
	    		"Resistance_EUR_2k",
	    		"Resistance_US_1k6",
	    		"A99",
	    		"NTC_2252_Ohms",
	    		"NTC_10_kOhms",
	    		"Ni1000_JC",
	    		"Ni1000_JC_Extended",
	    		"Ni1000_Landis",
	    		"Ni1000_DIN",
	    		"Pt1000",
	    		"RadioMetric",
    		},
    		new int [] {
	    		1,
	    		33,
	    		65,
	    		2,
	    		34,
	    		66,
	    		3,
	    		35,
	    		67,
	    		5,
	    		37,
	    		6,
	    		7,
	    		39,
	    		8,
	    		40,
	    		72,
	    		104,
	    		9,
	    		10,
    		}, "5201", 7));        

    	niagaraptinfo.put(new Integer(10164), 
    		new LonPointInfo(0,
    		"UNVT_timezone" , "", "", 
      		new String[]{
	    		"GMT",
	    		"CET_Central_Europe",
	    		"EET_Central_Europe",
	    		"AST_Atlantic_Standard",
	    		"EST_Eastern_Standard",
	    		"CST_Central_Standard",
	    		"MST_Mountain_Standard",
	    		"PAST_Pacific_Standard",
	    		"AKST_Alaska_Standard",
	    		"AEST_Eastern_Standard",
	    		"ACST_Central_Standard",
	    		"New_Zeland",
	    		"East_Brazil",
	    		"West_Brazil",
	    		"DST_Disabled",
    		},
    		new int [] {
	    		0,
	    		1,
	    		2,
	    		3,
	    		4,
	    		5,
	    		6,
	    		7,
	    		8,
	    		9,
	    		10,
	    		11,
	    		12,
	    		13,
	    		255,
    		}, "10164", 7));        

     }

	/**
	 * UnitsOfMeasure is compared only with usUnitsOfMeasure, so any other value selects the metric
	 * units.
	 */
	public static final int siUnitsOfMeasure = 0;
	public static final int usUnitsOfMeasure = 1;
	
}
