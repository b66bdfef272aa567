/*
 * Imports a WT4000 gateway CSV export into a Niagara BACnet network as proxy control points.
 * setImportFile must run first: it loads the file into memory, checks the header and picks the row
 * format from the second line's descriptor. startParse then turns every row into a
 * WT4000CSVBacnetPoint, groups the points by the device-number column in subDevices, and places
 * them. In the initial format they go into WT4000_<address> folders under the gateway device; in
 * the second format they go onto separate <gateway>_<address> BACnet devices. Device type 0 goes
 * onto the gateway itself. Optional library checks, a review dialog, tagging and Px navigation
 * graphics follow.
 */
package com.rennovio.jciBacnetParser;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciCoreParser.BJciGeneralParseCSV;
import com.rennovio.jciCoreParser.ui.BJciImportDialog;
import com.rennovio.jciCoreParser.util.JciImportPoint;
import com.rennovio.jciCoreParser.util.ParseUtil;
import com.rennovio.jciCoreParser.util.PointOrderComparator;
import com.rennovio.jciCoreParser.util.WT4000CSVAppPoint;
import com.rennovio.jciCoreParser.util.WT4000CSVBacnetPoint;
import com.rennovio.jciCoreParser.util.WT4000CSVFileVersionComparator;
import com.rennovio.jciCoreParser.util.WT4000StatDevice;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciSupport.BJciProxyPointMixin;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.baja.agent.BPxView;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetEngineeringUnits;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.point.BBacnetBooleanProxyExt;
import javax.baja.bacnet.point.BBacnetEnumProxyExt;
import javax.baja.bacnet.point.BBacnetNumericProxyExt;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.bacnet.point.BBacnetPointFolder;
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
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * Extends the general CSV parser with the WT4000 column layout and two output layouts; parse state
 * such as the reader, parseVersion, the library root and the review rows lives partly in
 * base-class fields, so an instance carries state from setImportFile into startParse.
 */
@NiagaraType
public class BJciBacnetParseWT4000CSV
  extends BJciGeneralParseCSV
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciBacnetParseWT4000CSV.class);

  /**
   * Starts with no library issues counted and installs WT4000CSVFileVersionComparator, which
   * verifyConfigFile uses to order descriptor strings against WT-4.
   */
  public BJciBacnetParseWT4000CSV()
  {
    libraryIssues = 0;
    verComp = new WT4000CSVFileVersionComparator();
  }

  /**
   * Resolves the station through the base-class lookup, starting from the network stored by
   * setDeviceInfo; before that call bacnetnet is null.
   */
  public BObject getStation()
  {
    return getStation(bacnetnet);
  }

  /**
   * Accepts any BDevice but casts it, so a device that is not a BBacnetDevice raises
   * ClassCastException here.
   */
  @Override
  public void setLocalDevice(BDevice dev)
  {
        setBacNetDevice((BBacnetDevice)dev);
  }

  /**
   * A device stored here is used by startParse as the gateway; leaving it null makes startParse
   * have the controller build a new one.
   */
  public void setBacNetDevice(BBacnetDevice dev)
  {
        bacnetdev = dev;
  }

  public BBacnetDevice getBacNetDevice()
  {
    return bacnetdev;
  }

  /**
   * Stores the network and device name that startParse hands to BacNetController; the network is
   * also kept as localNetwork for the base class.
   */
  public void setDeviceInfo(BBacnetNetwork network, String deviceName, Integer i)
  {
    bacnetnet = network;
    devname = deviceName;
    localNetwork = network;
  }

  public void addLinks()
  {
  }

  public String getControllerType()
  {
	  return sControllerType;
  }
  
  /**
   * Returns 0 on success, -1 when no rows were read and -2 when a library path is set but fails
   * verification, passing on the code of the format-specific parser. Graphics run only if at least
   * one device number was seen. The cleanup afterwards nulls pointsToAdd, subDevices,
   * importPointrows and syslibRoot, so these hold data only during this call.
   */
  public int startParse()
  {
    int retVal = 0;
    myController = new BacNetController();
    myController.setBacNetDeviceName(devname);
    myController.setBacNetNetwork(bacnetnet);
    // With no device supplied the controller creates one, and bacnetdev keeps it for the graphics
    // step, which reads bacnetdev.
    if(bacnetdev == null)
    {
    	BBacnetDevice newDevice = myController.createBacNetDevice();
    	myController.setBacNetDevice(newDevice);
    	bacnetdev = newDevice;
    }
    else
    {
    	myController.setBacNetDevice(bacnetdev);
    }
    // Tagging support exists only when the tag-on-import option is set; every tag helper below
    // checks support for null and adds nothing without it.
    boolean tagPts = BJCIOptions.make().getTagOnImport();
    if(tagPts)
      support = new BJciLibraryTaggingSupport();
    else
      support = null;

    pointsToAdd = new Array(WT4000CSVBacnetPoint.class);
    subDevices = new HashMap();
    tuningPolicyNames = new Array(String.class);
    // A failed lookup of the tag dictionary service is only printed, and parsing goes on.
    if(!findTagDictionaryService())
    	System.out.println("could not find tag dictionary service");
    
    // parseVersion was chosen by verifyConfigFile from the second line of the file, so
    // setImportFile has to run before startParse.
    if(parseVersion == InitialCSVFormat)
        retVal = parseInitialCSVFileFormat();
    else
    	retVal = parseSecondCSVFileFormat();
    
    // The library file parser is closed only after the chosen format has finished checking points
    // against it.
    if (xparSysLibFile != null)
      xparSysLibFile.close();
    
    //make graphics for subdevices if necessary
    if(subDevices.size() > 0)
    {
    	generateSubDevGraphics();
    }
    
    //cleanup
    syslibRoot = null;
    pointsToAdd.clear();
    pointsToAdd = null;
    subDevices.clear();
    subDevices = null;
    importPointrows.clear();
    importPointrows = null;
    return retVal;
  }
  
  /**
   * Picks the graphics route by format: point folders for the initial format, separate stat
   * devices for the second. mi.loadSlots runs whenever the mixin exists, even when no new graphic
   * file is requested.
   */
  private void generateSubDevGraphics()
  {
	  // Graphics are made only when the device mixin asks for a new graphic file.
	  BJciDeviceMixIn mi = (BJciDeviceMixIn)bacnetdev.getMixIn(BJciDeviceMixIn.TYPE);
	  if(mi != null)
	  {
		  boolean createPXFile = mi.getCreateNewGraphicFile();
		  if(createPXFile == true)
		  {
			  String graphicFile = mi.getWBSubDeviceGraphicFileName();
			  String gatewayPxGraphicFile = mi.getWBGraphicFileName();
			  String typ = "Graphic.px";
			  if(parseVersion == InitialCSVFormat)
			  {
				  createPointFolderGraphics(createPXFile, mi, graphicFile, gatewayPxGraphicFile, typ);
			  }
			  else
			  {
				  createBACnetDeviceGraphics(createPXFile, mi, graphicFile, gatewayPxGraphicFile, typ);  
			  }
		  }
		  mi.loadSlots();
	  }	  
  }
  
  /**
   * Copies the gateway template to a file named NEW<device>, then copies the sub-device template
   * as <device><folder> for every point folder under the first BPointDeviceExt, adds Graphic and
   * Totalization views and trims unused points. A folder that already has a Graphic keeps it and
   * gets no button. The NEW gateway file is extended with buttons and bound as the device's
   * Graphic view only when at least one folder got a new Graphic.
   */
  private void createPointFolderGraphics(boolean createPXFile, BJciDeviceMixIn mi, 
		                                 String graphicFile, String gatewayPxGraphicFile,
		                                 String typ)
  {
	  BDeviceExt[] devext = bacnetdev.getDeviceExts();
	  // find the point device extension
	  BPointDeviceExt deviceExt = null;
	  for(int i=0;i < devext.length;i++)
	  {
		  BDeviceExt ext = devext[i];
		  if(ext instanceof BPointDeviceExt)
		  {
			  deviceExt = (BPointDeviceExt)ext;
			  break;
		  }
	  }
  
	  if(deviceExt != null)
	  {
		  Object[] subdevs = deviceExt.getChildren(BPointFolder.class);
		  Array subPXgraphics = new Array(BPointFolder.class);
		  BPxView gatewayGraphicView = (BPxView)bacnetdev.get("Graphic");
		  String pxFile2 = "";
		  // pxFile2 is the copied gateway file's ord; it is bound to the device only at the end,
		  // after updatePointFolderGatewayGraphic has added the buttons to the file named
		  // NEW<device><typ>.
		  pxFile2 = mi.copySystemPxFile(gatewayPxGraphicFile, "NEW"+bacnetdev.getName(), "G", 
			                       bacnetdev.getNavOrd(), bacnetdev, null, typ);

		  for (int i = 0; i < subdevs.length; i++)
		  {
			  BPointFolder pf = (BPointFolder)subdevs[i];
			  // For gateway GW and folder WT4000_3 the copy is named GWWT4000_3.
			  String name = bacnetdev.getName()+pf.getName();
			  if(createPXFile == true)  
			  {
				  String pxFile = mi.copySystemPxFile(graphicFile, name, "G", 
				  			                          bacnetdev.getNavOrd(), bacnetdev, null, typ);		  
				  // An empty result from the copy leaves the folder without views and without a
				  // button.
				  if(pxFile.length() > 0)
				  {
					  BPxView newGraphic = mi.makeView("image.png",pxFile);
					  if(pf.get("Graphic") == null) 
					  {
						  // Only folders given a new Graphic here are listed for gateway buttons.
						  pf.add("Graphic", newGraphic);
						  subPXgraphics.add(pf);
					  }
					  
					  //add totalization view
					  String pxFileTot = "file:^Graphics/TotPoints.px";
					  BPxView newTot = mi.makeView("listView.png",pxFileTot);
					  pf.add("Totalization", newTot);

					  //clean up unused points in the graphic file
					  mi.cleanUnusedPointsFromGraphic(pf, name, false, "G");
				  }
			  }
		  }
		  // The preferred graphics type chooses between the two button layouts in
		  // updatePointFolderGatewayGraphic.
		  if(subPXgraphics.size() > 0)
		  {
			  //update gateway graphic
			  String graphicsType = mi.getResourceFileInfo().getGraphicsType();
			  int graphTypeInt = mi.getDefaultFromPreferences(graphicsType);
			  updatePointFolderGatewayGraphic(typ,subPXgraphics,graphTypeInt);
			  BPxView devGraphic = (BPxView)bacnetdev.get("Graphic");
			  // An existing gateway Graphic view is re-pointed to the new file rather than
			  // replaced.
			  if(devGraphic == null)
			  {
				  devGraphic = mi.makeView("image.png",pxFile2);  
				  bacnetdev.add("Graphic", devGraphic);
			  }
			  else
			  {
				  devGraphic.setPxFile(BOrd.make(pxFile2));
			  }
		  }
	  }
  }
  
  /**
   * Follows the same flow as createPointFolderGraphics, but the sub-devices are the stat
   * BBacnetDevices that addPointsRealDevices put on the network, found by their stat names.
   * Entries whose stat device is not on the network are skipped. Iteration follows the HashMap
   * order of subDevices, which also sets the order of the buttons on the gateway graphic.
   */
  private void createBACnetDeviceGraphics(boolean createPXFile, BJciDeviceMixIn mi, 
                                          String graphicFile, String gatewayPxGraphicFile, 
                                          String typ)
  {
	  BDevice[] alldevs = myController.getBacNetNetwork().getDevices();
	  BBacnetDevice newdev = null;
	  String otherGraphic = "OtherGraphic.px";
	  Object[] allDevs = subDevices.values().toArray();
	  Array subPXgraphics = new Array(BBacnetDevice.class);
	  String pxFile2 = "";
	  pxFile2 = mi.copySystemPxFile(gatewayPxGraphicFile, "NEW"+bacnetdev.getName(), "G", 
			                       bacnetdev.getNavOrd(), bacnetdev, null, typ);
	  
	  // The gateway copy is trimmed of unused points before any sub-device graphic is made.
	  mi.cleanUnusedPointsFromGraphic(bacnetdev, "NEW"+bacnetdev.getName(), false, "G");
	  for (int i = 0; i < allDevs.length; i++)
	  {
		  WT4000StatDevice dev = (WT4000StatDevice)allDevs[i];
		  String statname = dev.getStatName();
		  int devType = dev.getDeviceType();
		  newdev = getDeviceFromName(statname,alldevs);
		  if(newdev != null)
		  {
			  BPxView gatewayGraphicView = (BPxView)bacnetdev.get("Graphic");
			  System.out.println("graphic view for gateway bacnet dev is "+gatewayGraphicView);
			  if(createPXFile == true)
			  {
				  String pxFile = "";
				  // Entries whose device type equals ROUTER get OtherGraphic.px instead of the
				  // stat template.
				  if(devType != ROUTER)  
				  {
					  pxFile = mi.copySystemPxFile(graphicFile, statname, "G", 
				  			                       bacnetdev.getNavOrd(), bacnetdev, null, typ);		  					  					  
				  }
				  else
				  {
					  pxFile = mi.copySystemPxFile(otherGraphic, statname, "G", 
				  			                       bacnetdev.getNavOrd(), bacnetdev, null, typ);							  
				  }
				  if(pxFile.length() > 0)
				  {
					  BPxView newGraphic = mi.makeView("image.png",pxFile);
					  if(newdev.get("Graphic") == null)
					  {
						  newdev.add("Graphic", newGraphic);
						  subPXgraphics.add(newdev);					  
					  }
					  
					  //add totalization view
					  String pxFileTot = "file:^Graphics/TotPoints.px";
					  BPxView newTot = mi.makeView("listView.png",pxFileTot);
					  newdev.add("Totalization", newTot);

					  //clean up unused points in the graphic file
					  mi.cleanUnusedPointsFromGraphic(newdev, statname, false, "G");		  	 		  	 					  
				  }
			  }			  
		  }
	  }
	  
	  if(subPXgraphics.size() > 0)
	  {
		  //update gateway graphic
		  String graphicsType = mi.getResourceFileInfo().getGraphicsType();
		  int graphTypeInt = mi.getDefaultFromPreferences(graphicsType);
		  updateBacnetDeviceGatewayGraphic(typ,subPXgraphics,graphTypeInt);
		  BPxView devGraphic = (BPxView)bacnetdev.get("Graphic");
		  if(devGraphic == null)
		  {
			  devGraphic = mi.makeView("image.png",pxFile2);  
			  bacnetdev.add("Graphic", devGraphic);
		  }
		  else
		  {
			  devGraphic.setPxFile(BOrd.make(pxFile2));
		  }
	  }
	  
  }

  /**
   * Case-insensitive linear search that returns the first match, or null when no device has that
   * name; the cast fails if a device that is not a BBacnetDevice matches.
   */
  private BBacnetDevice getDeviceFromName(String statname, BDevice[] alldevs)
  {
	  BBacnetDevice result = null;
	  
	  for(int d = 0;d < alldevs.length;d++)
	  {
		  if(alldevs[d].getName().equalsIgnoreCase(statname))
		  {
			  result = (BBacnetDevice)alldevs[d];
			  break;
		  }
	  }
	  
	  return result;
  }
  
  /**
   * Edits the copied gateway Px file Graphics/NEW<device><typ> in the station file space. It adds
   * a bacnet module import, picks a CanvasPane, appends one ImageButton per folder in
   * subPXgraphics and writes the XML back to the same file. Any exception is printed and
   * swallowed, so a failure here does not stop the import.
   */
  private void updatePointFolderGatewayGraphic(String typ, Array subPXgraphics, int graphicsType)
  {
	  FilePath fp = new FilePath("^");
	  FilePath nfp = new FilePath(fp.getBody()+"Graphics/NEW"+bacnetdev.getName()+typ);
	  FilePath sfp = new FilePath(fp.getBody()+"Graphics/"+bacnetdev.getName()+typ);
	  // Resolving the file: ord against the device gives the station file space that holds
	  // ^Graphics.
	  BFileSpace bfs= (BFileSpace)BOrd.make("file:").get(bacnetdev);
	  try
	  {
		  BIFile updatedFile = bfs.makeFile(nfp);
		  BIFile oldFile = bfs.makeFile(sfp);
	      XParser parser = XParser.make(updatedFile.getInputStream());
	      XElem graphicRoot = (XElem)parser.parse();
	      // Without an import element no module entry is added, but the buttons are still placed.
	      XElem importSection = graphicRoot.elem("import");
	      if(importSection != null)
	      {
	         XElem DevModuleElem = new XElem("module");
	         DevModuleElem.addAttr("name","bacnet");
	    	 importSection.addContent(DevModuleElem);
	      }

	      // processGraphicElems refills allCanvasPanes in post-order, children before parents. A
	      // single pane is used as is; with more, the second one found is used, so a root
	      // CanvasPane holding one inner CanvasPane yields [inner, root] and the root is chosen.
	      // With none, CanvasPaneElem stays null and the buttons are built but not attached.
	      CanvasPaneElem = null;
	      processGraphicElems(graphicRoot, subPXgraphics, 0);
	      if(allCanvasPanes.size() > 0)
	      {
	    	  if(allCanvasPanes.size() == 1)
	    	      CanvasPaneElem = (XElem)allCanvasPanes.get(0);
	    	  else
	    		  CanvasPaneElem = (XElem)allCanvasPanes.get(1);
	      }
	      
	      
	      System.out.println("graphic type is "+graphicsType);
	      // Buttons alternate between two columns, even indices in column 1 and odd indices in
	      // column 2. Each column's y starts one BUTTON_SPACING below the template y and is raised
	      // before every use, so the first button of a column sits at the template y.
	      if(graphicsType == NEW_37_GRAPHICS_TYPE)
	      {
		      // For type 1 the columns sit at x 642 and 745 with buttons 75 wide: i=0 gives
		      // 642,90.0,75,30, i=1 gives 745,90.0,75,30 and i=2 gives 642,125.0,75,30.
		      double yvalueColumn1 = Double.valueOf(initalColumn1lButtonLayout[1]);
		      double yvalueColumn2 = Double.valueOf(initalColumn2lButtonLayout[1]);
		      yvalueColumn1 = yvalueColumn1 - BUTTON_SPACING;
		      yvalueColumn2 = yvalueColumn2 - BUTTON_SPACING;
		      for(int i = 0; i < subPXgraphics.size(); i++)
		      {
		    	  BPointFolder pf = (BPointFolder)subPXgraphics.get(i);
		    	  String layout = "";
		    	  if((i %2)  == 0)
		    	  {
		    	    yvalueColumn1 = yvalueColumn1 + BUTTON_SPACING;
		    	    layout = initalColumn1lButtonLayout[0]+","+yvalueColumn1+","+initalColumn1lButtonLayout[2]+","+initalColumn1lButtonLayout[3];
		    	  }
		    	  else
		    	  {
		    		yvalueColumn2 = yvalueColumn2 + BUTTON_SPACING;
		    		layout = initalColumn2lButtonLayout[0]+","+yvalueColumn2+","+initalColumn2lButtonLayout[2]+","+initalColumn2lButtonLayout[3];
		    	  }  
		    	  XElem button = makeImageButton(pf.getName(), layout);
				  if(CanvasPaneElem != null)
				  {
					  CanvasPaneElem.addContent(button);
				  }
		          
		      }
	      }
	      else
	      {
		      // With the V2 layout, i=0 gives 420,110.0,210,30, i=1 gives 550,110.0,210,30 and i=2
		      // gives 420,145.0,210,30; the y value prints with .0 because it is a double.
		      double yvalueColumn1 = Double.valueOf(initalColumn1lButtonLayoutV2Graphics[1]);
		      double yvalueColumn2 = Double.valueOf(initalColumn2lButtonLayoutV2Graphics[1]);
		      System.out.println("first y value is "+yvalueColumn1);
		      System.out.println("subPXgraphics size is "+subPXgraphics.size());
		      yvalueColumn1 = yvalueColumn1 - BUTTON_SPACING;
		      yvalueColumn2 = yvalueColumn2 - BUTTON_SPACING;
		      for(int i = 0; i < subPXgraphics.size(); i++)
		      {
		    	  BPointFolder pf = (BPointFolder)subPXgraphics.get(i);
		    	  String layout = "";
		    	  if((i %2)  == 0)
		    	  {
		    	    yvalueColumn1 = yvalueColumn1 + BUTTON_SPACING;
		    	    layout = initalColumn1lButtonLayoutV2Graphics[0]+","+yvalueColumn1+","+initalColumn1lButtonLayoutV2Graphics[2]+","+initalColumn1lButtonLayoutV2Graphics[3];
		    	  }
		    	  else
		    	  {
		    		yvalueColumn2 = yvalueColumn2 + BUTTON_SPACING;
		    		layout = initalColumn2lButtonLayoutV2Graphics[0]+","+yvalueColumn2+","+initalColumn2lButtonLayoutV2Graphics[2]+","+initalColumn2lButtonLayoutV2Graphics[3];
		    	  }  
		    	  XElem button = makeImageButton(pf.getName(), layout);
				  if(CanvasPaneElem != null)
				  {
					  CanvasPaneElem.addContent(button);
				  }
		          
		      }		    
	      }
	      
          // The edited tree overwrites the same NEW file it was read from, and the parser is
          // closed only after the write.
          XWriter out = new XWriter(updatedFile.getOutputStream());
          out.prolog();
          graphicRoot.write(out);
          out.close();
	      parser.close();
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }  
  }
  
  /**
   * Does the same edit as updatePointFolderGatewayGraphic for stat devices, with the button text
   * taken from each device name, and afterwards deletes Graphics/<device><typ>, the file without
   * the NEW prefix. The graphicsType argument is only printed before it is replaced.
   */
  private void updateBacnetDeviceGatewayGraphic(String typ, Array subPXgraphics, int graphicsType)
  {
	  FilePath fp = new FilePath("^");
	  FilePath nfp = new FilePath(fp.getBody()+"Graphics/NEW"+bacnetdev.getName()+typ);
	  FilePath sfp = new FilePath(fp.getBody()+"Graphics/"+bacnetdev.getName()+typ);
	  BFileSpace bfs= (BFileSpace)BOrd.make("file:").get(bacnetdev);
	  try
	  {
		  BIFile updatedFile = bfs.makeFile(nfp);
		  BIFile oldFile = bfs.makeFile(sfp);
	      XParser parser = XParser.make(updatedFile.getInputStream());
	      XElem graphicRoot = (XElem)parser.parse();
	      XElem importSection = graphicRoot.elem("import");
	      if(importSection != null)
	      {
	         XElem DevModuleElem = new XElem("module");
	         DevModuleElem.addAttr("name","bacnet");
	    	 importSection.addContent(DevModuleElem);
	      }

	      CanvasPaneElem = null;
	      processGraphicElems(graphicRoot, subPXgraphics, 0);
	      if(allCanvasPanes.size() > 0)
	      {
	    	  if(allCanvasPanes.size() == 1)
	    	      CanvasPaneElem = (XElem)allCanvasPanes.get(0);
	    	  else
	    		  CanvasPaneElem = (XElem)allCanvasPanes.get(1);
	      }
	      
	      
	      System.out.println("graphic type is "+graphicsType);
	      // stat devices always use the second button layout
	      graphicsType = 2;
	      System.out.println("updated graphic type is "+graphicsType);
	      if(graphicsType == NEW_37_GRAPHICS_TYPE)
	      {
		      double yvalueColumn1 = Double.valueOf(initalColumn1lButtonLayout[1]);
		      double yvalueColumn2 = Double.valueOf(initalColumn2lButtonLayout[1]);
		      yvalueColumn1 = yvalueColumn1 - BUTTON_SPACING;
		      yvalueColumn2 = yvalueColumn2 - BUTTON_SPACING;
		      for(int i = 0; i < subPXgraphics.size(); i++)
		      {
		    	BBacnetDevice dev = (BBacnetDevice)subPXgraphics.get(i);
		    	  String layout = "";
		    	  if((i %2)  == 0)
		    	  {
		    	    yvalueColumn1 = yvalueColumn1 + BUTTON_SPACING;
		    	    layout = initalColumn1lButtonLayout[0]+","+yvalueColumn1+","+initalColumn1lButtonLayout[2]+","+initalColumn1lButtonLayout[3];
		    	  }
		    	  else
		    	  {
		    		yvalueColumn2 = yvalueColumn2 + BUTTON_SPACING;
		    		layout = initalColumn2lButtonLayout[0]+","+yvalueColumn2+","+initalColumn2lButtonLayout[2]+","+initalColumn2lButtonLayout[3];
		    	  }  
		    	  XElem button = makeImageButton(dev.getName(), layout);
				  if(CanvasPaneElem != null)
				  {
					  CanvasPaneElem.addContent(button);
				  }
		          
		      }
	      }
	      else
	      {
		      double yvalueColumn1 = Double.valueOf(initalColumn1lButtonLayoutV2Graphics[1]);
		      double yvalueColumn2 = Double.valueOf(initalColumn2lButtonLayoutV2Graphics[1]);
		      yvalueColumn1 = yvalueColumn1 - BUTTON_SPACING;
		      yvalueColumn2 = yvalueColumn2 - BUTTON_SPACING;
		      for(int i = 0; i < subPXgraphics.size(); i++)
		      {
		    	BBacnetDevice dev = (BBacnetDevice)subPXgraphics.get(i);
		    	  String layout = "";
		    	  if((i %2)  == 0)
		    	  {
		    	    yvalueColumn1 = yvalueColumn1 + BUTTON_SPACING;
		    	    layout = initalColumn1lButtonLayoutV2Graphics[0]+","+yvalueColumn1+","+initalColumn1lButtonLayoutV2Graphics[2]+","+initalColumn1lButtonLayoutV2Graphics[3];
		    	  }
		    	  else
		    	  {
		    		yvalueColumn2 = yvalueColumn2 + BUTTON_SPACING;
		    		layout = initalColumn2lButtonLayoutV2Graphics[0]+","+yvalueColumn2+","+initalColumn2lButtonLayoutV2Graphics[2]+","+initalColumn2lButtonLayoutV2Graphics[3];
		    	  }  
		    	  XElem button = makeImageButton(dev.getName(), layout);
				  if(CanvasPaneElem != null)
				  {
				      CanvasPaneElem.addContent(button);
			  
				  }
		          
		      }	    	  
	      }

          XWriter out = new XWriter(updatedFile.getOutputStream());
          out.prolog();
          graphicRoot.write(out);
          out.close();
	      parser.close();
	      
	      // The delete runs only after the write succeeded, because any earlier exception jumps to
	      // the catch.
	      bfs.delete(sfp);
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }  
  }
  
  /**
   * Depth-first walk that appends every element named CanvasPane, ignoring case, after visiting
   * its children, so nested panes come before the pane that encloses them. The list is recreated
   * only on the level 0 call, so callers must start at level 0.
   */
  private void processGraphicElems(XElem elem, Array subPXgraphics, int level)
  {
	  int nbrElems = elem.elems().length;
	  if(level == 0)
	  {
		  allCanvasPanes = new Array(XElem.class);
	  }
	  if(nbrElems > 0)
	  {
		  for(int i = 0; i < nbrElems; i++)
		  {
		      XElem nxtElem = elem.elem(i);
		      processGraphicElems(nxtElem, subPXgraphics, level+1);
		  }
		  
	  }

      if(elem.name().equalsIgnoreCase("CanvasPane"))
      {
    	  allCanvasPanes.add(elem);
      }
	  
  }
  
  /**
   * Builds an ImageButton whose ValueBinding hyperlinks to the sub-device's Graphic view under the
   * Drivers/BacnetNetwork slot, so the link resolves only when the network component has that slot
   * name. For gateway GW, folder WT4000_3 in the initial format gives
   * station:|slot:/Drivers/BacnetNetwork/GW/points/WT4000_3|view:Graphic, and device GW_3 in the
   * second format gives station:|slot:/Drivers/BacnetNetwork/GW_3|view:Graphic. A WsAnnotation
   * with a fixed name and value is attached as well.
   */
  private XElem makeImageButton(String subDeviceName, String layout)
  {
	  String netname = "BacnetNetwork";
	  XElem result = new XElem("ImageButton");
	  String devName = bacnetdev.getName();
	  result.addAttr("layout", layout);
	  result.addAttr("text", subDeviceName);
	  XElem vb = new XElem("ValueBinding");
	  if(parseVersion == InitialCSVFormat)
	  {
	    vb.addAttr("hyperlink", subDeviceValueBindingHyperLink+netname+"/"+devName+"/points/"+subDeviceName+ "|view:Graphic");		  	  
	  }
	  else
	  {
		  vb.addAttr("hyperlink", subDeviceValueBindingHyperLink+netname+ "/"+subDeviceName+ "|view:Graphic");
	  }
	  XElem ws = new XElem("WsAnnotation");
	  ws.addAttr("name",subDeviceAnnotationText);
	  ws.addAttr("value",subDeviceAnnotationValue);
	  result.addContent(vb);
	  result.addContent(ws);
      return result;
  }

  /**
   * The library check fails only when verification fails and a library path was given, so an empty
   * path lets parsing go on without a library. Steps run in this order: app group, rows, units,
   * folders and points, then the gateway tags collected while adding points, and finally
   * parseComplete on the controller.
   */
  public int parseInitialCSVFileFormat()
  {
    if (!verifySysLibFile() && (sysLibFilePath.length() != 0))
    {
      logError(lex.getText("parseCSV.badLibraryFile"));
      return -2;
    }

    setAppGroupFromCSV();
    boolean res = getCSVPoints();
    if (res)
    {
      // get the units based on reading the CSV file
      UnitsOfMeasure = determineUnitsOfMeasure();
      
      // create the subDevice folders
      // Add the points to the appropriate folder
      // set the action menu
      addPoints();
      addTagsToDevice();
      myController.parseComplete();
      return 0;
    }
    else
    {
      return -1;
    }
  }
  
  /**
   * Differs from parseInitialCSVFileFormat only in building separate stat devices through
   * addPointsRealDevices; the return codes are the same.
   */
  public int parseSecondCSVFileFormat()
  {
    if (!verifySysLibFile() && (sysLibFilePath.length() != 0))
    {
      logError(lex.getText("parseCSV.badLibraryFile"));
      return -2;
    }

    setAppGroupFromCSV();
    boolean res = getCSVPoints();
    if (res)
    {
      // get the units based on reading the CSV file
      UnitsOfMeasure = determineUnitsOfMeasure();
      
      // create the stat devices
      // Add the points to the appropriate stat device folder
      // set the action menu
      addPointsRealDevices();
      addTagsToDevice();
      myController.parseComplete();
      return 0;
    }
    else
    {
      return -1;
    }
  }  
  
  /**
   * Reads from the current reader position, skips one header line if present, and hands each
   * further line to processObj; the count includes every line passed on, whatever processObj
   * returns. A row that throws, such as one with a non-numeric column, ends the loop; rows read
   * before it stay, and the result is still true if any were counted. An empty reader makes
   * isHeader dereference null, which lands in the same catch and yields false.
   */
  protected boolean getCSVPoints()
  {
      boolean result = false;
      int truecnt = 0;

      try
      {
          sCurLine = lineReader.readLine();
          if(isHeader(sCurLine,1)) // if so skip it
              sCurLine = lineReader.readLine();

          while (sCurLine != null)
          {
              processObj(sCurLine);
              truecnt++;
              sCurLine = lineReader.readLine();
          }
      }
      catch(Exception e)
      {
          e.printStackTrace();
          logError(lex.getText("parseCSV.ErrorReading") + " "+lex.getText("parse.FromMethod")+": startparse");
      }
      
      if(truecnt > 0)
      {
          result = true;
      }
      else
          result = false;

      return result;
  }


  
  /**
   * Only version 1 is recognised, and the header text must appear as an exact substring, spacing
   * included.
   */
  private boolean isHeader(String line, int version)
  {
    boolean result = false;
    
    if((version == 1) && ((line.indexOf(REL_1_COLUMN_HEADERS)) >= 0))
	{
		result = true;
	}
    
    return result;    
  }
  
  /**
   * processLine and processLineSecondFormat each put a WT4000StatDevice into subDevices for a new
   * device number before returning, so this lookup finds it and the point joins that device's
   * pointList.
   */
  protected boolean processObj(String obj)
  {
    boolean result = false;
    WT4000CSVBacnetPoint pt = null;
    if(parseVersion == InitialCSVFormat)
    {
        pt = processLine(obj);      
    }
    else
    {
    	pt = processLineSecondFormat(obj);
    }
    if (pt == null)
      result = false;
    else
    {
       Integer dAddr = new Integer(pt.getDeviceNum());
       WT4000StatDevice dev = (WT4000StatDevice)subDevices.get(dAddr);
   	   if(dev == null)
   		   pointsToAdd.add(pt);
   	   else
   		   dev.pointList.add(pt);
       result = true;
    }
    return result;
  }
  
  /**
   * Splits the row on commas and reads fixed columns by index, parsing device type, register,
   * units and device number as integers, so a missing or non-numeric field throws out to
   * getCSVPoints. When column 9 holds a secondary unit, column 5 instead encodes a byte or bit
   * position and column 9 becomes the BACnet units. A WT4000StatDevice is created the first time a
   * device number is seen; this format gives it no stat name.
   */
  protected WT4000CSVBacnetPoint processLine(String line) 
  {
    WT4000CSVBacnetPoint pt = null;
    boolean extraUnit = false;
    String originalname = null;
    String description = "";
    String ptType = null;
    int devType = -1;
    int ModbusReg = -1;
    int ByteNum = -1;
    int BitNum = -1;
    int units = -1;
    int extraUnits = -1;
    int devAddr = -1;
    String objid = null;
    
    String[] lineInfo = ParseUtil.tocanizeString(line, ",", false);
    
    // Reading lineInfo[9] needs at least ten fields; shorter rows are treated as having no
    // secondary unit.
    if((lineInfo.length >= 10) && (lineInfo[SECONDARY_UNITS] != null) && (lineInfo[SECONDARY_UNITS].length() > 0)) // some extra units here
    {
    	extraUnit = true;
    	extraUnits = Integer.parseInt(lineInfo[SECONDARY_UNITS]);
    }
    
    originalname = lineInfo[DESC];
    description =  lineInfo[DESC];
    devType = Integer.parseInt(lineInfo[DEVICE_TYPE]);
    ModbusReg = Integer.parseInt(lineInfo[POINT_MODBUS_REG]);
    ptType = lineInfo[BACNET_PT_TYPE];
    objid = lineInfo[BACNET_PT_INSTANCE_NUM];
    units = Integer.parseInt(lineInfo[UNITS_OR_ADDR_DETAILS]);
   
    // A name containing Bit or Byte after its first character chooses the field kind before the
    // numeric ranges are tried. From the ranges, units 1003 gives ByteNum 3, units 1105 gives
    // BitNum 5, and units below 1000 set neither.
    if(extraUnit)
    {
      if(originalname.indexOf("Bit") > 0) // name marks a bit field
      {
        BitNum = units % BIT_INDICATION;
      }
      else if(originalname.indexOf("Byte") > 0) // name marks a byte field
      {
        ByteNum = units % BYTE_INDICATION;
      }
      else if((units >= BYTE_INDICATION) && (units < BIT_INDICATION)) // byte field
      {
        ByteNum = units % BYTE_INDICATION;
      }
      else if(units >= BIT_INDICATION) // bit field
      {
        BitNum = units % BIT_INDICATION;
      }
    }
    
    devAddr = Integer.parseInt(lineInfo[DEVICE_NUMBER_IN_GATEWAY]);
    pt = new WT4000CSVBacnetPoint(originalname);
    pt.setClassid(ptType);
    pt.description = description;
    pt.setModbusRegister(ModbusReg);
    pt.setBitNum(BitNum);
    pt.setByteNum(ByteNum);
    pt.setDeviceNum(devAddr);
    pt.setDeviceType(devType);
    pt.setObjectid(objid);
    // Example: units 1003 with secondary 62 stores ByteNum 3 and BACnet units 62; with no
    // secondary value, column 5 itself is stored as the units.
    if(extraUnits > -1)
      pt.setBacnetUnits(extraUnits);
    else
      pt.setBacnetUnits(units);
    
    Integer dAddr = new Integer(devAddr);
    // Only the first row for a device number sets that device's type; later rows with another type
    // for the same number keep the first one.
    if(subDevices.get(dAddr) == null)
    {
    	WT4000StatDevice dev = new WT4000StatDevice();
    	dev.setDeviceType(devType);
    	dev.setModbusAddress(devAddr);
    	subDevices.put(dAddr, dev);
    }
    return pt;
  }
  
  /**
   * Uses the same columns as processLine, but byte and bit positions come only from the units
   * ranges, without the name checks. Each new device gets a stat name built from the gateway
   * device name and the device number, for example GW_12 for gateway GW and device 12. That name
   * later becomes the device's slot name on the network and appears in the gateway graphic links.
   */
  protected WT4000CSVBacnetPoint processLineSecondFormat(String line) 
  {
    WT4000CSVBacnetPoint pt = null;
    boolean extraUnit = false;
    String originalname = null;
    String description = "";
    String ptType = null;
    int devType = -1;
    int ModbusReg = -1;
    int ByteNum = -1;
    int BitNum = -1;
    int units = -1;
    int extraUnits = -1;
    int devAddr = -1;
    String objid = null;
    
    String[] lineInfo = ParseUtil.tocanizeString(line, ",", false);
    
    if((lineInfo.length >= 10) && (lineInfo[SECONDARY_UNITS] != null) && (lineInfo[SECONDARY_UNITS].length() > 0)) // some extra units here
    {
    	extraUnit = true;
    	extraUnits = Integer.parseInt(lineInfo[SECONDARY_UNITS]);
    }

    originalname = lineInfo[DESC];
    description =  lineInfo[DESC];
    devType = Integer.parseInt(lineInfo[DEVICE_TYPE]);
    ModbusReg = Integer.parseInt(lineInfo[POINT_MODBUS_REG]);
    ptType = lineInfo[BACNET_PT_TYPE];
    objid = lineInfo[BACNET_PT_INSTANCE_NUM];
    units = Integer.parseInt(lineInfo[UNITS_OR_ADDR_DETAILS]);
   
    if(extraUnit)
    {
      if((units >= BYTE_INDICATION) && (units < BIT_INDICATION)) // byte field
      {
        ByteNum = units % BYTE_INDICATION;
      }
      else if(units >= BIT_INDICATION) // bit field
      {
        BitNum = units % BIT_INDICATION;
      }
    }
    
    devAddr = Integer.parseInt(lineInfo[DEVICE_NUMBER_IN_GATEWAY]);
    pt = new WT4000CSVBacnetPoint(originalname);
    pt.setClassid(ptType);
    pt.description = description;
    pt.setModbusRegister(ModbusReg);
    pt.setBitNum(BitNum);
    pt.setByteNum(ByteNum);
    pt.setDeviceNum(devAddr);
    pt.setDeviceType(devType);
    pt.setObjectid(objid);
    if(extraUnits > -1)
      pt.setBacnetUnits(extraUnits);
    else
      pt.setBacnetUnits(units);
    
    Integer dAddr = new Integer(devAddr);
    if(subDevices.get(dAddr) == null)
    {
    	WT4000StatDevice dev = new WT4000StatDevice();
    	dev.setDeviceType(devType);
    	dev.setModbusAddress(devAddr);
    	// myController must already hold the gateway device, which startParse sets before parsing.
    	String statname = myController.getBacNetDevice().getName() + UNDERSCORE + dev.getModbusAddress();
    	dev.setStatName(statname);
    	subDevices.put(dAddr, dev);
    }
    return pt;
  }

  /**
   * Maps the CSV type strings to BACnet object type numbers, case-sensitively; any other string,
   * upper case included, gives -1, which the type switches below send to their default branch.
   */
  protected int convertClassId(String classId)
  {
    if(classId.equals("ai")) // analog input
      return 0;
    if(classId.equals("av")) // analog value
      return 2;
    if(classId.equals("bi")) // binary input
      return 3;
    if(classId.equals("ao")) // analog output
      return 1;
    return -1;
  }

  /**
   * Returns the same choice as determineNiagaraType as a type name, for the review dialog rows;
   * value objects become writable unless the point is read-only. The two switches must be kept in
   * step, or the dialog would show a type different from the one created.
   */
  protected String determineNiagaraTypeAsString(WT4000CSVBacnetPoint pt)
  {
    String result = null;
    int objid = convertClassId(pt.getClassid());
    boolean valueReadOnly = pt.isReadonly();

    switch (objid)
    {
      case 0 : // analog input
    	  result = "NumericPoint";
        break;
      case 1 : // analog output
    	  result = "NumericWritable";
        break;
      case 2 : // analog value
        if (!valueReadOnly)
        	result = "NumericWritable";
        else
        	result = "NumericPoint";
        break;
      case 3 : // binary input
        result = "BooleanPoint";
        break;
      case 4 : // binary output
        result = "BooleanWritable";
        break;
      case 5 : // binary value
        if (!valueReadOnly)
        	result = "BooleanWritable";
        else
        	result = "BooleanPoint";
        break;
      case 13 : // multi-state input
          result = "EnumPoint";
        break;
      case 14 : // multi-state output
    	  result = "EnumWritable";
        break;
      case 19 : // multi-state value
        if (!valueReadOnly)
        	result = "EnumWritable";
        else
        	result = "EnumPoint";
        break;
      default :
    	  result = "StringPoint";
    	  break;

    }

    return result;

  }

  /**
   * Creates a new, unattached control point of the chosen kind; -1 and any other unmatched id give
   * a BStringPoint.
   */
  protected BControlPoint determineNiagaraType(WT4000CSVBacnetPoint pt)
  {
	  BControlPoint result = null;
	  int objid = convertClassId(pt.getClassid());
	  boolean valueReadOnly = pt.isReadonly();

	  Object o = null;
	  switch (objid)
	  {
	  case 0 : // analog input
		  o = new BNumericPoint();
		  break;
	  case 1 : // analog output
		  o = new BNumericWritable();
		  break;
	  case 2 : // analog value
		  if (!valueReadOnly)
			  o = new BNumericWritable();
		  else
			  o = new BNumericPoint();
		  break;
	  case 3 : // binary input
		  o = new BBooleanPoint();
		  break;
	  case 4 : // binary output
		  o = new BBooleanWritable();
		  break;
	  case 5 : // binary value
		  if (!valueReadOnly)
			  o = new BBooleanWritable();
		  else
			  o = new BBooleanPoint();
		  break;
	  case 13 : // multi-state input
		  o = new BEnumPoint();
		  break;
	  case 14 : // multi-state output
		  o = new BEnumWritable();
		  break;
	  case 19 : // multi-state value
		  if (!valueReadOnly)
			  o = new BEnumWritable();
		  else
			  o = new BEnumPoint();
		  break;
	  default :
		  o = new BStringPoint();
		  break;

	  }

	  result = (BControlPoint)o;
	  return result;
  }
  
  /**
   * Parses the device-type string, so a non-numeric value throws NumberFormatException; only the
   * MFM and MCM codes return true.
   */
  protected boolean hasOccSensor(String devtype)
  {
    boolean result = false;
    int dType = Integer.parseInt(devtype);
    
    switch(dType)
    {
      case MFM :
        result = true;
        break;
      case MFR :
        result = false;
        break;
      case MCM :
        result = true;
        break;
      case MCR :
        result = false;
        break;
      default :
        result = false;
        break;
    }
    return result;
  }
  
  /**
   * Unknown device types fall back to the MFM label.
   */
  protected String getDeviceName(int devtype)
  {
    String result = null;
    
    switch(devtype)
	{
	  case MFM :
	    result = MFM_STR;
	    break;
	  case MFR :
		result = MFR_STR;
		break;
	  case MCM :
		result = MCM_STR;
		break;
	  case MCR :
		result = MCR_STR;
		break;
	  default :
	    result = MFM_STR;
		break;
	}

    return result;
  }
  
  /**
   * Locates the Objects element of the library root once when a library file is used; otherwise
   * objnode stays null and every point is accepted. For each device number it reads device-level
   * tags from a dummy point and then places the points. Non-gateway devices get a folder named
   * WT4000_<address>, such as WT4000_3; device type 0 gets no folder, its tags go to the
   * controller and its points to the gateway device. Devices are visited in HashMap order, not by
   * address.
   */
  public void addPoints()
  {
    XElem objnode = null;
    boolean validadd = true;
    
    if(useSysLibFile)
    {
      XElem[] nodes = syslibRoot.elems();
      //get the Object Section of the tagging library
      for (int j = 0; j < nodes.length; j++)
	  {
	    if (nodes[j].name().equals("Objects"))
	    {
          objnode = nodes[j];
          break;
	    } 
	  }
    }
    
    Object[] allDevs = subDevices.values().toArray();
    for(int i = 0; i < allDevs.length; i++)
    {
      WT4000CSVAppPoint dummypt = getTagsForSubDevice((WT4000StatDevice)allDevs[i],objnode);
      
      BBacnetPointFolder pf = determineSubDevice((WT4000StatDevice)allDevs[i]); 
      if(pf != null)
      {
        BBacnetPointDeviceExt pts = myController.getBacNetDevice().getPoints();
        String foldername = WT4000_STR+UNDERSCORE+((WT4000StatDevice)allDevs[i]).getModbusAddress();
        pts.add(foldername, pf);
        // The folder is read back by name from the points extension after the add, and that
        // instance receives the tags and points.
        BBacnetPointFolder temp = (BBacnetPointFolder)pts.get(foldername);
        addTagsToSubDevice(temp,dummypt);
        addPointsForDev((WT4000StatDevice)allDevs[i],objnode,temp);
      }
      else
      {
        // pf is null here, so the BBacnetPointFolder overload stores the tags on the controller
        // for addTagsToDevice, and the points land on the gateway device.
        addTagsToSubDevice(pf,dummypt);
        addPointsForDev((WT4000StatDevice)allDevs[i],objnode,pf);
      }
    }

    // add the points that should be on the main/gateway device
    int count = pointsToAdd.size();
    // pointsToAdd holds points whose device number had no WT4000StatDevice; they are checked,
    // sorted by display order and added straight to the gateway device without the review dialog.
    Object pta[] = new Object[count];
    PointOrderComparator comparator = new PointOrderComparator();
    
    for(int i = 0; i < count; i++)
    {
      WT4000CSVAppPoint pt = (WT4000CSVAppPoint)pointsToAdd.get(i);
      if(useSysLibFile)
      {
        // A library miss marks the point invalid so the loop below skips it; the point is not
        // removed from the list.
        validadd = checkPointWithLibraryRetry(pt,objnode);
        pt.setValidAdd(validadd);
      }
      else
      {
        pt.setValidAdd(validadd);
      }
      pta[i] = pt;  
    }
  
    // sort the array based on the point display order
    Arrays.sort(pta,(Comparator) comparator);
    
    for(int i = 0; i < count; i++)
    {
      WT4000CSVBacnetPoint pt = (WT4000CSVBacnetPoint)pta[i];
      validadd = pt.getValidAdd();
      if(validadd)
        addProxyPoints((WT4000CSVBacnetPoint)pt,null,null,null);  
    }
  }

  /**
   * Second-format counterpart of addPoints. Each non-gateway device number becomes a new
   * BBacnetDevice added to the network under its stat name, found again by a case-insensitive scan
   * of the network's devices, then tagged and filled with points. Its device mixin gets the Wt
   * Stat system type override in friendly form, with loadSlots and lease around the set. If the
   * scan finds no device, that stat's tags and points are skipped.
   */
  public void addPointsRealDevices()
  {
    XElem objnode = null;
    boolean validadd = true;
    
    if(useSysLibFile)
    {
      XElem[] nodes = syslibRoot.elems();
      //get the Object Section of the tagging library
      for (int j = 0; j < nodes.length; j++)
	  {
	    if (nodes[j].name().equals("Objects"))
	    {
          objnode = nodes[j];
          break;
	    } 
	  }
    }
    
    Object[] allDevs = subDevices.values().toArray();
    for(int i = 0; i < allDevs.length; i++)
    {
      WT4000CSVAppPoint dummypt = getTagsForSubDevice((WT4000StatDevice)allDevs[i],objnode);
      
      // determineStatDevice returns a bare BBacnetDevice; no address or object id is set on it
      // here.
      BBacnetDevice stat = determineStatDevice((WT4000StatDevice)allDevs[i]); 
      if(stat != null)
      {
    	  String statname = ((WT4000StatDevice)allDevs[i]).getStatName();
    	  myController.getBacNetNetwork().add(statname, stat);
    	  BBacnetDevice newdev = null;
    	  BDevice[] alldevs = myController.getBacNetNetwork().getDevices();
    	  for(int d = 0;d < alldevs.length;d++)
    	  {
    		  if(alldevs[d].getName().equalsIgnoreCase(statname))
    		  {
    			  newdev = (BBacnetDevice)alldevs[d];
    			  break;
    		  }
    	  }
		  
    	  if(newdev != null)
    	  {
		    BJciDeviceMixIn mi = null;
            addTagsToSubDevice(newdev,dummypt);
            
            addPointsForRealDev((WT4000StatDevice)allDevs[i],objnode,newdev);
            //set the system type to the correct system type for the stat
            newdev.loadSlots();
            mi = (BJciDeviceMixIn)newdev.getMixIn(BJciDeviceMixIn.TYPE);
            if(mi == null)
            {
          	  System.out.println("Mixin is null for dev "+newdev.getName());
            }
            else
            {
        		mi.loadSlots();
        		mi.lease();
        		mi.setSystemTypeOverride(BString.make(TextUtil.toFriendly(DEFAULT_STAT_SYSTEM_TYPE)).toString());
        		mi.loadSlots();
        		mi.lease();	              	
            }
    	  }
      }
      else
      {
        // For the gateway entry stat is null, so the BBacnetDevice overload hands the tags to the
        // controller, and addPointsForRealDev puts the points on the gateway device.
        addTagsToSubDevice(stat,dummypt);
        addPointsForRealDev((WT4000StatDevice)allDevs[i],objnode,stat);
      }
    }

    // add the points that should be on the main/gateway device
    int count = pointsToAdd.size();
    Object pta[] = new Object[count];
    PointOrderComparator comparator = new PointOrderComparator();
    
    for(int i = 0; i < count; i++)
    {
      WT4000CSVAppPoint pt = (WT4000CSVAppPoint)pointsToAdd.get(i);
      if(useSysLibFile)
      {
        validadd = checkPointWithLibraryRetry(pt,objnode);
        pt.setValidAdd(validadd);
      }
      else
      {
        pt.setValidAdd(validadd);
      }
      pta[i] = pt;  
    }
  
    // sort the array based on the point display order
    Arrays.sort(pta,(Comparator) comparator);
    
    for(int i = 0; i < count; i++)
    {
      WT4000CSVBacnetPoint pt = (WT4000CSVBacnetPoint)pta[i];
      validadd = pt.getValidAdd();
      if(validadd)
        addProxyPoints((WT4000CSVBacnetPoint)pt,null,null,null);  
    }
  }
  
  /**
   * Validates each of the device's points against the library when one is used, sorts them with
   * PointOrderComparator, optionally lets the user review them, then adds every point still marked
   * valid to pf's Points folder, or to the gateway device when pf is null. Validation results are
   * stored on the point objects, so review edits and the final filter work on the same objects.
   */
  private void addPointsForDev(WT4000StatDevice dev,XElem objnode,BBacnetPointFolder pf)
  {
	boolean validadd = true;
	Array devpoints = dev.getPointList();
	int count = devpoints.size();
	Object pta[] = new Object[count];
	PointOrderComparator comparator = new PointOrderComparator();
	    
	for(int i = 0; i < count; i++)
	{
	  WT4000CSVAppPoint pt = (WT4000CSVAppPoint)devpoints.get(i);
	  if(useSysLibFile)
	  {
	    validadd = checkPointWithLibraryRetry(pt,objnode);
	    pt.setValidAdd(validadd);
	  }
	  else
	  {
	    pt.setValidAdd(validadd);
	  }
	  pta[i] = pt;  
	}
	  
	  // sort the array based on the point display order
	  Arrays.sort(pta,(Comparator) comparator);
	      
	  // The review dialog opens only with a UI shell and the review-on-import option set; its rows
	  // are built from the already sorted array, so row i matches pta[i], which updatePointArray
	  // relies on.
	  if(shell != null) 
	  {
	    boolean reviewPts = BJCIOptions.make().getReviewPointsOnImport();
	    if(reviewPts)
	    {
	      importPointrows.clear();
	      constructImportPointRows(pta);
	      String deviceName = null;
	      if(pf == null)
	          deviceName = lex.getText("JciImportManager.gatewayDevice");
	      else
	  	      deviceName = pf.getDisplayName(null);
	      BJciImportDialog ptdialog = new BJciImportDialog(shell, lex.getText("JciImportManager.reveiwPoints")+" "+deviceName, true);
	      ptdialog.setParser(this);
	      ptdialog.setBoundsCenteredOnScreen();
	      ptdialog.open();
	      // A dialog result of 1 applies the edits; any other result keeps the points as
	      // validated.
	      if(ptdialog.dialogResult == 1)
	      {
	        //check for updated points and save updates  
	        updatedPoints = ptdialog.getUpdatedPoints();
	        updatePointArray(pta);
	      }
	    }
	  }

	  for(int i = 0; i < count; i++)
	  {
	    WT4000CSVBacnetPoint pt = (WT4000CSVBacnetPoint)pta[i];
	    validadd = pt.getValidAdd();
	    if(validadd)
	      addProxyPoints((WT4000CSVBacnetPoint)pt,pf,dev,null);  
	  }	  
  }
  
  /**
   * Takes the same steps as addPointsForDev, but the points go to stat's points extension, or to
   * the gateway device's when stat is null, and the dialog title uses the stat device's display
   * name.
   */
  private void addPointsForRealDev(WT4000StatDevice dev,XElem objnode, BBacnetDevice stat)
  {
	  boolean validadd = true;
	  Array devpoints = dev.getPointList();
	  int count = devpoints.size();
	  Object pta[] = new Object[count];
	  PointOrderComparator comparator = new PointOrderComparator();
	      
	  for(int i = 0; i < count; i++)
	  {
		  WT4000CSVAppPoint pt = (WT4000CSVAppPoint)devpoints.get(i);
		  if(useSysLibFile)
		  {
			  validadd = checkPointWithLibraryRetry(pt,objnode);
			  pt.setValidAdd(validadd);
		  }
		  else
		  {
			  pt.setValidAdd(validadd);
		  }
		  pta[i] = pt;  
	  }
	  
	  // sort the array based on the point display order
	  Arrays.sort(pta,(Comparator) comparator);
	      
	  if(shell != null) 
	  {
		  boolean reviewPts = BJCIOptions.make().getReviewPointsOnImport();
		  if(reviewPts)
		  {
			  importPointrows.clear();
			  constructImportPointRows(pta);
			  String deviceName = null;
			  if(stat == null)
				  deviceName = lex.getText("JciImportManager.gatewayDevice");
			  else
				  deviceName = stat.getDisplayName(null);
			  BJciImportDialog ptdialog = new BJciImportDialog(shell, lex.getText("JciImportManager.reveiwPoints")+" "+deviceName, true);
			  ptdialog.setParser(this);
			  ptdialog.setBoundsCenteredOnScreen();
			  ptdialog.open();
			  if(ptdialog.dialogResult == 1)
			  {
				  //check for updated points and save updates  
				  updatedPoints = ptdialog.getUpdatedPoints();
				  updatePointArray(pta);
			  }
		  }
	  }

	  for(int i = 0; i < count; i++)
	  {
		  WT4000CSVBacnetPoint pt = (WT4000CSVBacnetPoint)pta[i];
		  validadd = pt.getValidAdd();
		  if(validadd)
			  addProxyPoints((WT4000CSVBacnetPoint)pt,null,dev,stat);  
	  }	  
  }

  /**
   * Applies one edited dialog row to the point in place and returns the same object. The name,
   * chosen type and import flag always overwrite the point's values; setReadonly runs only when
   * the read-only flag differs, and updatedReadOnly ends up holding the dialog's readOnly value.
   * Because updatedPointType is set for every edited row, addProxyPoints then builds that point
   * from the chosen type and sets no facets.
   */
  private WT4000CSVBacnetPoint modifyPointInPointsToAdd(JciImportPoint updatedPoint, WT4000CSVBacnetPoint pctBacnetPoint)
  {
      WT4000CSVBacnetPoint result = pctBacnetPoint;
      String newname = updatedPoint.name;
      String niagraratype = updatedPoint.niagaraPointType;
      boolean importPt = updatedPoint.importEnabled;
      boolean readOnly = updatedPoint.readOnly;

      if(!(newname.equals(pctBacnetPoint.currentname)))
      {
        result.currentname = newname;   
      }
      
      result.updatedPointType = niagraratype;
      
      if(pctBacnetPoint.isReadonly() == updatedPoint.readOnly)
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
   * Rebuilds the rows from pta and compares them by index with updatedPoints, modifying only
   * points whose row differs, so the dialog must return rows in the same order and count. Changes
   * are made in place on the points in the array, and callers ignore the returned array.
   */
  private Object[] updatePointArray(Object[] pta)
  {
	  importPointrows.clear();
	  constructImportPointRows(pta);
	  
	  for(int i = 0; i < importPointrows.size(); i++)
	  {
		  JciImportPoint initialPt = (JciImportPoint)importPointrows.get(i);
		  JciImportPoint updatedPoint = (JciImportPoint)updatedPoints.get(i);
		  if(!(initialPt.equals(updatedPoint)))
		  {
			  WT4000CSVBacnetPoint x = (WT4000CSVBacnetPoint)pta[i];
			  pta[i] = modifyPointInPointsToAdd(updatedPoint,x);
		  }
	  }


	  return pta;   
  }

  /**
   * Appends one JciImportPoint per non-null point, with the current name, type part, read/write
   * part and import flag; rows are appended, so callers clear importPointrows first.
   */
  private void constructImportPointRows(Object[] pta)
  {
    for(int i = 0;i < pta.length;i++)
    {
      WT4000CSVBacnetPoint pt = (WT4000CSVBacnetPoint)pta[i];
      if(pt == null)
    	  continue;
      boolean validadd = pt.getValidAdd();
      String npt = determineNiagaraTypeAsString(pt);
      JciImportPoint ip = new JciImportPoint(pt.currentname, onlyTypePart(npt), onlyRWPart(npt), validadd);
      importPointrows.add(ip);
    }
   testing = "did rows"; 
  }
  
  /**
   * Builds one control point with a BACnet proxy extension and adds it under one of three targets:
   * pf's Points folder when pf is given, stat's points extension when stat is given, and otherwise
   * the gateway device's points. The object identifier comes from the class id and the
   * instance-number column; a non-numeric instance throws out of this method because the parse
   * sits outside the try. After the add, the point's proxy mixin receives the description and,
   * with tagging on, the point's marker and value tags.
   */
  public void addProxyPoints(WT4000CSVBacnetPoint pt, BBacnetPointFolder pf, WT4000StatDevice dev, BBacnetDevice stat)
  {
    BBacnetPointDeviceExt pts = myController.getBacNetDevice().getPoints();
    BBacnetPointFolder points = null;
    BControlPoint cp = null;
    BBacnetProxyExt px = null;
    String niagarapttype = null;
    String niagaraType = null;
    BFacets theFacet = null;
    String obstr = pt.getObjectid();
    int bacnetprop = pt.getBacnetProperty();
    String[] markerTags = pt.markerTagList;
    String[] valueTags = pt.valueTagList;

    // A point with no object id builds nothing and is not added.
    if (obstr != null)
    {
    	if(pf != null)
    	{
            points = (BBacnetPointFolder)pf.get("Points");
    	}
    	else
        if(stat != null)
        {
        	pts = stat.getPoints();
        }
    	
      // A type chosen in the review dialog overrides the class id for both the control point and
      // the proxy extension.
      boolean usersettype = false; 
      if(pt.updatedPointType != null)
       usersettype = true;
      int objid = convertClassId(pt.getClassid());
      String instancenum = pt.getObjectid();
      int insnum = Integer.parseInt(instancenum);
      BBacnetObjectIdentifier boi = BBacnetObjectIdentifier.make(objid,insnum);
      if(usersettype)
		  cp = determineNiagaraTypeFromString(pt.updatedPointType,pt.isReadonly());
      else
          cp = determineNiagaraType(pt);
      niagaraType = cp.getType().getTypeName();
      niagarapttype = trimNiagaraType(niagaraType);
      // The CSV description becomes the name when no library is used or the library left no
      // current name.
      if(!useSysLibFile || (pt.currentname == null) || (pt.currentname.length() <= 0))
      {
           String objname = pt.originalname;
           if((objname != null) && (objname.length() > 0))
           {
               pt.currentname = objname;
           }
      }
        
      // Facets are set only on this path: numeric from the units, boolean with On and Off, and
      // enum with the default range. A class id outside the four mapped ones matches no case,
      // leaving px null and setting no facets.
      if(!usersettype)
      {
	      switch (objid)
	      {
	        case 0 : // analog input
	        case 1 : // analog output
	        case 2 : // analog value
	          px = new BBacnetNumericProxyExt();
	          px.setObjectId(boi);
	          // An invalid or unset property id falls back to present value here; the boolean and
	          // enum cases fall back to property id 85 instead of the named constant.
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
	          }
	          else
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
	          }
	          theFacet = createNumericFacet(pt);
	          cp.setFacets(theFacet);
	          break;
	        case 3 : // binary input
	        case 4 : // binary output
	        case 5 : // binary value
	          px = new BBacnetBooleanProxyExt();
	          px.setObjectId(boi);
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
	          }
	          else
	          {
	        	  px.setPropertyId(BDynamicEnum.make(85));
	          }
	          theFacet = createBooleanFacet(pt);
	          cp.setFacets(theFacet);
	          break;
	        case 13 : // multi-state input
	        case 14 : // multi-state output
	        case 19 : // multi-state value
	          px = new BBacnetEnumProxyExt();
	          px.setObjectId(boi);
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
	          }
	          else
	          {
	        	  px.setPropertyId(BDynamicEnum.make(85));
	          }
	          BEnumRange range = createEnumRange(pt);
			  if(range != null)
		      {
				  theFacet = BFacets.makeEnum(range);
				  cp.setFacets(theFacet);
		      } 
	          break;
	      }
      }
      else
      {
    	  // Dialog types are matched by name, ignoring case; any name other than Numeric, Boolean
    	  // or Enum leaves px null.
    	  String ptType = pt.updatedPointType;
    	  if(ptType.equalsIgnoreCase("Numeric"))
    	  {
	          px = new BBacnetNumericProxyExt();
	          px.setObjectId(boi);
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
	          }
	          else
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.presentValue));
	          }          	  
    	  }
    	  else if(ptType.equalsIgnoreCase("Boolean"))
    	  {
	          px = new BBacnetBooleanProxyExt();
	          px.setObjectId(boi);
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
	          {
	        	  px.setPropertyId(BDynamicEnum.make(BBacnetPropertyIdentifier.make(bacnetprop)));
	          }
	          else
	          {
	        	  px.setPropertyId(BDynamicEnum.make(85));
	          }    		  
    	  }
    	  else if(ptType.equalsIgnoreCase("Enum"))
    	  {
	          px = new BBacnetEnumProxyExt();
	          px.setObjectId(boi);
	          if(BBacnetPropertyIdentifier.isValid(bacnetprop))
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
      // updateActionMenu comes from the base class; the menu is set up from the final type name
      // and facets, and the facets are null on the dialog-type path.
      if(updateActionMenu)
      {
    	myController.setUpActionMenu(cp,niagaraType,theFacet); // set up the action menu
      }
      
      cp.setProxyExt(px);
      addExtensions(cp,pt,niagarapttype, pt.currentname);
      try
      {
          // SlotPath.escape turns the point name into a valid slot name, and the point is read
          // back by that escaped name so the tags attach to the added instance. Any exception,
          // from the add or the tagging, is printed, and this point's remaining steps are skipped
          // while the import goes on.
          String ptname = SlotPath.escape(pt.currentname);
          BControlPoint getpt = null;
    	  if(points != null)
          {
              points.add(ptname, cp);	  
              getpt = (BControlPoint)points.get(ptname);
          }
    	  else
    	  {
              pts.add(ptname, cp);
    		  getpt = (BControlPoint)pts.get(ptname);
    	  }
          if(getpt != null)
          {
              BBacnetProxyExt x = (BBacnetProxyExt)getpt.getProxyExt();
              x.loadSlots(); 

              // The description and tags are applied only when the proxy extension carries a
              // BJciProxyPointMixin.
              BJciProxyPointMixin mi1 = (BJciProxyPointMixin)x.getMixIn(BJciProxyPointMixin.TYPE); 
              if(mi1 != null)
              {
                mi1.setDescription(pt.description);
                //add tags to point
                if((markerTags != null) && (markerTags.length > 0))
                {
                  if(support != null)
                  {
                    for(int i = 0; i < markerTags.length;i++)
                    {
                      String tname = markerTags[i];
                      if (tname != null)
                      {
                        // A marker name is tried first as a single tag and then as a tag group; a
                        // name found in neither is ignored.
                        TagInfo tinfo = findTagInDictionary(tname);
                        if(tinfo != null)
                        {
                          addMarkerTagToEntity(tinfo, getpt);
                        }
                        else
                        {
                          TagGroupInfo tginfo = findTagGroupInDictionary(tname);
                          if(tginfo != null)
                          {
                            addTagGroupToEntity(tginfo, getpt);
                          }
                        }
                      }
                    }
                  }
               }
               
              if((valueTags != null) && (valueTags.length > 0))
              {
                if(support != null)
                {
                  for(int i = 0; i < valueTags.length;i++)
                  {
                    if (valueTags[i]!= null)
                    {
                      // getTagPiece splits each value tag entry into a tag name and a value, and
                      // only names found in the dictionary are added.
                      String tname = support.getTagPiece(valueTags[i], true);
                      TagInfo tinfo = findTagInDictionary(tname);
                      if(tinfo != null)
                      {
                        addValueTagToEntity(tinfo, getpt,
                        support.getTagPiece(valueTags[i], false));
                      }
                    }
                  }
                }
              }
            }
          }
      } 
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns a new folder holding an empty Points child, which addProxyPoints fills; returns null
   * for device type 0 or a null device.
   */
  private BBacnetPointFolder determineSubDevice(WT4000StatDevice dev)
  {
    BBacnetPointFolder pf= null;
    
    if((dev != null) && (dev.getDeviceType() != 0)) // 0 indicates the gateway device
    {  
      pf = new BBacnetPointFolder();
      BBacnetPointFolder pts = new BBacnetPointFolder();
      pf.add("Points",pts);
    }
 
    return pf;
  }
  
  /**
   * Returns null for device type 0, which keeps that entry's points on the gateway device.
   */
  private BBacnetDevice determineStatDevice(WT4000StatDevice dev)
  {
    BBacnetDevice stat= null;
    
    if((dev != null) && (dev.getDeviceType() != 0)) // 0 indicates the gateway device
    {  
      stat = new BBacnetDevice();
    }
 
    return stat;
  }
  
  /**
   * Always returns BEnumRange.DEFAULT, so enum points get no labels from the CSV.
   */
  private BEnumRange createEnumRange(WT4000CSVBacnetPoint pt)
  {
    BEnumRange enumRange = BEnumRange.DEFAULT;
    return enumRange;
  }

  /**
   * Converts the row's BACnet units code with BBacnetEngineeringUnits.getNiagaraUnits; with a unit
   * the facet has precision 1, and without one a plain numeric facet is used.
   */
  private BFacets createNumericFacet(WT4000CSVBacnetPoint pt)
  {
    BFacets theFacet = null;
    BUnit unit = null;
    int bacnetunits = pt.getBacnetUnits();
    unit = BBacnetEngineeringUnits.getNiagaraUnits(bacnetunits);
    
    if (unit == null)
    {
      theFacet = BFacets.makeNumeric();
    }
    else
    {
      theFacet = BFacets.makeNumeric(unit, 1);
    }
    return theFacet;
  }

  /**
   * Every boolean point gets the same On and Off texts.
   */
  private BFacets createBooleanFacet(WT4000CSVBacnetPoint pt)
  {
    BFacets theFacet = null;
    String falsetext = INACTIVE_TEXT;
    String truetext = ACTIVE_TEXT;
    theFacet = BFacets.makeBoolean(truetext, falsetext);
    return theFacet;
  }

  
  /**
   * Reads the whole file into a string and wraps it in a LineNumberReader marked at the start, so
   * verifyConfigFile and later parsing can reset to the first line. Returns false when
   * verification passes and true when it fails or the file cannot be read. The path is split on
   * backslashes only, and noPathXmlFileName joins all but the last two name tokens and appends
   * .xml. A file whose last token is vct, ignoring case, is not read, and lineReader is left as it
   * was.
   */
  @Override
  public boolean setImportFile(String fileNameIn)
  {
    fullPathFileName = fileNameIn;
    boolean result = true;

    try {
      File fileIn = new File(fileNameIn);
      int size = (int) fileIn.length();
      int chars_read = 0;
      noPathXmlFileName = "";

      String[] sPathTokens = ParseUtil.tocanizeString(fileNameIn, new String("\\"), false);
      String noPathFileName = sPathTokens[sPathTokens.length - 1];
      sPathTokens = ParseUtil.tocanizeString(noPathFileName, new String("."), true);
      for (int i = 0; i < sPathTokens.length - 2; i++)
        noPathXmlFileName += sPathTokens[i];
      noPathXmlFileName += ".xml";

      if(sPathTokens[sPathTokens.length-1].compareToIgnoreCase("vct") != 0)
      {
        FileReader in = new FileReader(fileIn);
        // The buffer is sized from the file length in bytes and filled with chars; only the chars
        // read are kept, as decoding can yield fewer chars than bytes.
        char[] data = new char[size];
        while (in.ready())
        {
          chars_read += in.read(data, chars_read, size - chars_read);
        }
        in.close();
        StringReader reader = new StringReader(new String(data, 0, chars_read));
        lineReader = new LineNumberReader(reader);
        // The mark limit equals the buffer size, so reset stays valid after the whole content has
        // been read.
        lineReader.mark(data.length);
      }

      if (verifyConfigFile())
        result = true;
      else
        result = false;
    }
    catch (IOException e)
    {
      return true;
    }

    return !result;
  }

  
  /**
   * Resets to the start and requires the first line to contain the release header. The second line
   * is then read as a data row: its device type column chooses the system of units, and its
   * descriptor column chooses the format. Any descriptor that verComp orders before WT-4 selects
   * the second format; anything else, WT-4 included, selects the initial format. systemtype is set
   * to Stat Gateway. Any exception, such as a missing second line, is logged and gives false.
   */
  public boolean verifyConfigFile()
  {
    boolean result = false;

    try
    {
      lineReader.reset();
      sCurLine = lineReader.readLine();
      
      if( (sCurLine.indexOf(REL_1_COLUMN_HEADERS)) != -1)
      {
        result = true;
      }
      else
      {
	    logError(lex.getText("parseCSV.InvalidCSV"));
        result = false;
      }
      
      if (result)
      {
        sCurLine = lineReader.readLine();
        systemtype = DEFAULT_SYSTEM_TYPE; // default value
        String unitsString = getSystemOfUnits(sCurLine);
        int unitsInteger = Integer.parseInt(unitsString);
	    systemOfUnits = unitsInteger;

	    String descStr = determineVersion(sCurLine);
        int compval = verComp.compare(descStr,INITIAL_VERSION_DESC_VAL_STR);
        if(compval < 0)
        {
		  parseVersion = SecondCSVFormat;   		  
        }
        else
        {
        	parseVersion = InitialCSVFormat;
        }

	    // After two reads the line number is 2, so 0 is passed.
	    resetLineNumber(lineReader.getLineNumber() - 2);
      }
    }
    catch (Exception e)
    {
      logError(lex.getText("parseCSV.ErrorReading") + " "+lex.getText("parse.FromMethod")+": verifyConfigFile");
      result = false;
    }

    return result;
  }

  /**
   * Reads the descriptor column, index 3, of a comma-split line; a line with fewer than four
   * fields throws.
   */
  private String determineVersion(String line)
  {
    String result = null;
    
    String[] lineInfo = ParseUtil.tocanizeString(line, ",", false);
    
    result = lineInfo[DESC];

    return result;    
  }
  
  /**
   * Maps the row's device type to a units code as a string: 1 for MFM, MFR and unknown types, and
   * 0 for MCM and MCR; verifyConfigFile parses it back to an int.
   */
  protected String getSystemOfUnits(String line){

    String result = null;
    
    String[] lineInfo = ParseUtil.tocanizeString(line, ",", false);

    int devType = Integer.parseInt(lineInfo[DEVICE_TYPE]);    
    
    switch(devType)
	{
	  case MFM :
	    result = "1";
	    break;
	  case MFR :
		result = "1";
		break;
	  case MCM :
		result = "0";
		break;
	  case MCR :
		result = "0";
		break;
	  default :
	    result = "1";
		break;
	} 

    return result;
  }

  /**
   * Returns the value verifyConfigFile stored from the first data row, so one system of units
   * applies to the whole file.
   */
  protected  int  determineUnitsOfMeasure()
  {
     int result;
     result = systemOfUnits;
     return result;
  }
  
  /**
   * systemtype holds Stat Gateway after a successful verifyConfigFile; without it the app group is
   * the empty string.
   */
  protected void setAppGroupFromCSV() {
	  String appGroup = "";
	  if (systemtype != null)
         appGroup = systemtype;
	  setAppGroup(appGroup);
  }

  /**
   * Stores library system tags on the controller as marker and value lists, split by support's
   * parseTagList, for addTagsToDevice to apply to the gateway device; nothing is stored without
   * tagging support or a controller.
   */
  protected void setSystemTagsFromLibrary(String tags)
  {
    if((tags != null) && (tags.length() > 0) && (myController != null))
    {
       if(support != null)
       {
          myController.setMarkerTagList(support.parseTagList(tags, false));
          myController.setValueTagList(support.parseTagList(tags, true));
       }
    }
    else if((tags != null) && (tags.length() > 0) && (myController == null))
    {
    }
  }
  
  /**
   * Applies a dummy point's marker and value tags to a stat device. With a null device, as for the
   * gateway entry, it instead hands the lists to the controller, possibly null, replacing what the
   * controller held, for addTagsToDevice to apply.
   */
  public void addTagsToSubDevice(BBacnetDevice dev, WT4000CSVAppPoint pt)
  {
    String[] markerTags;
    String[] valueTags;

    if(pt != null)
    {
       markerTags = pt.markerTagList;  
       valueTags = pt.valueTagList; 
    }
    else
    {
      markerTags = null;
      valueTags = null;
    }
      
    if(dev != null)
    {  
      if((markerTags != null) && (markerTags.length > 0))
      {
        for(int i = 0; i < markerTags.length;i++)
        {
          String tname = markerTags[i];
          if((tname != null) )
          {
            TagInfo tinfo = findTagInDictionary(tname);
      	    if(tinfo != null)
            {
              addMarkerTagToEntity(tinfo,dev);
            }
            else
            {
              TagGroupInfo tginfo = findTagGroupInDictionary(tname);
              if(tginfo != null)
              {
                addTagGroupToEntity(tginfo, dev);
              }
            }
          }
        }
      }

        if((valueTags != null) && (valueTags.length > 0))
        {
          if(support != null)
          {
            for(int i = 0; i < valueTags.length;i++)
            {
              if (valueTags[i]!= null)
              {
                String tname = support.getTagPiece(valueTags[i], true);
                TagInfo tinfo = findTagInDictionary(tname);
              	if(tinfo != null)
                {
                  addValueTagToEntity(tinfo, dev, support.getTagPiece(valueTags[i], false));
                }
              }
            }
          }
       }
    }
    else
    {
       myController.setMarkerTagList(markerTags);
       myController.setValueTagList(valueTags);
    }
  }

  /**
   * Builds a dummy point standing for the device through the base-class createDummyPtForDevice
   * and, when a library is used, runs it through checkPointWithLibraryRetry; without a library the
   * dummy point is returned unchecked.
   */
  public WT4000CSVAppPoint getTagsForSubDevice(WT4000StatDevice dev,XElem objnode)
  {
    WT4000CSVAppPoint pt = null;
    boolean validadd = false;    
    pt = createDummyPtForDevice(dev);
    if((pt != null) && (useSysLibFile))
    {
      validadd = checkPointWithLibraryRetry(pt,objnode);
      pt.setValidAdd(validadd);
    }
    
    return pt;
  }
  
  /**
   * Folder counterpart of the BBacnetDevice overload, with the same rule for a null folder.
   */
  public void addTagsToSubDevice(BBacnetPointFolder dev, WT4000CSVAppPoint pt)
  {
    String[] markerTags;
    String[] valueTags;
    
    if(pt != null)
    {
       markerTags = pt.markerTagList;  
       valueTags = pt.valueTagList; 
    }
    else
    {
      markerTags = null;
      valueTags = null;
    }
     
    if(dev != null)
    {
      if((markerTags != null) && (markerTags.length > 0))
      {
        for(int i = 0; i < markerTags.length;i++)
        {
          String tname = markerTags[i];
          if((tname != null) )
          {
            TagInfo tinfo = findTagInDictionary(tname);
            if(tinfo != null)
            {
              addMarkerTagToEntity(tinfo,dev);
            }
            else
            {
              TagGroupInfo tginfo = findTagGroupInDictionary(tname);
              if(tginfo != null)
              {
                addTagGroupToEntity(tginfo, dev);
              }
            }
          }
        }
      }
      
      if((valueTags != null) && (valueTags.length > 0))
      {
        if(support != null)
        {
          for(int i = 0; i < valueTags.length;i++)
          {
            if (valueTags[i]!= null)
            {
              String tname = support.getTagPiece(valueTags[i], true);
              TagInfo tinfo = findTagInDictionary(tname);
              if(tinfo != null)
              {
            	addValueTagToEntity(tinfo, dev, support.getTagPiece(valueTags[i], false));
              }
            }
          }
        }
     }
    }
    else
    {
      myController.setMarkerTagList(markerTags);
      myController.setValueTagList(valueTags);  
    }
  }
  
  /**
   * Applies the controller's marker and value tag lists to the gateway device; it runs after the
   * points are added because those steps can replace the lists.
   */
  public void addTagsToDevice()
  {
    String[] markerTags = myController.getMarkerTagList();
    String[] valueTags = myController.getValueTagList();
    BBacnetDevice dev = myController.getBacNetDevice();
    if(dev != null)
    {
      if((markerTags != null) && (markerTags.length > 0) &&(support != null))
      {
        for(int i = 0; i < markerTags.length;i++)
        {
          String tname = markerTags[i];
          if((tname != null) )
          {
            TagInfo tinfo = findTagInDictionary(tname);
            if(tinfo != null)
            {
              addMarkerTagToEntity(tinfo,dev);
            }
            else
            {
              TagGroupInfo tginfo = findTagGroupInDictionary(tname);
              if(tginfo != null)
              {
            	addTagGroupToEntity(tginfo, dev);
              }
            }
          }
        }
      }
      
      if((valueTags != null) && (valueTags.length > 0) && (support != null))
      {
        for(int i = 0; i < valueTags.length;i++)
        {
          if (valueTags[i]!= null)
          {
            String tname = support.getTagPiece(valueTags[i], true);
            TagInfo tinfo = findTagInDictionary(tname);
            if(tinfo != null)
            {
              addValueTagToEntity(tinfo, dev, support.getTagPiece(valueTags[i], false));
            }
          }
        }
      }
    }
  }
  
  /**
   * Looks the tag up through support in the tds dictionary service and returns null when tagging
   * is off, so callers skip the tag.
   */
  public TagInfo findTagInDictionary(String tagid)
  {
    TagInfo res = null;
    
  	if(support != null)
  	{
        res = support.findTagInDictionary(tagid,tds,null);
  	}
  	else
  	{
      System.out.println("support is null");
  	}
    return res;
  }
  
  public TagGroupInfo findTagGroupInDictionary(String tagid)
  {
    TagGroupInfo res = null;
    
    if(support != null)
    {
      res = support.findTagGroupInDictionary(tagid,tds,null);
    }
    else
    {
      System.out.println("support is null");
    }
    
    return res;
  }

  /**
   * These entity helpers delegate to support and only print a message when tagging is off.
   */
  public void addMarkerTagToEntity(TagInfo tag, Entity entity)
  {
  	if(support != null)
  	{
  	  support.addMarkerTagToEntity(tag,entity);
  	}
  	else
  	{
      System.out.println("support is null");
  	}
  }
  
  public void addTagGroupToEntity(TagGroupInfo tag, Entity entity)
  {
   if(support != null)
   {
	 support.addTagGroupToEntity(tag, entity);
   }
   else
   {
     System.out.println("support is null");
   }	  
  }

  public void addValueTagToEntity(TagInfo tag, Entity entity, String value)
  {
    if(support != null)
    {
      support.addValueTagToEntity(tag,entity,value);
    }
    else
    {
      System.out.println("support is null");
    }
  }

  
  /**
   * Returns false when tagging is off.
   */
  public boolean isTaggable(TagInfo tag, Entity entity)
  {
    boolean res = false;
    if(support != null)
    {
      res = support.isTaggable(tag,entity);
  	}
  	else
  	{
      System.out.println("support is null");
  	}
    return res;
	  
  }

  /**
   * Does the same as the TagInfo overload for tag groups, without printing a message.
   */
  public boolean isTaggable(TagGroupInfo tag, Entity entity)
  {
	  boolean res = false;
	  if(support != null)
	  {
		res = support.isTaggable(tag,entity);  
	  }
	  return res;
  }
// **** all attributes
static Lexicon lex = Lexicon.make(BJciBacnetParseWT4000CSV.class);  
/**
 * Controller type reported by getControllerType.
 */
protected String sControllerType = "WT4000Gateway"; 
protected boolean setCOVForDev = false;
protected boolean setupDefaultTP = false;
/**
 * Created by startParse for each run; holds the gateway device, the network and the collected tag
 * lists.
 */
public BacNetController myController;
/**
 * Gateway device, set by setBacNetDevice or created in startParse and read by the graphics code.
 */
protected BBacnetDevice bacnetdev;
protected BBacnetNetwork bacnetnet;
protected Array tuningPolicyNames;
private String sCurLine;

//Graphics attributes
Array<XElem> allCanvasPanes;
private String associateDeviceLayout;
String[] indent;
/**
 * Prefix of every button hyperlink; makeImageButton appends the network slot name and the device
 * path.
 */
private String subDeviceValueBindingHyperLink = "station:|slot:/Drivers/";
private String subDeviceAnnotationText = "wsAnnotation";
private String subDeviceAnnotationValue = "10,10,8";
String[] initalButtonLayout;
/**
 * Each layout array holds the four comma-joined parts of a button's layout attribute, and index 1,
 * the y value, is the one varied per button; these two serve graphics type 1.
 */
String[] initalColumn1lButtonLayout = {"642","90","75","30"};
String[] initalColumn2lButtonLayout = {"745","90","75","30"};
/**
 * Used for every other graphics type, and always for stat-device gateway graphics.
 */
String[] initalColumn1lButtonLayoutV2Graphics = {"420","110","210","30"};
String[] initalColumn2lButtonLayoutV2Graphics = {"550","110","210","30"};
/**
 * The CanvasPane that receives the buttons, chosen again on each graphic update.
 */
private XElem CanvasPaneElem = null;

// all static variables
private static final int BACNET_PT_TYPE        = 0;
/**
 * Column indices into a comma-split row, starting with the type string at 0.
 */
private static final int DEVICE_TYPE           = 1;
private static final int BACNET_PT_INSTANCE_NUM= 2;
private static final int DESC                  = 3;
private static final int UNITS_OR_ADDR_DETAILS = 5;
private static final int DEVICE_NUMBER_IN_GATEWAY = 6;
private static final int POINT_MODBUS_REG      = 7;
private static final int SECONDARY_UNITS       = 9;
/**
 * A units value from 1000 to 1099 encodes a byte number, and 1100 or more a bit number, each as
 * the remainder after the constant; for example, 1102 gives bit 2.
 */
private static final int BYTE_INDICATION       = 1000;
private static final int BIT_INDICATION        = 1100;
/**
 * Device-type codes read from the device type column.
 */
private static final int MFM = 159;
private static final int MFR = 145;
private static final int MCR = 161;
private static final int MCM = 160;
private static final int GATEWAY = 0;
private static final int ROUTER = 2;
private static final int STAT = 1;
private static final String WT4000_STR = "WT4000";
private static final String MFM_STR = "MFM";
private static final String MFR_STR = "MFR";
private static final String MCM_STR = "MCM";
private static final String MCR_STR = "MCR";
private static final String ROUTER_STR = "ROUTER";
private static final String UNDERSCORE = "_";
/**
 * Vertical distance between buttons in the same column.
 */
private static final double BUTTON_SPACING = 35.0;
private static final String ACTIVE_TEXT = "On";
private static final String INACTIVE_TEXT = "Off";
private static final String DEFAULT_SYSTEM_TYPE = "Stat Gateway";
/**
 * Matched as a substring of the first line, spacing included.
 */
private static final String REL_1_COLUMN_HEADERS = "Type String,  Type, ID,  Descriptor, Dev_type, Units,  Modbus Addr, Modbus Register,  UTC register";
private static final String DEFAULT_STAT_SYSTEM_TYPE = "Wt Stat";
private static final int InitialCSVFormat = 0;
private static final int SecondCSVFormat = 1;
/**
 * Descriptors that verComp orders before this value select the second format.
 */
private static final String INITIAL_VERSION_DESC_VAL_STR = "WT-4";
/**
 * Graphics type value that selects the initalColumn1lButtonLayout and initalColumn2lButtonLayout
 * arrays.
 */
static final int NEW_37_GRAPHICS_TYPE = 1;

/**
 * Null unless the tag-on-import option was set when startParse ran.
 */
private BJciLibraryTaggingSupport support;
}
