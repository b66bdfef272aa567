/*
 * Imports a controller application profile (APD) XML file into a Niagara BACnet device as proxy
 * control points. setImportFile parses the XML and records whether it is usable, setDeviceInfo
 * supplies the target network and device name, and startParse then creates or reuses the device,
 * adds missing tuning policies and runs the version-1 parse. That parse fills appPoints from every
 * ApplicationProfile element, expanding struct types into dotted child points. It then matches
 * BACnetProfile objects to those points by present-value key and collects them in pointsToAdd.
 * addPoints sorts these, optionally lets the user review them in a dialog, and creates a typed
 * control point with a BACnet proxy extension for each point still marked for import.
 */
package com.rennovio.jciBacnetParser;

import com.rennovio.jciCoreParser.BJciGeneralParseApd;
import com.rennovio.jciCoreParser.imports.CoreMaps;
import com.rennovio.jciCoreParser.ui.BJciImportDialog;
import com.rennovio.jciCoreParser.util.APDFileVersionComparator;
import com.rennovio.jciCoreParser.util.FXAppPoint;
import com.rennovio.jciCoreParser.util.FXBacNetPoint;
import com.rennovio.jciCoreParser.util.JciImportPoint;
import com.rennovio.jciCoreParser.util.LonPointInfo;
import com.rennovio.jciCoreParser.util.LonStructInfo;
import com.rennovio.jciCoreParser.util.PointOrderComparator;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.BJciMakeTuningPolicies;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetEngineeringUnits;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.point.BBacnetBooleanProxyExt;
import javax.baja.bacnet.point.BBacnetEnumProxyExt;
import javax.baja.bacnet.point.BBacnetNumericProxyExt;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.bacnet.point.BBacnetTuningPolicy;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.units.UnitException;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

@NiagaraType
public class BJciBacNetParseApd extends BJciGeneralParseApd {

	public Type getType()
	{
	  return TYPE;
	}
	
	 /**
	  * getType returns this, so the framework sees instances as this parser type rather than the
	  * general parser.
	  */
	 public static final Type TYPE = Sys.loadType(BJciBacNetParseApd.class);
	
	public BJciBacNetParseApd()
	{
		// The lookup maps are created and filled once per instance; determineIsStruct and the
		// SNVT-number lookups in addProxyPoints read them during every parse.
		super();
		libraryIssues = 0;
		verComp = new APDFileVersionComparator();
		lonstructinfo = new HashMap<Integer,LonStructInfo>();
		niagaraptinfo = new HashMap<Integer,LonPointInfo>();
		populateLonStructInfo();
		populateNiagaraptInfo();
	}
	
	public BObject getStation()
	{
		// Passes the network set by setDeviceInfo to the inherited lookup, so setDeviceInfo must
		// have been called first.
		return getStation(bacnetnet);
	}
	
	public void setLocalDevice(BDevice dev)
	{
		// The cast requires a BBacnetDevice; any other BDevice fails with ClassCastException.
		setBacNetDevice((BBacnetDevice)dev);
	}
	
	public void setBacNetDevice(BBacnetDevice dev)
	{
		// While this stays null, startParse has the controller create a new device instead of
		// reusing one.
		bacnetdev = dev;
	}
	
	public BBacnetDevice getBacNetDevice()
	{
		return bacnetdev;
	}
	/**
	 * sets the location of the device in the Niagara Application
	 * @param network in which the device gets added
	 * @param deviceName for display and referencing
	 * @param i not used
	 */
	public void setDeviceInfo(BBacnetNetwork network, String deviceName, Integer i)
	{
		System.out.println("in setDeviceInfo for parse bacnet apd" + network + " devNmae " + deviceName);
		// Both fields get the same network: bacnetnet drives device creation and tuning-policy
		// setup in startParse, and localNetwork is the inherited field.
		bacnetnet = network;
		localNetwork = network;
		devname = deviceName;
	}
	
	
/**
 * check for issues that result from the use of library files
 * @return an int value representing the issue
 */
	public int checkForLibraryIssues()
	{
		return libraryIssues; 
	}
	
	public void updateLibraryIssues(int i)
	{
		// Overwrites rather than accumulates, so checkForLibraryIssues returns the last value set,
		// or 0 after construction.
		libraryIssues = i;
	}
	
	public int startParse()
	{
		int retVal = 0;
		// setImportFile must run first; without a usable file the parse stops with -1 before any
		// device is touched.
		if( apdFileOk==false )
		{
			retVal = -1;
			return retVal;
		}
		// A fresh controller on each call holds the device, network and name used by the
		// point-creation steps.
		myController = new BacNetController();
		myController.setBacNetDeviceName(devname);
		myController.setBacNetNetwork(bacnetnet);
		// With no device supplied the controller builds one; otherwise the given device receives
		// the points.
		if (bacnetdev == null)
		{
			BBacnetDevice newDevice = myController.createBacNetDevice();
			myController.setBacNetDevice(newDevice);		
		}
		
		else
			myController.setBacNetDevice(bacnetdev);
		// Policies are only ensured when a network is known, because the policy map belongs to the
		// network.
		if (bacnetnet!=null)
		{
			BTuningPolicyMap tpm = bacnetnet.getTuningPolicies();
			setupJCIPolicies(tpm);
		}
		
		// Both lists are recreated so that a repeated parse starts empty.
		pointsToAdd =new Array( FXBacNetPoint.class );
		conditionList = new Array(FXAppPoint.class);
		// Only parse version 1 runs the point import; any other version returns 0 without adding
		// points. Results are 0 for success, -1 when there are no app points or no network
		// profile, and -2 when the library file is invalid.
		if (parseVersion ==1)
		{
			appPoints = new HashMap<String,FXBacNetPoint>();
			retVal = parseVer4ApdFileFormat();
		}
		return retVal;
	}
	/**
	 * this creates the tuning policies for JCI if they do not already exist
	 * @param tpm
	 */
	public void setupJCIPolicies(BTuningPolicyMap tpm)
	{
		// All six policies are built up front, but each is added only when no policy with its
		// localized name exists, so repeat imports leave existing policies untouched. The index
		// pairing is PersistedSlow 0, HwFast 2, HwNormal 1, Network 3, NetworkPeer 4, TECSupOnline
		// 5.
		BComponent temp0 = BJciMakeTuningPolicies.makePolicy(0);
		BComponent temp1 = BJciMakeTuningPolicies.makePolicy(2);
		BComponent temp2 = BJciMakeTuningPolicies.makePolicy(1);
		BComponent temp3 = BJciMakeTuningPolicies.makePolicy(3);
		BComponent temp4 = BJciMakeTuningPolicies.makePolicy(4);
		BComponent temp5 = BJciMakeTuningPolicies.makePolicy(5);
		BTuningPolicy tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.PersistedSlow"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.PersistedSlow"),temp0);
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwFast"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.HwFast"),temp1);
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwNormal"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.HwNormal"),temp2);
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.Network"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.Network"),temp3);
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.NetworkPeer"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.NetworkPeer"),temp4);
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.TECSupOnline"));
		if (tp==null)
			tpm.add(lex.getText("BacnetTuningPolicyName.TECSupOnline"),temp5);
	}

	public BTuningPolicy findPolicyByName(BTuningPolicyMap tpm, String name)
	{
		boolean foundit = false;
		BTuningPolicy tp = null;
		// Slots are loaded before reading so that policies of a not-yet-loaded map are seen.
		tpm.loadSlots();
		BTuningPolicy[] alltps = tpm.getPolicies();
		for (int i=0;i<alltps.length;i++)
		{
			if (alltps[i] instanceof BTuningPolicy)
			{
				tp = (BTuningPolicy) alltps[i];
				tp.loadSlots();
				String tpName = tp.getName();
				// The match is by exact, case-sensitive slot name; the first match wins, and null
				// is returned when none matches.
				foundit = tpName.equals(name);
				if (foundit)
					return tp;
				else 
					tp = null;
			}
		}
		return tp;
	}
	
	public String getControllerType()
	{
		return sControllerType;
	}
	public boolean setImportFile(String fileNameIn)
	{
		// Returns true on failure: the result is the inverse of apdFileOk, so true means the file
		// could not be parsed or verified.
		fullPathFileName = fileNameIn;
		File apdFile = new File(fileNameIn);
		apdFile.getParent();
			try
			{
				xparAPDFile = XParser.make(new File(fileNameIn));
				apdRoot = xparAPDFile.parse();
				apdFileOk = verifyConfigFile();
				// A parseVersion of 0 after verification marks the file unusable even when
				// verifyConfigFile passed.
				if (parseVersion == 0)
					apdFileOk = false;
			}catch (Exception e) {
				// Any parse error is logged and leaves apdFileOk false, so startParse later
				// returns -1.
				System.out.println("exception on make of xparser for " + fileNameIn);
				logError(lex.getText("parseAPD.badAPDFile") + " " + fileNameIn);
				e.printStackTrace();
				apdFileOk = false;
			}
		
			return !apdFileOk;
	}

	private int determineUnitsOfMeasure()
	{
		// Returns the inherited systemOfUnits unchanged; createFacet compares the stored result
		// with usUnitsOfMeasure (1) to pick US or metric units.
		int result = systemOfUnits;
		return result;
	}
	
	public int parseVer4ApdFileFormat()
	{
		appPoints = new HashMap<String,FXBacNetPoint>();
		// An empty library path skips this check, so a failed verification only aborts with -2
		// when a library path was given.
		if (!verifySysLibFile() && sysLibFilePath.length()!=0)
		{
			logError(lex.getText("parseAPD.badLibraryFile"));
			return -2;
		}
		if (useSysLibFile)
		{
			setGraphicFilesFromLibrary();
			setAppGroupFromLibrary();
		}
		boolean res2 = getFXAppPoints();
		if (res2)
		{
		// UnitsOfMeasure must be set before addPoints, because createFacet reads it for every
		// numeric point that has a unit override.
		UnitsOfMeasure = determineUnitsOfMeasure();
			addPoints();
			myController.parseComplete();
			return 0;
		}
		return -1;
	}
	
	public void addLinks()
	{
		
	}

	public void addPoints()
	{
		// Works on a copy of pointsToAdd in an Object array, so it can be sorted and have entries
		// replaced after review.
		int count = pointsToAdd.size();
		boolean validadd = true;
		Object[]pta = new Object[count];
		PointOrderComparator comparator = new PointOrderComparator();
		for (int i = 0; i < count; i++)
		{
			FXBacNetPoint pt = (FXBacNetPoint) pointsToAdd.get(i);
			// With a library each point is checked against it; without one, every point is marked
			// for import. The final loop reads each point's own getValidAdd, not this local.
			if (useSysLibFile)
				validadd = checkPointWithLibraryRetry(pt);
			else
				pt.setValidAdd(validadd);
			pta[i] = pt;
		}
		// Sorting happens before the review, so the dialog rows, built in array order, line up
		// index by index with pta in updatePointArray.
		Arrays.sort(pta, (Comparator) comparator);
		// With no shell the review step is skipped and all valid points are added directly.
		if (shell != null)		
		{
			boolean reviewPts =  BJCIOptions.make().getReviewPointsOnImport();           
			if (reviewPts)
			{
				System.out.println("review points is true");
				constructImportPointRows(pta);
				System.out.println("number of import points is " + importPointrows.size());
				BJciImportDialog ptdialog = new BJciImportDialog(shell, lex.getText("JciImportManager.reveiwPoints") + devname, true);
				ptdialog.setParser(this);
				System.out.println("before do dialog testing is " + testing);
				ptdialog.setBoundsCenteredOnScreen();				
				ptdialog.open();
				System.out.println("after do dialog testing is " + testing + " and dialog result is " + ptdialog.dialogResult);
				// Only a dialog result of 1 applies the user's edits; any other result keeps the
				// points as sorted.
				if (ptdialog.dialogResult == 1)
				{
					System.out.println("dialog result is ok");
					updatedPoints = ptdialog.getUpdatedPoints();
					if (updatedPoints.size() > 0)
						System.out.println("length of updated points is " + updatedPoints.size() + " first point is " + ((JciImportPoint)updatedPoints.get(0)).toString());
					pta = updatePointArray(pta);
				}
			}
			else
				System.out.println("review points false");					
		}
		// Points disabled by the library check or by the user are skipped here.
		for (int i=0;i<count;i++)
		{
			FXBacNetPoint pt = (FXBacNetPoint) pta[i];
			validadd = pt.getValidAdd();
			if (validadd)
				addProxyPoints(pt);
		}
	}
	/**
	 * constructs the import table rows
	 * @param pta
	 */
	private void constructImportPointRows(Object[] pta)
	{
			// Rows are appended, not replaced; updatePointArray clears importPointrows before
			// calling this again. Each row carries the name, the type and read/write parts of the
			// Niagara type string, and the import flag.
			for (int i=0;i<pta.length;i++)
			{
				FXBacNetPoint pt = (FXBacNetPoint) pta[i];
				if (pt != null)
				{
				boolean validadd = pt.getValidAdd();
				String npt =  determineNiagaraTypeAsString(pt);
				JciImportPoint ip = new JciImportPoint(pt.currentname, onlyTypePart(npt), onlyRWPart(npt), validadd);
				importPointrows.add(ip);
				}
			}
			testing = "did rows";
	}

	
	protected String determineNiagaraTypeAsString(FXBacNetPoint pt)
	{
		String result;
		// objectid must be a decimal string; a null or non-numeric value throws
		// NumberFormatException.
		int objid = Integer.parseInt(pt.objectid);
		int dir = OUTPUT;
		// A direction of "input" or "in", in any case, gives INPUT (1); anything else, including
		// "output", stays OUTPUT (0).
		if (pt.currentDirection.toLowerCase().equals("input") || pt.currentDirection.toLowerCase().equals("in") ) 
			dir = INPUT;

		// analog input, output, value
		if (objid == 0
				|| objid == 1
				 || objid == 2)
		{
			// dir 0 (OUTPUT) yields the read-only point type and INPUT yields the writable one.
			// For example, objectid "3" with direction "In" gives "BooleanWritable".
			if (dir == 0)
				result =   "NumericPoint";
			else
				result =  "NumericWritable";
		}
		// binary input, output, value
		else if (objid == 3
				|| objid == 4
				|| objid == 5)
		{
			if (dir == 0)
				result =  "BooleanPoint";
			else
				result =  "BooleanWritable";
		}
		// multi-state input, output, value
		else if( objid == 13
				|| objid == 14
				|| objid == 19)
		{
			if (dir == 0)
				result =   "EnumPoint";
			else
				result =  "EnumWritable";
		}
			//default 
		else
			result =  "BooleanPoint";	
	// Unlisted object types fall back to "BooleanPoint" here, whereas determineNiagaraPointType
	// returns null for them.
	return result;
	}
	
	private Object[] updatePointArray(Object[] pta) 
	{		
		// Rows are rebuilt from the sorted array so that row i describes pta[i]; updatedPoints
		// must hold at least as many entries, in the same order.
		importPointrows.clear();
		System.out.println("importPointrows length is " + importPointrows.size());
		constructImportPointRows(pta);
		for (int i=0;i<importPointrows.size();i++)
		{
			JciImportPoint initialPt = (JciImportPoint)importPointrows.get(i);
			JciImportPoint updatedPoint = (JciImportPoint)updatedPoints.get(i);
			// Only rows that differ from the rebuilt ones are applied; unchanged points keep their
			// current settings.
			if (!initialPt.equals(updatedPoint))
			{
				System.out.println("comparing initial pt " + initialPt.toString() + " to updated point " + updatedPoint.toString());
				FXBacNetPoint x = (FXBacNetPoint) pta[i];
				System.out.println("orig point is " + x.toString());
				pta[i] = modifyPointInPointsToAdd(updatedPoint, x);
				System.out.println("updated point is " + ((FXBacNetPoint)pta[i]).toString());
			}
		}
		return pta;
	}

	private FXBacNetPoint modifyPointInPointsToAdd(JciImportPoint updatedPoint,	FXBacNetPoint pctBacnetPoint) 
	{
		// Edits the given point in place and returns the same object, so the array and pointsToAdd
		// both see the changes.
		FXBacNetPoint result = pctBacnetPoint;
		String newname = updatedPoint.name;
		String niagraratype = updatedPoint.niagaraPointType;
		boolean importPt = updatedPoint.importEnabled;
		boolean readOnly = updatedPoint.readOnly;
		if (!newname.equals(pctBacnetPoint.currentname))
			result.currentname = newname;
		// Recording a non-null type makes addProxyPoints build the point from this type string
		// instead of from the object id.
		result.updatedPointType = niagraratype;
		// setReadonly is only called when the dialog changed the read-only flag; updatedReadOnly
		// ends up equal to the dialog's readOnly value either way.
		if (pctBacnetPoint.isReadonly() == updatedPoint.readOnly )
			result.updatedReadOnly = false;
		else
		{
			result.updatedReadOnly = true;
			result.setReadonly(readOnly);
		}
		result.updatedReadOnly = readOnly;
		// Unticking import in the dialog sets validAdd to false, so addPoints skips the point.
		result.validAdd = importPt;
		return result;
	}

	
	private boolean  getFXAppPoints()
	{
		boolean result = false;
		apdRoot.elem("Profile");
		// Every child of ApplicationProfile is treated as a point. NetworkProfiles/BACnetProfile
		// may be absent, in which case fillInNetInfo reports a non-BACnet file.
		XElem appProf = apdRoot.elem("ApplicationProfile");		
		XElem netProf = null;
		if (apdRoot.elem("NetworkProfiles")!=null)
			netProf = apdRoot.elem("NetworkProfiles").elem("BACnetProfile");
		
		int ptcount = appProf.elems().length;
		
		
		XElem currentpt = null;
	
		for (int i=0;i<ptcount;i++)
		{
			currentpt = appProf.elems()[i];
			processXMLPoint(currentpt);
		}			
			// Runs after all points are collected, because it looks BACnet objects up in appPoints
			// by key.
			result = fillInNetInfo(netProf);			
		
		return result;
		
	}
	/**
	 * puts all the points in the initial appPoints hashmap
	 * @param currentpt
	 */
	private void processXMLPoint(XElem currentpt)
	{
		String currentValue;
		String currentName = currentpt.get("Name");
		String currentSNVTTYPE= currentpt.get("Type");
		String currentDirection= currentpt.get("Direction");
		String currentKey = currentpt.get("Key");
		String currentPermanent = currentpt.get("Permanent",null);
		XElem extendedinfo = currentpt.elem("ExtendedInfo");
		int perm;
		XElem typeoverride = null;
		if (extendedinfo !=null)
		{
			typeoverride = extendedinfo.elem("TypeOverride");
		}
		// A missing or empty Permanent attribute means no stored value. Otherwise Permanent must
		// be an integer and the Value attribute is read, but the value is kept only when Permanent
		// is 1.
		if (currentPermanent ==null || currentPermanent.length()==0) 
		{
			currentValue ="";
			perm = 0;
		}
		else
		{
			currentValue = currentpt.get("Value");
			perm = Integer.parseInt(currentPermanent);
		}
		FXBacNetPoint curr = new FXBacNetPoint(currentName, currentSNVTTYPE, currentDirection, currentKey);
		if (perm == 1)
			curr.value = currentValue;	
		// Struct SNVT types expand into child points, which take field-level enum info from a
		// Struct TypeOverride; a plain point takes its enum info straight from the override.
		LonStructInfo lsi = determineIsStruct(currentSNVTTYPE);
		if (lsi!=null)
		{
			curr.isStruct = true;
			getStructContent(lsi, curr, typeoverride);
		}
		else if (typeoverride!=null)
		{
			addEnumTypeInfo(curr, typeoverride);
		}
		// Points are keyed by the Key attribute; a later point with the same key replaces the
		// earlier one.
		appPoints.put(currentKey, curr);		
	}

	
	/**
	 * assumes appPoints has been built up with all points using process Point
	 * @param netProf network profile, must be of type BACnetProfile, 
	 */
	private boolean fillInNetInfo(XElem netProf)
	{
		HashMap<String, String> props;
		boolean result = true;
		if (netProf!=null)
		{
			XElem items = netProf.elem("Objs");
			XElem pt =null;
			XElem[] its = items.elems();
			for (int i=0;i<its.length;i++)
			{
				// Only Obj children count; other elements under Objs are ignored.
				if (its[i].name().equals("Obj"))
				{
			pt = its[i];
			 props = getProps(pt);
			 FXBacNetPoint p = null;
			 try
			 {
			 // The present-value property (85) holds the FXItmKey that links the BACnet object to
			 // an application point. If the key matches no point, the lookup yields null, the
			 // exception is swallowed and the object is skipped.
			 String ptkey = (String) props.get(PRESENTVALUE);
			 p = (FXBacNetPoint) appPoints.get(ptkey);
			 p.objectid = pt.get("Id");
			 }catch(Exception e) {};
			 // Only matched objects get their property map, are re-stored under their own key and
			 // join pointsToAdd; result stays true even if none match.
			 if (p!=null)
			 {
				 p.BacNetProps = props;
				 appPoints.put(p.pointKey, p);
				 pointsToAdd.add(p);
			 }
				}
			}
		}
		else
		{
			result = false;
			logError(lex.getText("parseAPD.notABacnetFile"));
			System.out.println("no network profile, cannot add points");
		}
		return result;		
	}
	
	private HashMap<String, String> getProps(XElem pt)
	{
		HashMap<String, String> props = new HashMap<String, String>();
		// A Props child is required; the map is keyed by each property's Id attribute text.
		XElem prop = pt.elem("Props");
		XElem[] propelems = prop.elems();
		XElem p = null;
		for (int i=0;i<propelems.length;i++)
		{
			p = (XElem) propelems[i];
			String id = p.get("Id");
			try
			{
				String val;
				// For present value, the FXItmKey becomes the value and the Commandable attribute
				// is stored under the priority-array id (87), where addProxyPoints reads it. For
				// example, Id="85" FXItmKey="K1" Commandable="True" gives {"85":"K1","87":"True"}.
				if (id.equals(PRESENTVALUE))
				{
					val = p.get("FXItmKey");
					String subval;
					try
					{
						subval = p.get(COMMANDABLE);
					}catch (Exception e) {subval = null;}
					props.put(PRIORITYARRAY, subval);
				}
				else if (id.equals(STATETEXT))
				{
					// State text is encoded by addBacNetPtEnumInfo into the
					// ordinal,name:ordinal,name string that createEnumRange later parses.
					val = addBacNetPtEnumInfo(p);	
				}
				else if (id.equals(COVINC))
				{
					// The COV increment entry takes the AppOverride attribute, and addProxyPoints
					// compares it to "True" to enable COV.
					val = p.get("AppOverride");
				}
				else
					val = p.get("Value");
				// Any exception while reading one property, such as a missing Id, drops only that
				// property.
				props.put(id, val);

			}
			catch (Exception e) {};
		}
		return props;
	}
	
	
	public void addProxyPoints(FXBacNetPoint pt)
	{
		// Points are added to the points folder of the controller's device, which startParse set.
		BBacnetPointDeviceExt pts = myController.getBacNetDevice().getPoints();

		BControlPoint cp = null;
		BBacnetProxyExt px = null;

		String niagarapttype = null;
		String theUnits = null;
		String niagaraType = null;
		
		BUnit unit = null;
		BFacets theFacet = null;

		String obstr = pt.objectid;
		// Points never matched to a BACnet Obj have no objectid and are skipped.
		if (obstr!= null)
		{
			// An objectid other than the nine object types handled below adds no point, and
			// BacNetProps must hold a numeric object instance number.
			int objid = Integer.parseInt(pt.objectid);
			String instancenum = (String) pt.BacNetProps.get(OBJECTINSTANCENUM);
			int insnum = Integer.parseInt(instancenum);
			// Object type and instance form the BACnet identifier; for example, objectid "1" with
			// instance "12" gives analog output 12.
			BBacnetObjectIdentifier boi = BBacnetObjectIdentifier.make(objid, insnum);

			boolean usersettype= false;
			// A type chosen in the review dialog overrides the type derived from the object id.
			if (pt.updatedPointType != null)
				usersettype = true;
			// Without a library, the point name comes from Description (28), else from Object_Name
			// (77); an empty or missing value keeps the APD name.
			if (!useSysLibFile)
			{
			String objname = (String) pt.BacNetProps.get(DESCRIPTION);
			if (objname!=null && objname.length()>0)
				pt.currentname = objname;
			else
			{
				objname = (String) pt.BacNetProps.get(OBJECTNAME);
				if (objname!=null && objname.length()>0)
					pt.currentname = objname;
			}
			}
			
			int dir = OUTPUT;
			if (pt.currentDirection.toLowerCase().equals("input") || pt.currentDirection.toLowerCase().equals("in") ) 
				dir = INPUT;
			//do default first
			if ( !usersettype )
			{
			cp = determineNiagaraPointType(objid, dir);
			}
			else
			{
				// The user-chosen type string, together with the point's readonly flag, is mapped
				// to a control point by determineNiagaraTypeFromString.
				cp = determineNiagaraTypeFromString(pt.getUpdatedPointType(), pt.readonly);
			}
			if (cp == null)
				return;
			niagaraType = cp.getType().getTypeName();
			// The trimmed type name goes to addExtensions; the full name goes to the action-menu
			// setup.
			niagarapttype = trimNiagaraType(niagaraType);
			
			if (!usersettype )
			{   
				//determine what type of proxy ext.
				// analog input, output, value
			if (objid == 0
				|| objid == 1
				 || objid == 2)
			{
					px = new BBacnetNumericProxyExt();
	    			px.setObjectId(boi);
	    			theUnits = (String) pt.BacNetProps.get(UNITS);
	    			// A unit override applies only when the point's SNVT number has Niagara point
	    			// info; otherwise the BACnet units property (117) is converted.
	    			// currentSNVTTYPE must be numeric here.
	    			if (pt.getUnitOverride()!=null && niagaraptinfo.get(new Integer (pt.currentSNVTTYPE)) != null)
	    			{
	    				LonPointInfo ptinfo = (LonPointInfo) niagaraptinfo.get(new Integer (pt.currentSNVTTYPE));	    				
	        			theFacet = createFacet(ptinfo, pt,pt.getUnitOverride().getUsUnits(),pt.getUnitOverride().getMetricUnits());
	        			cp.setFacets(theFacet);
	    			}
	    			else if(theUnits!=null)
	    			{
	    				// For SNVT 147, a BACnet unit of 120 is replaced by 64 before conversion.
	    				if (pt.currentSNVTTYPE.equals(TEMP_DIFF_SNVT_F) && theUnits.equals(TEMP_DIFF_BACNET_F))
	    					theUnits = TEMP_BACNET_F;
	    				int bacunits = Integer.parseInt(theUnits);
	    				unit = BBacnetEngineeringUnits.getNiagaraUnits(bacunits);
	    				// Numeric facets carry the converted unit and a precision of 1 decimal
	    				// place.
	    				theFacet = BFacets.makeNumeric(unit,1);
	    				cp.setFacets(theFacet);
	    			}
	    			String bacnetCOV = (String) pt.BacNetProps.get(COVINC);
	    			if (bacnetCOV != null)
	    			{
	    				// The COV policy is created on the first COV point and cached in btp for
	    				// all later points. When the controller reports that it created the
	    				// policy, the fixed name is used; otherwise the returned policy's own name
	    				// is used.
	    				if (bacnetCOV.equals(TRUE_STRING))
	    				{
	    					pt.hasCOV = true;
	    					myController.setHasCOVPoints(true);
	    					if (btp == null)
	    						btp = myController.updateDeviceForCOV("AutoGenCOVPolicy");
	    					if (btp!=null)
	    					{
	    						if (myController.getCreatedTuningPolicy())
	    							px.setTuningPolicyName("AutoGenCOVPolicy");
	    						else
	    							px.setTuningPolicyName(btp.getName());
	    					}	    						
	    				}
	    			}
			}
			// binary input, output, value
			else if( objid == 3
					|| objid == 4
					|| objid == 5)
			{
				px = new BBacnetBooleanProxyExt();
				px.setObjectId(boi);
				String falsetext = (String) pt.BacNetProps.get(INACTIVETEXT);
				
				String truetext = (String) pt.BacNetProps.get(ACTIVETEXT);
				// Both texts are needed; if either is missing, the point keeps its default facets.
				if (falsetext !=null && truetext!=null)
				{
					theFacet =BFacets.makeBoolean(truetext,falsetext);
					cp.setFacets(theFacet);
				}
			}
			// multi-state input, output, value
			else if( objid == 13
					|| objid == 14
					|| objid == 19)
			{
				px = new BBacnetEnumProxyExt();	
				px.setObjectId(boi);
				LonPointInfo ptinfo = (LonPointInfo) niagaraptinfo.get(new Integer (pt.currentSNVTTYPE));
				// Enum facets come only from SNVT info; a point whose type has none keeps its
				// default facets.
				if (ptinfo!=null)
	    			{
					BEnumRange range = createEnumRange(pt, ptinfo);
	    				if (range != null)
	    				{
	    				theFacet = BFacets.makeEnum(range);
	    				cp.setFacets(theFacet);
	    				}	
	    			}
			}	
			
			}//end of !usersettype
			else //usersettype
			{
				String ptType = pt.updatedPointType;
				// Type names match case-insensitively, and each branch fixes the proxy property to
				// present value (85).
				if (ptType.equalsIgnoreCase("Numeric"))
				{
					px = new BBacnetNumericProxyExt();
		    			px.setObjectId(boi);
		    			px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
				}
				else if (ptType.equalsIgnoreCase("Boolean"))
				{
					px = new BBacnetBooleanProxyExt();
	    			px.setObjectId(boi);
	    			// 85 is the present value property
	    			px.setPropertyId(BDynamicEnum.make(85));
				}
				else if (ptType.equalsIgnoreCase("Enum"))
				{
					px = new BBacnetEnumProxyExt();	
		    			px.setObjectId(boi);
		    			px.setPropertyId(BDynamicEnum.make(85));
				}
			}
			
			if (cp!=null)
			{
				// When enabled, actions are set from the full type name and facets before the
				// proxy is attached.
				if (updateActionMenu)
					 myController.setUpActionMenu(cp,niagaraType, theFacet);
					String priPv = (String) pt.BacNetProps.get(PRIORITYARRAY);
					// The priority-array entry holds the Commandable attribute; only exactly
					// "True" marks the present value as prioritized. With no entry the flag is
					// left unset. In both cases the device facets copy the control point's facets
					// set above.
					if (priPv !=null)
					{
						px.setDeviceFacets(cp.getFacets());	
						px.setPrioritizedPresentValue(priPv.equals("True"));
					}
					else
						px.setDeviceFacets(cp.getFacets());
					cp.setProxyExt(px);
				
				addExtensions(cp, pt, niagarapttype, pt.currentname);

				try
				{
				// The name is slot-escaped; any exception from the add is printed and that point
				// is left out without stopping the remaining points.
				pts.add(SlotPath.escape(pt.currentname),cp);
				}catch (Exception e) {
					System.out.println("error adding point " + pt);
				};
			}
			
			}//end if objectid !=null
		}
	
	protected BControlPoint determineNiagaraPointType(int objid, int dir)
	{
		// Returns null for object types other than the nine listed, which addProxyPoints treats as
		// no point; otherwise dir 0 gives a plain point and any other dir a writable one.
		Object o = null;			
		// analog input, output, value
		if (objid == 0
				|| objid == 1
				 || objid == 2)
		{
			if (dir == 0)
				o = new BNumericPoint();
			else
				o = new BNumericWritable();
		}
		// binary input, output, value
		else if (objid == 3
				|| objid == 4
				|| objid == 5)
		{
			if (dir == 0)
				o =  new BBooleanPoint();
			else
				o =  new BBooleanWritable();
		}
		// multi-state input, output, value
		else if( objid == 13
				|| objid == 14
				|| objid == 19)
		{
			if (dir == 0)
				o =  new BEnumPoint();
			else
				o =  new BEnumWritable();
		}
		
		return (BControlPoint) o;
	}
	
	private BFacets createFacet(LonPointInfo lpi, FXBacNetPoint pt, String usU,String metU)
	{
		BFacets theFacet = null;
		// niagara type 0 = enum, 1 = units, 2 = boolean
		if (lpi.getNiagaraType() == 0)
		{
			BEnumRange enumRange = createEnumRange(pt,lpi);
			if (enumRange != null)
				theFacet = BFacets.makeEnum(enumRange);
		}
		
		else if (lpi.getNiagaraType() == 1)	
		{
			// UnitsOfMeasure 1 (US) picks usU; any other value picks metU.
			if (UnitsOfMeasure == usUnitsOfMeasure)
				theFacet = createUnitsFacet(usU);
			else
				theFacet = createUnitsFacet(metU);
		}
		
		else if (lpi.getNiagaraType() == 2)	
		{
			// At least two strings are needed: index 1 becomes the true text and index 0 the false
			// text.
			if (lpi.getEnumString().length>1)
				theFacet = BFacets.makeBoolean(lpi.getEnumString()[1], lpi.getEnumString()[0]);
		}
		// Every path ends with a facet: an unknown type or a failed lookup yields default boolean
		// facets.
		if (theFacet==null)
			theFacet = BFacets.makeBoolean();
		return theFacet;
	}

	private BFacets createUnitsFacet(String units)
	{
		BFacets theFacet = null;
		String sNiagaraUnit = null;
		if (units != null)
			sNiagaraUnit = (String) CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get(units.toLowerCase());
		if (sNiagaraUnit != null && sNiagaraUnit.length()>0)
		{
			UnitDatabase.getDefault();
			BUnit niagaraUnit = null;
			try
			{
				niagaraUnit = BUnit.getUnit(sNiagaraUnit);
			}catch (UnitException e) 
			{
				BDimension dim = BDimension.make(0, 0, 0, 0, 0, 0, 0);
				niagaraUnit = BUnit.make(sNiagaraUnit,sNiagaraUnit,dim);
			}
			theFacet = BFacets.make("units", niagaraUnit);
		}
		return theFacet;
	}
	
	protected String addBacNetPtEnumInfo(XElem stateinfo)
	{
		//enumstring format is:
		//index,name:index2,name
		String res = "";
		String txt;
		int val;
		XElem state;
		XElem allStates = stateinfo.elem("States");
		if (allStates!= null)
		{
			// For example, states with Value 0 Name "off" and Value 1 Name "on" give "0,Off:1,On";
			// names are made friendly, then slot-escaped. With no States child the result is an
			// empty string.
			XElem [] states = allStates.elems("State");
			if (states.length>0)
			{
				for (int i=0;i<states.length;i++)
				{
					state = (XElem) states[i];
					if (state!=null)
					{
						txt = state.get("Name");
						val = state.geti("Value");
						if (i==0)
							res +=  Integer.toString(val) + COMMA + SlotPath.escape(TextUtil.toFriendly(txt));
						else
							res+=COLON + Integer.toString(val) + COMMA + SlotPath.escape(TextUtil.toFriendly(txt));		
					}
				}
			}
		}
		
		
		return res;
	}
	
	
	private void getStructContent(LonStructInfo lsi, FXBacNetPoint curr, 	XElem typeinfo)
	{
		String isStruct = "Struct";
		XElem fieldelem = null;
		XElem[] fields = null;
		boolean useTypeInfo = false;
		String dir = curr.currentDirection;
		String type,ptKey;
		String [] childNames = lsi.libFieldNames;
		int[] childTypes = lsi.fieldSnvtTypes;
		XElem field = null;
		int fieldpos = -1;
		// Field-level info is used only when the override's Type is "Struct" and it has at least
		// one Field.
		if (typeinfo != null )
		{		if (isStruct.equals(typeinfo.get("Type")))
			{
			useTypeInfo = true;
		fieldelem = typeinfo.elem("Fields");
		if (fieldelem!=null)
		{
			fields = fieldelem.elems("Field");
			if (fields.length <=0)
				useTypeInfo = false;
		}
		else
			useTypeInfo=false;
		}
		}
		
		for (int i=0; i<childNames.length;i++)
		{
			// Child keys and names are the parent's plus "." plus the library field name; for
			// example, key "K7" with field "temp" gives "K7.temp". Direction is inherited from the
			// parent.
			ptKey = curr.pointKey + "." + childNames[i];
			 type = new Integer(childTypes[i]).toString();
			FXBacNetPoint p = new FXBacNetPoint(curr.currentname + "." + childNames[i],type, dir,ptKey);
			if (useTypeInfo)
			{
				// The field name is everything after the first period of the key, so nested
				// children look up "field.subfield" in the same Fields list.
				int firstperiod = ptKey.indexOf(".");
				String fieldNameOnly = ptKey.substring(firstperiod+1);
				fieldpos = findFieldInElemArray(fields, fieldNameOnly);
				if (fieldpos >=0)
				{
				field = fields[fieldpos];
				if (field!=null)
				{
					addEnumTypeInfo(p, field);
				}
				}
			}
			LonStructInfo clsi = determineIsStruct(type);
			//for deeper levels of nesting
			if (clsi!=null)
				getStructContent(clsi,p,typeinfo);

			// Children go both into the parent's structFields and into appPoints, so fillInNetInfo
			// can match BACnet objects to them.
			curr.structFields.put(childNames[i], p);
			appPoints.put(ptKey, p);
		}
	}
	
	private int findFieldInElemArray(XElem[] fields, String name)
	{
		XElem field;
		if (fields != null)
		{
		for (int i =0;i<fields.length;i++)
		{
			field = fields[i];
			// The match is case-insensitive on the Name attribute and returns the first matching
			// index, or -1 when there is no match or fields is null.
			if (name.toLowerCase().equals(field.get("Name").toLowerCase()))
				return i;
		}
		}
		return -1;
	}
	
	/**
	 * takes pt and lon point info and creates enum range
	 * @param pt
	 * @param lpo
	 * @return null if info is not found
	 */
	private BEnumRange createEnumRange(FXBacNetPoint pt, LonPointInfo lpo)
	{
		BEnumRange enumRange = null;
		// Only enum-type info (niagara type 0) produces a range; anything else returns null.
		if (lpo!= null && lpo.getNiagaraType() == 0)
		{
		String enumSet = lpo.getName();
		String bacnetenuminfo = (String) pt.BacNetProps.get(STATETEXT);
		// Sources are tried in order: the BACnet state text, then enum info stored on the point,
		// then the core enum map by the info's name, and finally the info's own ordinals and
		// strings.
		if (bacnetenuminfo != null && bacnetenuminfo.length()>0)
		{
			String [] states = TextUtil.splitAndTrim(bacnetenuminfo, COLON);
			String [] enumStrings = new String[states.length];
			int [] enumOrdinals = new int[states.length];
			String state;
			int commaloc;
			for (int i=0;i<states.length;i++)
			{
				state = states[i];
				if (state!=null)
				{					
					// Each state must be "ordinal,name" with a numeric ordinal. The parsed
					// ordinals are then replaced by 1..n; for example, "0,Off:1,On" gives 1=Off
					// and 2=On.
					commaloc = state.indexOf(COMMA );
					enumOrdinals[i] = Integer.parseInt(state.substring(0, commaloc));
					enumStrings[i] = state.substring(commaloc+1);
				}
			}
			try
			{
				// A failed make is printed and leaves the range null for this point.
				enumRange = BEnumRange.make(updateOrdinalsForBacnet(enumOrdinals), enumStrings);
			}catch (Exception e) {System.out.println("exception when created enum range for point " + pt.currentname);};
		}
		else
		{
		if (pt.enumOrdinals!=null && pt.enumStrings!=null)
		{
			try
			{
			enumRange = BEnumRange.make(updateOrdinalsForBacnet(pt.enumOrdinals), pt.enumStrings);
			}catch (Exception e) {System.out.println("exception when created enum range for point " + pt.currentname);};
		}
		
		if (enumRange == null)
		{
		// enumSet must not be null here; the map is keyed by its lower-cased form.
		Type eType = (Type) CoreMaps.FX_NIAGARA_ENUM_HASH_MAP.get(enumSet.toLowerCase());
		if (eType!=null)
		{	
			enumRange = BEnumRange.make(eType);
			int[] ordinals = enumRange.getOrdinals();
			// Only ranges starting at 0 are renumbered, keeping each tag at its position; ranges
			// starting elsewhere are used as loaded.
			if (ordinals[0] == 0)//enum range starts at 0
				{
					
				int[] newordinals = updateOrdinalsForBacnet(ordinals);
				String[] states = new String[ordinals.length];
				for (int i=0;i<states.length;i++)
				   { 
					   states[i] =  enumRange.getTag(ordinals[i]);
					}
				enumRange = BEnumRange.make(newordinals, states);
				}
			}
			else 
			{
			enumRange = BEnumRange.make(updateOrdinalsForBacnet(lpo.getEnumOrdinals()), lpo.getEnumString());
			}
		}
		}
		return enumRange;
		}
		else return enumRange;
	}
	/**
	 * This method renumbers the enum values as 1..n so that all enum lists have a 1 value as the lowest value.
	 * @param ordinals
	 * @return
	 */
	int [] updateOrdinalsForBacnet(int[] ordinals)
	{
		// The input values are ignored and only the length counts; for example, [0, 2, 5] becomes
		// [1, 2, 3].
		int [] enumOrdinals = new int [ordinals.length];
		for (int i=0;i<ordinals.length;i++)
			enumOrdinals[i] =  i+1;
		return enumOrdinals;
	}
	/**
	 * Returned by getControllerType; this parser always reports this value.
	 */
	private String sControllerType = "FX";

	static Lexicon lex = Lexicon.make(BJciBacNetParseApd.class);
	/**
	 * Direction codes compared in determineNiagaraTypeAsString, addProxyPoints and
	 * determineNiagaraPointType.
	 */
	public static final int OUTPUT = 0;
	public static final int INPUT = 1;
	/**
	 * Compared against UnitsOfMeasure in createFacet.
	 */
	public static final int siUnitsOfMeasure = 0;
	public static final int usUnitsOfMeasure = 1;
	/**
	 * Every parsed point keyed by APD Key, including struct children under dotted keys; rebuilt by
	 * each version-1 parse.
	 */
	public HashMap<String,FXBacNetPoint> appPoints;
	/**
	 * Holds only the points matched to a BACnet Obj; addPoints turns these into proxy points.
	 */
	public Array pointsToAdd;

	protected BBacnetDevice bacnetdev;
	protected BBacnetNetwork bacnetnet;
	public BacNetController myController;
	protected String appGroup = "";
	protected String appName = "";
	/**
	 * COV tuning policy from the first COV point, reused for the rest and never cleared.
	 */
	private BBacnetTuningPolicy btp = null;

	/**
	 * Separators of the state-text encoding that addBacNetPtEnumInfo builds and createEnumRange
	 * splits.
	 */
	private static final String COMMA = ",";
	private static final char COLON = ':';
	/**
	 * Compared exactly against the COV property value.
	 */
	private static final String TRUE_STRING = "True";
	private static final String COMMANDABLE = "Commandable";
	
	/*  BACNET PROPERTY IDENTIFIERS FOR OBJECTS */
	private static final String UNITS = String.valueOf(117);
	/**
	 * Property ids are kept as decimal strings because getProps keys its map by the Id attribute
	 * text.
	 */
	private static final String COVINC = String.valueOf(22);
	private static final String PRESENTVALUE = String.valueOf(85);
	private static final String OBJECTINSTANCENUM = String.valueOf(75);
	private static final String OBJECTNAME= String.valueOf(77);
	private static final String INACTIVETEXT = String.valueOf(46);
	private static final String ACTIVETEXT= String.valueOf(4);
	private static final String STATETEXT = String.valueOf(110);
	private static final String DESCRIPTION = String.valueOf(28);
	private static final String PRIORITYARRAY = String.valueOf(87);
	/**
	 * SNVT and BACnet unit codes compared in the temperature-difference substitution in
	 * addProxyPoints.
	 */
	private static final String TEMP_DIFF_SNVT_F = "147";
	private static final String TEMP_DIFF_BACNET_F = "120"; //delta degrees F
	private static final String TEMP_BACNET_F = "64"; //degrees F
		
	static final String QUESTIONMARK = "?";
}
