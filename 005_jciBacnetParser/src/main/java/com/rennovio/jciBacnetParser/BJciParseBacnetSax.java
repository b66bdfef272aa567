/*
 * Imports BACnet points described by a SAX export, optionally matched against a library XML file,
 * into a Niagara BACnet device as proxy control points. startParse sets up a BacNetController, the
 * tagging helper and the working collections, then calls parseInitialSAXFileFormat, which reads
 * the SAX data into hashes and calls addPoints. addPoints turns library rows and leftover SAX rows
 * into PCTBacnetPoint entries in pointsToAdd and sorts them. When a shell exists, it lets the user
 * review them in a dialog, then passes each importable point to addProxyPoints, which builds the
 * control point, proxy extension, facets, tuning policy and tags. setDeviceInfo must run before
 * startParse, because the device name and network it stores drive controller setup and tuning
 * policy lookup.
 */
package com.rennovio.jciBacnetParser;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciCoreParser.BJciGeneralParseSax;
import com.rennovio.jciCoreParser.imports.CoreMaps;
import com.rennovio.jciCoreParser.ui.BJciImportDialog;
import com.rennovio.jciCoreParser.util.JciImportPoint;
import com.rennovio.jciCoreParser.util.PCTAppPoint;
import com.rennovio.jciCoreParser.util.PCTBacnetPoint;
import com.rennovio.jciCoreParser.util.PointOrderComparator;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.BJciMakeTuningPolicies;
import com.rennovio.jciSupport.BJciProxyPointMixin;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.point.BBacnetBooleanProxyExt;
import javax.baja.bacnet.point.BBacnetEnumProxyExt;
import javax.baja.bacnet.point.BBacnetNumericProxyExt;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.driver.BDevice;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.units.UnitException;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

/**
 * Parser for the BACnet form of the SAX import. It reads the shared SAX state kept by
 * BJciGeneralParseSax (system type, config type, point strings, library root) and adds the BACnet
 * device, network, tuning policy and point creation steps.
 */
@NiagaraType
public class BJciParseBacnetSax extends BJciGeneralParseSax {

	//region /*   Class Members   */

	public Type getType() { return TYPE; }

	public static final Type TYPE = Sys.loadType(BJciParseBacnetSax.class);

	//endregion /*   Class Members   */

	//region /*   Class Constructors   */

	public BJciParseBacnetSax(){
		libraryIssues = 0;
	}

	//endregion /*   Class Constructors   */


	//region /*   Class Methods   */
	public BObject getStation(){
		// Resolves the station from the network stored by setDeviceInfo, so it gives a useful
		// result only after that call.
		return getStation(bacnetnet);
	}
	/**
	 * Sets the BacNet Device from network tree action
	 * @param dev, the local device to set
	 */
	@Override
	public void setLocalDevice(BDevice dev){
		// The cast requires a BBacnetDevice; any other BDevice type throws ClassCastException. A
		// device set here is reused by startParse instead of having the controller create a new
		// one.
		setBacNetDevice((BBacnetDevice) dev);
	}

	/**
	 * Sets the BacNet Device from network tree action
	 * @param dev, the local  BacNet device to set
	 */
	public void setBacNetDevice(BBacnetDevice dev){
		// While this stays null, startParse has the controller create a new device for the import.
		bacnetdev = dev;
	}

	/**
	 * @return the bacNet device
	 */
	public BBacnetDevice getBacNetDevice()
	{
		return bacnetdev;
	}

	/**
	 * Sets the BacNet network and the name of the device to import into
	 * @param network, the BacNet network
	 * @param deviceName, the device name
	 * @param i, not used
	 */
	public void setDeviceInfo(BBacnetNetwork network, String deviceName, Integer i)
	{
		// The same network is also kept as localNetwork in the base parser. startParse hands it to
		// the controller, and setTuningPolicyNames reads its tuning policy map.
		bacnetnet = network;
		devname = deviceName;
		localNetwork = network;
	}

	/**
	 * @return SystemTypeValue specified in SAX file
	 */
	public int getSaxSystemTypeValue()
	{
		return super.systemtypevalue;
	}

	/**
	 * @return value specified in SAX file
	 */
	public int getSaxConfigValue()
	{
		return super.configtypevalue;
	}

	/**
	 * @return the sax points
	 */
	public String getSaxBacnetPoints()
	{
		return super.saxBacnetPoints;
	}

	/**
	 * @return the sax bacoids
	 */
	public String getSaxBacoids()
	{
		return super.saxBacoids;
	}

	/**
	 * @return the sax system type
	 */
	public String getSaxSystemType()
	{
		return super.saxSystemType;
	}

	/**
	 * @return the sax config type
	 */
	public String getSaxConfigType()
	{
		// Returns the same field as getConfigType.
		return super.configtype;
	}


	/**
	 * @return system type
	 */
	public String getSystemType(){
		return super.systemtype;
	}

	/**
	 * @return device config type
	 */
	public String getConfigType(){
		return super.configtype;
	}
	/**
	 * @return use sax point names
	 */
	public boolean getUseSaxPointNames(){
		return super.useSaxPointNames;
	}
	/**
	 * Starts the parsing of the input file.
	 **/
	public int startParse()
	{
		// Result codes: -1 when the SAX file check failed or no SAX points were found, -2 when a
		// given library file fails verification, and 0 on success. The last two are passed through
		// from parseInitialSAXFileFormat.
		int retVal = 0;
		/* check for file first  */
		if(!saxFileOk){
			{
				retVal = -1;
				return retVal;
			}
		}
		// Each run gets a fresh controller that carries the device name and network from
		// setDeviceInfo.
		myController = new BacNetController();
		myController.setBacNetDeviceName(devname);
		myController.setBacNetNetwork(bacnetnet);
		// With no device chosen from the tree, the controller creates one; otherwise the points go
		// into the existing device.
		if (bacnetdev == null)
		{

			BBacnetDevice newDevice = myController.createBacNetDevice();
			myController.setBacNetDevice(newDevice);
		}
		else
		{
			myController.setBacNetDevice(bacnetdev);
		}
		// Tagging support is created only when the tag-on-import option is on. Every later tagging
		// step checks support for null and skips the tags when it is off.
		boolean tagPts = BJCIOptions.make().getTagOnImport();
		if (tagPts)
		{
			support = new BJciLibraryTaggingSupport();
		}
		else
		{
			support = null;
		}
		// These collections must exist before setTuningPolicyNames fills tuningPolicyNames and
		// before parsing fills pointsToAdd and allBacoids, so this order matters.
		pointsToAdd = new Array(PCTBacnetPoint.class);
		conditionList = new Array<>(PCTAppPoint.class);
		tuningPolicyNames = new Array<>(String.class);
		allBacoids = new HashMap<>();
		// get the names of the BACnet tuning policies
		setTuningPolicyNames();
		retVal = parseInitialSAXFileFormat();
		/*     cleanup     */
		syslibRoot = null;
		seqObj = null;
		pointsToAdd.clear();
		allBacoids.clear();
		tuningPolicyNames.clear();
		importPointrows.clear();
		pointsToAdd = null;
		allBacoids = null;
		tuningPolicyNames = null;
		importPointrows = null;
		return retVal;
	}

	/**
	 * Parses initial SAX file format to import points from CAF file
	 */
	public int parseInitialSAXFileFormat()
	{


		// A failed library check is fatal only when a library path was given; with an empty path,
		// parsing goes on, and useSysLibFile later decides whether library rows are used.
		if(!verifySysLibFile()){
			if (this.sysLibFilePath.length() != 0)
			{
				logError(lex.getText("parseCAF.badLibraryFile"));
				/*  make up result -2 for bad library file */
				return -2;
			}
		}
		//now parse out imported points with BACoids from string    
		getSaxImportPoints();
		// The three hashes come from the SAX point text: all points by name, points matched to a
		// library BACoid, and points without one. checkSaxPointToAdd and remainingSaxPointsToAdd
		// read them.
		saxPointsHash =  getSaxPointsHash();
		saxBacoidPointsHash = getSaxBacoidPointsHash();         
		saxNoBacoidPointsHash =  getSaxNoBacoidPointsHash();
		//get system type and configuration from specified controller type
		super.saxGetSystemTypeValues(getSaxSystemType());
		//get user point naming option
		this.useSaxPointNames = getUseSaxPointNames();
		// No SAX points means nothing to import, so the method returns -1 without changing the
		// device.
		boolean res = saxPointsHash.size() > 0;
		//set the graphic form for the device
		if (this.useSysLibFile)
		{
			setGraphicFilesFromLibrary();
		}
		else
		{      
			// Without a library file, the device gets a fixed graphic for the "WB" key.
			librarygraphicfiles.put("WB", "OtherGraphic.px");
		}

		if (res){
			// determine appropriate units of measure
			UnitsOfMeasure = determineUnitsOfMeasure();
			// all BAC net points are established with using a COV change of value policy
			myController.setHasCOVPoints(true);
			// These flags limit the device COV setting and the default tuning policy update to one
			// call per parser instance, even over repeated startParse runs.
			if (!setCOVForDev)
			{
				setCOVForDev = myController.setDeviceCOV(true);
			}  
			if (!setupDefaultTP)
			{
				setupDefaultTP = myController.updateDefaultPolicy(0,"False");
			}
			addPoints();                
			//verify config file includes those points marked for import
			verifyConfigFile();
			// The combined system type and config string is stored as an override on the device
			// mixin when the device has one. parseComplete is reached only on the success path.
			BJciDeviceMixIn mi = (BJciDeviceMixIn) myController.getBacNetDevice().getMixIn(BJciDeviceMixIn.TYPE);
			String miSystemType = saxSystemTypeAndConfig;
			if (mi != null)
			{
				mi.setSystemTypeOverride(miSystemType);
			} 
			myController.parseComplete();
			return 0;
		}
		return -1;
	}

	/**
	 * Not used for the SAX import; points are added by addPoints
	 * @return false
	 */
	protected boolean processObj(XElem obj)
	{               
		return false;
	}

	/**
	 * This method processes all of the points to be added to the tree.
	 * First identify all valid points and populate array of pctAppPoints.
	 * Second construct and  populate the array of points to display in the dialog
	 * Third, open the dialog allow for user point case updating
	 * Fourth, if ok, add points to the tree 

	 */
	public void addPoints()
	{
		XElem objnode = null;
		boolean validadd = true;
		// set valid add value
		if (useSysLibFile)
		{
			// get the sax file objects
			allSaxBacoids = getSaxBacoidHash();
			// onlySaxBacoids must be filled before checkSaxPointToAdd runs, because its condition
			// tests look up BACoids in that map.
			onlySaxBacoids = new HashMap<>();
			getOnlySaxBacoidHash();
			XElem[] nodes = syslibRoot.elems();
			// Only the first child named "Objects" is processed; the loop breaks right after
			// handling it.
			for (int j = 0; j < nodes.length; j++)
			{
				if (nodes[j].name().equals("Objects"))
				{
					objnode =  nodes[j];
				}
				if (objnode != null)
				{
					checkSaxPointToAdd(objnode);    
					break;
				}
			}
			remainingSaxPointsToAdd();
		}
		else
		{
			remainingSaxPointsToAdd();
		}



		int i = 0;
		int count = pointsToAdd.size();
		// pta has one slot per pointsToAdd entry. Slots for device entries stay null, so the
		// review rows and the final add loop skip them.
		Object pta[] = new Object[count];
		PointOrderComparator comparator = new PointOrderComparator();
		PCTAppPoint pt;			
		for (; i < count; i++)
		{
			pt = (PCTAppPoint)pointsToAdd.get(i);
			if (useSysLibFile)
			{
				if (pt.getIsDevice())
				{
					validadd = pt.getValidAdd();
				}
				else
				{
					validadd = true;
				}
			}
			else
			{
				pt.setValidAdd(true);
			}
			if (!pt.getIsDevice())
			{
				pta[i] = pt;               
			}
		}

		// PointOrderComparator sorts the whole array, so the library point order values decide
		// both the display order and the add order. A missing or bad value becomes 999, see
		// parsePointOrder.
		Arrays.sort(pta, (Comparator) comparator);
		// point to add array made, populate display list
		if (this.shell != null)
		{
			// determine if the points to be imported should be reviewed
			boolean reviewPts = BJCIOptions.make().getReviewPointsOnImport();
			// The review dialog opens only when a shell exists and the review option is on. A
			// dialogResult of 1 is treated as OK, and the edited rows are then folded back into
			// pta.
			if (reviewPts)
			{
				constructImportPointRows(pta);                   		

				BJciImportDialog ptdialog = new BJciImportDialog(this.shell,  lex.getText("JciImportManager.reveiwPoints") + devname, true);                           
				ptdialog.setParser(this);
				// center dialog
				ptdialog.setBoundsCenteredOnScreen();
				ptdialog.open();   
				// if user pressed hit ok, then update point info
				if (ptdialog.dialogResult == 1)
				{
					updatedPoints = ptdialog.getUpdatedPoints();

					// update pta array accordingly
					updatePointArray(pta); 				
				}
			}    
		}		

		// In the final pass, only non-null, non-device entries whose validAdd is still true become
		// proxy points; the review dialog may have switched validAdd off.
		for (i = 0; i < count; i++)
		{
			PCTBacnetPoint pt1 = (PCTBacnetPoint)pta[i];
			if ((pt1 != null))
			{
				validadd = pt1.getValidAdd();
				if (validadd && (!pt1.getIsDevice())){
					addProxyPoints(pt1);
				} // if
			} // if
		} // for


	}

	/**
	 * Builds onlySaxBacoids from each non-empty allSaxBacoids value, keyed by its second comma
	 * field, the BACoid, with the whole CSV as the value. Example: "ZoneTemp, 12, R, degF" is
	 * stored under "12". matchConditionSax tests only the keys of this map.
	 */
	private void getOnlySaxBacoidHash(){

		String apointCSV = "";
		Set<Map.Entry<String,String>> saxPoints = allSaxBacoids.entrySet();
		String[] pointElems;
		String saxPtName = "";
		String saxBacoid = "";
		String saxRW = "";
		String saxUnitsTxt = "";
		int elemcnt = 0;
		for (Map.Entry<String, String> apoint : saxPoints)
		{
			saxPtName = "";
			saxBacoid = "";
			saxRW = "";
			saxUnitsTxt = "";
			apointCSV = apoint.getValue();
			if (apointCSV.length() > 0)
			{
				pointElems = TextUtil.splitAndTrim(apointCSV,(','));
				elemcnt = pointElems.length;
				for (int j = 0; j < elemcnt; j++)
				{

					if (j == 0)
					{
						saxPtName = pointElems[0].trim();
					} // if
					if (j == 1)
					{
						saxBacoid = pointElems[1].trim();
					} // if
					if (j == 2)
					{
						saxRW = pointElems[2].trim();
					} // if
					if (j == 3)
					{
						saxUnitsTxt = pointElems[3].trim(); 
					}
				}  
				// A repeated BACoid overwrites the earlier entry, which does not matter because
				// the condition tests check only whether the key is present.
				onlySaxBacoids.put(saxBacoid,apointCSV);
			}
		}
	}

	/**
	 * retrieves the imported tag info from a pctAppPoint
	 * sets that info into the bacnet controller member variables
	 * @param pt, the point to get tag info from
	 * 
	 */
	protected void setSystemTagsFromLibrary(PCTAppPoint pt)
	{
		// Copies the point's parsed tag lists to the controller, where addTagsToDevice reads them.
		if (pt != null)
		{
			if (myController != null)
			{
				myController.setMarkerTagList(pt.markerTagList);
				myController.setValueTagList(pt.valueTagList);                		
			}
		}

	}
	/**
	 * @param strArray  the string array to convert, elements are added in order, separated by ','
	 * @return  string value of strArray
	 */
	protected String stringArrayToString(String[] strArray)
	{
		// Example: {"a","b","c"} gives "a,b,c"; a null or empty array gives an empty string.
		String tostr = "";
		if (strArray != null)
		{
			for (int i = 0; i < strArray.length; i++)
			{
				if (i == 0)
				{
					tostr = strArray[i];
				}
				else
				{
					tostr = tostr + "," + strArray[i];
				}
			}
		}
		return tostr;
	}
	/**
	 * retrieves the imported tag info from a device (bacnet) or equip (lonworks)
	 * sets that info into the bacnet controller member variables
	 * @param tags, a lexicon formatted set of tags
	 * 
	 */
	protected void setSystemTagsFromLibrary(String tags)
	{	
		// The support helper parses the tag text twice: once for marker tags and once for
		// name/value tags. Nothing happens when tagging support is off.
		if (tags != null)
		{
			if ((tags.length() > 0))
			{
				if ((myController != null) && (support != null))
				{
					myController.setMarkerTagList(support.parseTagList(tags, false));
					myController.setValueTagList(support.parseTagList(tags,true));
				}
			}
		}		

	}
	/**
	 * gets the imported tag info from the sysLibFile 
	 * resolves all tag info and attaches the tag value pairs and unpaired marker
	 * tags to the BacNet device
	 * 
	 */          	
	public void addTagsToDevice()
	{
		// Reads the lists stored by setSystemTagsFromLibrary, so that call must come first;
		// checkSaxPointToAdd makes both calls in that order for the device row.
		String[] markerTags = myController.getMarkerTagList();
		String[] valueTags = myController.getValueTagList();
		String tname;
		BBacnetDevice dev = myController.getBacNetDevice();
		if(dev != null)
		{
			if ((markerTags != null) && (markerTags.length > 0)
					&& (support != null))
			{                    	
				int i = 0;    
				for ( ; i < markerTags.length; i++){
					tname = markerTags[i];
					if (tname != null){
						// A marker name is tried as a dictionary tag first and as a tag group only
						// when no tag is found. Names that match neither are dropped.
						TagInfo tinfo = findTagInDictionary(tname);
						if(tinfo != null){
							support.addMarkerTagToEntity(tinfo, dev);    	        		 
						}
						else {   
							TagGroupInfo tginfo = findTagGroupInDictionary(tname);
							if (tginfo != null){
								support.addTagGroupToEntity(tginfo, dev); 
							} // if     	       		
						} // else
					} // if
				} // for
			} // if
			if ((valueTags != null) && (valueTags.length > 0)
					&& (support != null))
			{


				int i = 0;
				for ( ; i < valueTags.length; i++)
				{
					if (valueTags[i] != null)
					{
						// getTagPiece splits each value tag entry into its name (true) and its
						// value (false). Entries whose name is not in the dictionary are skipped.
						tname = support.getTagPiece(valueTags[i], true);
						TagInfo tinfo = findTagInDictionary(tname);
						if (tinfo != null)
						{
							support.addValueTagToEntity(tinfo,
									dev, support.getTagPiece(valueTags[i], false));
						}
					}
				}
			}
		}               

	}        	

	/**
	 * The rows are rebuilt from the current pta so that row i lines up with entry i of
	 * updatedPoints from the dialog. The clear is needed because constructImportPointRows only
	 * appends. Only changed rows alter pta, and the same array is returned.
	 */
	private Object[] updatePointArray(Object[] pta)
	{

		importPointrows.clear();		
		constructImportPointRows(pta); 
		int j = -1;
		for (int i = 0; i < importPointrows.size(); i++)
		{
			// j walks pta in step with the rows and skips the null device slots. Example: with pta
			// = {null, A, B}, row 0 maps to j = 1 and row 1 to j = 2.
			do j++; while (pta[j] == null);
			JciImportPoint initialPt = (JciImportPoint) importPointrows.get(i);
			JciImportPoint updatedPoint = (JciImportPoint) updatedPoints.get(i);
			if ((initialPt.equals(updatedPoint)) == false)
			{
				// row i is the i-th point of pta; its null device slots have no row
				PCTBacnetPoint x = ((PCTBacnetPoint)pta[j]);
				pta[j] = modifyPointInPointsToAdd(updatedPoint, x);  				
			} 
		} 

		return pta;

	}

	/**
	 * Mutates the given point and returns the same object, with the name, point type and import
	 * flag taken from the dialog row. Because updatedPointType becomes non-null, addProxyPoints
	 * takes its user-type branch for this point: the proxy extension is built from the type name
	 * and no facets are set.
	 */
	private PCTBacnetPoint modifyPointInPointsToAdd(JciImportPoint updatedPoint, PCTBacnetPoint pctBacnetPoint)
	{

		PCTBacnetPoint result = pctBacnetPoint;
		String newname = updatedPoint.name;
		String niagraratype = updatedPoint.niagaraPointType;
		boolean importPt = updatedPoint.importEnabled;
		boolean readOnly = updatedPoint.readOnly;
		if (newname.equals(pctBacnetPoint.currentname) == false)
		{
			result.currentname = newname;
		}
		result.updatedPointType = niagraratype;
		if (pctBacnetPoint.getReadonly() == updatedPoint.readOnly)
		{
			result.updatedReadOnly = false;
		}
		else
		{
			result.updatedReadOnly = true;
			result.setReadonly(readOnly);   			
		}
		// The stored updatedReadOnly ends up as the dialog's read-only flag, and validAdd follows
		// the dialog's import setting.
		result.updatedReadOnly = readOnly;
		result.validAdd = importPt;			
		return result;
	}

	/**
	 * Appends one row for each non-null entry of pta, in array order. Each row holds the current
	 * name, the type string from determineNiagaraTypeAsString split by onlyTypePart and
	 * onlyRWPart, and the import flag.
	 */
	private void constructImportPointRows(Object[] pta)
	{ 

		for (int i = 0; i < pta.length;i++)
		{
			PCTBacnetPoint pt = (PCTBacnetPoint)pta[i];
			if (pt != null)
			{
				boolean validadd = pt.getValidAdd();
				String npt = determineNiagaraTypeAsString(pt);
				JciImportPoint ip = new JciImportPoint(pt.currentname,
						onlyTypePart(npt), onlyRWPart(npt), validadd);
				importPointrows.add(ip);
			}
		}       
		testing="did rows";

	}
	/**
	 * Looks up the BACoid of each child of the library Objects element in saxBacoidPointsHash. A
	 * missing entry with BACoid "-1" is the device row, a non-empty entry becomes a point, and all
	 * other library rows are ignored.
	 */
	private void checkSaxPointToAdd(XElem objnode)
	{
		if (objnode != null)
		{
			int pointOrderValue = 9999;
			PCTBacnetPoint newPt;
			PCTBacnetPoint newDev = null;
			int ptscount = objnode.elems().length;
			String bacoid, importPt, fxName, fxDesc,pointOrder;
			String tags = "";
			String cond1, cond2, bacnetProperty;

			for (int i = 0; i < ptscount; i++)
			{
				XElem  sysLibelem = objnode.elems()[i];
				bacoid = sysLibelem.get("BACoid");
				importPt = sysLibelem.get("Import");
				fxName = sysLibelem.get("FXName");
				fxDesc = sysLibelem.get("FXDesc");
				pointOrder = sysLibelem.get("PointOrder");
				cond1 = sysLibelem.get("Condition1",null);
				cond2 = sysLibelem.get("Condition2",null);
				bacnetProperty = sysLibelem.get("bacnetProperty","85");  


				// Tags default to empty text when the attribute is missing, and they are parsed
				// only when tagging support exists.
				tags = sysLibelem.get("Tags","").trim();
				String saxBacoid, saxPtName, saxRW, saxPointTyp, saxInstNbr, saxUnitsTxt, saxPath, saxPtValues;    			
				saxBacoid = ""; saxPtName = ""; saxRW = ""; saxPointTyp = ""; saxInstNbr = ""; saxUnitsTxt = "";
				saxPath = ""; saxPtValues = "";
				saxPtValues = saxBacoidPointsHash.get(bacoid);
				if (saxPtValues == null)    				
				{
					//          determine if point is the device point designated by bacoid =-1;
					if (bacoid.equals("-1"))
					{
						// set up device object
						newDev = null;
						newDev = new PCTBacnetPoint(fxName);
						newDev.currentname = fxName;
						newDev.description = fxDesc;
						newDev.setPointOrder(parsePointOrder(pointOrder, 999));
						newDev.objectid = bacoid;
						newDev.setIsDevice(true);
						newDev.bacNetInstanceNumber = bacoid;
						newDev.markerTagList = (support != null) ? support.parseTagList(tags, false) : null;
						newDev.valueTagList = (support != null) ? support.parseTagList(tags, true) : null;
						// The device row's conditions go through deviceTestConditionSax, which
						// also accepts '&' lists. When the row is importable, its tags go to the
						// device right away, before any point is added.
						newDev.validAdd = checkSaxPointValidAdd(importPt,cond1, cond2, bacoid);

						if (newDev.validAdd)
						{
							setSystemTagsFromLibrary(newDev);
							addTagsToDevice();       
						}
						// The device entry is added even when it is not importable; addPoints
						// leaves its pta slot null, so it never becomes a proxy point.
						this.pointsToAdd.add(newDev);
					}				     				 
				}
				else if (saxPtValues.length() > 0)
				{
					// The SAX entry is ';'-separated as bacoid; name; R/W; type; instance; units;
					// path, and missing trailing fields stay empty. Example:
					// "12;ZoneTemp;R;AV;3;degF;Inputs/AI" gives a read-only point with instance
					// "3", class 2 and the hardware flag.
					String[] saxPtElems = saxPtValues.split(";");
					int elemcnt = saxPtElems.length;
					for (int j = 0; j < elemcnt; j++)
					{
						if (j == 0)
						{
							saxBacoid = saxPtElems[0].trim();
						} // if
						if (j == 1)
						{
							saxPtName = saxPtElems[1].trim();
						}  
						if (j == 2)
						{
							saxRW = saxPtElems[2].trim();
						}                                       
						if (j == 3)
						{
							saxPointTyp = saxPtElems[3].trim();
						}
						if (j == 4)
						{
							saxInstNbr = saxPtElems[4].trim();
						} 
						if (j == 5)
						{ 
							saxUnitsTxt = saxPtElems[5].trim();
						}
						if (j == 6)
						{
							saxPath = saxPtElems[6].trim(); 
						}					 
					}
					boolean pointFound = false;
					String saxPoint = saxPointsHash.get(saxPtName);
					if (saxPoint != null)
					{
						pointFound = true;
					}
					newPt = null;
					newPt = new PCTBacnetPoint(fxName);
					// Example: with fxName "ZN-T", SAX name "ZoneTemp" and description "Zone
					// temp", useSaxPointNames on gives the name "ZoneTemp" and the description
					// "Zone temp (ZN-T)". With it off, the result is "ZN-T" and "Zone temp
					// (ZoneTemp)".
					newPt.currentname = getSaxOrFXPointName(fxName,saxPtName);
					newPt.description = getSaxOrFXPointDesc(fxDesc, fxName, saxPtName);
					newPt.setPointOrder(parsePointOrder(pointOrder, 999));
					// objectid holds the SAX instance number, which addProxyPoints parses as the
					// instance of the BACnet object identifier. bacNetInstanceNumber holds the SAX
					// bacoid, which serves as the null check and the "PT" fallback name.
					newPt.objectid = saxInstNbr;
					newPt.setReadonly(saxRW.equalsIgnoreCase("R"));
					newPt.bacNetInstanceNumber = saxBacoid;
					newPt.setBacNetProperty(85);
					newPt.setBacNetClassId(getSaxPointTypeClassId(saxPointTyp, saxRW));
					newPt.BacNetProps = getSaxUnitsHash(saxUnitsTxt,saxPointTyp);
					// The path text later decides the tuning policy: "NetIO" marks a network
					// input, and "Inputs" or "Outputs" marks a hardware point.
					newPt.setIsNetworkInput(saxPath.indexOf("NetIO") >= 0);
					newPt.setIsHardware((saxPath.indexOf("Inputs") >= 0) || (saxPath.indexOf("Outputs") >= 0));

					newPt.markerTagList = (support != null) ? support.parseTagList(tags, false) : null;
					newPt.valueTagList = (support != null) ? support.parseTagList(tags, true) : null;
					newPt.validAdd = checkSaxPointValidAdd(importPt,cond1, cond2, bacoid);    				
					setupExtensions(sysLibelem, newPt);
					// now add bacoid to list for verification purposes
					allBacoids.put(bacoid, bacoid);
					pointsToAdd.add(newPt);
				}   				
			}
		}
	}

	/**
	 * Parses the point order attribute of the library file
	 * @param pointOrder, the attribute text
	 * @param defaultValue, the value used when the text is missing or not a number
	 * @return the point order
	 */
	private static int parsePointOrder(String pointOrder, int defaultValue)
	{
		// Example: " 12 " gives 12, while null or "abc" gives defaultValue.
		if (pointOrder == null)
		{
			return defaultValue;
		}
		try
		{
			return Integer.parseInt(pointOrder.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	private boolean checkSaxPointValidAdd(String importFlag, String cond1, String cond2, String bacoid)
	{
		// A row is importable only when its Import flag is "y" in any case. Blank conditions count
		// as absent, and with no condition1 the row is importable. Otherwise condition1 must pass,
		// then condition2 if present; condition2 is not tested when condition1 is absent. Device
		// rows (BACoid "-1") use deviceTestConditionSax, and all other rows use testConditionSax.
		boolean ret = true;
		boolean cond1ok = false;
		boolean cond2ok = false;
		if (! importFlag.trim().equalsIgnoreCase("y"))
		{
			return false;
		}
		if (cond1 != null)
		{
			cond1 = cond1.trim();
		}
		if (cond2 != null)
		{
			cond2 = cond2.trim();
		}    	
		// search for condition1 as CommaList and condition1    	
		if (cond1 != null)
		{
			if (cond1.length() == 0)
			{
				cond1 = null;
			}
		}
		if (cond2 != null)
		{
			if (cond2.length() == 0)
			{
				cond2 = null;
			}
		}

		if (cond1 != null)
		{
			if (bacoid.equals("-1"))
			{
				cond1ok = deviceTestConditionSax(cond1);  
			}  			
			else
			{
				cond1ok = testConditionSax(cond1);
			}

			if (cond1ok == false)
			{          
				ret = false;
			}
			else
			{
				if (cond2 != null)
				{
					if (bacoid.equals("-1"))
					{
						cond2ok = deviceTestConditionSax(cond2);  
					}  			
					else
					{
						cond2ok = testConditionSax(cond2);
					}
					if (cond2ok == false)
					{          
						ret = false;
					}
					else
					{
						ret = true;
					}
				}
				else
				{
					ret = true;
				}
			}
		}

		return ret;    	
	}

	protected boolean deviceTestConditionSax(String cond)
	{
		// Without '&', the condition is a comma list where any matching term passes; with '&',
		// every '&'-separated term must match. Example: "12&!15" passes only when BACoid 12 is in
		// the SAX file and 15 is not. Terms of an '&' list are not split on commas.
		boolean result = false;
		String test = cond.trim();
		String ampersand = "&";        	
		int ampIndex = test.indexOf(ampersand);
		if (ampIndex < 0)
		{
			result = testConditionSax(cond);
		}
		else
		{
			result = testAndConditionSax(cond,true);
		}                              

		return result;
	}

	protected boolean testAndConditionSax(String cond, boolean device)
	{        
		// Splits on '&' from the front and stops at the first failing term. lastAmpIndex stays 0
		// because test is cut after each '&'. A condition that starts with '&' skips the loop,
		// since index 0 is not above 0, and is matched as a whole.
		boolean result = true;
		String test = cond.trim();
		String ampersand = "&";        	
		int ampIndex = test.indexOf(ampersand);
		int lastAmpIndex = 0;
		while ((ampIndex > 0) && (result))
		{
			result = matchConditionSax(test.substring(lastAmpIndex,ampIndex));
			test = test.substring(ampIndex + 1).trim(); 
			ampIndex = test.indexOf(ampersand);
		}
		if (result)
		{
			result = matchConditionSax(test);
		}
		return result;    	
	}

	protected boolean testConditionSax(String cond)
	{
		// Comma list with OR logic: the loop stops at the first matching term, and the last term
		// is tested only when no earlier one matched. Example: "12,14" passes when 12 or 14 is a
		// SAX BACoid.
		boolean result = false;
		String test = cond.trim();
		String comma = ",";        	
		int commaIndex = test.indexOf(comma);
		int lastCommaIndex = 0;
		while ((commaIndex > 0) && (result == false))
		{
			result = matchConditionSax(test.substring(lastCommaIndex,commaIndex));
			test = test.substring(commaIndex + 1).trim(); 
			commaIndex = test.indexOf(comma);            
		}
		if (result == false)
		{
			result = matchConditionSax(test);
		}       	  

		return result;    	
	}

	protected boolean matchConditionSax(String bacoid)
	{
		// A term passes when its BACoid is a key of onlySaxBacoids, and a leading '!' inverts
		// that. An empty term or a bare "!" passes. Example: with 12 present, "12" passes and
		// "!12" fails.
		boolean result = false;
		String res;
		boolean nottest = false;
		String testbacoid = bacoid.trim();
		if (testbacoid.indexOf("!") == 0)
		{
			testbacoid = testbacoid.substring(testbacoid.indexOf("!")+ 1);
			nottest = true;
			bacoid = testbacoid;
		}   
		if ((bacoid != null) && (bacoid.length() > 0))
		{
			res = onlySaxBacoids.get(bacoid);
			if (res == null)
			{
				if (nottest == false)
				{
					result = false;
				}
				else
				{
					result = true;
				}
			}
			else
			{
				if (nottest == false)
				{
					result = true;
				}
				else
				{
					result = false;
				}
			}
		} 
		else
		{
			result = true;
		}       	  
		return result;
	}
	private String getSaxOrFXPointName (String fxname, String saxname)
	{
		String ptname = "";
		if (this.useSaxPointNames)
		{
			ptname = saxname;
		}
		else
		{
			ptname = fxname;
		}
		return ptname;
	}
	private String getSaxOrFXPointDesc (String desc,String fxname, String saxname)
	{
		String ptdesc = "";
		if (this.useSaxPointNames)
		{
			ptdesc = desc + " (" + fxname + ")";
		}
		else
		{
			ptdesc = desc + " (" + saxname + ")";
		}
		return ptdesc;
	}
	/**
	 * Adds SAX points that have no library row: the no-BACoid points when a library file is used,
	 * and every SAX point when none is. These points skip the condition tests and are always
	 * importable.
	 */
	private void remainingSaxPointsToAdd()
	{
		PCTBacnetPoint newPt;
		if (useSysLibFile)
		{
			saxNoBacoidPointsHash =  getSaxNoBacoidPointsHash();
		}
		else
		{
			saxNoBacoidPointsHash =  getSaxPointsHash();
		}    		
		int countRemaining = saxNoBacoidPointsHash.size();
		String saxPtName, saxRW, saxPointTyp, saxInstNbr, saxUnitsTxt, saxPath, bacoid ;
		int inst = 0;
		Set<Map.Entry<String,String>> saxPoints = saxNoBacoidPointsHash.entrySet();
		String[] pointElems;
		bacoid = Integer.toString(inst);
		String apointCSV = "";
		for (Map.Entry<String, String> apoint : saxPoints)
		{    
			inst++;
			bacoid = Integer.toString(inst);
			saxPtName = "";
			saxRW = "";
			saxPointTyp = "";
			saxInstNbr = "";
			saxUnitsTxt = "";
			saxPath = "";
			apointCSV = apoint.getValue();
			if (apointCSV.length() > 0)
			{    			   
				// Here the CSV order is name, type, instance, path, units. There is no R/W field,
				// so saxRW stays empty, each of these points is writable, and its class comes from
				// its type. Example: "FanCmd,BV,7,Outputs/BO,Run:Stop" gives a BooleanWritable
				// hardware point on instance 7 with true text "Run" and false text "Stop".
				pointElems = TextUtil.splitAndTrim(apointCSV,(','));
				int elemcnt = pointElems.length;
				for (int j = 0; j < elemcnt; j++)
				{
					if (j == 0)
					{
						saxPtName = pointElems[0].trim();
					} // if
					if (j == 1)
					{
						saxPointTyp = pointElems[1].trim();
					} // if
					if (j == 2)
					{
						saxInstNbr = pointElems[2].trim();
					} // if
					if (j == 3)
					{
						saxPath = pointElems[3].trim();    				  
					}  
					if (j == 4)
					{
						saxUnitsTxt = pointElems[4].trim();    				  
					}
				}  
				newPt = null;
				newPt = new PCTBacnetPoint(saxPtName);
				newPt.currentname = saxPtName;
				// The SAX path doubles as the point description.
				newPt.description = saxPath;
				newPt.setPointOrder(Integer.getInteger("", 9999 ));
				newPt.objectid = saxInstNbr;
				newPt.setReadonly(saxRW.equalsIgnoreCase("R"));
				newPt.bacNetInstanceNumber = saxInstNbr;
				newPt.setBacNetProperty(85);
				newPt.setBacNetClassId(getSaxPointTypeClassId(saxPointTyp, saxRW));
				if (saxUnitsTxt.length() > 0)
				{
					newPt.BacNetProps = getSaxUnitsHash(saxUnitsTxt,saxPointTyp);   			
				}
				newPt.setIsNetworkInput(saxPath.indexOf("NetIO") >= 0);
				newPt.setIsHardware((saxPath.indexOf("Inputs") >= 0) || (saxPath.indexOf("Outputs") >= 0));        				
				newPt.validAdd = true;
				pointsToAdd.add(newPt);
			}
		}    		
	}
	/**
	 * Builds the property map that the facet builders read. AV stores the units text under UNITS.
	 * BV expects "true:false" text and stores both parts only when at least two exist. MV stores
	 * the raw ':'-separated state list under STATESTEXT. Any other type gives an empty map.
	 * Example: BV with "Open:Closed" gives TRUETEXT "Open" and FALSETEXT "Closed".
	 */
	private HashMap<String, String> getSaxUnitsHash(String saxUnitsTxt, String saxPointTyp)
	{
		HashMap<String, String> unitshash = new HashMap<>();
		if (saxPointTyp.equalsIgnoreCase("AV"))
		{
			if (saxUnitsTxt != null)
			{
				if (saxUnitsTxt.length() > 0)
				{
					unitshash.put("UNITS", saxUnitsTxt);
				}
			}
		}
		if (saxPointTyp.equalsIgnoreCase("BV"))
		{
			String[] binaryUnits = saxUnitsTxt.split(":");
			String trueText = "True";
			String falseText = "False";
			if (binaryUnits != null)
			{
				if (binaryUnits.length >= 2)
				{
					unitshash.put("TRUETEXT", binaryUnits[0].trim());
					unitshash.put("FALSETEXT", binaryUnits[1].trim());
				}
			}
		}
		if (saxPointTyp.equalsIgnoreCase("MV"))
		{  
			unitshash.put("STATESTEXT", saxUnitsTxt);
		}    	
		return unitshash;
	}
	private String getSaxPointTypeClassId(String saxPointTyp, String saxRW)
	{
		// Maps the SAX type to a BACnet object type number: MV gives 19, AV gives 2, and BV or
		// anything else gives 5. The R/W flag does not change the number; determineNiagaraType
		// chooses a point or a writable from the point's read-only flag instead.
		int bacNetClassId = 5;
		String pointTypeStr = "";
		if (saxPointTyp.equalsIgnoreCase("MV"))
		{
			if (saxRW.equalsIgnoreCase("R"))
			{
				bacNetClassId = 19;
				pointTypeStr = "EnumPoint";
			}
			else
			{
				bacNetClassId = 19; 
				pointTypeStr = "EnumWritable";  
			}
		}
		if (saxPointTyp.equalsIgnoreCase("AV"))
		{
			if (saxRW.equalsIgnoreCase("R"))
			{
				bacNetClassId = 2;
				pointTypeStr = "NumericPoint";    				
			}            		
			else
			{
				bacNetClassId = 2;    				  
				pointTypeStr = "NumericWritable";
			}
		}
		if (saxPointTyp.equalsIgnoreCase("BV"))
		{
			if (saxRW.equalsIgnoreCase("R"))
			{
				bacNetClassId = 5;
				pointTypeStr = "BooleanPoint";    				
			}
			else
			{
				bacNetClassId = 5;
				pointTypeStr = "BooleanWritable";  
			}
		}    	
		return String.valueOf(bacNetClassId);      				
	}

	/**
	 * From the library file, create a Niagara control point that is associated
	 * with BACNET object and for certain point types, also is associated
	 * with a BTuningPolicy
	 * 
	 * @param pt, the pctBacnetPoint to create the points for
	 
	 */
	public void addProxyPoints(PCTBacnetPoint pt)
	{


		// New control points go into the points folder of the controller's device.
		BBacnetPointDeviceExt pts = myController.getBacNetDevice().getPoints();
		BControlPoint cp = null;
		BBacnetProxyExt px = null;
		String niagarapttype = null;
		String niagaraType = null;
		String tpName = null;
		BFacets theFacet = null;		
		String obstr = pt.bacNetInstanceNumber;
		int bacnetprop = 85;
		String[] markerTags = pt.markerTagList;
		String[] valueTags = pt.valueTagList;
		boolean isInput = false;
		boolean usersettype = false;
		boolean usersetreadonly = pt.updatedReadOnly;
		if (pt.updatedPointType != null)
		{
			usersettype = true;
		}

		String tname;

		if (obstr != null)
		{    		

			// The class id and objectid must be integer text, or Integer.parseInt throws
			// NumberFormatException. This happens before the try block below, so such an exception
			// leaves the method.
			int objid = Integer.parseInt(pt.bacNetClassId);
			String instancenum = pt.objectid;
			int insnum = Integer.parseInt(instancenum);
			// create the bacnet object id
			BBacnetObjectIdentifier boi = BBacnetObjectIdentifier.make(objid, insnum);			


			// A type chosen in the dialog takes precedence; otherwise the type follows the object
			// type and the read-only flag.
			if (usersettype)
			{
				cp = determineNiagaraTypeFromString(pt.updatedPointType,pt.getReadonly());
			}
			else
			{
				cp = determineNiagaraType(pt,objid);
			}

			// get niagara type
			niagaraType = cp.getType().getTypeName();
			// remove package name prefix
			niagarapttype = trimNiagaraType(niagaraType);

			// verify a point or default name is present

			if (useSysLibFile)
			{
				// Example: an unnamed point whose bacNetInstanceNumber is "12" is named "PT12".
				if (( pt.currentname == null) || (pt.currentname.length() <= 0))
				{
					if ((pt.currentname == null) || (pt.currentname.length() <= 0))
					{
						pt.currentname = "PT" + obstr;
					}
				}                  	    		
			}
			else
			{
				if ((pt.currentname == null) || (pt.currentname.length() <= 0))
				{
					pt.currentname = "PT" + obstr;
				}
			} 

			if (! usersettype)
			{
				// Object types 0 to 2 get a numeric proxy, 3 to 5 a boolean proxy, and 13, 14, 19
				// and 23 an enum proxy, each reading property 85 (present value) with prioritized
				// present value on. Other object types get no proxy extension, so the BStringPoint
				// from determineNiagaraType stays without one.
				if ((objid == 0) || (objid == 1) || (objid == 2) )
				{            		  
					px = new BBacnetNumericProxyExt();                
					px.setObjectId(boi);
					px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
					px.setPrioritizedPresentValue(true);
					theFacet = createNumericFacet(pt); 
					cp.setFacets(theFacet);
				}
				else if ((objid == 3) || (objid == 4) || (objid == 5) )
				{          		   
					px = new BBacnetBooleanProxyExt();                
					px.setObjectId(boi);
					px.setPropertyId(BDynamicEnum.make(85));
					px.setPrioritizedPresentValue(true);         		   
					theFacet = createBooleanFacet(pt); 
					cp.setFacets(theFacet);            		   
				}
				else if ((objid == 13) || (objid == 14) || (objid == 19) || (objid == 23))
				{          		   
					px = new BBacnetEnumProxyExt();                 
					px.setObjectId(boi);
					px.setPropertyId(BDynamicEnum.make(85));
					px.setPrioritizedPresentValue(true);         		   
					BEnumRange range = createEnumRange(pt);
					if (range != null)
					{  
						theFacet = BFacets.makeEnum(range);   
						cp.setFacets(theFacet);	
					}
				}
			} // if not user set type
			else 
			{
				// In the user-type branch, bacnetprop is always 85, so the property is present
				// value. No facets are built and prioritized present value is not set. A type name
				// other than Numeric, Boolean or Enum leaves px null.
				String ptType = pt.updatedPointType;
				if (ptType.equalsIgnoreCase("Numeric"))
				{
					px = new BBacnetNumericProxyExt();
					px.setObjectId(boi);
					if (BBacnetPropertyIdentifier.isValid(bacnetprop))
					{
						px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
					}
					else
					{
						px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
					}
				}
				else if (ptType.equalsIgnoreCase("Boolean"))
				{
					px = new BBacnetBooleanProxyExt();
					px.setObjectId(boi);
					if (BBacnetPropertyIdentifier.isValid(bacnetprop))
					{
						px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop )));
					}
					else
					{
						px.setPropertyId(BDynamicEnum.make(85));
					}            		  
				}            	    		
				else if (ptType.equalsIgnoreCase("Enum"))
				{
					px = new BBacnetEnumProxyExt();
					px.setObjectId(boi);
					if (BBacnetPropertyIdentifier.isValid(bacnetprop))
					{
						px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
					}
					else
					{
						px.setPropertyId(BDynamicEnum.make(85));
					}            		  
				}
			}                  	            		
		}

		if (cp != null)
		{

			int objid = Integer.parseInt(pt.bacNetClassId);
			// The action menu is set up only when the inherited updateActionMenu flag is on.
			if (updateActionMenu)
			{
				myController.setUpActionMenu(cp, niagaraType, theFacet);
			}

			// The tuning policy is picked by index into tuningPolicyNames. Network inputs and
			// outputs get 3, or 4 when peer-to-peer; hardware points get 1; shadow points get 0.
			// The checks run in this order, so a later match replaces the earlier policy name, and
			// a null name leaves the proxy's setting as it is.
			if ((pt.getIsNetworkInput()) || (pt.getIsNetworkOutput()))
			{            	 
				tpName = null;
				if (pt.isPeerToPeer())
				{
					tpName = (String) tuningPolicyNames.get(4);
				}
				else
				{
					tpName = (String) tuningPolicyNames.get(3);
				}
				if ((tpName != null) &&  (px != null))
				{
					px.setTuningPolicyName(tpName);
				}

			}

			if (pt.getIsHardware())
			{            	
				tpName = (String) tuningPolicyNames.get(1);
				if ((tpName != null) &&  (px != null))
				{
					px.setTuningPolicyName(tpName);
				}
			}
			if (pt.getAmShadow())
			{
				tpName = (String) tuningPolicyNames.get(0);
				if ((tpName != null) &&  (px != null))
				{
					px.setTuningPolicyName(tpName);
				}
			}
			// set the facets

			if (px != null)
			{
				// The proxy's device facets copy the control point's facets, so the facets must be
				// set on cp before this point.
				px.setDeviceFacets(cp.getFacets());
			}

			// set the proxy extension
			if (px != null)
			{
				cp.setProxyExt(px);
			}


			// finish setting up control point
			addExtensions(cp, pt, niagarapttype, pt.currentname);


			try
			{
				// add point to the BacNet device component

				String ptname = SlotPath.escape(pt.currentname);

				// The name is slot-escaped before the add. The point is then fetched back by that
				// escaped name, so the description and the tags go to the component that is now in
				// the device.
				pts.add(ptname, cp);


				BControlPoint getpt = (BControlPoint) pts.get(ptname);


				if (getpt != null && getpt.getProxyExt() instanceof BBacnetProxyExt){
					BBacnetProxyExt x = (BBacnetProxyExt) getpt.getProxyExt();

					// see if pt has been mixed in
					BJciProxyPointMixin mi1 = (BJciProxyPointMixin) x.getMixIn(BJciProxyPointMixin.TYPE);						
					// The description is set only when the proxy extension carries the JCI mixin.
					if (mi1 != null){
						mi1.setDescription( pt.description);

					}

				}


				if ((markerTags != null) && (markerTags.length > 0)
						&& (support != null)){                    	
					int i = 0;    
					for ( ; i < markerTags.length; i++){
						tname = markerTags[i];
						if (tname != null){
							TagInfo tinfo = findTagInDictionary(tname);
							if(tinfo != null){
								support.addMarkerTagToEntity(tinfo, getpt);    	        		 
							}
							else {   
								TagGroupInfo tginfo = findTagGroupInDictionary(tname);
								if (tginfo != null){
									support.addTagGroupToEntity(tginfo, getpt); 
								} // if     	       		
							} // else
						} // if
					} // for
				}

				if ((valueTags != null) && (valueTags.length > 0)
						&& (support != null))
				{                 
					


					for (int i = 0; i < valueTags.length; i++)
					{
						if (valueTags[i] != null)
						{
							tname = support.getTagPiece(valueTags[i], true);
							TagInfo tinfo = findTagInDictionary(tname);
							if (tinfo != null)
							{
								support.addValueTagToEntity(tinfo,
										getpt,
										support.getTagPiece(valueTags[i], false));
							}
						}
					}
				}
				

			}               
			catch (Exception e){
				// Any failure while adding or tagging is printed and this point is skipped;
				// addPoints still goes on with the remaining points.
				System.out.println("error adding point " + pt);
				e.printStackTrace();

			} //catch



		} // if point not null
	}


	public String getControllerType(){
		// Returns the fixed "FEC" controller type.
		return sControllerType;
	}

	public void addLinks(){
	}

	/**
	 * Maps the BACnet object type of the point to the name of a Niagara point type
	 * @param pt, the point to get type info from
	 * @return the Niagara point type name
	 */
	protected String determineNiagaraTypeAsString(PCTBacnetPoint pt)
	{
		// Gives the same point type names that determineNiagaraType creates for object types 0 to
		// 5, 13, 14, 19 and 23, so the review dialog shows what will be built. The default branch
		// says BooleanPoint, while determineNiagaraType creates a BStringPoint. Example: object
		// type 2 with read-only off gives "NumericWritable".
		String result = null;
		boolean valueReadOnly = pt.getReadonly();
		int objid = Integer.parseInt(pt.getBacNetClassId());
		switch (objid)
		{
		case 0:
			result = "NumericPoint";
			break;
		case 1:
			result = "NumericWritable";
			break;
		case 2:
			if (! valueReadOnly)
			{           	
				result = "NumericWritable";
			}
			else
			{
				result = "NumericPoint";
			}            	   
			break;        
		case 3:
			result = "BooleanPoint";
			break;        
		case 4:
			result = "BooleanWritable";           
			break;      
		case 5:
			if (! valueReadOnly)
			{
				result = "BooleanWritable";   
			}
			else
			{
				result = "BooleanPoint"; 
			}
			break;        
		case 13:
			result = "EnumPoint";            
			break;        
		case 14:
			result = "EnumWritable";              
			break;     
		case 19:
			if (! valueReadOnly)
			{
				result = "EnumWritable";   
			}
			else
			{
				result = "EnumPoint";  
			}
			break;         
		case 23:
			if (! valueReadOnly)
			{
				result = "EnumWritable";   
			}
			else
			{
				result = "EnumPoint";  
			}
			break;            
		default:
			result = "BooleanPoint"; 
		break; 
		} //default               
		return result;
	}


	/**
	 * this is a factory made for creating Niagara types for BACnetPointDevices
	 * @param pt, the point to get type info from
	 * @param objid, the bacnet object type id
	 * @return the Niagara Control Point
	 */
	protected BControlPoint determineNiagaraType(PCTBacnetPoint pt, int objid)
	{
		// Object types 0, 3 and 13 always give read-only points, and 1, 4 and 14 always give
		// writable ones; for 2, 5, 19 and 23 the point's read-only flag decides.
		BControlPoint result = null;
		boolean valueReadOnly = pt.getReadonly();
		switch (objid){

		case 0:              		
			result = new BNumericPoint();
			break;
		case 1:
			result = new BNumericWritable();
			break;
		case 2:
			if (! valueReadOnly)
			{           	
				result =  new BNumericWritable();
			}
			else
			{
				result = new BNumericPoint();
			}            	   
			break;        
		case 3:
			result = new BBooleanPoint();
			break;        
		case 4:
			result = new BBooleanWritable();            
			break;      
		case 5:
			if (! valueReadOnly)
			{
				result = new BBooleanWritable();   
			}
			else
			{
				result = new BBooleanPoint();  
			}
			break;        
		case 13:
			result = new BEnumPoint();             
			break;        
		case 14:
			result = new BEnumWritable();                     
			break;     
		case 19:
			if (! valueReadOnly)
			{
				result = new BEnumWritable();               
			}
			else
			{
				result = new BEnumPoint();               
			}
			break;           
		case 23:
			if (! valueReadOnly)
			{
				result = new BEnumWritable();               
			}
			else
			{
				result = new BEnumPoint();               
			}
			break;             
		default:
			result = new BStringPoint();
			break;
		} 
		return result;    
	}

	private BFacets createNumericFacet(PCTBacnetPoint pt)
	{
		String sNiagaraUnit;
		BFacets theFacet = null;
		BUnit unit = null;  
		String saxunitstr = (String) pt.BacNetProps.get("UNITS");		
		sNiagaraUnit = null;
		if (saxunitstr != null)
		{
			// The JCI unit text is lowercased and mapped through CoreMaps to a Niagara unit name.
			// When no mapping exists, the point gets plain numeric facets.
			sNiagaraUnit = (String)CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get(saxunitstr.toLowerCase());
		}
		if ((sNiagaraUnit == null) || (sNiagaraUnit.length() <= 0))
		{
			theFacet = BFacets.makeNumeric();
		}
		else
		{
			UnitDatabase.getDefault();
			try
			{
				// A unit name that is missing from the unit database gets a new dimensionless
				// unit, using that name as both its name and its symbol.
				unit = BUnit.getUnit(sNiagaraUnit);

			}
			catch (UnitException e)
			{                                
				BDimension dim = BDimension.make(0, 0, 0, 0, 0, 0, 0);
				unit = BUnit.make(sNiagaraUnit, sNiagaraUnit, dim);                      

			}
			// Percent gets a range from 0 to 100, and every other unit is unbounded; both use
			// precision 1.
			if (sNiagaraUnit.equalsIgnoreCase("percent"))
			{
				theFacet = BFacets.makeNumeric(unit, BInteger.make(1), BDouble.make(0.0), BDouble.make(100.0));
			}
			else
			{
				theFacet = BFacets.makeNumeric(unit, BInteger.make(1), BDouble.NEGATIVE_INFINITY, BDouble.POSITIVE_INFINITY);      
			}
		} 
		return theFacet;    	      		
	}

	private BFacets createBooleanFacet(PCTBacnetPoint pt)
	{
		BFacets theFacet = null;
		String falsetext = (String) pt.BacNetProps.get("FALSETEXT");
		String truetext = (String) pt.BacNetProps.get("TRUETEXT");	
		// The custom texts are used only when both are present and non-empty; otherwise the facets
		// use "True" and "False".
		if ((falsetext != null) && (truetext != null))
		{
			if ((falsetext.length() > 0) && (truetext.length() > 0))
			{
				theFacet = BFacets.makeBoolean(truetext, falsetext);
			}    				
			else
			{
				theFacet  = BFacets.makeBoolean(TRUE_STRING, FALSE_STRING);
			}
		}
		else
		{
			theFacet  = BFacets.makeBoolean(TRUE_STRING, FALSE_STRING);
		}

		return theFacet;    	      		
	}
	private BEnumRange createEnumRange(PCTBacnetPoint pt)
	{
		BEnumRange enumRange = null;
		String[] tags = null;
		int[] ordinals = null;		    		
		String statestext =(String) pt.BacNetProps.get("STATESTEXT");
		String[] states = null;
		int numofstates = 0;
		if (statestext != null)
		{
			// Example: "Off:Low:High" gives ordinals 1, 2 and 3 with friendly, slot-escaped tags
			// Off, Low and High. With no state text, the range is State1 (1) and State2 (2).
			// Ordinals start at 1, not 0.
			states = TextUtil.splitAndTrim(statestext,COLON);
			numofstates =  states.length;
		}    		

		if ((statestext == null) || (numofstates <= 0))
		{
			ordinals = new int[2];
			tags = new String[2];
			ordinals[0] = 1;
			ordinals[1] = 2;
			tags[0] = "State1";
			tags[1] = "State2";

		}
		else
		{
			ordinals = new int[numofstates];
			tags = new String[numofstates];	

			for (int x = 0; x < numofstates; x++)
			{	             
				ordinals[x] = x + 1;
				tags[x] =SlotPath.escape( TextUtil.toFriendly(states[x]));
			}
		}            
		enumRange = BEnumRange.make(ordinals, tags); 
		return enumRange;
	}

	/**
	 * Sets up the names of the BACnet tuning policies used for the imported points
	 */
	protected void setTuningPolicyNames()
	{
		// Fills tuningPolicyNames in the fixed order that addProxyPoints indexes: 0 persisted
		// slow, 1 hardware normal, 2 hardware fast, 3 network, 4 network peer, 5 online. For each
		// kind, the localized name is used when a policy of that name exists; otherwise the name
		// of any policy matching the template of that type, or null. Nothing is added when no
		// network is set.
		String tpName = null;      		
		if (bacnetnet != null)
		{
			BTuningPolicyMap tpm = bacnetnet.getTuningPolicies();
			//if localized, tuning policies mey not match up
			this.setupJCIPolicies(tpm);
			// was it our default names or user defined

			BComponent temp0 = BJciMakeTuningPolicies.makePolicy(0);
			BComponent temp1 = BJciMakeTuningPolicies.makePolicy(1);
			BComponent temp2 = BJciMakeTuningPolicies.makePolicy(2);
			BComponent temp3 = BJciMakeTuningPolicies.makePolicy(3);
			BComponent temp4 = BJciMakeTuningPolicies.makePolicy(4);
			BComponent temp5 = BJciMakeTuningPolicies.makePolicy(5);



			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.PersistedSlow")) == null)
			{
				tpName = findBacnetPolicyOfType(0, tpm, temp0);
			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.PersistedSlow");
			}

			// set the name of the new persisted policy
			tuningPolicyNames.add(tpName);


			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwNormal")) == null)
			{
				tpName = findBacnetPolicyOfType(1, tpm, temp1);      					

			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.HwNormal");    				
			}
			tuningPolicyNames.add(tpName);  

			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwFast")) == null)
			{
				tpName = findBacnetPolicyOfType(2, tpm, temp2);           
			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.HwFast");           
			}
			tuningPolicyNames.add(tpName);
			// now set up network tuning policy name
			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.Network")) == null)
			{
				tpName = findBacnetPolicyOfType(3, tpm, temp3); 			         	
			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.Network");
			}
			tuningPolicyNames.add(tpName);
			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.NetworkPeer")) == null)
			{
				tpName = findBacnetPolicyOfType(4, tpm, temp4);  			         	
			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.NetworkPeer");
			}
			tuningPolicyNames.add(tpName);
			if (findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.TECSupOnline")) == null)
			{
				tpName = findBacnetPolicyOfType(5, tpm, temp5); 			         	
			}
			else
			{
				tpName = lex.getText("BacnetTuningPolicyName.TECSupOnline");
			}
			tuningPolicyNames.add(tpName);
		}

	}  


	/**
	 * Finds a specific BacNet policy of a given name in the list of Tuning Policies
	 * on the BacNet Network
	 * @param name, the name of the BacNet policy ( i.e., "Persisted","Network")
	 * @param tpm, the map to search
	 * @return BTuningPolicy found, else, null
	 */
	public BTuningPolicy findPolicyByName(BTuningPolicyMap tpm, String name)
	{
		boolean foundit = false;
		BTuningPolicy tp = null;
		String tpName  = null;
		// Slots are loaded before the policies are read. The name match is exact and
		// case-sensitive; the first match is returned, otherwise null.
		tpm.loadSlots();
		BTuningPolicy[] alltps = tpm.getPolicies();
		for(int i=0; i < alltps.length; ++i) 
		{
			if(!(alltps[i] instanceof BTuningPolicy)) {} 
			else 
			{
				tp = (BTuningPolicy)alltps[i];
				tp.loadSlots();
				tpName = tp.getName();
				foundit = tpName.equals(name);
				if (foundit)
				{
					return tp;
				}
				tp = null;                 	
			}    	      
		}    
		return tp;
	}

	/**
	 * Finds a specific BacNet policy of a given type in the list of Tuning Policies
	 * on the BacNet Network
	 * @param type, the bacnet type to identify
	 * @param tpm, list of Tuning Policies 
	 * @param temp, a BComponent presetup to a certain type
	 * @return a policy name, else null if missing
	 */
	public String findBacnetPolicyOfType(int type, BTuningPolicyMap tpm, BComponent temp)
	{        	
		// Compares each policy with the template through equalBacnetPolicy for the given type
		// number and returns the first matching policy's name, or null.
		String result = null;
		boolean res = false;
		tpm.loadSlots();
		BTuningPolicy tp;
		BTuningPolicy[] alltps = tpm.getPolicies();
		for(int i=0; i < alltps.length; ++i) 
		{
			if(!(alltps[i] instanceof BTuningPolicy)) {} 
			else 
			{
				tp = (BTuningPolicy)alltps[i];
				tp.loadSlots();
				res = BJciMakeTuningPolicies.equalBacnetPolicy(tp,type,temp);
				if (res)
				{
					result = tp.getName();
					return result;
				}        	               	      
			}    	      
		}
		return result;
	} 
	/**      
	 * Checks to see that the default JCI Tuning Policies are in the list of policies on 
	 * the BacNet Network, if not found, this will add them in.
	 * @param tpm
	 */
	public void setupJCIPolicies(BTuningPolicyMap tpm)
	{

		// HwFast is added with template 2 and HwNormal with template 1, matching the type numbers
		// setTuningPolicyNames uses for those names. Only missing names are added; an existing
		// policy with the same name is kept whatever its settings.
		BComponent temp0 = BJciMakeTuningPolicies.makePolicy(0);
		BComponent temp1 = BJciMakeTuningPolicies.makePolicy(2);
		BComponent temp2 = BJciMakeTuningPolicies.makePolicy(1);
		BComponent temp3 = BJciMakeTuningPolicies.makePolicy(3);
		BComponent temp4 = BJciMakeTuningPolicies.makePolicy(4);
		BComponent temp5 = BJciMakeTuningPolicies.makePolicy(5);

		BTuningPolicy tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.PersistedSlow"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.PersistedSlow"), temp0);
		}
		tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.HwFast"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.HwFast"), temp1);
		}
		tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.HwNormal"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.HwNormal"), temp2);
		}
		tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.Network"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.Network"), temp3);
		}

		tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.NetworkPeer"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.NetworkPeer"), temp4);
		}


		tp = findPolicyByName(tpm,lex.getText("BacnetTuningPolicyName.TECSupOnline"));
		if (tp == null)
		{
			tpm.add(lex.getText("BacnetTuningPolicyName.TECSupOnline"), temp5);
		}

	}
	//endregion /*   Class Methods   */

	//region /*   Class Fields   */

	static Lexicon lex = Lexicon.make(BJciParseBacnetSax.class);
	/**
	 * Fixed controller type returned by getControllerType.
	 */
	protected String sControllerType = "FEC";
	/**
	 * Once true, parseInitialSAXFileFormat stops calling setDeviceCOV or updateDefaultPolicy for
	 * this parser instance.
	 */
	protected boolean setCOVForDev = false;
	protected boolean setupDefaultTP = false; 			

	private jciBACnetPropertyToNiagaraTypeMap typeMap = new jciBACnetPropertyToNiagaraTypeMap();

	/**
	 * Created anew by each startParse; the device, tag and point steps all work through it.
	 */
	public BacNetController myController;
	protected BBacnetDevice bacnetdev;
	protected BBacnetNetwork bacnetnet;

	/**
	 * Indexed by addProxyPoints; setTuningPolicyNames sets the order.
	 */
	protected Array<String>tuningPolicyNames;
	protected HashMap <String, String>saxPointsHash;
	protected HashMap <String, String>saxBacoidPointsHash;
	protected HashMap <String, String>saxNoBacoidPointsHash;
	protected HashMap <String, String>allSaxBacoids;
	/**
	 * Maps each BACoid to its SAX CSV text; getOnlySaxBacoidHash fills it and matchConditionSax
	 * reads it.
	 */
	protected HashMap <String, String>onlySaxBacoids;
	/**
	 * When true, points take their SAX names and the library name goes into the description.
	 */
	protected boolean useSaxPointNames = true;
	/**
	 * Separates the enum state names in the STATESTEXT value.
	 */
	protected static final char COLON = (':');
	protected final static String TRUE_STRING = "True";
	protected final static String FALSE_STRING = "False";
	/**
	 * 85 is the BACnet present-value property identifier, which the proxies built here read.
	 */
	protected final static String PRESVAL = "85";
	private final static int COV = 0;           
	//endregion /*   Class Fields   */
}
