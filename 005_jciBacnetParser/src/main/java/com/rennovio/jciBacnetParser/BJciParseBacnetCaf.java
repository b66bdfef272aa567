/*
 * Reads a controller's XML configuration file and turns the exposed BACnet objects it describes
 * into Niagara proxy control points under a BACnet device. startParse creates the per-parse
 * collections, caches the control-sequence connections and resolves the tuning policy names, then
 * hands over to parseInitialCAFFileFormat. That method collects point records, which processObj
 * and makePoint build from objects carrying an object-instance property; needShadow uses the
 * connection tables to decide whether each value point is writable or needs a shadow. addPoints
 * then optionally validates the records against a system library, lets the user review them in a
 * dialog, sorts them and calls addProxyPoints, which picks the control point class, proxy
 * extension, facets, tuning policy, name and tags. The per-parse collections exist only while
 * startParse runs, so the point-building methods depend on being reached from it.
 */
package com.rennovio.jciBacnetParser;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciCoreParser.BJciGeneralParseCaf;
import com.rennovio.jciCoreParser.imports.CoreMaps;
import com.rennovio.jciCoreParser.ui.BJciImportDialog;
import com.rennovio.jciCoreParser.util.CAFFileVersionComparator;
import com.rennovio.jciCoreParser.util.JciImportPoint;
import com.rennovio.jciCoreParser.util.PCTAppPoint;
import com.rennovio.jciCoreParser.util.PCTBacnetPoint;
import com.rennovio.jciCoreParser.util.PCTConnectionStruct;
import com.rennovio.jciCoreParser.util.PCTPeerToPeerStruct;
import com.rennovio.jciCoreParser.util.PointOrderComparator;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.BResourceFileInformation;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.BJciMakeTuningPolicies;
import com.rennovio.jciSupport.BJciProxyPointMixin;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetEngineeringUnits;
import javax.baja.bacnet.enums.BBacnetObjectType;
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
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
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
 * Holds the state of one parse: the controller wrapper, the target device and network, and the
 * tuning policy names. It also keeps the COV and default-policy flags, which survive between
 * parses on the same object.
 */
@NiagaraType
public class BJciParseBacnetCaf extends BJciGeneralParseCaf
{
	
	public Type getType() { return TYPE; }

	public static final Type TYPE = Sys.loadType(BJciParseBacnetCaf.class);
	
	public BObject getStation()
	{
		// Uses the network stored by setDeviceInfo, so that call must come first.
		return getStation(bacnetnet);
	}
	
	@Override
	public void setLocalDevice(BDevice dev)
	{
		// dev must be a BBacnetDevice; any other device type makes the cast throw
		// ClassCastException.
		setBacNetDevice((BBacnetDevice)dev);
	}
	
	/**
	 * <B>Default Constructor</B>
	 */
	public BJciParseBacnetCaf()
	{
		// Each new parser starts with no library issues counted and its own version comparator.
		libraryIssues = 0;
		verComp = new CAFFileVersionComparator();
	}

	public void setBacNetDevice(BBacnetDevice dev)
	{
		bacnetdev =dev;
	}

	public BBacnetDevice getBacNetDevice()
	{
		return bacnetdev;
	}
	
	public void setDeviceInfo(BBacnetNetwork network, String deviceName, Integer i)
	{
		// The network is stored twice: as bacnetnet for the controller and tuning policies, and as
		// localNetwork for the base class. The device name becomes the controller's device name
		// and part of the review dialog title.
		bacnetnet = network;
		devname = deviceName;
		 localNetwork = network;
	}
	
	////////////////////////////////////////////////////////////////
	// Lifecycle
	////////////////////////////////////////////////////////////////

	
	/** 
	 * parse the selected CAF file.
	 */ 
	public int startParse()
	{
		// Returns -1 when the file was not accepted earlier. Returns 0 when the parse version is
		// not COV or the import succeeded, and otherwise the code from parseInitialCAFFileFormat
		// (-1 no points, -2 rejected library file).
		int retVal = 0;
		if (!cafFileOk) {
			retVal = -1;
			return retVal;
		}

//1.  Create MyController object
		myController = new BacNetController();
		myController.setBacNetDeviceName(devname);
		myController.setBacNetNetwork(bacnetnet);
		// A device passed through setBacNetDevice is filled in place; without one the controller
		// creates a new device.
		if (bacnetdev == null)
		{ //no device given: create a new one
			BBacnetDevice newDevice = myController.createBacNetDevice();
			myController.setBacNetDevice(newDevice);
		}
		else
		{ //use the device that was given
			myController.setBacNetDevice(bacnetdev);
		}
		
		// With tagging switched off, support stays null. Every tag step in addTagsToDevice and
		// addProxyPoints is then skipped, because each checks support first.
		boolean tagPts = BJCIOptions.make().getTagOnImport();
		if (tagPts)
		{
			support =new BJciLibraryTaggingSupport();
		}
		else
		{
			support=null;
		}		

//2.  Create Arrays and other collections used during the parse
		
		pointsToAdd = new Array(PCTBacnetPoint.class);
		// These collections are recreated for every parse and set to null again at the end, so no
		// point record carries over to the next file.
		potentialExtraPoints = new Array(PCTBacnetPoint.class);
		conditionList = new Array(PCTAppPoint.class);
		tuningPolicyNames = new Array(String.class);
		controlSeqBacoids = new HashMap<String,String>();
		allBacoids = new HashMap<String,String>();
		
//3.  Find the Control Sequence Block in the CAF file.
		getControlSeqBlockList();
		
//4.  Get the connections of the Control Sequence Block.
		controlSeqConnections = getArrayOfConnections(seqObj);
		
//5.  Create a list of tuning policy names that can be assigned to points. If the tuning policies have not been defined, they will be.
		setTuningPolicyNames();
		
//6.  Parse the data in the Application Block				

		if (parseVersion == COV)
		{
			if (!findTagDictionaryService()) 
			{
				System.out.println("could not find tag dictionary service");
			}
			retVal = parseInitialCAFFileFormat();
		}
		
//7.  Reset objects to null and close open files
		
		if (xparSysLibFile != null)
		{
			// Both XML readers are closed and the trees and collections dropped whether or not the
			// parse succeeded.
			xparSysLibFile.close();
		}

		if (xparCAFFile != null)
		{
			xparCAFFile.close();
		}

		cafRoot = null;
		syslibRoot = null;
		seqObj = null;
		pointsToAdd.clear();
		controlSeqBacoids.clear();
		controlSeqConnections.clear();
		allBacoids.clear();
		potentialExtraPoints.clear();
		tuningPolicyNames.clear();
		importPointrows.clear();

		// After this, methods that use these collections, such as addPoints or findBACoid, cannot
		// work outside a running startParse.
		pointsToAdd = null;
		controlSeqBacoids = null;
		controlSeqConnections = null;
		allBacoids = null;
		potentialExtraPoints = null;
		tuningPolicyNames = null;
		importPointrows = null;
		return retVal;
	}

	/**
	 * Returns -2 on a rejected library file and -1 when no points were found. Returns 0 after the
	 * points, graphics and device tags have been created.
	 */
	public int parseInitialCAFFileFormat()
	{
		// A failed library check only stops the parse when a library path was given; with an empty
		// path the parse goes on without library validation.
		if ( !verifySysLibFile() && sysLibFilePath.length() != 0)
		{
			logError(lex.getText("parseCAF.badLibraryFile"));
			return -2;
		}
		
		setAppGroupFromCAF();

		boolean res = getPCTPoints();

//8.  Parse the files
		if (res)
		{
			UnitsOfMeasure = determineUnitsOfMeasure();

//9.  Set the COV flag in the software device
			myController.setHasCOVPoints(true); //set up flag saying we want to create a COV subscription for device
			// The flag keeps its true value on this parser, so the device COV setting is only
			// retried while earlier calls returned false. The same holds for the default tuning
			// policy flag on the next step.
			if (!setCOVForDev) setCOVForDev = myController.setDeviceCOV(true);
			
//10.  Set the default tuning policy
			if (!setupDefaultTP) setupDefaultTP = myController.updateDefaultPolicy(COV, "False");
			
//11.   Create the points
			addPoints();
			// Graphics are only chosen when the device carries the device mixin with resource file
			// information. The library file named there supplies the candidate graphics;
			// setGraphicsFiles picks among them before the graphic is created.
			BJciDeviceMixIn mi = (BJciDeviceMixIn)myController.getBacNetDevice().getMixIn(BJciDeviceMixIn.TYPE);
			if (mi != null)
			{			
				BResourceFileInformation rfi = null;		
				rfi = mi.getResourceFileInfo();
			    if (rfi != null)
			    {
					String syslibfile = rfi.getSystemLibraryFile().toString();
					rfi.setGraphicFilesFromLibrary(rfi,syslibfile); //get the graphics file names
					setGraphicsFiles(rfi);			
					mi.doCreateGraphic(myController.getBacNetDevice());
			    }
			}
//12.  Add tags to device			
			addTagsToDevice();
//13.   Finish the parse on the controller
			myController.parseComplete();
			return 0;
		}
		else return -1;
	}
	
	/**
	 * Sets the graphic files based on conditions of library
	 */
	public void setGraphicsFiles(BResourceFileInformation rfi)
	{
		// Entries are looked up by generated keys FileName1 to FileNameN, N being the map size,
		// and the first entry whose own two conditions pass wins. Associated and sub-device
		// graphics are only considered for that winning entry.
		librarygraphicfiles.clear();
		HashMap<String, String> allGraphicsAndConds = rfi.allGraphicsAndConds;
		String[] graphicElems = null;
		int allGraphicsAndCondsSize= 0; 
		allGraphicsAndCondsSize = allGraphicsAndConds.size();
		for (int i = 0; i < allGraphicsAndCondsSize; i++) {
			// For a map of three entries the keys tried are FileName1, FileName2 and FileName3; a
			// key with no entry yields null and is skipped.
			String filenum = "FileName" + Integer.toString(i + 1);
			String fileElems = allGraphicsAndConds.get(filenum);
			String wbFilename = "";
			String Condition1 = "";
			String Condition2 = "";
			String AssoGraphic1FileName = "";
			String AssoGraphic1Cond1 = "";
			String AssoGraphic1Cond2 = "";
			String AssoGraphic2FileName = "";
			String AssoGraphic2Cond1 = "";
			String AssoGraphic2Cond2 = "";
			String SubDeviceGraphic = "";
			String SubDeviceCond1 = "";
			String SubDeviceCond2 = "";		
 
			if (fileElems != null)
			{
				// Each entry is a semicolon list read by position: 0 is the main file and 1–2 its
				// conditions; 3–5 and 6–8 are the two associated files with their conditions; 9–11
				// are the sub-device file and conditions. Missing positions stay empty and
				// positions past 11 are ignored.
				graphicElems = fileElems.split(";");
				for (int j = 0; j < graphicElems.length; j++) {
		
					Integer.toString(j);
					if (j==0)
					{
						wbFilename = graphicElems[j];
					}
					if (j==1)
					{
						Condition1 = graphicElems[j];
					}
					if (j==2)
					{
						Condition2 = graphicElems[j];
					}
					if (j==3)
					{
						AssoGraphic1FileName = graphicElems[j];
					}
					if (j==4)
					{
						AssoGraphic1Cond1 = graphicElems[j];
					}
					if (j==5)
					{
						AssoGraphic1Cond2 = graphicElems[j];
					}
					if (j==6)
					{
						AssoGraphic2FileName = graphicElems[j];
					}
					if (j==7)
					{
						AssoGraphic2Cond1 = graphicElems[j];
					}
					if (j==8)
					{
						AssoGraphic2Cond2 = graphicElems[j];
					}
					if (j==9)
					{
						SubDeviceGraphic = graphicElems[j];
					}
					if (j==10)
					{
						SubDeviceCond1 = graphicElems[j];
					}
					if (j==11)
					{
						SubDeviceCond2 = graphicElems[j];
					}
				} //end inner for
				// A file is used only when both its conditions pass testCondition; an entry with
				// an empty main file name is never chosen.
				boolean useFile =false;
				if (wbFilename.length()>0)
				{
					useFile = testCondition(Condition1) && testCondition(Condition2);
					if (useFile) {
						// Each chosen file is recorded both in librarygraphicfiles under a fixed
						// key and on the resource file information.
						librarygraphicfiles.put("WB", wbFilename);
						rfi.setWBGraphicFileName(wbFilename);
						boolean useAssoc2 = false;
						if (AssoGraphic1FileName.length()>0)
						{
							useAssoc2 =  testCondition(AssoGraphic1Cond1) && testCondition(AssoGraphic1Cond2);
							if (useAssoc2) {
								librarygraphicfiles.put("WBAsso2", AssoGraphic1FileName);
								rfi.setWBAssociatedGraphicFileName2( AssoGraphic1FileName);
							}
						}
						boolean useAssoc3 = false;
						if (AssoGraphic2FileName.length()>0)
						{
							useAssoc3 =  testCondition(AssoGraphic2Cond1) && testCondition(AssoGraphic2Cond2);
							if (useAssoc3) {
								librarygraphicfiles.put("WBAsso3", AssoGraphic2FileName);
								rfi.setWBAssociatedGraphicFileName3(AssoGraphic2FileName);
							}		
						}
						boolean useSubDev = false;
						if (SubDeviceGraphic.length()>0)
						{
							useSubDev =  testCondition(SubDeviceCond1) && testCondition(SubDeviceCond2);
							if (useSubDev) {
								librarygraphicfiles.put("WBSubDevice", SubDeviceGraphic);
								rfi.setWBSubDeviceGraphicFileName(SubDeviceGraphic);
							}		
						}
					}
					// This break leaves the outer loop, so later FileName entries are not examined
					// once one is chosen.
					if (useFile) break;
				}
			} //end if (fileElems != null)
		} //end outer for (int i = 0; i < allGraphicsAndCondsSize; i++)
	}
	
   	/**
   	 * Scans an object's properties for the object-instance property and splits its value into a
   	 * type piece and an instance piece. It records the instance in allBacoids and builds a point
   	 * for types BBacnetObjectType reports as fixed. Returns true only if at least one record was
   	 * added to pointsToAdd.
   	 */
   	protected boolean processObj(XElem obj)
   	{
   		boolean res = false;
   		int addcnt = 0;
   		
   		int propcount = obj.elems().length;
   		for (int i = 0; i < propcount; i++)
        {
            XElem currentprop = obj.elems()[i];
            
			if (currentprop.name() != null && (currentprop.name().equals("property")))
			{
				String id = (String)currentprop.get("id");
				if ((id != null) && (id.equals (OBJECTINSTANCENUM)))
				{
					String value = getPropertyData(currentprop,5,-1,true);
					// A type piece that is not an integer makes parseInt throw
					// NumberFormatException out of this method.
					int idPiece = Integer.parseInt(getBacoidPieces(value,true));
					String instancePiece = getBacoidPieces(value,false);
					// A type piece of -1 forces the instance to "-1", so all such objects share
					// one allBacoids key.
					if (idPiece == -1) instancePiece = "-1";
					allBacoids.put(instancePiece, instancePiece);
					if (BBacnetObjectType.isFixed(idPiece))
					{
						PCTBacnetPoint pt = makePoint(obj, value);
						if (pt != null) 
						{
							// A point that needs a shadow is replaced by its shadow record. The
							// original is not added, and nothing is added when the shadow is
							// missing.
							if (pt.getNeedShadow())
							{
								PCTBacnetPoint shadowpt = pt.getShadow();
								if (shadowpt != null)
								{
									pointsToAdd.add(shadowpt);
									addcnt++;
								}									
							}
							else
							{
								pointsToAdd.add(pt);
								addcnt++;
							}
						}
					}
				}
			}
        }
   		
   		if (addcnt > 0)
   		{
   			res = true;
   		}
   		
   		return res;
   	}
 
	/**
	 * Tells makePoint whether a hardware object's class id is one of the three class ids that
	 * force it read-only.
	 */
	private boolean isJCIAVBVMVClassId(String classid) {
		boolean result = false;
		if (JCI_AV_CLASS_ID.equals(classid)) {
			result = true;
		} else if (JCI_BV_CLASS_ID.equals(classid)) {
			result = true;
		} else if (JCI_MV_CLASS_ID.equals(classid)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * The same test for the single accumulator class id.
	 */
	private boolean isAccumulator(String classid) {
		boolean result = false;
		if (JCI_CI_CLASS_ID.equals(classid)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Builds a point record from one XML object and its object-identifier string, or returns null
	 * when the object is not flagged exposed, hardware or device. The properties read here supply
	 * the name, description, exposure flag, attribute number and peer-to-peer structure; a later
	 * property with the same id overwrites an earlier one.
	 */
	private PCTBacnetPoint makePoint(XElem obj, String bacoid)
	{
		PCTBacnetPoint pt = null;
		String originalname = null;
		String description="";
		boolean bacnetexposed = false;
		String classid = (String)obj.get("classid");
		String objectid = (String)obj.get("objectid");		
		String ref = (String)obj.get("ref");
		String attrnum = null;
		boolean isHardware = isHardwareClass(classid);
		boolean isDevice = isDeviceClass(classid);		
		boolean isDeviceBacoid = isDeviceBACoid(bacoid);
		// An object counts as a device if either its class id or its object identifier says so.
		if (isDevice || isDeviceBacoid) isDevice = true;
		PCTPeerToPeerStruct ptp = null;
		
		int propcount = obj.elems().length;
        for (int i = 0; i < propcount; i++)
        {
            XElem currentprop = obj.elems()[i];
            String id = (String)currentprop.get("id");
            if ((id != null) && (id.equals (USERNAME)))
            {		
            	originalname = getPropertyData(currentprop,0,-1,true);
            }
            if ((id != null) && (id.equals (DESCRIPTION)))
            {		
            	description = getPropertyData(currentprop,0,-1,true);
            }            
            if ((id != null) && (id.equals ("3807")))
            {		
            	// Exposure is only set by the exact text "true".
            	String val = getPropertyData(currentprop,2,-1,true);
            	if (val.equals("true"))
            		bacnetexposed = true;
            }
            if ((id != null) && (id.equals ("3365")))
            {		
            	attrnum = getPropertyData(currentprop,3,-1,true);
            }           
            if ((id != null) && (id.equals ("748")))
            {		
            	ptp = getPeerToPeerInfo(currentprop);
            }
        }
        // Without a user name the record is named classid_objectid; for example class 526 and
        // object 12 give "526_12".
        if (originalname == null)
        {
        	originalname = classid + "_" + objectid;
        }
		if (originalname != null && (bacnetexposed|| isHardware || isDevice))
		{
		    pt = new PCTBacnetPoint(originalname);
		    pt.description = description;
		    pt.setIsHardware(isHardware);
		    pt.setIsDevice(isDevice);
		    pt.classid = classid;
		    pt.objectid = objectid;
		    pt.bacNetClassId = getBacoidPieces(bacoid,true);
		    // Devices get instance "-1" regardless of the identifier's instance piece.
		    if (isDevice)
		    {
		    	pt.bacNetInstanceNumber = "-1";
		    }
		    else
		    {
		    	pt.bacNetInstanceNumber = getBacoidPieces(bacoid,false);
		    }
		    // An unset property (0) defaults to 85, the BACnet present-value property identifier.
		    if (pt.getBacNetProperty() == 0)
		    {
		    	pt.setBacNetProperty(85);
		    }
		    // All properties of the object are kept in BacNetProps for naming, facets and priority
		    // handling in addProxyPoints.
		    pt.BacNetProps = getProps(obj);	   
	
		    pt.setRef(ref);
		    // Peer-to-peer is set only when a peer structure exists and its peer object identifier
		    // has a type piece other than DISABLEDPEERTOPEER. The flag later selects the peer
		    // network tuning policy.
		    if (ptp != null)
		    {
		    	String ptbacoid = ptp.getPeerPointObjBACoid();
		    	String idonly = getBacoidPieces(ptbacoid, true);
		    	if (idonly != null && !idonly.equals(DISABLEDPEERTOPEER))
		    	{
			    	pt.setPeerToPeer(true);
		    	}
		    	else
			    	pt.setPeerToPeer(false);
		    }
		    else
		    	pt.setPeerToPeer(false);
		    
		    // needShadow also sets the read-only and network input/output flags. It must run
		    // before the hardware checks below, which then force read-only for the listed class
		    // ids.
		    if (needShadow(pt, attrnum))
		    {
		    	pt.createShadow(104);
		    }
			if (isHardware && isJCIAVBVMVClassId(classid)) {
				pt.setReadonly(true);
			}
			if (isHardware && isAccumulator(classid)) {
				pt.setReadonly(true);
			}		    
		}
		else
		{
			if (ref.equals("8-1"))
				System.out.println("did not make point original name is " +originalname + " class id " +classid + " ref " + ref + " object id "+ objectid );
		}
		return pt;
	}
	
	/**
	 * Returns 1 if the first connection touching the given block index and attribute has it as
	 * source, -1 if as destination, and 0 if no connection touches it. Source is tested first, so
	 * a connection matching both ways counts as source.
	 */
	public int findConnection(int index, int attr, Array cons)
	{
		int result = 0;
		for (int i = 0; i < cons.size(); i++)
		{
			PCTConnectionStruct conn = (PCTConnectionStruct)cons.get(i);
			boolean source = conn.compareSource(index, attr);
			boolean destination = conn.compareDestination(index, attr);
			if (source)
			{
				result = 1;
				break;
			}
			if (destination)
			{
				result = -1;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Decides writability and the shadow flag for object numbers 2, 5 and 19 from their class and
	 * connections, then returns the flag. For other object numbers nothing is changed and the flag
	 * already on the record is returned.
	 */
	public boolean needShadow(PCTBacnetPoint pt, String attrnum)
	{
		boolean isChildofCS = checkIfCSChild(pt);
		// Both ids must be integers; parseInt throws otherwise.
		int objid = Integer.parseInt(pt.bacNetClassId);
		if (objid == 2 || objid == 5 || objid == 19) //needShadow is only for AO, BO, or MO
		{
			int jciclassid = Integer.parseInt(pt.classid);
			// Class ids 527, 529 and 531 are read-only and never shadowed; they are network
			// outputs only as children of the control sequence.
			if (jciclassid == 527 || jciclassid == 529 || jciclassid == 531) //case AO, BO, MO
			{
				pt.setReadonly(true);
				pt.setNeedShadow(false);//will never need a shadow
				if (isChildofCS)
				{
					pt.setIsNetworkOutput(true);
				}
				else
				{
					pt.setIsNetworkOutput(false);
				}
			}
			
			else if (jciclassid == 526 || jciclassid == 528 || jciclassid == 530) //case AV, BV, MV
			{
				// Children of the control sequence are writable network inputs without a shadow.
				if (isChildofCS)
				{
					pt.setReadonly(false); //can be writable
					pt.setNeedShadow(false); //does not need a shadow
					pt.setIsNetworkInput(true);  //is network input
				}
				else
				{
					pt.setIsNetworkInput(false);
					// For other points, the ref path gives the parent and grandparent identifiers.
					// The grandparent's connection list then tells whether another block drives
					// the parent block's attribute.
					pt.setParentBacoid(parseRefFor(pt.getRef(), 0));
					pt.setGrandparentBacoid(parseRefFor(pt.getRef(), 1));
					pt.setAttributeNumber(getEnumPieces(attrnum,false));
					XElem grandparentObj = getSpecificObj(cafRoot, pt.getGrandparentBacoid());
					if (grandparentObj != null)
					{
						int indexOfParent = indexOf(pt.getParentBacoid(), grandparentObj);
						int attrNumber = Integer.parseInt(pt.getAttributeNumber());
						Array connections;
						if (grandparentObj.equals(seqObj))
							connections = controlSeqConnections;
						else
							connections = getArrayOfConnections(grandparentObj);
						// Example: parent at index 4 in the grandparent, attribute 2. A connection
						// with destination 4/2 returns -1 and makes the point read-only; a source
						// 4/2 match, or no match at all, makes it writable with a shadow.
						int constatus = findConnection(indexOfParent, attrNumber, connections);
						if (constatus == -1) //this point is in a routing block and can never be written to NOT network input
						{
							pt.setReadonly(true); //cannot be written to
							pt.setNeedShadow(false);  //will never need a shadow	
						}
						else //is not in a routing block (is a network input) shadow needs to be writable
						{

							pt.setReadonly(false);
							pt.setNeedShadow(true); //needs a shadow
						}
					}
					else
					{
						// A grandparent that cannot be found makes the point read-only without a
						// shadow.
						pt.setReadonly(true); //cannot be written to
						pt.setNeedShadow(false);  //will never need a shadow							
					}
				}
			}
		}
		return pt.getNeedShadow();
	}
    
	/**
	 * Validates, orders and mounts all collected records. Device records are validated and supply
	 * system tags, but stay as null slots in the sort array, so only non-device records reach the
	 * dialog and addProxyPoints.
	 */
	public void addPoints()
	{
		XElem objnode =null;
		//there are two ways to validate a point.  The first deals with a system library and is performed inside this point loop.
		//the second relies on accepting ALL points are valid regardless of the types specified in the CAF file AND then give the user a chance
		//to change that decision.
		boolean validadd = true;
		// Only the first Objects element of the library is used. It is searched for extra-property
		// entries and later passed to the validation calls.
		if (useSysLibFile)
		{
			XElem[] nodes = syslibRoot.elems();
			for (int j = 0; j < nodes.length; j++)
			{
				if (nodes[j].name().equals("Objects"))
				{
					objnode = nodes[j];
				}
				if (objnode != null)
				{
					checkForAdditionalPropery(objnode);
					break;
				}
			}		
		}		//added optional points to points to add
		
		// Extra library-defined points join the main list here, so they are validated and sorted
		// with the others.
		while (!potentialExtraPoints.isEmpty())
		{
			PCTAppPoint ept = (PCTAppPoint)potentialExtraPoints.pop();
			pointsToAdd.add(ept);
		}
		
		int count = pointsToAdd.size();
		// The array has one slot per record; device slots stay null.
		Object[] pta = new Object[count];	
		PointOrderComparator comparator = new PointOrderComparator();

		for (int i= 0; i< count; i++)
		{
			PCTAppPoint pt = (PCTAppPoint) pointsToAdd.get(i);
			if (useSysLibFile)
			{
				// With a library, each record is checked against it and the check sets its valid
				// flag. Without one, validadd never leaves true, so every record is accepted
				// unless the user turns it off in the review dialog.
				if (pt.getIsDevice()) 
				{
					validadd = checkDevicePointWithLibraryRetry(pt, objnode);
				}	
				else
				{
					validadd = checkPointWithLibraryRetry(pt, objnode);
				}
				if (pt.getIsDevice() && validadd)
				{
					setSystemTagsFromLibrary(pt);
				}
			}
			else
			{
				pt.setValidAdd(validadd);
			}
			if (!pt.getIsDevice())
			{
				pta[i] = pt;
			}
		}
		
		// When device records exist, their null slots are part of the sorted array, so the
		// comparator receives nulls.
		Arrays.sort(pta,(Comparator)comparator);
		
		// The review dialog only appears with a UI shell and the review option set. A dialog
		// result of 1 applies the user's edits to the sorted array before mounting.
		if (shell != null)
		{
			boolean reviewPts =  BJCIOptions.make().getReviewPointsOnImport();
			if (reviewPts) 
			{
				constructImportPointRows(pta);
				BJciImportDialog ptdialog = new BJciImportDialog(shell, lex.getText("JciImportManager.reveiwPoints") + devname,
					true);
				ptdialog.setParser(this);
				ptdialog.setBoundsCenteredOnScreen();
				ptdialog.open();
				if (ptdialog.dialogResult == 1) {
					updatedPoints = ptdialog.getUpdatedPoints();
					updatePointArray(pta);
				}
			}
		}
		// Only records still marked valid are mounted; records the user turned off in the dialog
		// are dropped here.
		for (int i= 0; i< count; i++)
		{
			PCTBacnetPoint pt = (PCTBacnetPoint) pta[i];
			if (pt != null)
			{
				validadd = pt.getValidAdd();				
				if (validadd && !pt.getIsDevice())
				{
					addProxyPoints(pt);  
				}
			}
				
		}
	}
	
	/**
	 * get the system tags from the library device point
	 */
	protected void setSystemTagsFromLibrary(PCTAppPoint pt) {
		// Copies the tag lists of the library's device record to the controller for
		// addTagsToDevice.
		if (pt != null && myController != null) {
			myController.setMarkerTagList(pt.markerTagList);
			myController.setValueTagList(pt.valueTagList);
		}
	}
	
	protected void setSystemTagsFromLibrary(String tags) {

		// Parses one tag string twice, once for marker tags and once for value tags. Nothing
		// changes without tagging support or with an empty string.
		if (tags != null && tags.length() > 0 && myController != null && support != null) {
			myController.setMarkerTagList(support.parseTagList(tags, false));
			myController.setValueTagList(support.parseTagList(tags, true));
		}
	}
	
	/**
	 * Applies the controller's collected tag lists to the device. A marker name not in the tag
	 * dictionary is tried as a tag group. Value tags are split by support into a name and a value,
	 * and names not in the dictionary are skipped.
	 */
	public void addTagsToDevice()
	{
		String[] markerTags = myController.getMarkerTagList();
		String[] valueTags = myController.getValueTagList();
		BBacnetDevice dev = myController.getBacNetDevice();
		TagInfo tinfo;
		TagGroupInfo tginfo;
		if (dev != null)
		{
			if (markerTags != null && markerTags.length > 0 && support != null)
			{
				for (int i = 0; i < markerTags.length; i++)
				{
					String tname = markerTags[i];
					if (tname != null)
					{
						tinfo = findTagInDictionary(tname);
						if (tinfo != null)
						{
							addMarkerTagToEntity(tinfo, dev);
						}
						else
						{
							tginfo = findTagGroupInDictionary(tname);
							if ( tginfo != null)
							{
								addTagGroupToEntity(tginfo, dev);
							}
						}
					}
				}
			}
			
		if (valueTags != null && valueTags.length > 0 && support != null)
			{
				for (int i = 0; i < valueTags.length; i++)
				{
					if (valueTags[i] != null)
					{
						String tname = support.getTagPiece(valueTags[i],true);
						tinfo = findTagInDictionary(tname);
						if (tinfo != null)
						{
							addValueTagToEntity(tinfo, dev, support.getTagPiece(valueTags[i], false));
						}
					}
				}
			}
		}
	}

	/**
	 * Matches each reviewed dialog row to its point and applies only the rows the user changed.
	 * The rows are rebuilt first, so they line up with the sorted array in the order the dialog
	 * was given.
	 */
	private Object[] updatePointArray(Object[] pta)
	{
		importPointrows.clear();
		constructImportPointRows(pta);
		int j = -1;
		for (int i = 0; i < importPointrows.size(); i++)
		{
			// j advances to the next non-null slot; this relies on updatedPoints having one entry
			// per row.
			do j++; while (pta[j] == null);
			JciImportPoint initialPt = (JciImportPoint)importPointrows.get(i);
			JciImportPoint updatedPoint = (JciImportPoint)updatedPoints.get(i);
			if (!initialPt.equals(updatedPoint))
			{
				// row i is the i-th point of pta; its null device slots have no row
				PCTBacnetPoint x = (PCTBacnetPoint)pta[j];
				pta[j] = (PCTBacnetPoint)modifyPointInPointsToAdd(updatedPoint,x);
			}
		}
		return pta;
	}
	
	/**
	 * Copies a reviewed row onto the point record it came from: the new name, the chosen Niagara
	 * type name and whether it is imported. The record is changed in place and returned.
	 */
	private PCTBacnetPoint modifyPointInPointsToAdd(JciImportPoint updatedPoint,
			PCTBacnetPoint pctBacnetPoint) {
		PCTBacnetPoint result = pctBacnetPoint;
		String newname = updatedPoint.name;
		String niagraratype = updatedPoint.niagaraPointType;
		boolean importPt = updatedPoint.importEnabled;
		boolean readOnly = updatedPoint.readOnly;
		if (!newname.equals(pctBacnetPoint.currentname))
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
		result.updatedReadOnly = readOnly;
		result.validAdd = importPt;
		return result;
	}

	/**
	 * Builds one dialog row per non-null record from its current name, the type and read/write
	 * parts of its Niagara type name, and its valid flag.
	 */
	private void constructImportPointRows(Object[] pta)
	{
		for (int i= 0; i< pta.length; i++)
		{
			PCTBacnetPoint pt = (PCTBacnetPoint) pta[i];
			if (pt != null)
			{
				boolean validadd = pt.getValidAdd();	
				String npt = determineNiagaraTypeAsString(pt);
				JciImportPoint ip = new JciImportPoint(pt.currentname,onlyTypePart(npt), onlyRWPart(npt), validadd);
				importPointrows.add(ip);
			}
		}	
		testing = "did rows";
	}

	/**
	 * Finds library entries that map an object to a property other than present value. Each entry
	 * whose BACoid matches a collected record yields an extra point.
	 */
	private void checkForAdditionalPropery(XElem objnode)
	{
		if (objnode != null)
		{
			String presVal = Integer.toString(BBacnetPropertyIdentifier.presentValue.getOrdinal());
			int ptscount = objnode.elems().length;
			for (int i = 0; i < ptscount; i++)
			{
				XElem sysLibelem = objnode.elems()[i];
				String bacoid = sysLibelem.get("BACoid");
				// An entry without bacnetProperty defaults to the present-value ordinal and is
				// skipped, so only entries naming another property add points.
				String optionalProp = sysLibelem.get("bacnetProperty",presVal);
				if (optionalProp != null && !optionalProp.equals(presVal))
				{
					// The BACoid attribute is compared with record instance numbers, and the first
					// match is used.
					PCTBacnetPoint matchPt = findBACoid(bacoid);
					if (matchPt != null)
					{
						PCTBacnetPoint pt = makePoint(matchPt, sysLibelem);
						if (pt != null)
							potentialExtraPoints.add(pt);
					}
				}
			}
		}
	}
	
	/**
	 * Builds the extra record from the library entry's FXName, FXDesc and bacnetProperty, copying
	 * the object identity from the matched record. Returns null when bacnetProperty is empty or
	 * absent.
	 */
	private PCTBacnetPoint makePoint(PCTBacnetPoint matchPt, XElem objnode)
	{
		String name = objnode.get("FXName", null);
		PCTBacnetPoint newPt = null;
		String description = objnode.get("FXDesc", null);
		String prop = objnode.get("bacnetProperty", null);
		if (prop != null && prop.length() > 0)
		{
			newPt = new PCTBacnetPoint(name);
			newPt.currentname = name;
			newPt.description = description;
			newPt.classid = matchPt.classid;
			newPt.objectid = matchPt.objectid;
			newPt.bacNetClassId = matchPt.bacNetClassId;
			newPt.bacNetInstanceNumber = matchPt.bacNetInstanceNumber;
			// A non-numeric property throws NumberFormatException.
			newPt.setBacNetProperty(Integer.parseInt(prop));
			// This flag makes the type choice consult typeMap for the property.
			newPt.setPropertyFromLibrary(true);
			// The property map is the same object as the matched record's, not a copy.
			newPt.BacNetProps = matchPt.BacNetProps;
			newPt.setRef(matchPt.getRef());
		}
		return newPt;
	}
	
	/**
	 * Searches pointsToAdd in order by instance number and returns null when nothing matches.
	 */
	private PCTBacnetPoint findBACoid(String bacoid)
	{
		PCTBacnetPoint result = null;
		int count = pointsToAdd.size();
		 
		for (int i = 0; i < count; i++)
		{
			PCTBacnetPoint compPt = (PCTBacnetPoint)pointsToAdd.get(i);
			if (compPt.getBacNetInstanceNumber().equals(bacoid))
			{
				result = compPt;
				break;
			}
		}
		
		return result;
	}
 
	/**
	 * Creates the Niagara control point and its proxy extension, facets, tuning policy, name and
	 * tags for one record, then adds it to the device's points. A record without an object id
	 * creates nothing.
	 */
	public void addProxyPoints(PCTBacnetPoint pt)
	{
		BBacnetPointDeviceExt pts = myController.getBacNetDevice().getPoints();
		BControlPoint cp = null;
		BBacnetProxyExt px = null;
		String niagarapttype = null;
		String niagaraType = null;
		BFacets theFacet = null;
		String obstr = pt.objectid;
		int bacnetprop = pt.getBacNetProperty();
		String[] markerTags = pt.markerTagList;
		String[] valueTags = pt.valueTagList;
		boolean isInput = false;
		boolean usersettype = false;
		boolean usersetreadonly = pt.updatedReadOnly;
		// A type set in the review dialog overrides the type derived from the object number.
		if (pt.updatedPointType != null)
		{
			usersettype = true;
		}
		if (obstr != null)
		{
			// Both the type piece and the instance must be integers to build the object
			// identifier; parseInt throws otherwise and the point is not added.
			int objid = Integer.parseInt(pt.bacNetClassId);
			String instancenum = pt.bacNetInstanceNumber;
			int insnum = Integer.parseInt(instancenum);
			BBacnetObjectIdentifier boi = BBacnetObjectIdentifier.make(objid, insnum);		

			if (usersettype)
			{
				cp = determineNiagaraTypeFromString(pt.updatedPointType, pt.getReadonly());
			}
			else
			{
				cp = determineNiagaraType(pt,objid);
			}
			niagaraType = cp.getType().getTypeName();
			niagarapttype = trimNiagaraType(niagaraType);
			
			// The condition reduces to a null or empty current name. The name then falls back to
			// the object-name property, then the user-name property, then "PT" plus the object id.
			if ( (!useSysLibFile || pt.currentname == null || pt.currentname.length() <= 0) && 
					(pt.currentname == null || pt.currentname.length() <= 0))
			{
				String objname = (String)pt.BacNetProps.get(OBJECTNAME);
				String username = (String)pt.BacNetProps.get(USERNAME);
				if ((objname != null) && objname.length() > 0)
				{
					pt.currentname = objname;
				}
				else if ((username != null) && (username.length() > 0))
				{
					pt.currentname = username;
				}
				else
				{
					pt.currentname = "PT" + obstr;
				}
			}
			
		    if (!usersettype)
		    {
				// Object numbers 0 to 2 get a numeric proxy, 3 to 5 a boolean one, and 13, 14, 19
				// and 23 an enum one. Any other number gets no proxy extension.
				if (objid == 0 || objid == 1 || objid == 2)
				{
				    px = new BBacnetNumericProxyExt();
				    ((BBacnetNumericProxyExt)px).setObjectId(boi);
				    // An invalid property id falls back to present value, written as 85 in the
				    // boolean and enum branches.
				    if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
				    {
				    	px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
				    }
				    else
				    {
				    	px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
				    }
				    // Facets are only built on this path; a user-chosen type gets no facets here.
				    theFacet = createNumericFacet(pt); 
				    cp.setFacets(theFacet);
				}
				else if (objid == 3 || objid == 4 || objid == 5)
				{	
					px = new BBacnetBooleanProxyExt();
			    	((BBacnetBooleanProxyExt)px).setObjectId(boi);
			    	if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
			    	{
			    		px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
			    	}
			    	else
			    	{
			    		px.setPropertyId(BDynamicEnum.make(85));
			    	}
				   	theFacet = createBooleanFacet(pt); 
				    cp.setFacets(theFacet);
				}
				else if (objid == 13 || objid == 14 || objid == 19 || objid == 23)
				{	
					px = new BBacnetEnumProxyExt();
			    	((BBacnetEnumProxyExt)px).setObjectId(boi);
			    	if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
			    	{
			    		px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
			    	}
			    	else
			    	{
			    		px.setPropertyId(BDynamicEnum.make(85));
			    	}
				    // A null enum range leaves the point's default facets.
				    BEnumRange range = createEnumRange(pt);
				    if (range != null)
				    {
				    	theFacet =  BFacets.makeEnum(range);
				    	cp.setFacets(theFacet);
				    }
				}				
		    }
		    else // the user determined the niagara type of the point
		    {
		    	// The comparison ignores case; a name other than Numeric, Boolean or Enum leaves
		    	// px null.
		    	String ptType = pt.updatedPointType;
		    	if (ptType.equalsIgnoreCase("Numeric"))
		    	{
				    px = new BBacnetNumericProxyExt();
				    ((BBacnetNumericProxyExt)px).setObjectId(boi);
				    if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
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
			    	((BBacnetBooleanProxyExt)px).setObjectId(boi);
			    	if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
			    	{
			    		px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
			    	}
			    	else
			    	{
			    		px.setPropertyId(BDynamicEnum.make(85));
			    	}
		    	}
		    	else if (ptType.equalsIgnoreCase("Enum"))
				{	
					px = new BBacnetEnumProxyExt();
			    	((BBacnetEnumProxyExt)px).setObjectId(boi);
			    	if ((BBacnetPropertyIdentifier.isValid(bacnetprop)))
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
		    // Action menu setup runs only when updateActionMenu is set.
		    if (updateActionMenu)
		    {
		    	myController.setUpActionMenu(cp, niagaraType, theFacet);
		    }
		    String priPv = (String)pt.BacNetProps.get(PRIORITYARRAY);
		    
		    // Tuning policies are picked by position in tuningPolicyNames: 4 network peer, 3
		    // network, 1 hardware normal, 0 persisted slow. Each later check overrides the earlier
		    // ones, so a shadow record gets policy 0 even if it is also hardware or networked.
		    if (pt.getIsNetworkInput() || pt.getIsNetworkOutput())
		    {
		    	String tpName = null;
		    	if (pt.isPeerToPeer())
		    		tpName = (String)tuningPolicyNames.get(4);
		    	else
		    		tpName = (String)tuningPolicyNames.get(3);
			    if (tpName != null && px != null) 
			    {
			    	px.setTuningPolicyName(tpName);
			    }		    	
		    }
		    
		    if (pt.getIsHardware())
		    {
		    	String tpName = (String)tuningPolicyNames.get(1);
			    if (tpName != null && px != null) 
			    {
			    	px.setTuningPolicyName(tpName);
			    }		    	
		    }
		    
		    if (pt.getAmShadow())
		    {
		    	String tpName = (String)tuningPolicyNames.get(0);
			    if (tpName != null && px != null) 
			    {
			    	px.setTuningPolicyName(tpName);
			    }		    	
		    }

		    // The proxy's device facets copy the control point's facets. Property 87 with the text
		    // "True" marks the present value as prioritized; any other text marks it as not.
		    if ( priPv != null && px != null) 
		    {

				px.setDeviceFacets(cp.getFacets());
				px.setPrioritizedPresentValue(priPv.equals("True"));
		    }
		    else if (px != null)
		    {
		    	px.setDeviceFacets(cp.getFacets());
		    }
		    if (px != null)
		    {		    
		    	cp.setProxyExt(px);
		    }
		    
		    // Extensions are added before the point is mounted.
		    addExtensions(cp, pt, niagarapttype, pt.currentname);
		    try
		    {
				String ptname = SlotPath.escape(pt.currentname);
				BControlPoint getpt = (BControlPoint)pts.get(ptname);
				// A name collision is resolved by appending the first free number, starting at "1". The
				// point is re-read from its slot so that the description and tags go to the mounted
				// component.
				if (getpt != null)
				{
					int n = 1;
					while (pts.get(ptname + n) != null) n++;
					ptname = ptname + n;
					pts.add(ptname, cp);
				}
				else
				{
					pts.add(ptname, cp);
				}
				// Reading the slot back gives the mounted component under its final name, whether
				// or not a suffix was needed.
				getpt = (BControlPoint)pts.get(ptname);
				
				if (getpt != null && getpt.getProxyExt() instanceof BBacnetProxyExt)
				{
					BBacnetProxyExt x = (BBacnetProxyExt) getpt.getProxyExt();
					BJciProxyPointMixin mi1 = (BJciProxyPointMixin)x.getMixIn(BJciProxyPointMixin.TYPE);
					if (mi1 != null)
					{
						mi1.setDescription(pt.description);
					}
				}
				
				
				if (markerTags != null && markerTags.length > 0 && support != null)
				{
					for (int i = 0; i < markerTags.length; i++)
					{
						String tname = markerTags[i];
						if (tname != null)
						{
							TagInfo tinfo = findTagInDictionary(tname);
							if (tinfo != null)
							{
								addMarkerTagToEntity(tinfo, getpt);
							}
							else
							{
								// Marker names not found as tags are tried as tag groups.
								TagGroupInfo tginfo = findTagGroupInDictionary(tname);
								if ( tginfo != null)
								{
									addTagGroupToEntity(tginfo, getpt);
								}
							}
						}
					}
				}
			
				if (valueTags != null && valueTags.length > 0 && support != null)
					{
						for (int i = 0; i < valueTags.length; i++)
						{
							if (valueTags[i] != null)
							{
								String tname = support.getTagPiece(valueTags[i],true);
								TagInfo tinfo = findTagInDictionary(tname);
								if (tinfo != null)
								{
									addValueTagToEntity(tinfo, getpt,support.getTagPiece(valueTags[i], false));
								}
							}
						}
					}			
					
		    }
		    catch (Exception e)
		    {
		    	// A failure while naming, adding or tagging is printed and addPoints continues
		    	// with the next record; a point already added stays in place.
		    	System.out.println("error adding point "+ pt);
		    	e.printStackTrace();
		    }
		}
	}
	
	public String getControllerType()
	{
		return sControllerType;
	}
	
	public void addLinks()
	{
		
	}
	
     /**
      * Returns the first direct child of start whose objectid attribute equals the instance part
      * of bacoid and whose object-instance property equals the full bacoid, or null if none does.
      */
     protected XElem getSpecificObj(XElem start,  String bacoid)
     {
    	 XElem obj = null;
    	 boolean foundit = false;
    	 String targetinst = getBacoidPieces(bacoid,false);
    	 int objcount = start.elems().length;
    	 for (int i = 0; i < objcount; i++)
    	 {
    		XElem currentobj = start.elems()[i];
    		String objinst = (String)currentobj.get("objectid", null);    		
    		if ((objinst != null) && (objinst.equals(targetinst)))
    		{
    			int propcount = currentobj.elems().length;
    			for (int j = 0; j < propcount; j++)
    			{
    				XElem currentprop = currentobj.elems()[j];
    				String id = (String)currentprop.get("id");
    				if ((id != null) && (id.equals (OBJECTINSTANCENUM)))
    				{
    					String objbacoid = getPropertyData(currentprop,5,-1,true);
    					
    					// This second test rejects a child with the same instance number but a
    					// different object type.
    					if (bacoid.equals(objbacoid))
    					{
    						obj = currentobj;
    						foundit = true;
    						break;
    					}
    				}
    			}
    			if (foundit) break;
    		}
    	 }
    	 return obj;
     }

	/**
	 * Reads the peer-to-peer structure by position: 0 peer object identifier, 1 enum info, 2
	 * unsigned short, 3 peer device identifier. Further elements are ignored, and the element must
	 * contain a data element with a struct inside.
	 */
	public PCTPeerToPeerStruct getPeerToPeerInfo(XElem obj)
	{
		PCTPeerToPeerStruct res = null;
		XElem currentdata = obj.elem("data");
		currentdata = currentdata.elem("struct");
		XElem[] structElements = currentdata.elems();
		String str;
		res = new PCTPeerToPeerStruct();
	    for (int k=0; k<structElements.length; k++)
	    {
	    	XElem structdata = (XElem)structElements[k];
	    	switch(k)
	    	{
		    	case 0:
		    	{
		    		str = getPropertyData(structdata,5,-1,false);
		    		res.setPeerPointObjBACoid(str);
		    		break;
		    	}
		    	case 1:
		    	{
		    		str = getPropertyData(structdata,3,-1,false);
		    		res.setPeerEnumInfo(str);
		    		break;
		    	}
		    	case 2:
		    	{
		    		str = getPropertyData(structdata,1,-1,false);
		    		res.setPeerUnsignedShortInfo(str);
		    		break;
		    	}
		    	case 3:
		    	{
		    		str = getPropertyData(structdata,5,-1,false);
		    		res.setPeerDeviceBACoid(str);
		    		break;
		    	}
	    	}
	    }
		return res;
	}
	
	/**
	 * Collects connections from every property with id 3118 in the object. Each array entry gives
	 * source block, source attribute, destination block and destination attribute, in that order.
	 * Every value must be an integer; parseInt throws otherwise.
	 */
	public Array getArrayOfConnections(XElem obj)
	{
		Array connectionList = new Array(PCTConnectionStruct.class);
   		int propcount = obj.elems().length;
		for (int j = 0; j < propcount; j++)
    	{
			XElem currentprop = obj.elems()[j];
			String id = (String)currentprop.get("id");
			if ((id != null) && (id.equals ("3118")))
			{
				XElem currentdata = currentprop.elem("data");
				currentdata = currentdata.elem("array");
		        XElem[] listElements = currentdata.elems();
		        for (int i=0; i<listElements.length; i++)
		        {
		            XElem current = (XElem)listElements[i];	      
		            if (current != null)
		            {
		                XElem[] structelems = current.elems();
		                PCTConnectionStruct con =  new PCTConnectionStruct();
			            for (int k=0; k<structelems.length; k++)
			            {
			            	XElem structdata = (XElem)structelems[k];
			            	String res = getPropertyData(structdata,1,-1,false);
				    		switch(k)
					    	{
					    		case 0: //Source Block Index 
					    		{
					    			con.setSourceBlockIndex(Integer.parseInt(res));
						    		break;
					    		}
						    	case 1:  //Source Attribute Index
						    	{
						    		con.setSourceAttribute(Integer.parseInt(res));
						    		break;
						    	}
						    	case 2: //Destination Block Index
						    	{
						    		con.setDestinationBlockIndex(Integer.parseInt(res));
						    		break;
						    	}
						    	case 3: //Destination Attribute Index
						    	{
						    		con.setDestinationAttribute(Integer.parseInt(res));
						    		break;
						    	}
					    	}
			            }
			            connectionList.add(con);
		            }
		        }	
			}
    	}
		return connectionList;
	}


	/**
	 * Takes the dotted path after the first slash of ref, with underscores turned into colons.
	 * Ancestor 0 gives the second-to-last piece and 1 the third-to-last; for example
	 * "a/8_1.5_10.2_3" gives parent "5:10" and grandparent "8:1". Too few pieces or another
	 * ancestor value give null, and a ref without a slash is read whole.
	 */
	public String parseRefFor(String ref, int ancestor)
	{
		String result = null;
		try
		{
			int indexOfSlash = ref.indexOf("/");
			String[] bacoidarray = TextUtil.split(ref.substring(indexOfSlash+1),'.');
			int numofbacoids = bacoidarray.length; //second to the last piece is the parent, third to the last is the grandparent
			if (ancestor == 0 && numofbacoids >= 2)
			{
				result = TextUtil.replace(bacoidarray[(numofbacoids-2)],"_",":");
			}
			if (ancestor == 1 && numofbacoids >= 3)
			{
				result = TextUtil.replace(bacoidarray[(numofbacoids-3)],"_",":");
			}
		}
		catch(Exception e)
		{
			// A null ref throws inside the try; the trace is printed and null is returned.
			e.printStackTrace();
		}
		return result;
	}	

	/**
	 * Gives the Niagara point type name for a record, used for the dialog rows.
	 * determineNiagaraType applies the same object-number table when it creates the actual point.
	 */
	protected String determineNiagaraTypeAsString(PCTBacnetPoint pt)
	{
		String result = null;
		boolean valueReadOnly = pt.getReadonly();
		int objid = Integer.parseInt(pt.getBacNetClassId());
		// For library-defined properties, typeMap gives a "type:write" pair. With type "parent"
		// and a write part other than "parent", updateObjid can move the object number to its
		// writable or read-only twin.
		if (pt.getPropertyFromLibrary())
		{
			Integer prop = new Integer(pt.getBacNetProperty());
			String typeinfo = (String)typeMap.get(prop);
			if (typeinfo != null)
			{
				int colonLoc = typeinfo.indexOf(":");
				String typepart = typeinfo.substring(0, colonLoc);
				String writepart = typeinfo.substring((colonLoc+1));
				if (!typepart.equals("parent")) 
				{
					objid = updateObjid(pt, objid, typepart, writepart);	
				}
				
				else
				{
					if (!writepart.equals("parent")) 
					{
						objid = updateObjid(pt, objid, writepart);
					}
				}					
			}
		}
		// Object numbers 2, 5, 19 and 23 depend on the read-only flag; unknown numbers give
		// StringPoint.
		switch (objid) 
		{
			case 0:
			{
				  result = "NumericPoint";
				  break;
			}
			case 1:
			{
				  result = "NumericWritable";
				  break;
			}
			case 2:
			{
				if (!valueReadOnly)
				{
					  result = "NumericWritable";
				}
				else
				{
					  result = "NumericPoint";
				}				
				  break;
			}
			case 3:
			{
				  result = "BooleanPoint";
				  break;
			}
			case 4:
			{
				  result = "BooleanWritable";
				  break;
			}
			case 5:
			{
				if (!valueReadOnly)
				{
					  result = "BooleanWritable";
				}
				else
				{
					result = "BooleanPoint";
				}				
				  break;
			}
			case 13:
			{
				  result = "EnumPoint";
				  break;
			}
			case 14:
			{
				  result = "EnumWritable";
				  break;
			}
			case 19:
			{
				if (!valueReadOnly)
				{
					  result = "EnumWritable";
				}
				else
				{
					result = "EnumPoint";
				}				
				  break;
			}
			case 23:
			{
				if (!valueReadOnly)
				{
					  result = "EnumWritable";
				}
				else
				{
					 result = "EnumPoint";
				}				
				break;
			}
			default:
			{
				  result = "StringPoint";
				  break;
			}
		}
		return result;
	}
	
	/**
	 * Creates an empty control point of the class matching the object number, after the same
	 * typeMap adjustment as determineNiagaraTypeAsString. The read-only flag is read after that
	 * adjustment, which may have cleared it.
	 */
	protected BControlPoint determineNiagaraType(PCTBacnetPoint pt, int objid)
	{
		BControlPoint result = null;
		if (pt.getPropertyFromLibrary())
		{
			Integer prop = new Integer(pt.getBacNetProperty());
			String typeinfo = (String)typeMap.get(prop);
			if (typeinfo != null)
			{
				int colonLoc = typeinfo.indexOf(":");
				String typepart = typeinfo.substring(0, colonLoc);
				String writepart = typeinfo.substring((colonLoc+1));
				if (!typepart.equals("parent")) 
				{
					objid = updateObjid(pt, objid, typepart, writepart);	
				}
				else
				{
					if (!writepart.equals("parent")) 
					{
						objid = updateObjid(pt, objid, writepart);
					}
				}					
			}
		}
		boolean valueReadOnly = pt.getReadonly();
		switch (objid) 
		{
		  case 0:
			{
			  result = new BNumericPoint();
			  break;
			}
			case 1:
			{
			  result = new BNumericWritable();
			  break;
			}
			case 2:
			{
				if (!valueReadOnly)
				{
				  result = new BNumericWritable();
				}
				else
				{
				  result = new BNumericPoint();
				}				
			  break;
			}
			case 3:
			{
			  result = new BBooleanPoint();
			  break;
			}
			case 4:
			{
			  result = new BBooleanWritable();
			  break;
			}
			case 5:
			{
				if (!valueReadOnly)
				{
				  result = new BBooleanWritable();
				}
				else
				{
					result = new BBooleanPoint();
				}				
			  break;
			}
			case 13:
			{
				  result = new BEnumPoint();
				  break;
			}
			case 14:
			{
				  result = new BEnumWritable();
				  break;
			}
			case 19:
			{
				if (!valueReadOnly)
				{
					  result = new BEnumWritable();
				}
				else
				{
					result = new BEnumPoint();
				}				
				  break;
			}
			case 23:
			{
				if (!valueReadOnly)
				{
					  result = new BEnumWritable();
				}
				else
				{
					 result = new BEnumPoint();
				}				
				break;
			}
			default:
			{
			  result = new BStringPoint();
			  break;
			}
		}
		return result;
	}

	private int updateObjid(PCTBacnetPoint pt, int objid, String typepart,
			String writepart) {
		int result = objid;
		return result;
	}
	
	/**
	 * With "writable", moves an object number to its writable twin (0 to 1, 3 to 4, 13 to 14);
	 * with "readonly", moves it back (1 to 0, 4 to 3, 14 to 13). For 2, 5, 19 and 23, "writable"
	 * clears the record's read-only flag instead of changing the number. Other combinations return
	 * objid unchanged.
	 */
	private int updateObjid(PCTBacnetPoint pt, int objid, String writepart) {
		int result = objid;
		boolean alwaysWritable = writepart.equals("writable");
		boolean alwaysReadable = writepart.equals("readonly");
		switch (objid) 
		{
		  case 0:
			{
				if (alwaysWritable)
				{
					result = 1;
				}
				break;
			}
			case 1:
			{
				if (alwaysReadable)
				{
					result = 0;
				}
				break;
			}
			case 2:
			{
				if (alwaysWritable)
				{
					pt.setReadonly(false);
				}			
			  break;
			}
			case 3:
			{
				if (alwaysWritable)
				{
					result = 4;
				}				
			  break;
			}
			case 4:
			{
				if (alwaysReadable)
				{
					result = 3;
				}				
			  break;
			}
			case 5:
			{
				if (alwaysWritable)
				{
				  pt.setReadonly(false);
				}				
			  break;
			}
			case 13:
			{
				if (alwaysWritable)
				{
					  result = 14;
				}				
				  break;
			}
			case 14:
			{
				if (alwaysReadable)
				{
					result = 13;
				}				
				  break;
			}
			case 19:
			{
				if (alwaysWritable)
				{
					  pt.setReadonly(false);
				}				
				  break;
			}
			case 23:
			{
				if (alwaysWritable)
				{
					 pt.setReadonly(false);
				}			
				break;
			}
			default:
			{
			  result = objid;
			  break;
			}
		}
		return result;
	}
	
	/**
	 * Builds numeric facets from the units property, split into a set piece and a value piece.
	 * Missing units give plain numeric facets. Empty pieces count as 0 and set 0 is treated as
	 * 507; only set 507 is resolved, and any other set leaves the result null.
	 */
	private BFacets createNumericFacet(PCTBacnetPoint pt)
	{
		BFacets theFacet = null;
	    BUnit unit = null;
		String bacnetunits = (String)pt.BacNetProps.get(UNITS);
	    if (bacnetunits != null)
	    {	    
		    String bset = getEnumPieces(bacnetunits, true);
		    if (bset.length() == 0  || bset.equals(""))
		    {
		    	bset = "0";
		    }
		    String bunit = getEnumPieces(bacnetunits, false);
		    if (bunit.length() == 0 || bunit.equals(""))
		    {
		    	bunit = "0";
		    }
		    int bacunits = Integer.parseInt(bunit);
 		    int bacset = Integer.parseInt(bset);
		    if (bacset == 0) 
		    {
		    	bacset = 507;
		    }
		    if (bacset == 507)
		    {
			    // Example: a units value with an empty set piece and value 62 becomes set 507 and
			    // looks up getNiagaraUnits(62), giving precision 1 on success. Otherwise the
			    // dictionary text is mapped through the lowercase JCI-to-Niagara table. An unknown
			    // Niagara name gets a new unit of that name with all dimension exponents zero, and
			    // no mapping gives plain numeric facets.
			    unit = BBacnetEngineeringUnits.getNiagaraUnits(bacunits);
				if (unit == null)
				{
					String unitstr = findNumericUnitsInDictionary(bacset, bacunits);
					String sNiagaraUnit = null;
					if (unitstr != null)
					{
						sNiagaraUnit = (String)CoreMaps.JCI_TO_NIAGARA_UNITS_HASH_MAP.get(unitstr.toLowerCase());
					}
					if (sNiagaraUnit != null && sNiagaraUnit.length() > 0)
					{
						UnitDatabase.getDefault();
						try
						{
							unit = BUnit.getUnit(sNiagaraUnit);
						}
						catch(UnitException e)
						{
							BDimension dim = BDimension.make(0,0,0,0,0,0,0);
							unit = BUnit.make(sNiagaraUnit,sNiagaraUnit,dim);
						}
						theFacet = BFacets.make("units", unit); 
					}							
		    		else
		    		{
						theFacet = BFacets.makeNumeric();  
					}
				}
				else
				{
			    	theFacet = BFacets.makeNumeric(unit, 1); 		
				}
		    }
	    }
	    else
	    {
	    	theFacet = BFacets.makeNumeric();
	    }
	    return theFacet;
	}
	
	/**
	 * Builds boolean facets, using non-empty active and inactive texts directly. Otherwise
	 * property 931 is split into two numbers; when both are non-zero, the dictionary text's two
	 * pieces give the false and true text. Example: active "On", inactive empty and no property
	 * 931 give On/False.
	 */
	private BFacets createBooleanFacet(PCTBacnetPoint pt)
	{
		BFacets theFacet = null;
		String falsetext = (String)pt.BacNetProps.get(INACTIVETEXT);
		String truetext = (String)pt.BacNetProps.get(ACTIVETEXT);
		if (falsetext != null && truetext != null && falsetext.length() > 0 && truetext.length() > 0)
		{
			theFacet = BFacets.makeBoolean(truetext, falsetext);
		}
		else
		{
	  	    String units = (String)pt.BacNetProps.get("931");
		    if (units != null && units.length() > 0)
		    {		    
			    String tset = getEnumPieces(units, true);
			    if (tset.length() == 0 || tset.equals(""))
			    {
			    	tset = "0";
			    }
			    String tunit = getEnumPieces(units, false);
			    if (tunit.length() == 0  || tunit.equals(""))
			    {
			    	tunit = "0";
			    }
				int textset = Integer.parseInt(tset);
				int textval = Integer.parseInt(tunit);
				String text = null;
				if (!(textset == 0 || textval == 0))
				{
					text = findActiveInactiveTextInDictionary(textset, textval);
				}
				if (text != null)
				{
					falsetext = getEnumPieces(text,false);
					truetext = getEnumPieces(text,true);
				}
				else
				{
					falsetext = "False";
					truetext = "True";
				}			
		    }	
			if (falsetext != null && falsetext.length() == 0) 
				falsetext = "False";
			
			if (truetext != null && truetext.length() == 0) 
				truetext = "True";
			if (falsetext != null && truetext != null)
			{
				theFacet = BFacets.makeBoolean(truetext, falsetext);
			}
			else
			{
				theFacet = BFacets.makeBoolean("True", "False");
			}
		}
		return theFacet;
	}
	
 	/**
 	 * Builds the enum range; a type mapped from the value part of property 931 wins outright.
 	 * Otherwise the number-of-states property sets the size, and state text names the states in
 	 * order. That text comes from the state-text property, or from the dictionary when it is
 	 * empty; missing names become State<n>. Returns null without a number of states.
 	 */
 	private BEnumRange createEnumRange(PCTBacnetPoint pt)
	{
		BEnumRange enumRange = null;
		int padstart =0;
		String statestext = (String)pt.BacNetProps.get(STATETEXT);
		String numofstates = (String)pt.BacNetProps.get(NUMBEROFSTATES);
	
		String units = (String)pt.BacNetProps.get("931");
	    if (units != null && units.length() > 0)
	    {		    
			Type eType = null;
			try {
				eType = (Type)CoreMaps.METASYS_NIAGARA_HASH_MAP.get(getEnumPieces(units, false));
			} catch (ExceptionInInitializerError e) {
				System.out.println(e.getCause());
			}
			if (eType!= null)
			{
				enumRange = BEnumRange.make(eType); // use the units as a DynamicEnum Type
				return enumRange;
			}	
	    }	
	    
	    //else we get the text from the state text
		if (numofstates != null && (numofstates.length() != 0))
		{
			// A non-integer state count throws NumberFormatException.
			int nstates = Integer.parseInt(numofstates);
			int[] ordinals = new int[nstates];
			String[] tags = new String[nstates];

			if ((statestext == null || statestext.length() == 0) 
					&& units != null && units.length() > 0)
			{
				String tset = getEnumPieces(units, true);
				if (tset.length() == 0 || tset.equals(""))
				{
					tset = "0";
				}
				String tunit = getEnumPieces(units, false);
				if (tunit.length() == 0 || tunit.equals(""))
				{
					tunit = "0";
				}
				int textset = Integer.parseInt(tset);
				int textval = Integer.parseInt(tunit);
				
				if (!(textset == 0 || textval == 0))
				{
					statestext = findEnumUnitsInDictionary(textset, textval, nstates);
				}
				else
				{
					statestext = null;
				}
			}
			if (statestext != null)
			{		
				String[] states = TextUtil.splitAndTrim(statestext,':');	
				// Example: 4 states and the text "Off:Low:High" give ordinals 1 to 4 tagged Off,
				// Low, High and State4. Names beyond the count are dropped.
				if (states.length < nstates)
				{
					padstart = states.length;
				}
				else
				{
					padstart = nstates;
				}
				for (int j = 0; j < padstart; j++)
				{
					ordinals[j] = (j+1);
					// Ordinals start at 1, and each name is made friendly and then escaped for
					// slot use.
					tags[j] = SlotPath.escape(TextUtil.toFriendly(states[j]));
				}
			}
			else
			{
				padstart = 0;
			}
			for (int i = padstart; i < nstates; i++)
			{
				ordinals[i] = (i+1);
				tags[i] = DEFAULT_STATE_TEXT+ Integer.toString(i + 1); //states without text get a default "State<n>" tag
			}
			enumRange = BEnumRange.make(ordinals, tags);
		}
		else
	    {	 
			return enumRange; //as null    	
		}
	    
		return enumRange;

	}
	
	/**
	 * Maps each property id of the object to its extracted text, with the id choosing the
	 * getPropertyData extraction mode. A property with no id, or whose extraction throws, is left
	 * out; a repeated id keeps its last value.
	 */
	private HashMap<String,String> getProps(XElem obj)
	{
		HashMap<String,String> props = new HashMap<String,String>();
		int propcount = obj.elems().length;
		XElem[] propelems = obj.elems();
		String val = "n/a";
		String id;
		XElem p;
		for (int i = 0; i < propcount; i++)
		{
			p = propelems[i];
			id = (String)p.get("id");
			 try
			 {
				    if (id.equals(STATETEXT)) 
				    {
				    	val = getPropertyData(p, 6, 0, true);
				    }
				    else if (id.equals(NUMBEROFSTATES)) 
				    {
				    	// An empty first reading of the number of states is retried with the other
				    	// extraction mode.
				    	val = getPropertyData(p,1,-1,true);
				    	if (val.length() == 0)
				    	{
				    		val = getPropertyData(p,7,-1,true);
				    	}
				    }
				    else if (id.equals(UNITS)) 
				    {
				    	val = getPropertyData(p,3,	-1,true);	
				    }
				    else if (id.equals(OBJECTINSTANCENUM))
				    {
				    	val = getPropertyData(p,5,-1,true);
				    }
				    else if (id.equals("931"))
				    {
				    	val = getPropertyData(p,3,-1,true);
				    	
				    }
				    else
				    {
				    	val = getPropertyData(p,0,-1,true);
				    }
				    props.put(id,val); 
			 }
			 catch(Exception e){}
		}
		return props;
	}	
	
	//gets existing tuning policies and if not created, creates the JCI tuning policies 
	protected void setTuningPolicyNames()
	{
		// Does nothing without a network, leaving the list empty. Otherwise it creates missing
		// policies, then adds six names in order: 0 PersistedSlow, 1 HwNormal, 2 HwFast, 3
		// Network, 4 NetworkPeer, 5 TECSupOnline. A missing named policy is replaced by the name
		// of an existing policy equal to the matching template, or null.
		if (bacnetnet != null)
		{
			BTuningPolicyMap tpm = bacnetnet.getTuningPolicies();
			setupJCIPolicies(tpm);
			String tpName;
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
	 * Loads the map's slots, then returns the first policy whose name equals name, or null.
	 */
	public BTuningPolicy findPolicyByName(BTuningPolicyMap tpm, String name)
	{
		boolean foundit = false;
		BTuningPolicy tp = null;
		
		tpm.loadSlots();		
		BTuningPolicy[] alltps = tpm.getPolicies();	
		for (int i = 0; i < alltps.length; i++)
		{
			if (alltps[i] instanceof BTuningPolicy)
			{
				tp = (BTuningPolicy)alltps[i];
				tp.loadSlots();
				String tpName = tp.getName();
				foundit = tpName.equals(name);
				if (foundit) return tp;
				else
					tp = null;
			}
		}
		return tp;
	}
	
	/**
	 * Returns the name of the first policy that equalBacnetPolicy judges equal to the template of
	 * the given type, or null.
	 */
	public String findBacnetPolicyOfType (int type, BTuningPolicyMap tpm, BComponent temp)
	{
		String result = null;
		boolean res = false;
		tpm.loadSlots();		
		BTuningPolicy[] alltps = tpm.getPolicies();	
		for (int i = 0; i < alltps.length; i++)
		{
			if (alltps[i] instanceof BTuningPolicy)
			{
				BTuningPolicy tp = (BTuningPolicy)alltps[i];
				tp.loadSlots();
				res = BJciMakeTuningPolicies.equalBacnetPolicy(tp, type, temp);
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
	 * Adds each of the six named policies that is missing, built from fresh templates. HwFast uses
	 * template 2 and HwNormal template 1, the same pairing setTuningPolicyNames checks against.
	 */
	public void setupJCIPolicies(BTuningPolicyMap tpm)
	{
		BComponent temp0 = BJciMakeTuningPolicies.makePolicy(0);
		BComponent temp1 = BJciMakeTuningPolicies.makePolicy(2);
		BComponent temp2 = BJciMakeTuningPolicies.makePolicy(1);
		BComponent temp3 = BJciMakeTuningPolicies.makePolicy(3);
		BComponent temp4 = BJciMakeTuningPolicies.makePolicy(4);	
		BComponent temp5 = BJciMakeTuningPolicies.makePolicy(5);			
		BTuningPolicy tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.PersistedSlow"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.PersistedSlow"), (BComponent)temp0);
		}			
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwFast"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.HwFast"), (BComponent)temp1);
		}
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwNormal"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.HwNormal"), (BComponent)temp2);
		}
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.Network"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.Network"),(BComponent)temp3);
		}
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.NetworkPeer"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.NetworkPeer"),(BComponent)temp4);
		}
		tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.TECSupOnline"));
		if (tp == null)
		{
			tpm.add( lex.getText("BacnetTuningPolicyName.TECSupOnline"),(BComponent) temp5);
		}
	}	
	
	/**
	 * Supplies the policy names, the dialog title and the error text.
	 */
	static Lexicon lex = Lexicon.make(BJciParseBacnetCaf.class);
	
	////////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////////	
	protected String sControllerType = "FEC";
	/**
	 * Stays true once the device COV setting has succeeded on this parser.
	 */
	protected boolean setCOVForDev = false;
	/**
	 * Stays true once the default tuning policy update has succeeded on this parser.
	 */
	protected boolean setupDefaultTP = false;
	/**
	 * Maps a BACnet property number to "type:write" text for library-defined points.
	 */
	private jciBACnetPropertyToNiagaraTypeMap typeMap = new jciBACnetPropertyToNiagaraTypeMap();
	/**
	 * Wraps the device being filled and is created anew by each startParse.
	 */
	public BacNetController myController;
	protected BBacnetDevice bacnetdev;
	protected BBacnetNetwork bacnetnet;
	/**
	 * Holds the six policy names in the fixed order set by setTuningPolicyNames.
	 */
	protected Array tuningPolicyNames;
	private static final String UNITS  = "117";  // object property engineering units
	private static final String OBJECTINSTANCENUM  = "75";  // object Object_Instance_Number
	private static final String OBJECTNAME = "77";  // Object Name
	private static final String INACTIVETEXT  = "46";
	private static final String ACTIVETEXT  = "4";
	private static final String STATETEXT = "110"; 
	private static final String DESCRIPTION = "28"; 
	private static final String PRIORITYARRAY = "87";
	private static final String NUMBEROFSTATES = "74";
	private static final String USERNAME = "2390";
	/**
	 * Compared with the type piece of the peer object identifier.
	 */
	private static final String DISABLEDPEERTOPEER = "127";
	/**
	 * Prefix for the default names of enum states that have no text.
	 */
	private static final String DEFAULT_STATE_TEXT = "State";
	/**
	 * Class ids that force hardware points read-only, together with the accumulator id below.
	 */
	private static final String JCI_AV_CLASS_ID = "165";
	private static final String JCI_BV_CLASS_ID = "168";
	private static final String JCI_MV_CLASS_ID = "141";
	private static final String JCI_CI_CLASS_ID = "243";
	
	/**
	 * The only parse version that is parsed; it is also passed to the default policy update.
	 */
	private static final int COV = 0;
}
