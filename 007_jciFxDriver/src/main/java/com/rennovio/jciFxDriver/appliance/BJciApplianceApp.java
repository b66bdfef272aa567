/*
 * Builds the station's XML navigation files and sets up the appliance's default configuration when
 * it starts. BJciApplianceApp runs as a station service and holds the appliance's Px home views
 * and its working folders as properties. On start, rebuildNavFile walks the installed driver
 * networks and services and writes NavFile.nav. It then writes one reduced copy each for the
 * Operator, Maintenance and Tenant user types, and a NavFileList.txt that maps each user to a nav
 * file. started() also links alarm classes to the console and email recipients, and gives category
 * masks to folders that have none.
 */
package com.rennovio.jciFxDriver.appliance;

import com.rennovio.jciFxDriver.BFxService;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.tridium.alarm.BConsoleRecipient;
import com.tridium.email.alarm.BEmailRecipient;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.sys.Nre;
import com.tridium.sys.module.NModule;

import java.io.File;

import javax.baja.agent.BPxView;
import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.backup.BBackupService;
import javax.baja.category.BCategory;
import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.control.BControlPoint;
import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.alarm.BAlarmDeviceExt;
import javax.baja.driver.history.BHistoryDeviceExt;
import javax.baja.driver.schedule.BScheduleDeviceExt;
import javax.baja.email.BEmailService;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.nre.util.TextUtil;
import javax.baja.security.BPermissions;
import javax.baja.security.BPermissionsMap;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.util.UiLexicon;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFolder;
import javax.baja.virtual.BVirtualGateway;
import javax.baja.xml.XWriter;

/**
 * Slot definitions read by the Niagara type annotations. They mirror the hand-written Property
 * fields below, so a property added or changed here must be matched there as well.
 */
@NiagaraType 
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "AdminHomeV2",
    type = "BPxView",
    defaultValue = "makeView(\"home.png\", \"file:^Graphics/AdminHomePageV2.px\", BPermissions.all)"),  
  @NiagaraProperty(
    name = "AdminHome",
    type = "BPxView",
    defaultValue = "makeView(\"home.png\", \"file:^Graphics/AdminHomePage.px\", BPermissions.all)"),
  @NiagaraProperty(
    name = "SiteHome",
    type = "BPxView",
    defaultValue = "makeView(\"home.png\", \"file:^Graphics/HomePage.px\", BPermissions.operatorRead)"),
  @NiagaraProperty(
    name = "customControl",
    type = "BFolder",
    defaultValue = "new BFolder()"),
  @NiagaraProperty(
    name = "globalGraphics",
    type = "BFolder",
    defaultValue = "new BFolder()"),
  @NiagaraProperty(
    name = "linkFolder",
    type = "BJciLinkFolder",
    defaultValue = "new BJciLinkFolder()"),
  @NiagaraProperty(
    name = "pointGroupHome",
    type = "BJciPointGroup",
    defaultValue = "new BJciPointGroup()"),
  @NiagaraProperty(
    name = "globalPtExtFolder",
    type = "BJciGlobalPtExtFolder",
    defaultValue = "new BJciGlobalPtExtFolder()"),
  @NiagaraProperty(
    name = "pointSummaryFolder",
    type = "BJciPointSummaryFolder",
    defaultValue = "new BJciPointSummaryFolder()"),
  @NiagaraProperty(
    name = "meterFolder",
    type = "BJciMetersFolder",
    defaultValue = "new BJciMetersFolder()"),
  @NiagaraProperty(
    name = "rebuildNavFile",
    type = "String",
    defaultValue = "",
    flags = 4),
  @NiagaraProperty(
    name = "pointExtensionDefaults",
    type = "BFolder",
    defaultValue = "new BFolder()")
})

public class BJciApplianceApp extends BAbstractService
{
  
  
  // The default is built once, when the class loads. The admin home views require all permissions,
  // while SiteHome needs only operatorRead, so users with fewer rights land on the site home page.
  public static final Property AdminHomeV2 = newProperty(0, makeView("home.png", "file:^Graphics/AdminHomePageV2.px", BPermissions.all), null);
  public BPxView getAdminHomeV2() { return (BPxView)get(AdminHomeV2); }
  public void setAdminHomeV2(BPxView view) { set(AdminHomeV2, view, null); }

  // Second admin home view, pointing at AdminHomePage.px in the station's Graphics file folder.
  public static final Property AdminHome = newProperty(0, makeView("home.png", "file:^Graphics/AdminHomePage.px", BPermissions.all), null);
  public BPxView getAdminHome() { return (BPxView)get(AdminHome); }
  public void setAdminHome(BPxView view) { set(AdminHome, view, null); }

  // The operator-level home page. The per-user nav files open their Root node on view:SiteHome,
  // which resolves to this slot.
  public static final Property SiteHome = newProperty(0, makeView("home.png", "file:^Graphics/HomePage.px", BPermissions.operatorRead), null);
  public BPxView getSiteHome() { return (BPxView)get(SiteHome); }
  public void setSiteHome(BPxView view) { set(SiteHome, view, null); }

  // Folder for custom control logic. started() gives it a category mask when it has none, and the
  // admin nav file lists its tree under Administration.
  public static final Property customControl = newProperty(0, new BFolder(), null);
  public BFolder getCustomControl() { return (BFolder)get(customControl); }
  public void setCustomControl(BFolder folder) { set(customControl, folder, null); }

  public static final Property globalGraphics = newProperty(0, new BFolder(), null);
  public BFolder getGlobalGraphics() { return (BFolder)get(globalGraphics); }
  public void setGlobalGraphics(BFolder folder) { set(globalGraphics, folder, null); }

  // Folder behind both the schedule manager and the point link manager nav entries. The two
  // entries differ only in the view appended to the ord station:|slot:/fxApp/linkFolder.
  public static final Property linkFolder = newProperty(0, new BJciLinkFolder(), null);
  public BJciLinkFolder getLinkFolder() { return (BJciLinkFolder)get(linkFolder); }
  public void setLinkFolder(BJciLinkFolder folder) { set(linkFolder, folder, null); }

  // Root of the point group hierarchy. writePointGroupTree writes it under a lexicon label instead
  // of its own display name.
  public static final Property pointGroupHome = newProperty(0, new BJciPointGroup(), null);
  public BJciPointGroup getPointGroupHome() { return (BJciPointGroup)get(pointGroupHome); }
  public void setPointGroupHome(BJciPointGroup folder) { set(pointGroupHome, folder, null); }

  public static final Property globalPtExtFolder = newProperty(0, new BJciGlobalPtExtFolder(), null);
  public BJciGlobalPtExtFolder getGlobalPtExtFolder() { return (BJciGlobalPtExtFolder)get(globalPtExtFolder); }
  public void setGlobalPtExtFolder(BJciGlobalPtExtFolder folder) { set(globalPtExtFolder, folder, null); }

  public static final Property pointSummaryFolder = newProperty(0, new BJciPointSummaryFolder(), null);
  public BJciPointSummaryFolder getPointSummaryFolder() { return (BJciPointSummaryFolder)get(pointSummaryFolder); }
  public void setPointSummaryFolder(BJciPointSummaryFolder folder) { set(pointSummaryFolder, folder, null); }

  public static final Property meterFolder = newProperty(0, new BJciMetersFolder(), null);
  public BJciMetersFolder getMeterFolder() { return (BJciMetersFolder)get(meterFolder); }
  public void setMeterFolder(BJciMetersFolder folder) { set(meterFolder, folder, null); }

  // String slot with the flags value 4. Its getter and setter are plain string access. The nav
  // rebuild itself is done by the rebuildNavFile() method, not through this slot.
  public static final Property rebuildNavFile = newProperty(4, "", null);
  public String getRebuildNavFile() { return getString(rebuildNavFile); }
  public void setRebuildNavFile(String navfile) { setString(rebuildNavFile, navfile, null); }
  
  // Folder for point extension defaults. Like customControl, it gets a category mask in started()
  // only if it has none yet.
  public static final Property pointExtensionDefaults = newProperty(0, new BFolder(), null);
  public BFolder getPointExtensionDefaults() { return (BFolder)get(pointExtensionDefaults); }
  public void setPointExtensionDefaults(BFolder folder) { set(pointExtensionDefaults, folder, null); }
	
	public Type getType() { return TYPE; }
  // Loaded from the class, so the annotations above and getServiceTypes() refer to the same Type.
  public static final Type TYPE = Sys.loadType(BJciApplianceApp.class);
    
  // Icon returned by getIcon(), used wherever the service is shown in the navigation tree.
  private static final BIcon icon = BIcon.std("site.png");
  
  // Builds a Px view that has an icon and a Px file ord but sets no required permissions, unlike
  // the three-argument overload.
  public static BPxView makeView(String icon, String ord)
  {
    BPxView v = new BPxView();
    v.setIcon(BIcon.std(icon));
    v.setPxFile(BOrd.make(ord));
    return v;
  }
  
  // Used by the static property defaults. The permissions decide which users can open the view;
  // for example, SiteHome passes BPermissions.operatorRead.
  public static BPxView makeView(String icon, String ord, BPermissions perm)
  {
    BPxView v = new BPxView();
    v.setIcon(BIcon.std(icon));
    v.setPxFile(BOrd.make(ord));
    v.setRequiredPermissions(perm);
    return v;
  }
 
  // Looks up the running instance through the service registry, which works because
  // getServiceTypes() registers TYPE. If the lookup throws, for example because no such service is
  // in the station, it prints an error and returns null, so callers must check for null.
  public static BJciApplianceApp get() 
  { 
	  try { return (BJciApplianceApp)Sys.getService(TYPE); } 
	  	catch(Exception e)
	  	{
	  		System.out.println("ERROR - BJciApplianceApp get()");
	  	}
    return null;
  }

  // Resolves the N2 network type by its module:type name. Sys.getType fails when that module is
  // not installed; the catch turns that, or a missing service, into null. getServices returns
  // every registered instance, which allows more than one N2 network.
  public static BComponent[] getAllN2Equipment()
  { 
  	try {
  		Type jciN2Net = Sys.getType("jcin2:JciN2Network");
  		BComponent[] b = Sys.getServices(jciN2Net);
  		return b; 
  		} 
  	catch(Exception e) {}
  	return null;
  }

  // Same pattern as the N2 lookup, but for LonWorks networks. It returns all instances, or null
  // when the type or the service cannot be found.
  public static BComponent[] getAllLonEquipment()
  { 
  	try {
  		Type jciLonNet = Sys.getType("lonworks:LonNetwork");
  		BComponent[] b = Sys.getServices(jciLonNet);
  		return b; 
  		} 
  	catch(Exception e) {}
  	return null;
  }

  // Single-instance lookup: getService returns one BACnet network. Any failure gives null, which
  // the tree writers treat as "nothing to write".
  public static BComponent getBacnetEquipment()
  { 
  	try {
  		Type jciBacnetNet = Sys.getType("bacnet:BacnetNetwork");
  		BComponent b = Sys.getService(jciBacnetNet);
  		return b; 
  		} 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent getNDIOEquipment()
  { 
  	try {
  		Type jciNdioNet = Sys.getType("ndio:NdioNetwork");
  		BComponent b = Sys.getService(jciNdioNet);
  		return b; 
  		} 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent getRDIOEquipment()
  { 
  	try {
  		Type jciRdioNet = Sys.getType("nrio:NrioNetwork");
  		BComponent b = Sys.getService(jciRdioNet);
  		return b; 
  		} 
  	catch(Exception e) {}
  	return null;
  }

  // Unlike the other network lookups, this one uses the compiled BNiagaraNetwork type directly, so
  // it needs no type-name resolution. It returns null if no Niagara network service is registered.
  public static BNiagaraNetwork getNiagaraEquipment()
  { 
  	try {
    return 
    (BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE); 
    } 
  	catch(Exception e) {}
  	return null;
  }

  // The SNMP, wireless stat, Modbus and service lookups below all follow the same rule. An
  // uninstalled module or an absent service gives null, never an exception.
  public static BComponent getSNMPEquipment()
  { 
  	try {
  		Type jciSnmpNet = Sys.getType("snmp:SnmpNetwork");
  		BComponent snmp = Sys.getService(jciSnmpNet);
    return snmp; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent getWirelessStatEquipment()
  { 
  	try {
  		Type wirelessStatNet = Sys.getType("wirelessStat:WirelessStatNetwork");
  		BComponent wirelessStat = Sys.getService(wirelessStatNet);
    return wirelessStat; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  // Returns every async Modbus network. rebuildNavFile checks the array for null before looping,
  // because a null here means the module or the service is absent.
  public static BComponent[] getAllModbusAsyncEquipment()
  { 
  	try {
  		Type modbusNet = Sys.getType("modbusAsync:ModbusAsyncNetwork");
  		BComponent[] modbus = Sys.getServices(modbusNet);
    return modbus; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent getModbusTcpEquipment()
  { 
  	try {
  		Type modbusNet = Sys.getType("modbusTcp:ModbusTcpNetwork");
  		BComponent modbus = Sys.getService(modbusNet);
    return modbus; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  // Gateways are looked up as their own service type (ModbusTcpGateway), separate from the single
  // ModbusTcpNetwork above, and may exist several times.
  public static BComponent[] getAllModbusTcpGatewayEquipment()
  { 
  	try {
  		Type modbusNet = Sys.getType("modbusTcp:ModbusTcpGateway");
  		BComponent[] modbus = Sys.getServices(modbusNet);
    return modbus; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent[] getAllModbusAsyncSlaveEquipment()
  { 
  	try {
  		Type modbusNet = Sys.getType("modbusSlave:ModbusSlaveNetwork");
  		BComponent[] modbus = Sys.getServices(modbusNet);
    return modbus; 
    } 
  	catch(Exception e) {}
  	return null;
  }

  public static BComponent getModbusTcpSlaveEquipment()
  { 
  	try {
  		Type modbusNet = Sys.getType("modbusTcpSlave:ModbusTcpSlaveNetwork");
  		BComponent modbus = Sys.getService(modbusNet);
    return modbus; 
    } 
  	catch(Exception e) {}
  	return null;
  }
  
  // The service lookups below are used to add whole service trees under Administration, and by
  // started() when it links alarms.
  public static BAlarmService getAlarmService()
  { 
	  try {
	    return (BAlarmService)Sys.getService(BAlarmService.TYPE); }
	  	catch(Exception e) {}
	    return null;
  }
  
  public static BEmailService getEmailService()
  { 
    try {
	    return (BEmailService)Sys.getService(BEmailService.TYPE); }
    catch(Exception e) {}
    return null;
  }
  
  public static BBackupService getBackupService()
  { 
	try {
	    return (BBackupService)Sys.getService(BBackupService.TYPE); }
	catch(Exception e) {}
	 	return null;
  }
  
  // The weather and SMS services are found by type name, since their modules may not be installed.
  // A null result makes writeTree return without writing anything.
  public static BComponent getWeatherService()
  { 
	try {
		Type jciWethNet = Sys.getType("weather:WeatherService");
		BComponent weather = Sys.getService(jciWethNet);
    	return weather; 
	    } 
	catch(Exception e) {}
	return null;
  }
  
  public static BComponent getSMSService()
  { 
	try {
		Type jciSMSNet = Sys.getType("sms:SmsService");
		BComponent sms = Sys.getService(jciSMSNet);
    	return sms; 
	    } 
	catch(Exception e) {}
	return null; 
  }
  
	// Builds the nav files before the base class start runs. A failed rebuild is only printed, so
	// the service still finishes starting.
	@Override
	public void serviceStarted() throws Exception 
	{
		try
		{
			rebuildNavFile();
		}
		catch(Exception e)
		{
			System.out.println("JciApplianceApp serviceStarted ERROR");
			e.printStackTrace();
		}
		super.serviceStarted();
	}
	
	// Returns true unconditionally, whatever the license or station state.
	public static boolean isConnectivityEnabled()
	{
		boolean retValue = true;
		return retValue;
	}

	// Writes NavFile.nav in the station home as nested <node> elements. The order is: device
	// networks, manager shortcuts, the space and equipment roots, point groups, then an
	// Administration branch with files, services, history and platform entries. Each optional
	// section has its own try so that one missing driver or service only drops its own part. After
	// closing the file it fires a nav event and rebuilds the three per-user files.
	public void rebuildNavFile()
	{
		try 
		{
 			// When there is no station home, the else branch is skipped, so stnName keeps its
 			// previous value.
 			File home = Sys.getStationHome();
		    if (home == null)
		    {
		      BOrd sfo = BOrd.make("file:^NavFile.nav");
		      BIFile file = (BIFile)sfo.resolve().get();
		    }
		    else
		    {
		      stnName = Sys.getStation().getStationName();
		    }

		    // The file is overwritten on each rebuild. Everything below must keep the open and
		    // close tags balanced, because Root, Device Networks and Administration are closed by
		    // separate writes further down.
		    XWriter out = new XWriter(new File(home, "NavFile.nav"));
		    out.prolog();
		    out.w("<nav version='1.0'>\n");
		    // Root opens on the fxApp slot itself, unlike the per-user files, which open on
		    // view:SiteHome.
		    out.w("<node name='Root' ord='station:|slot:/fxApp' icon='module://icons/x16/home.png'>\n");
		    // Node labels come from the module lexicon, so the text follows the station's locale.
		    // Only the ords and icons are fixed strings.
		    String deviceNetworksName = lex.getText("JciApplianceApp.deviceNetworks");
		    out.w("<node name='" + deviceNetworksName + "' ord='station:|slot:/Drivers' icon='module://" +
		      "icons/x16/objectFolder.png'>\n");
		    try
		    {
		    	// There is no null check here. When no N2 network exists, .length throws inside
		    	// the try and the N2 section is skipped.
		    	BComponent[] allN2Nets = getAllN2Equipment();
		    	for(int i = 0; i < allN2Nets.length; i++)
		    	{
		    		writeFXTree(out,allN2Nets[i],2);
		    	}
		    }
		    catch(Exception e) {}		    
		    
		    try
		    {
		    	BComponent[] allLonNets = getAllLonEquipment();
		    	for(int i = 0; i < allLonNets.length; i++)
		    	{
		    		writeLonTree(out,allLonNets[i],2);
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	// Each writer below checks its own license feature and network type name before
		    	// writing. A null network or a missing license therefore just produces no branch.
		    	writeBacnetTree(out,getBacnetEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeNDIOTree(out,getNDIOEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeRDIOTree(out,getRDIOEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	// The Niagara network branch leaves out the entry for the local station; see
		    	// writeNiagaraTree.
		    	writeNiagaraTree(out,getNiagaraEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeSNMPTree(out,getSNMPEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    /**
		     * Modbus networks
		     */
		    try
		    {
		    	// The five Modbus sections differ only in the lookup and in the config constant.
		    	// That constant picks the license feature that writeModbusTree checks.
		    	BComponent[] allModbusNets = getAllModbusAsyncEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_RTU_CLIENT_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeModbusTree(out,getModbusTcpEquipment(),2,MODBUS_TCP_CLIENT_CONFIG);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	BComponent[] allModbusNets = getAllModbusTcpGatewayEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_TCP_GATEWAY_CLIENT_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	BComponent[] allModbusNets = getAllModbusAsyncSlaveEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_RTU_SERVER_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeModbusTree(out,getModbusTcpSlaveEquipment(),2,MODBUS_TCP_SERVER_CONFIG);
		    }
		    catch(Exception e) {}
		    
		    //end of modbus networks
		    
		    out.w("</node> \n");

		    // Fixed manager shortcuts written as self-closing nodes directly under Root, outside
		    // the Device Networks branch closed just above.
		    out.w("  <node name='" + lex.getText("JciApplianceApp.pointSummaryManager") + "' ord=" +
		      "'station:|slot:/fxApp/pointSummaryFolder' icon='module://icons/x16/doc.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.scheduleManager") + "' ord=" +
		      "'station:|slot:/fxApp/linkFolder|view:jciFxDriverAppliance:JciLinkManager" +
		      "' icon='module://icons/x16/schedule.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.linkManager") + "' ord=" +
		      "'station:|slot:/fxApp/linkFolder|view:jciFxDriverAppliance:JciPointLinkManager" +
		      "' icon='module://icons/x16/link.png'/>\n");

		    /**
		     * JciSpaceRoot
		     */
		    String bql = "station:|slot:/|bql:select displayName,navOrd from jciSpaces:JciSpaceRoot"; 
		    // This query has no try of its own, so a failed BQL resolve ends the whole rebuild at
		    // the outer catch. Column 0 is displayName and column 1 is navOrd, in the order of the
		    // select list.
		    BITable<?> result = (BITable)BOrd.make(bql).get();
		    TableCursor<?> cursor = result.cursor();
		    Column colDisplayName = result.getColumns().get(0);
		    Column colOrd = result.getColumns().get(1);
		    // Only the first row is used. When there is no JciSpaceRoot, no node is written.
		    if (cursor.next())
		    {
			      String displayName = (cursor.cell(colDisplayName)).toString();
			      String navOrd = (cursor.cell(colOrd)).toString();
			      // The local:| prefix is removed so the ord is session-relative like the others.
			      // For example, "local:|station:|slot:/Spaces" becomes "station:|slot:/Spaces".
			      navOrd = TextUtil.replace(navOrd, "local:|", "");
			      out.w("  <node name='").safe(displayName).w("' ord='").safe(navOrd).w("' icon=" +
     	          "'module://icons/x16/planet.png'/>\n");
		    }
		    
	    /**
		     * JciEquipmentRoot
		     */
		    bql = "station:|slot:/|bql:select displayName, navOrd from jciSpaces:JciEquipmentRoot";
		    // Same single-row handling as the space root, this time for the equipment root, with
		    // the gears icon.
		    result = (BITable)BOrd.make(bql).get();
		    cursor = result.cursor();
		    colDisplayName = result.getColumns().get(0);
		    colOrd = result.getColumns().get(1);
		    if (cursor.next())
		    {
			      String displayName = (cursor.cell(colDisplayName)).toString();
			      String navOrd = (cursor.cell(colOrd)).toString();
			      navOrd = TextUtil.replace(navOrd, "local:|", "");
			      out.w("  <node name='").safe(displayName).w("' ord='").safe(navOrd).w("' icon=" +
			        "'module://icons/x16/gears.png'/>\n");
		    }
		    
		    try
		    {
		    	// Point groups are written without a license check; writePointGroupTree recurses
		    	// only into point group folders.
		    	writePointGroupTree(out,getPointGroupHome(),2);
		    }
		    catch(Exception e) {}

		    out.w("  <node name='" + lex.getText("JciApplianceApp.globalPtExtManager") + "' " +
			         "ord='station:|slot:/fxApp/globalPtExtFolder' icon=" +
			         		"'module://icons/x16/pointFolder.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.alarmConsole") + "' " +
		      "ord='station:|slot:/Services/AlarmService/AlarmConsole'  icon=" +
		      "'module://icons/x16/computer.png'/>\n");


		    out.w("  <node name='" + lex.getText("JciApplianceApp.pointHistories") + "' ord='history:' icon=" +
		      "'module://icons/x16/historyDatabase.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.MetersManager") + "' " +
		    		"ord='station:|slot:/fxApp/meterFolder' icon='module://icons/x16/pointFolder.png'/>\n");

		    // Opens the Administration branch. It stays open until the second-to-last </node> near
		    // the end, so everything written in between nests under it.
		    out.w("<node name='" + lex.getText("JciApplianceApp.administration") + "' " + 
		    		"ord='station:|slot:/' icon='module://icons/x16/folder.png'>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.files") + "' " +
		      "ord='file:^' icon='module://icons/x16/folder.png'>\n");

		    out.w("        <node name='" + lex.getText("JciApplianceApp.graphics") + "' " +
		      		"ord='file:^Graphics|view:workbench:DirectoryList' icon='module://icons/x16/image.png'/>\n");

		    out.w("        <node name='" + lex.getText("JciApplianceApp.graphicTemplates") + "' " +
		      		"ord='file:^sysPxFile|view:workbench:DirectoryList' icon='module://icons/x16/image.png'/>\n");

		    // Closes the Files node opened above. The Graphics and graphic template directory
		    // links are its only children.
		    out.w("        </node>\n");

		    // Whole service subtrees are written through the generic writeTree. For the alarm
		    // service, that also appends the AlarmExtManager view to its ord.
		    try
		    {
		    	writeTree(out,getCustomControl(),2);
		    }
		    catch(Exception e) {}
		    
		 
	        try
		    {
		    	writeTree(out,getAlarmService(),2);
		    }
	        catch(Exception e) {}
		    
	        try
		    {
		    	writeTree(out,getEmailService(),2);
		    }
	        catch(Exception e) {}		    



		    // History branch with two children; its opening tag is not self-closing, so it is
		    // closed by the write below.
		    out.w("  <node name='" + lex.getText("JciApplianceApp.historyContainerView") + "' " +
		            "ord='history:|view:workbench:NavContainerView' icon=" +
		            "'module://icons/x16/history.png'>\n");
	    
		    out.w("        <node name='" + lex.getText("JciApplianceApp.historyChartBuilder") + "' " +
		            "ord='history:' icon=" +
		            "'module://icons/x16/historyDatabase.png'/>\n");
		    
		    out.w("        <node name='" + lex.getText("JciApplianceApp.pointHistories") + "' " +
		            "ord='station:|slot:/Services/HistoryService' icon=" +
		            "'module://icons/x16/historyDatabase.png'/>\n");
		    
		    out.w("        </node>\n");

		    
		    out.w("  <node name='" + lex.getText("JciApplianceApp.pointExtensionDefaults") + "' " +
		    		"ord='station:|slot:/fxApp/pointExtensionDefaults' icon=" +
		    		"'module://icons/x16/objectFolder.png'/>\n");
		    		    
	        // A missing backup service is printed but does not stop the rebuild.
	        try
		    {
		    	writeTree(out,getBackupService(),2);
		    }
	        catch(Exception e) 
	        {
	        	System.out.println("ERROR in getBackupService");
	        }
	
	        // Runs as part of the rebuild. Each super user whose category mask differs from
	        // editUserMask is given that mask, committed immediately. This query is not guarded,
	        // so a failure here also ends the rebuild.
	        BUserService userSvc = (BUserService)Sys.getService(BUserService.TYPE);
	        BUser[] users = (BUser[])userSvc.getChildren(BUser.class);
	        for (int i = 0; i < users.length; i++)
	        {
	          BPermissionsMap map = users[i].getPermissions();
	          if (map.isSuperUser() && (!(users[i].getCategoryMask().equals(editUserMask)))) {
	            users[i].setCategoryMask(editUserMask, Context.commit);
	          }
	        }
	        
	        try
	        {
	        	// Called while NavFile.nav is still open for writing. Its errors are caught here,
	        	// so a failed user list never cuts the nav file short.
	        	writeNavList();	        	
	        }
	        catch(Exception e) 
	        {
	        	System.out.println("ERROR in writeNavList");
	        }
	        
	        try
		    {
		    	// Platform, web and station resource entries; they sit in one try, so the first
		    	// failure drops all the entries after it.
		    	out.w("  <node name='" + lex.getText("JciApplianceApp.users") + "' " +
		    			"ord='station:|slot:/Services/UserService|view:webEditors:UserManager' icon=" +
			    			"'module://icons/x16/user.png'/>\n");

		    	out.w("  <node name='" + lex.getText("JciApplianceApp.platform") + "' " +
		    			"ord='station:|slot:/Services/PlatformServices' icon=" +
			    			"'module://icons/x16/platform.png'/>\n");

		    	out.w("  <node name='" + lex.getText("JciApplianceApp.webService") + "' " +
		    			"ord='station:|slot:/Services/WebService' icon=" +
			    			"'module://icons/x16/web.png'/>\n");

		    	out.w("  <node name='" + lex.getText("JciApplianceApp.tcpipConfiguration") + "' " +
		    			"ord='platform:|view:platDaemon:TcpIpConfiguration' icon=" +
			    			"'module://icons/x16/deviceNetwork.png'/>\n");

		    	out.w("  <node name='" + lex.getText("JciApplianceApp.stationResources") + "' " +
		    			"ord='fox:|view:chart:ResourceManager' icon=" +
		    			"'module://icons/x16/chartPie.png'/>\n");
		    }
		    catch(Exception e)
		    { 
		    	System.out.println("ERROR in writing services stuff");
		    }

	        	 
	      try
	      {
		      BINavNode weather = getWeatherService();
		      writeTree(out,weather,2);
	      }
	      catch(Exception e)
	      { 
	    	  System.out.println("ERROR in getWeatherService");
	      }
		      
	      // The SMS subtree is added only when the sms feature is licensed, or when testingMode is
	      // set.
	      if(isFeatureLicensed("Tridium","sms"))
	      {
	    	  try
	    	  {
			      BINavNode sms = getSMSService();
			      writeTree(out,sms,2);
	    	  }
	    	  catch(Exception e) {}
	      }

		    // Closes Administration; the next write closes Root, and the last one closes the <nav>
		    // element.
		    out.w("</node>\n");

		    out.w("</node>\n");

		    out.w("</nav>\n");

		    out.close();

		    // Tells navigation listeners that NavFile.nav under the station file root was
		    // replaced, so open views can reload it.
		    BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeReplaced(BOrd.make("local:|file:^"), "NavFile.nav", null));
		    
		    // The per-user files are written only after the main file has been written and closed.
		    // A failure in any of them is caught inside rebuildUserNavFile and does not affect the
		    // main file.
		    rebuildUserNavFile("Operator");
		    rebuildUserNavFile("Maintenance");		    
		    rebuildUserNavFile("Tenant");		    
		    
		    // Set only when every step above finished without reaching the outer catch.
		    navFileExists = true;
		}
		    catch (Exception e) {
		      e.printStackTrace();
		    }
	}

	// Writes <userType>NavFile.nav, a trimmed copy of the main nav file. The user type decides the
	// level: Operator 3, Maintenance 2, Tenant 1, and 0 for any other name (compared
	// case-insensitively). Levels 0 and 1 get only the network, manager, space and history
	// shortcuts; levels above 1 also get Administration; only level 3 gets the service, user and
	// platform entries.
	public void rebuildUserNavFile(String userType)
	{
		try 
		{
			String navFile = userType+"NavFile.nav";
			int userLevel = 0;
			if(userType.equalsIgnoreCase("Operator"))userLevel=3;
			if(userType.equalsIgnoreCase("Maintenance"))userLevel=2;
			if(userType.equalsIgnoreCase("Tenant"))userLevel=1;
			
 			File home = Sys.getStationHome();
		    if (home == null)
		    {
		      BOrd sfo = BOrd.make("file:^"+navFile);
		      BIFile file = (BIFile)sfo.resolve().get();
		    }
		    else
		    {
		      stnName = Sys.getStation().getStationName();
		    }

		    // For example, "Tenant" writes TenantNavFile.nav next to NavFile.nav in the station
		    // home, replacing any earlier copy.
		    XWriter out = new XWriter(new File(home, navFile));
		    out.prolog();
		    out.w("<nav version='1.0'>\n");
		    // Root opens on the SiteHome view rather than on the bare fxApp slot.
		    out.w("<node name='Root' ord='station:|slot:/fxApp|view:SiteHome' icon='module://icons/x16/home.png'>\n");
		    String deviceNetworksName = lex.getText("JciApplianceApp.deviceNetworks");
		    out.w("<node name='" + deviceNetworksName + "' ord='station:|slot:/Drivers' icon='module://" +
		      "icons/x16/objectFolder.png'>\n");
		    try
		    {
		    	BComponent[] allN2Nets = getAllN2Equipment();
		    	if(allN2Nets != null) {
		    		for(int i = 0; i < allN2Nets.length; i++)
		    		{
		    			writeFXTree(out,allN2Nets[i],2);
		    		}
		    	}
		    }
		    catch(Exception e) {}		    
		    
		    try
		    {
		    	BComponent[] allLonNets = getAllLonEquipment();
		    	if(allLonNets != null) {
		    		for(int i = 0; i < allLonNets.length; i++)
		    		{
		    			writeLonTree(out,allLonNets[i],2);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeBacnetTree(out,getBacnetEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeNDIOTree(out,getNDIOEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeRDIOTree(out,getRDIOEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeNiagaraTree(out,getNiagaraEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeSNMPTree(out,getSNMPEquipment(),2);
		    }
		    catch(Exception e) {}
		    
		    /**
		     * Modbus networks
		     */
		    try
		    {
		    	BComponent[] allModbusNets = getAllModbusAsyncEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_RTU_CLIENT_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeModbusTree(out,getModbusTcpEquipment(),2,MODBUS_TCP_CLIENT_CONFIG);
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	BComponent[] allModbusNets = getAllModbusTcpGatewayEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_TCP_GATEWAY_CLIENT_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	BComponent[] allModbusNets = getAllModbusAsyncSlaveEquipment();
		    	if(allModbusNets != null)
		    	{
		    		for(int i = 0; i < allModbusNets.length; i++)
		    		{
		    			writeModbusTree(out,allModbusNets[i],2,MODBUS_RTU_SERVER_CONFIG);
		    		}
		    	}
		    }
		    catch(Exception e) {}
		    
		    try
		    {
		    	writeModbusTree(out,getModbusTcpSlaveEquipment(),2,MODBUS_TCP_SERVER_CONFIG);
		    }
		    catch(Exception e) {}
		    
		    //end of modbus networks

		    out.w("</node>\n");

		    // Up to the history entry, this matches the main nav file exactly, including the
		    // unguarded space and equipment queries.
		    out.w("  <node name='" + lex.getText("JciApplianceApp.pointSummaryManager") + "' ord=" +
		      "'station:|slot:/fxApp/pointSummaryFolder' icon='module://icons/x16/doc.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.scheduleManager") + "' ord=" +
		      "'station:|slot:/fxApp/linkFolder|view:jciFxDriverAppliance:JciLinkManager" +
		      "' icon='module://icons/x16/schedule.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.linkManager") + "' ord=" +
		      "'station:|slot:/fxApp/linkFolder|view:jciFxDriverAppliance:JciPointLinkManager" +
		      "' icon='module://icons/x16/link.png'/>\n");

		    /**
		     * JciSpaceRoot
		     */
		    String bql = "station:|slot:/|bql:select displayName,navOrd from jciSpaces:JciSpaceRoot"; 
		    BITable<?> result = (BITable)BOrd.make(bql).get();
		    TableCursor<?> cursor = result.cursor();
		    Column colDisplayName = result.getColumns().get(0);
		    Column colOrd = result.getColumns().get(1);
		    if (cursor.next())
		    {
			      String displayName = (cursor.cell(colDisplayName)).toString();
			      String navOrd = (cursor.cell(colOrd)).toString();
			      navOrd = TextUtil.replace(navOrd, "local:|", "");
			      out.w("  <node name='").safe(displayName).w("' ord='").safe(navOrd).w("' icon=" +
     	          "'module://icons/x16/planet.png'/>\n");
		    }
		    
	    /**
		     * JciEquipmentRoot
		     */
		    bql = "station:|slot:/|bql:select displayName, navOrd from jciSpaces:JciEquipmentRoot";
		    result = (BITable)BOrd.make(bql).get();
		    cursor = result.cursor();
		    colDisplayName = result.getColumns().get(0);
		    colOrd = result.getColumns().get(1);
		    if (cursor.next())
		    {
			      String displayName = (cursor.cell(colDisplayName)).toString();
			      String navOrd = (cursor.cell(colOrd)).toString();
			      navOrd = TextUtil.replace(navOrd, "local:|", "");
			      out.w("  <node name='").safe(displayName).w("' ord='").safe(navOrd).w("' icon=" +
			        "'module://icons/x16/gears.png'/>\n");
		    }
		    
		    try
		    {
		    	writePointGroupTree(out,getPointGroupHome(),2);
		    }
		    catch(Exception e) {}

		    out.w("  <node name='" + lex.getText("JciApplianceApp.globalPtExtManager") + "' " +
			         "ord='station:|slot:/fxApp/globalPtExtFolder' icon=" +
			         		"'module://icons/x16/pointFolder.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.pointHistories") + "' ord='history:' icon=" +
		      "'module://icons/x16/historyDatabase.png'/>\n");

		    out.w("  <node name='" + lex.getText("JciApplianceApp.MetersManager") + "' " +
		    		"ord='station:|slot:/fxApp/meterFolder' icon='module://icons/x16/pointFolder.png'/>\n");

		    // Only Maintenance (2) and Operator (3) get the Administration branch; Tenant and
		    // unknown types skip straight to closing Root.
		    if (userLevel > 1)
		    {
		    	if (userLevel >= 2) {
		    		// Within this branch the level is at least 2, so the alarm console entry is
		    		// written for both Maintenance and Operator.
		    		out.w("  <node name='" + lex.getText("JciApplianceApp.alarmConsole") + "' " +
		    				"ord='station:|slot:/Services/AlarmService/AlarmConsole'  icon=" +
		    				"'module://icons/x16/computer.png'/>\n");
		    	}
		    	
		    	out.w("<node name='" + lex.getText("JciApplianceApp.administration") + "' " + 
		    			"ord='station:|slot:/' icon='module://icons/x16/folder.png'>\n");

		    	out.w("  <node name='" + lex.getText("JciApplianceApp.files") + "' " +
		    			"ord='file:^' icon='module://icons/x16/folder.png'>\n");

		    	out.w("        <node name='" + lex.getText("JciApplianceApp.graphics") + "' " +
		    			"ord='file:^Graphics|view:workbench:DirectoryList' icon='module://icons/x16/image.png'/>\n");

		    	out.w("        <node name='" + lex.getText("JciApplianceApp.graphicTemplates") + "' " +
		    			"ord='file:^sysPxFile|view:workbench:DirectoryList' icon='module://icons/x16/image.png'/>\n");

		    	out.w("        </node>\n");

		    	try
		    	{
		    		// Custom control, alarm service and email subtrees are listed only for
		    		// Operator.
		    		if (userLevel > 2)
		    			writeTree(out,getCustomControl(),2);
		    	}
		    	catch(Exception e) {}


		    	try
		    	{
		    		if (userLevel > 2)
		    			writeTree(out,getAlarmService(),2);
		    	}
		    	catch(Exception e) {}

		    	try
		    	{
		    		if (userLevel > 2)
		    			writeTree(out,getEmailService(),2);
		    	}
		    	catch(Exception e) {}		    



		    	out.w("  <node name='" + lex.getText("JciApplianceApp.historyContainerView") + "' " +
		    			"ord='history:|view:workbench:NavContainerView' icon=" +
		    			"'module://icons/x16/history.png'>\n");

		    	out.w("        <node name='" + lex.getText("JciApplianceApp.historyChartBuilder") + "' " +
		    			"ord='history:' icon=" +
		    			"'module://icons/x16/historyDatabase.png'/>\n");

		    	out.w("        <node name='" + lex.getText("JciApplianceApp.pointHistories") + "' " +
		    			"ord='station:|slot:/Services/HistoryService' icon=" +
		    			"'module://icons/x16/historyDatabase.png'/>\n");

		    	out.w("        </node>\n");


		    	out.w("  <node name='" + lex.getText("JciApplianceApp.pointExtensionDefaults") + "' " +
		    			"ord='station:|slot:/fxApp/pointExtensionDefaults' icon=" +
		    			"'module://icons/x16/objectFolder.png'/>\n");

		    	try
		    	{
		    		// Maintenance and Operator both see the backup service; its failures are
		    		// ignored here without printing.
		    		writeTree(out,getBackupService(),2);
		    	}
		    	catch(Exception e) {} 

		    	// The same super-user category mask update as in the main rebuild, run here once
		    	// for each per-user file of level 2 or higher.
		    	BUserService userSvc = (BUserService)Sys.getService(BUserService.TYPE);
		    	BUser[] users = (BUser[])userSvc.getChildren(BUser.class);
		    	for (int i = 0; i < users.length; i++)
		    	{
		    		BPermissionsMap map = users[i].getPermissions();
		    		if (map.isSuperUser() && (!(users[i].getCategoryMask().equals(editUserMask)))) {
		    			users[i].setCategoryMask(editUserMask, Context.commit);
		    		}
		    	}

		    	// Users, platform, web, TCP/IP, resources, weather and SMS are limited to
		    	// Operator.
		    	if (userLevel > 2) {
		    		try
		    		{
		    			out.w("  <node name='" + lex.getText("JciApplianceApp.users") + "' " +
		    					"ord='station:|slot:/Services/UserService|view:webEditors:UserManager' icon=" +
		    					"'module://icons/x16/user.png'/>\n");
		
		    			// Unlike the main file, this platform entry opens the SystemDateTimeEditor
		    			// view instead of the bare PlatformServices slot.
		    			out.w("  <node name='" + lex.getText("JciApplianceApp.platform") + "' " +
		    					"ord='station:|slot:/Services/PlatformServices|view:platform:SystemDateTimeEditor' icon=" +
		    					"'module://icons/x16/platform.png'/>\n");
		
		    			out.w("  <node name='" + lex.getText("JciApplianceApp.webService") + "' " +
		    					"ord='station:|slot:/Services/WebService' icon=" +
		    					"'module://icons/x16/web.png'/>\n");
		
		    			out.w("  <node name='" + lex.getText("JciApplianceApp.tcpipConfiguration") + "' " +
		    					"ord='platform:|view:platDaemon:TcpIpConfiguration' icon=" +
		    					"'module://icons/x16/deviceNetwork.png'/>\n");
		
		    			out.w("  <node name='" + lex.getText("JciApplianceApp.stationResources") + "' " +
		    					"ord='fox:|view:chart:ResourceManager' icon=" +
		    					"'module://icons/x16/chartPie.png'/>\n");
		    		}
		    		catch(Exception e) {}
	
		    		try
		    		{
		    			BINavNode weather = getWeatherService();
		    			writeTree(out,weather,2);
		    		}
		    		catch(Exception e) {}

		    		if(isFeatureLicensed("Tridium","sms"))
		    		{
		    			try
		    			{
		    				BINavNode sms = getSMSService();
		    				writeTree(out,sms,2);
		    			}
		    			catch(Exception e) {}
		    		}
		    	}

		    	// Closes Administration; it is written only inside the branch that opened it.
		    	out.w("</node>\n");
		    }
		    // Closes Root whatever the level, keeping the file well-formed for Tenant users, who
		    // get no Administration branch.
		    out.w("</node>\n");

		    out.w("</nav>\n");

		    out.close();
		    
		}
		    catch (Exception e) {
		      e.printStackTrace();
		    }
	}
	
	// Returns true only when the license manager has the feature, check() passes without throwing
	// and the feature is not expired. A missing feature or any exception gives false.
	public boolean isFeatureLicensed(String vendor, String featureName)
	{
		boolean featLicensed = false;
		// With testingMode set, every feature counts as licensed and the license manager is never
		// consulted.
		if(testingMode) return true;
		try
		{
			Feature afeature = Sys.getLicenseManager().getFeature(vendor,featureName);
			if(afeature == null) return false;
			afeature.check();
			if(afeature.isExpired()) return false;
			featLicensed=true;
		}
		catch(Exception e) {}
		return featLicensed;
	}

	// Asks the module manager to load the named module for the rt profile. A null module or any
	// exception counts as not loaded.
	public boolean isModuleLoaded(String moduleName)
	{
		try
		{
			NModule module = Nre.getModuleManager().loadModule(moduleName, RuntimeProfile.rt);
			if(module == null) return false;
			else return true;
		}
		catch(Exception e) { return false; }
	}

	// Recursive generic writer: it writes n as a <node> and its nav children two spaces deeper.
	// Alarm source infos, alarm device extensions, virtual gateways, JCI device mix-ins and the
	// three advisory type names are skipped entirely, together with their subtrees. A null node
	// writes nothing.
	void writeTree(XWriter out, BINavNode n, int indent)
	{
		// Read before the null check, so the flag is fetched once per call even when n is null.
		boolean pointsToJCIMgr = BFxService.isNavSetToJCIMgr();

		if (n == null) {
			return;
		}
		Type type = n.getType();
		String typeName = type.getTypeName();
		if (typeName == null) {
			typeName = "";
		}
		// Advisory types are matched by type name rather than by class, so no compile-time
		// dependency on their module is needed.
		if (!((n instanceof BAlarmSourceInfo)) && (!(n instanceof BAlarmDeviceExt)) && 
				(!(n instanceof BVirtualGateway)) && (!(n instanceof BJciDeviceMixIn)) && 
				(!typeName.equals("AdvisoryContainer")) && (!typeName.equals("AdvisoryAlarmSourceInfo")) && 
				(!typeName.equals("NwsAdvisoryAlarmExt")))
		{
			String nodeStr = n.getNavDisplayName(null);
			// Relativized to the session so the ord resolves for whichever client reads the nav
			// file.
			String ordStr = n.getNavOrd().relativizeToSession().toString();
			// For the alarm service, the node opens the alarm extension manager view instead of
			// the service's default view.
			if ((n instanceof BAlarmService)) {
				ordStr = ordStr + "|view:alarm:AlarmExtManager";
			}
			// The four N2 point extension type names get the JciN2PointManager view.
			if ((typeName.equals("JciN2PointDeviceExt")) || (typeName.equals("JciN2OPointDeviceExt")) || 
					(typeName.equals("JciN2BPointDeviceExt")) || (typeName.equals("JciS91PointDeviceExt")) 
					) {
				ordStr = ordStr + "|view:jcin2:JciN2PointManager";
			}
			// When BFxService reports the nav is set to the JCI manager, a
			// JciPointExtensionManager view is added. For the N2 types it comes after the view
			// appended just above; for BacnetPointDeviceExt it is the only view added.
			if ((pointsToJCIMgr) && ((typeName.equals("JciN2PointDeviceExt")) || (typeName.equals("JciN2OPointDeviceExt")) || 
					(typeName.equals("JciN2BPointDeviceExt")) || (typeName.equals("JciS91PointDeviceExt")) ||
					(typeName.equals("BacnetPointDeviceExt"))
			)){
				ordStr = ordStr + "|view:jciMgr:JciPointExtensionManager";
			}
			// Everything from the first semicolon on is dropped. For example, "a.png;b" becomes
			// "a.png". A semicolon at index 0 is not matched by semindex > 0, so the string is
			// kept whole.
			String iconStr = n.getNavIcon().toString();
			int semindex = iconStr.indexOf(";");
			if (semindex > 0) {
				iconStr = iconStr.substring(0, semindex);
			}
			// The name, ord and icon go through safe() so quotes and markup in display names
			// cannot break the XML attributes.
			out.indent(indent).w("<node name='").safe(nodeStr).w("' ord='").safe(ordStr).w("' icon='").safe(iconStr).w("'>\n");
			
			
			// Children are walked only for nodes outside this list. Control points,
			// JciN2PointDeviceExt, several BACnet helper types, DeviceData, schedule and history
			// device extensions, and any BFolder other than a BDeviceFolder are written as leaves.
			if ((!(n instanceof BControlPoint)) && (!typeName.equals("JciN2PointDeviceExt")) && 
					(!typeName.equals("BacnetVirtualGateway")) && (!typeName.equals("BacnetExportTable")) && 
					(!typeName.equals("BacnetPointDescriptor")) && (!typeName.equals("DeviceData")) && 
					(!typeName.equals("BacnetConfigDeviceExt")) && (!(n instanceof BAlarmSourceInfo)) && 
					(!(n instanceof BScheduleDeviceExt)) && (!(n instanceof BHistoryDeviceExt)) && 
					(!(n instanceof BJciDeviceMixIn)) && ((!(n instanceof BFolder)) || ((n instanceof BDeviceFolder))))
			{
				// Control point children are skipped, so points never appear as nav entries even
				// under containers that are walked.
				BINavNode[] kids = n.getNavChildren();
				for (int i = 0; i < kids.length; i++)
					if (!(kids[i] instanceof BControlPoint)) {
						writeTree(out, kids[i], indent + 2);
					}
			}
			// The closing tag is indented two spaces deeper than the opening one.
			out.indent(indent).w("  </node> \n");
		}
	}

	// Writes the N2 network branch. It runs only when the N2JCI feature of the vendor given here
	// is licensed and the node's type name is JciN2Network. Children go through writeTree.
	void writeFXTree(XWriter out, BINavNode n, int indent)
	{
		// The license check comes before anything is written, so an unlicensed driver leaves no
		// trace in the file.
		if(!isFeatureLicensed("Johnson","N2JCI")) return;
		try {
			Type type = n.getType();
			String typeName = type.getTypeName();
			if(typeName == null) typeName = "";
			// Matching on the type name lets any other component passed in be ignored silently; a
			// null node throws inside the try and writes nothing.
			if(typeName.equals("JciN2Network")) {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>\n");
			}
		} catch (RuntimeException e) {}
	}

	// LonWorks branch, the same shape as the N2 writer but gated by the lonworks feature and the
	// LonNetwork type name.
	void writeLonTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","lonworks")) return;
		try {
			Type type = n.getType();
			String typeName = type.getTypeName();
			if(typeName == null) typeName = "";
			if(typeName.equals("LonNetwork")) {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

	void writeBacnetTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","bacnet")) return;
		try {
			Type type = n.getType();
			String typeName = type.getTypeName();
			if(typeName == null) typeName = "";
			if(typeName.equals("BacnetNetwork")) {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

	void writeNDIOTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","ndio")) return;
		try {
			Type type = n.getType();
			String typeName = type.getTypeName();
			if(typeName == null) typeName = "";
			if(typeName.equals("NdioNetwork")) {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

	void writeRDIOTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","rdio")) return;
		try {
			Type type = n.getType();
			String typeName = type.getTypeName();
			if(typeName == null) typeName = "";
			if(typeName.equals("NrioNetwork")) {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

	// The SNMP writer checks only the license, not the type name. A null network throws at the
	// cast-and-call inside the try, so nothing is written.
	void writeSNMPTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","snmp")) return;
		try {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
		} catch (RuntimeException e) {}
	}
	//type selects the license feature: 0=RTU client, 1=TCP client, 2=TCP gateway, 3=RTU server, 4=TCP server
	void writeModbusTree(XWriter out, BINavNode n, int indent, int type)
	{
		// The config constant is mapped to a license feature name. For example,
		// MODBUS_TCP_GATEWAY_CLIENT_CONFIG (2) maps to "modbusTcp", the same feature as the TCP
		// client.
		String feature="";
		switch(type)
		{
			case MODBUS_RTU_CLIENT_CONFIG:
				feature = MODBUS_RTU_CLIENT_FEATURE;
				break;
			case MODBUS_TCP_CLIENT_CONFIG:
				feature = MODBUS_TCP_CLIENT_FEATURE;
				break;
			case MODBUS_TCP_GATEWAY_CLIENT_CONFIG:
				feature = MODBUS_TCP_GATEWAY_CLIENT_FEATURE;
				break;
			case MODBUS_RTU_SERVER_CONFIG:
				feature = MODBUS_RTU_SERVER_FEATURE;
				break;
			case MODBUS_TCP_SERVER_CONFIG:
				feature = MODBUS_TCP_SERVER_FEATURE;
				break;
			// Values outside 0 to 4 fall back to the async Modbus feature.
			default:
				feature = "modbusAsync";
				break;
		}

		// As with SNMP, no type name is checked here; the caller decides which network is passed.
		if(!isFeatureLicensed("Tridium",feature)) return;
		try {
				String name = ((BComponent)n).getDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
		} catch (RuntimeException e) {}
	}
	// Writes the point group hierarchy recursively. The root BJciPointGroup is written under the
	// lexicon label pointGroups, and each BJciPointGroupFolder under its own nav display name.
	// Only folder children are descended, so any other child is left out. Any other node type
	// writes nothing.
	void writePointGroupTree(XWriter out, BINavNode n, int indent)
	{
		try {
			if(n instanceof BJciPointGroup)
			{
				out.indent(indent).w("<node name='").safe(lex.getText("JciApplianceApp.pointGroups")).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++)
				{
					if(kids[i] instanceof BJciPointGroupFolder)	writePointGroupTree(out, kids[i], indent+2);
				}
				out.indent(indent).w("  </node>");
			}
			else if(n instanceof BJciPointGroupFolder)
			{
				// Nested folders use their own display names, unlike the root, which uses the
				// lexicon label.
				String name = n.getNavDisplayName(null);
				out.indent(indent).w("<node name='").safe(name).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				BINavNode[] kids = n.getNavChildren();
				for (int i=0; i<kids.length; i++) if(kids[i] instanceof BJciPointGroupFolder)
					{
					
					writePointGroupTree(out, kids[i], indent+2);
					}
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

	// Writes the Niagara network under a lexicon label, skipping the child entry that stands for
	// this station itself.
	void writeNiagaraTree(XWriter out, BINavNode n, int indent)
	{
		if(!isFeatureLicensed("Tridium","niagaraDriver")) return;
		try {
			if(n instanceof BNiagaraNetwork)
			{
				out.indent(indent).w("<node name='").safe(lex.getText("JciApplianceApp.niagaraNetwork")).w("' ord='").
				safe(n.getNavOrd().relativizeToSession().toString()).w("' icon='").
				safe(n.getNavIcon().toString()).w("'>\n");
				// The children are read from a fresh service lookup rather than from n, so the
				// listed children are those of the registered Niagara network.
				BINavNode niag = getNiagaraEquipment();
				BINavNode[] kids = niag.getNavChildren();
				BNiagaraNetwork niagnet=(BNiagaraNetwork)Sys.getService(BNiagaraNetwork.TYPE);
				// Looks up a child named after this station. If one exists, its nav name is what
				// gets excluded; otherwise the raw station name is used.
				BNiagaraStation nstn = (BNiagaraStation)niagnet.get(Sys.getStation().getStationName());
				String stnName = Sys.getStation().getStationName();
				if(nstn != null)
				{
					stnName = nstn.getNavName();
				}
				// The comparison ignores case, so a child named "Station1" is skipped on a station
				// named "station1".
				for (int i=0; i<kids.length; i++) if(!kids[i].getNavName().equalsIgnoreCase(stnName))writeTree(out, kids[i], indent+2);
				out.indent(indent).w("  </node>");
			}
		} catch (RuntimeException e) {}
	}

    // Links a source slot to a target slot by name. checkLink is asked first, and the link is
    // added and activated only when it reports the link valid. Failures print both endpoints and
    // the exception instead of being thrown.
    private void doLink(BComponent source, String sourceSlotName, BComponent target, String targetSlotName)
    {
    	try
        {
      		Slot sourceSlot = source.getSlot(sourceSlotName);
      		Slot targetSlot = target.getSlot(targetSlotName);
	        LinkCheck check = target.checkLink(source, sourceSlot, targetSlot, null);
	        if (check.isValid())
	        {
	            BLink link = target.makeLink(source, sourceSlot, targetSlot, null);
	            // Added with a null name, so the target assigns the link's slot name.
	            target.add(null, link);
	            // Activation after add makes the link start carrying values without waiting for
	            // the component to restart.
	            link.activate();
	        }
        }
        catch(Exception e)
        {
            System.out.println("Link failed:");
            System.out.println("  " + source.getNavOrd() + "." + sourceSlotName + " -> " +
            	target.getNavOrd() + "." + targetSlotName);
            System.out.println("  " + e);
        }
    }

	// Registers this class as its own service type, which is what lets get() find it with
	// Sys.getService(TYPE).
	public Type[] getServiceTypes()
	  {
	    return new Type[] { TYPE };
	  }
	
  // Runs once the component has started: it rebuilds the nav files, links alarm classes, then sets
  // default category masks. Each step has its own try, so a failure in one is printed and the rest
  // still run. The nav files are also rebuilt from serviceStarted().
  public void started() 
  {
	  try
	  {
		  rebuildNavFile();
	  }
	  catch(Exception e)
	  {
		  System.out.println("JciApplianceApp did not rebuild navfile");
	  }

	  try 
	  {
	    // Any of these lookups returning null, or a component of another type, throws. The catch
	    // then prints the error, and no alarm links are made.
	    BAlarmService alarmSvc = (BAlarmService)Sys.getService(BAlarmService.TYPE);
	    BAlarmClass alarmClass = (BAlarmClass)alarmSvc.get("defaultAlarmClass");
	    BConsoleRecipient consoleRecipient = (BConsoleRecipient)alarmSvc.get("AlarmConsole");
	    // Links are added only while the console recipient has none. Once any link exists,
	    // including one added by hand, this block, and with it the email link, is skipped on later
	    // starts.
	    if (consoleRecipient.getLinks().length == 0) 
	    {
	      String sSrcSlot = "alarm";
	      String sTargSlot = "routeAlarm";
	      doLink(alarmClass, sSrcSlot, consoleRecipient, sTargSlot);
	      BAlarmClass jciAlarmClass = (BAlarmClass)alarmSvc.get("JCIAlarmClass");
	      doLink(jciAlarmClass, sSrcSlot, consoleRecipient, sTargSlot);
	      BEmailService emailSvc = (BEmailService)Sys.getService(BEmailService.TYPE);
	      BEmailRecipient emailRecipient = (BEmailRecipient)emailSvc.get("EmailRecipient");
	      // Only JCIAlarmClass is routed to email. defaultAlarmClass goes to the console alone.
	      doLink(jciAlarmClass, sSrcSlot, emailRecipient, sTargSlot);
	    }
	  } 
	  catch (Exception e) 
	  {
		  System.out.println("Error: Unable to link Alarm classes to Console. " + e.toString());
	  }
	  
	  try
	  {
		  BFolder customControl = getCustomControl();
		  // Compared by identity with the NULL constant, so a mask is written only while none has
		  // been assigned. A mask set by hand is kept across restarts.
		  if(customControl.getCategoryMask() == BCategoryMask.NULL) 
		  {
			  customControl.setCategoryMask(BCategoryMask.make("4"),Context.commit);
		  }
	  }
	  catch(Exception e)
	  {
		  System.out.println("JciApplianceApp did not set JCI custom control");
	  }

	  try
	  {
		  BFolder ptExts = getPointExtensionDefaults();
		  if(ptExts.getCategoryMask() == BCategoryMask.NULL) 
		  {
			  ptExts.setCategoryMask(BCategoryMask.make("4"),Context.commit);
		  }
	  }
	  catch(Exception e)
	  {
		  System.out.println("JciApplianceApp did not set JCI point ext defaults");
	  }

	  try
	  {
			// The user edit category is looked up by index in the category service; its mask is
			// given the same value as editUserMask, and only while it is still NULL.
			BCategoryService categories = (BCategoryService)Sys.getService(BCategoryService.TYPE);
		    BCategory userEditCat = categories.getCategory(6);
		    if(userEditCat.getCategoryMask() == BCategoryMask.NULL) 
		    {
		    	userEditCat.setCategoryMask(BCategoryMask.make("20"),Context.commit);
		    }
	  }
	  catch(Exception e)
	  {
		  System.out.println("JciApplianceApp did not set JCI categories");
	  }
  }
  
  // Writes Properties/NavFileList.txt, one line per user in the form username=navfile. For
  // example, a user "admin" whose nav file ord is file:^NavFile.nav gives the line
  // "admin=file:^NavFile.nav". The whole file is rewritten on each call.
  private void writeNavList()
	 throws Exception
  {
	   boolean navlistFound = false;
	   
	   BIFile sysFile = null;
	   String username = "";
	   String navfile = "";
	   String userlines = "";
	   String navListFileName = "file:^Properties/NavFileList.txt";
	   try
	   {
		 // First try: resolve the existing list file. If resolution throws, it is treated as
		 // missing.
		 sysFile = (BIFile) BOrd.make(navListFileName).resolve().get();
		 navlistFound=true;
	   }
	   catch(Exception ex)
	   {
		   System.out.println("NavFileList ERROR, FilePath = "+navListFileName+" NOT Found");
	   }
	   
	   if(!navlistFound)
	   {
		   try
		   {
		     // Fallback: uses NavFile.nav only to reach the station's file space, then creates the
		     // list file there. This works only if NavFile.nav already resolves, and it is called
		     // while the main nav file is being written.
		     BOrd sfo = BOrd.make("file:^NavFile.nav");
		     BIFile bif = (BIFile)sfo.resolve().get();
		     BFileSpace bfs = bif.getFileSpace();
		     // The file space takes a FilePath without the file: scheme, unlike the ord used
		     // above.
		     navListFileName = "^Properties/NavFileList.txt";
		     FilePath nfp = new FilePath(navListFileName);
		     sysFile = bfs.makeFile(nfp);
		     navlistFound=true;
		   }
		   catch(Exception e)
		   {
			   System.out.println("NavFileList NO FILE, ERROR in MakeFile");
			   e.printStackTrace();
		   }
	   }
	   
	   if(navlistFound)
	   {
		   try
		   {

			 BUserService userserv = (BUserService)Sys.getService(BUserService.TYPE);
			 BUser[] users = (BUser[])userserv.getChildren(BUser.class);
			 if(users != null)
			 {
				for (int i = 0; i < users.length; i++)
				{
				  username = users[i].getUsername();
				  navfile = (users[i].getNavFile()).toString();
				  // Lines are collected in one string and written in a single call after the loop.
				  userlines += (username+"="+navfile+"\n");
				}
				// Writes the bytes in the platform's default charset through the file's store,
				// replacing the previous contents.
				BajaFileUtil.write(sysFile.getStore(), userlines.getBytes());
			 }
		   }
		   catch(Exception e)
		   {
			   System.out.println("writeNavList, File: file:/Properties/NavFileList.txt NOT FOUND");
		   }		   
	   }
	   else 
		   System.out.println("writeNavList, File: file:/Properties/NavFileList.txt NOT FOUND");
  }

  public BIcon getIcon() { return icon; }

  // Category mask given to super users during each nav rebuild, and to the user edit category in
  // started() when it has none.
  private static final BCategoryMask editUserMask = BCategoryMask.make("20");

  // Set true only after a complete rebuildNavFile run, including the three per-user files.
  boolean navFileExists = false;
  // Holds the station name recorded by the last rebuild. writeNiagaraTree uses its own local copy,
  // not this field.
  String stnName = "";
  
  // When true, isFeatureLicensed reports every feature as licensed; nothing in this class sets it.
  boolean testingMode = false;
  
  static String facilityExplorerBrandId = "FacExp";
  
  // Lexicon for this module; all translated nav node labels use keys prefixed JciApplianceApp.
  private static UiLexicon lex = UiLexicon.makeUiLexicon(BJciApplianceApp.class);
  
  // Case labels for writeModbusTree's switch. The switch needs compile-time constants, which is
  // why these are final while the feature names below are not.
  static final int MODBUS_RTU_CLIENT_CONFIG = 0;
  static final int MODBUS_TCP_CLIENT_CONFIG = 1;
  static final int MODBUS_TCP_GATEWAY_CLIENT_CONFIG = 2;
  static final int MODBUS_RTU_SERVER_CONFIG = 3;
  static final int MODBUS_TCP_SERVER_CONFIG = 4;
  
  // License feature names checked for each Modbus role. The TCP client and TCP gateway share one
  // feature.
  static String MODBUS_RTU_CLIENT_FEATURE = "modbusAsync";
  static String MODBUS_TCP_CLIENT_FEATURE = "modbusTcp";
  static String MODBUS_TCP_GATEWAY_CLIENT_FEATURE = "modbusTcp";
  static String MODBUS_RTU_SERVER_FEATURE = "modbusSlave";
  static String MODBUS_TCP_SERVER_FEATURE = "modbusTcpSlave";
}
