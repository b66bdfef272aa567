/*
 * Station service that does brand-specific setup when the station starts. It checks a brand
 * license and enables the user, device and proxy-point mixins. It installs a hidden servlet and
 * seeds tuning policies on N2 and BACnet networks. It points one shared N2NavSubscriber at the
 * child components of several services, and fills help-file and web-logo defaults. A one-time
 * pass, gated by the hidden fixPxWebWidget flag, walks the station files, rewrites WebWidget js
 * attributes in .px graphics and saves the changed files; that pass keeps its counters and path
 * list in instance fields, so collecting runs before updating. Property changes drive a color
 * reset and a nav-file rebuild, and serviceStopped releases the subscriptions.
 */
package com.rennovio.jciFxDriver;

import com.rennovio.jciFxDriver.appliance.BJciApplianceApp;
import com.rennovio.jciSupport.BJciMakeTuningPolicies;
import com.rennovio.jciSupport.BJciProxyPointMixin;
import com.rennovio.jciSupport.ReflectUtils;
import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.platform.BPlatformServiceContainer;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.qnx.BSystemPlatformServiceQnx;
import com.tridium.sys.Nre;
import com.tridium.sys.module.NModule;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.alarm.BAlarmService;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.email.BEmailService;
import javax.baja.file.BDirectory;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebService;
import javax.baja.web.BWebServlet;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * This class is managed the FX Service. This is a BAbstractService that will have
 * the on-going configuration details for the local FX platform.
 */
@NiagaraType
  @NiagaraProperties( {
  // Four summary brush slots give the UI colors as 0xRRGGBB solid fills. resetColorsToDefault and
  // navigationPointsSetToJCIPtExtMgr act as triggers handled in changed(). The hidden
  // fixPxWebWidget starts true, so the first start runs the PX pass.
  @NiagaraProperty( name = "primary", 
                   type = "BBrush", 
                   defaultValue = "BBrush.makeSolid(BColor.make(0x1181b6))",
   		   			flags=Flags.SUMMARY, facets= {}), /* JCI Blue */

        @NiagaraProperty( name = "secondary", 
                   type = "BBrush", 
                   defaultValue = "BBrush.DEFAULT",
   	   			   flags=Flags.SUMMARY, facets= {}),

         @NiagaraProperty( name = "background", 
                    type = "BBrush", 
                    defaultValue = "BBrush.makeSolid(BColor.make(0xe3e3e3))",
   		   				flags=Flags.SUMMARY, facets= {}),
         
      @NiagaraProperty( name = "setpoint", 
                type = "BBrush", 
                defaultValue = "BBrush.makeSolid(BColor.make(0x00539e))",
	flags=Flags.SUMMARY, facets= {}),
      
      @NiagaraProperty(
    		  name = "resetColorsToDefault",
    		  type = "boolean",
    		  defaultValue = "false"
    		 ),
      @NiagaraProperty(
    		  name = "navigationPointsSetToJCIPtExtMgr",
    		  type = "boolean",
    		  defaultValue = "false"
    		 ),
      @NiagaraProperty(
    		  name = "fixPxWebWidget",
    		  type = "boolean",
    		  defaultValue = "true",
    		  flags = Flags.HIDDEN
    		 )
})
public class BFxService extends BAbstractService
{
 //////////////////////////////////////////////////////////////
// Properties
  //////////////////////////////////////////////////////////
  
  public static final Property primary = newProperty(Flags.SUMMARY, BBrush.makeSolid(BColor.make(0x1181b6)), null);
  public BBrush getPrimary() {return (BBrush)get(primary); }
  public void setPrimary(BBrush v) { set(primary, v, null); }
  
  // Unlike the other brushes, secondary defaults to BBrush.DEFAULT, and doresetToDefaultColors
  // restores that same value.
  public static final Property secondary = newProperty(Flags.SUMMARY, BBrush.DEFAULT, null);
  public BBrush getSecondary() {return (BBrush)get(secondary); }
  public void setSecondary(BBrush v) { set(secondary, v, null); }
  
  public static final Property background = newProperty(Flags.SUMMARY, BBrush.makeSolid(BColor.make(0xe3e3e3)), null);
  public BBrush getBackground() {return (BBrush)get(background); }
  public void setBackground(BBrush v) { set(background, v, null); }
  
  public static final Property setpoint = newProperty(Flags.SUMMARY, BBrush.makeSolid(BColor.make(0x00539e)), null);
  public BBrush getSetpoint() {return (BBrush)get(setpoint); }
  public void setSetpoint(BBrush v) { set(setpoint, v, null); }
  
  // One-shot trigger: when it becomes true, changed() restores the four default brushes and sets
  // it back to false, so it reads false again afterwards.
  public static final Property resetColorsToDefault = newProperty(0, false, null);
  public boolean getResetColorsToDefault() { return getBoolean(resetColorsToDefault); }
  public void setResetColorsToDefault(boolean v) { setBoolean(resetColorsToDefault, v, null); }

  // Any change to this flag, true or false, asks the appliance app to rebuild its nav file once
  // the station is at steady state; isNavSetToJCIMgr reads it statically.
  public static final Property navigationPointsSetToJCIPtExtMgr = newProperty(0, false, null);
  public boolean getNavigationPointsSetToJCIPtExtMgr() { return getBoolean(navigationPointsSetToJCIPtExtMgr); }
  public void setNavigationPointsSetToJCIPtExtMgr(boolean v) { setBoolean(navigationPointsSetToJCIPtExtMgr, v, null); }
  
  // Starts true; serviceStarted runs the PX pass and then clears it, so the pass runs once per
  // station unless the flag is set back to true.
  public static final Property fixPxWebWidget = newProperty(Flags.HIDDEN, true, null);
  public boolean getFixPxWebWidget() { return getBoolean(fixPxWebWidget); }
  public void setFixPxWebWidget(boolean v) { setBoolean(fixPxWebWidget, v, null); }


  /*----------------------------------------------------------------------------------*/
  // Auto-generated Methods
  /*----------------------------------------------------------------------------------*/

  /**
   * Get the <code>Type</code> of this class.
   */
  public Type getType() { return TYPE; }
  /**
   * The <code>Type</code> value for this instance.
   */
  public static final Type TYPE = Sys.loadType(BFxService.class);

/////////////////////////////////////////////////////////
// Get Service
/////////////////////////////////////////////////////////
  
  public static BFxService getService()
  {
    // Looks up the station's registered instance by this class's TYPE; it relies on
    // getServiceTypes listing that TYPE.
    return (BFxService)Sys.getService(TYPE);
  }

/////////////////////////////////////////////////////////
// Service Methods
/////////////////////////////////////////////////////////
  
  private Type[] serviceTypes = new Type[] { getType() };
  
  // Shared subscriber created in serviceStarted and fed components from several services;
  // serviceStopped unsubscribes all and clears it, so it is null before start and after stop.
  private N2NavSubscriber n2ptnotify;
  
  // Only this class's own TYPE is registered, which is what getService and Sys.getService(TYPE)
  // match on.
  public Type[] getServiceTypes() 
  {
    return serviceTypes;
  }
  
  
  /**
   * Returns the n2 Equipment components IF FOUND 
   * @return
   */
  public static BComponent[] getAllN2Equipment()
  {
  	// The type is looked up by spec string, so a station without that module lands in the catch,
  	// and callers must treat null as "no N2 networks".
  	try
  	{
  		BComponent[] bc = Sys.getServices(Sys.getType("jcin2:JciN2Network"));
  		return bc;
  	}
  	catch (Exception e)
  	{
  		return null;
  	}
  }

  /**
   * Returns the Bacnet Equipment component IF FOUND 
   * @return
   */
  public static BComponent getBacnetEquipment()
  {
    // Same pattern as the N2 lookup, but expects a single network; any lookup or cast failure
    // returns null rather than throwing.
    try
    {
      BComponent bc = (BComponent) Sys.getService(Sys.getType("bacnet:BacnetNetwork"));
      return bc;
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  
  /**
   * Returns the Lon Equipment components IF FOUND 
   * @return
   */
  public static BComponent[] getAllLonEquipment()
  {
    // Returns null instead of an empty array when the type or service can't be found.
    try
    {
      BComponent[] bc = Sys.getServices(Sys.getType("lonworks:LonNetwork"));
      return bc;
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  /**
   * Service started
   */
  public void serviceStarted()
  {
  	// License check for the Facility Explorer brand
    if (!isFacilityExplorerBrand())
    {
       // Without the brand license the service is marked fault and the configuration failure is
       // recorded; the setup below still follows in this method.
       System.out.println("BFxService::serviceStarted DID NOT find FacExp Brand!");
       setStatus(BStatus.fault);
       configFail("FxService NOT LICENSED");
       configFatal("NOT Licensed to run Facility Explorer");
    }
 
    // Mixins are enabled before setUserHelpDefaults runs further down, because that method casts
    // each user's BJciUserMixIn and would fail without it.
    Sys.getStation().getComponentSpace().enableMixIn( BJciUserMixIn.TYPE );
    Sys.getStation().getComponentSpace().enableMixIn( BJciDeviceMixIn.TYPE );
    Sys.getStation().getComponentSpace().enableMixIn( BJciProxyPointMixin.TYPE );
    
    // Install the MyServlet servlet on the station, or hide the existing one.
    BStation s = Sys.getStation();
    if (s != null)
    {
      // Slots are loaded before the lookup so that a servlet already persisted on the station is
      // found and not added a second time.
      s.loadSlots();
      BWebServlet servlet = (BWebServlet)s.get("MyServlet");
      if (servlet == null)
        s.add("MyServlet", new BMyServlet(), Flags.HIDDEN);
      else
        s.setFlags(s.getSlot("MyServlet"), Flags.HIDDEN);
    }
     
     // Outer guard: an exception that escapes the inner blocks skips the remaining setup steps,
     // but the PX fix after this block still runs.
     try 
    {
    	BComponent[] n2Networks;
            // The subscriber must exist before any subscribe call below; each later block uses
            // this same instance.
            n2ptnotify = new N2NavSubscriber();
    try
    // preset N2 Network Tuning policies
    {
    	n2Networks = getAllN2Equipment();
    	if (n2Networks != null)
    	{
    		for (int j = 0; j < n2Networks.length; j++)
    		{
    			BComponent n2Network = n2Networks[j];
    			
    			// Assumes each N2 network is a BBasicNetwork; a failing cast jumps to the catch
    			// below and skips any remaining networks.
    			BTuningPolicyMap tpm = (BTuningPolicyMap)((BBasicNetwork)n2Network).getTuningPolicies();
    			// Match is by policy settings, not name, so the slave policy is added only when no
    			// equal policy exists, and a restart adds no duplicate.
    			BTuningPolicy tp = findSlaveTuningPolicy(tpm);
    	        if (tp == null)
    	        {
    	            try
    	            {
    	                tp = (BTuningPolicy)(BJciMakeTuningPolicies.makePolicy(6));
    	                if (tp != null)
    	                    tpm.add(lex.getText("N2TuningPolicyName.Slave"), tp);
    	            }
    	            catch(Exception e)
    	            {e.printStackTrace();}
    	        }
    			
    			BDevice[] devices = ((BDeviceNetwork)n2Network).getDevices();
    			for (int i = 0; i < devices.length; i++) 
				{
    				//attempt to set N2 Device monitor policy ... when available
				}
    		}
    	}
    }
    catch(Exception e1)
    {
    	System.out.println("BFxService::serviceStarted, n2Network Components not started");
    }
    
    try
    // preset Bacnet Tuning Policies
    {
      BComponent bacnet = getBacnetEquipment();
      if (bacnet != null)
      {
        // The BACnet policy map is read by property name through ReflectUtils; a null map means
        // there is nothing to seed.
        BTuningPolicyMap tpm = (BTuningPolicyMap) ReflectUtils.getPropertyGeneralValue(bacnet, "tuningPolicies");
        if (tpm != null)
        {
          setupJCIPolicies(tpm);
        }
      }
    }
    catch(Exception e2)
    {
      e2.printStackTrace();
    }
      // start the Navigation File subscription events
      try
    {
    	// If the app service is missing or the cast fails, only this step is skipped and the log
    	// line below is printed.
    	BJciApplianceApp fxappServ = (BJciApplianceApp)Sys.getService(BJciApplianceApp.TYPE);
    	if (fxappServ != null)
    	{
            n2ptnotify.subscribe(fxappServ.getChildComponents() , 10, null );
            // fxApp itself too: the sidebar's refresh sets its rebuildNavFile slot.
            n2ptnotify.subscribe(fxappServ);
    	}
        }
    catch(Exception e1)
    {
    	System.out.println("BFxService::serviceStarted, JciApp Component not started");
    }
            
    try
    {
         BAlarmService almServ = (BAlarmService)Sys.getService(BAlarmService.TYPE);
         if (almServ != null)
         {          
           // Each service block has its own try, so a missing alarm, email or user service doesn't
           // stop the blocks after it.
           n2ptnotify.subscribe(almServ.getChildComponents() , 5, null );
        }
    }
    catch(Exception e1)
    {
       System.out.println("BFxService::serviceStarted, alarm Component not started");
    }

    
    // start the Email Service Notification File subscription events
    try
    {
       BEmailService emailServ = (BEmailService)Sys.getService(BEmailService.TYPE);
       if (emailServ != null)
       {        	        
          n2ptnotify.subscribe(emailServ.getChildComponents() , 5, null );
       }
         }
    catch(Exception e1)
    {
    	System.out.println("BFxService::serviceStarted, alarm Component not started");
    }

    
    try
    {
       BUserService userServ = (BUserService)Sys.getService(BUserService.TYPE);
       if (userServ != null)
       {          
          n2ptnotify.subscribe(userServ.getChildComponents() , 3, null );
          // Runs after the user service children are subscribed and relies on the mixins enabled
          // at the top of this method.
          setUserHelpDefaults(userServ);
       }
    }
    catch(Exception e1)
    {
    	System.out.println("BFxService::serviceStarted, UserService, Component not started");
    }
    
    try
    {
    	BWebService webServ = (BWebService)Sys.getService(BWebService.TYPE);
        // add the FX logo once and clear the login template
        if (webServ != null)
        {
        	// The presence of the logo slot marks that this was already done, so the login
        	// template is cleared only the first time and later admin choices survive restarts.
        	if (webServ.get("logo")==null)
        	{
        		webServ.setLoginTemplate(BTypeSpec.NULL);
        		webServ.add("logo", JciFxLogo);
        	}
        }
     }
     catch(Exception e1)
     {
    	 System.out.println("BFxService::serviceStarted, WebService, Component not started");
    	 e1.printStackTrace();
     }
     
    // Unlike the blocks above, this lookup has no inner try, so a failure here goes to the outer
    // catch and skips the disk setting below.
    BDriverContainer drvr = (BDriverContainer)Sys.getService(BDriverContainer.TYPE);
    if (drvr != null)
    {
       n2ptnotify.subscribe(drvr.getChildComponents() , 1, null );
    }
   
    String moduleName = "novusEdge";
    isModuleLoaded(moduleName);
    
    try
    {          
       BPlatformServiceContainer serServ = (BPlatformServiceContainer)Sys.getService(BPlatformServiceContainer.TYPE);
    }
    catch(Exception e1)
    {
    	System.out.println("BFxService::serviceStarted, BSerialPortPlatformServiceQnx not started");
    }  
    
    // Lowers the minimum free disk percentage to 2 only under the conditions checked in
    // updateMinDiskPct.
    updateMinDiskPct(2);
    
      }
      catch (Exception e) 
      {
    	System.out.println("BFxService.serviceStarted ERROR = " + e.getMessage());
 	    e.printStackTrace();
      }
    
      // Sits outside the outer try so setup failures don't block it; the flag is cleared even when
      // the pass logged errors, because doFixPXWebWidget catches its own exceptions.
      if (getFixPxWebWidget())
      {
    	  doFixPXWebWidget();
    	  setFixPxWebWidget(false);
      }
 
  } // end service started
  
  /**
   * Service stopped
   */
  public void serviceStopped()
  {
    // The null check lets serviceStopped run safely without a prior start or a second time.
    if (n2ptnotify != null)
    {
      n2ptnotify.unsubscribeAll();
      n2ptnotify = null;
    }
  }
  
  // Walks the station home from the "file:^" ord, gathers every path ending in ".px" (any case)
  // into the semicolon-joined allConvertFiles, then rewrites each file in turn. The counters and
  // the list live in fields shared with getPXFilesInDir and updatePxWebWidgetFile. For example,
  // a.px at the root and b.px in a subfolder give "a.px;b.px" in listing order and convertFilesCnt
  // 2.
  private void doFixPXWebWidget()
  {
	  try
	  {
		   File stnHome = Sys.getProtectedStationHome();
		   System.out.println("FX Service, Fix Px WebWidget, Start Dir = " + stnHome);
		   BAbsTime time = BAbsTime.make();
		   System.out.println("FX Service, Fix Px WebWidget, Start time = " + time.encodeToString());
		   @SuppressWarnings("deprecation")
		   BOrd stnRootOrd = BOrd.make("file:^");
		   @SuppressWarnings("deprecation")
		   BDirectory stnFolderDir = (BDirectory)stnRootOrd.resolve().get();
		   BIFile[] stnFileList = stnFolderDir.listFiles();
		   for (int i=0; i< stnFileList.length; i++)
		   {
		   	  if (stnFileList[i].isDirectory())
		   	  {
		   		  // Folders are counted and then walked depth-first, adding their .px paths to the
		   		  // same list.
		   		  fileFolderCnt++;
		   		  // recurse into the directory
		   		  getPXFilesInDir(stnFileList[i]);
		   	  }
		   	  else
		   	  {
		   		  String aFile = stnFileList[i].getFilePath().toString();
		    	   if (aFile.toLowerCase().endsWith(".px"))
		    	   {
		    		  // The first path becomes the whole string and later ones are appended after
		    		  // ";", so the list never starts with a separator.
		    		  if (convertFilesCnt == 0) 
		    		  {
		    			  allConvertFiles = aFile;
		    		  }
		    		  else
		    		  {
		    			  allConvertFiles = allConvertFiles + ";" + aFile;
		    		  }
		    		  convertFilesCnt++;
		    	   }
		    	   else
		    	   {
		    		   skipFilesCnt++;
		    	   }
		   	  }
		  }
		  // Splitting on ';' turns the joined string back into individual paths for the update
		  // loop.
		  String[] convertFilesList = TextUtil.splitAndTrim(allConvertFiles,';');			  
		  System.out.println("FX Service, Fix Px WebWidget, PX Files found   : " + convertFilesCnt);
		  for (int i = 0; i<convertFilesList.length; i++)
		  {
			String aPxFile = convertFilesList[i];
			updatePxWebWidgetFile(aPxFile);
		  }	
	      time = BAbsTime.make();
		  System.out.println("FX Service, Fix Px WebWidget, End time = " + time.encodeToString());
		  // updatedFileCount counts changed WebWidget elements across all files, not files saved.
		  System.out.println("FX Service, Fix Px WebWidget, PX Files Updated : " + updatedFileCount);
	  }
	  catch (Exception e)
	  {
		  System.out.println("FX Service, doFixPxWebWidget, ERROR");
		  e.printStackTrace();
	  }
  }
  
  // Parses one .px file as XML and lets processElem edit the tree in place. The file is written
  // back only if updatedFileCount rose during this file, so untouched graphics are never
  // rewritten. For example, with the count at 3 before the file and two history widgets in it, the
  // count ends at 5 and the file is saved.
  private void updatePxWebWidgetFile(String aPxFile)
  {
	  updateFileName = aPxFile;
	  int savedCount = updatedFileCount;
	  InputStream in = null;
	  OutputStream os = null;
	  try
	  {
		  BIFile pxFile = (BIFile)BOrd.make(aPxFile).get();
	      in = pxFile.getInputStream();
	      XParser xparGraphicFile = XParser.make(in);
	      graphicRoot = xparGraphicFile.parse();
	      processElem(graphicRoot, 1);	      
	      if (updatedFileCount > savedCount)
	      {
	    	 // Output is opened only after the whole tree is parsed and edited, and the prolog is
	    	 // written before the root element.
	    	 os = pxFile.getOutputStream();
	    	 XWriter out = new XWriter(os);
	         out.prolog();
	         graphicRoot.write(out);
	         out.close(); 
	         System.out.println("updatePxWebWidgetFile SAVED PX File: " + aPxFile);
	      }
	      xparGraphicFile.close();
       
	  }
	  catch (Exception e)
	  {
		  System.out.println("updatePxWebWidgetFile exception on make of xparser for " + aPxFile);
		  e.printStackTrace();
	  }
	  finally
	  {
		  // Both streams are closed in separate tries so a failure closing one doesn't skip
		  // closing the other.
		  try { if (in != null) in.close(); } catch (Exception e) {}
		  try { if (os != null) os.close(); } catch (Exception e) {}
	  }
  }
  
  // Recursive helper for doFixPXWebWidget. It uses the same rules to collect .px paths and count
  // skipped files and folders, descending into each subdirectory before it moves on to the next
  // entry.
  private void getPXFilesInDir(BIFile stnDir)
  {
	   BIDirectory dir = (BIDirectory)stnDir;
	   BIFile[] files = dir.listFiles(); 
	   for (int i=0; i<files.length; i++)
	   {
		   if (files[i].isDirectory())
		   {
			   fileFolderCnt++;
			   // recurse into the directory
			   getPXFilesInDir(files[i]);
		   }
		   else // collect if PX File
		   {
			   String aFile = files[i].getFilePath().toString();
			   if (aFile.toLowerCase().endsWith(".px"))
			   {	   
				   if (convertFilesCnt == 0) 
		    	   {
		    		  allConvertFiles = aFile;
		    	   }
		    	   else
		    	   {
		    		   allConvertFiles = allConvertFiles + ";" + aFile;
		    	   }
				   convertFilesCnt++;
			   }
			   else
			   {
				   skipFilesCnt++;
			   }
		   }
	   }
   }
  
  // Depth-first walk over the graphic's XML, with indent one higher per level. Any element named
  // WebWidget (any case) whose js attribute contains "view:history:" gets js set to
  // "view:webChart:ChartWidget" and bumps updatedFileCount. For example, js="view:history:Foo" is
  // replaced, while a missing or empty js is left alone.
  public void processElem(XElem elem, int indent)
  {
    if (elem.name().equalsIgnoreCase("WebWidget"))
    {
    	String testJS = elem.get("js", "");
    	String newJS =  "view:webChart:ChartWidget";
    	if (testJS.length() > 0)
    	{
    		try
    		{
    			if (testJS.indexOf("view:history:")>-1)
    			{
    				elem.setAttr("js",newJS);
    				updatedFileCount++;
    			}
    		}
    		catch (Exception e)
    		{
    			System.out.println("updatePxWebWidgetFile, update JS Property ERROR");
    			e.printStackTrace();
    		}
    	}
    }
    // Children are visited whether or not this element matched, so nested widgets are found too.
    XElem[] children = elem.elems();
    for (int i = 0; i < children.length; i++)
      processElem(children[i], indent+1);
  }
  
  // Returns n spaces, capped at 30: n=5 gives five spaces, and n=40 gives thirty; a negative n
  // makes substring throw.
  public String padSpaces(int n)
  {
    String spaces = "                              ";
    if (n > 30) n = 30;
    return spaces.substring(0,n);
  }
  
  
  // Leases the platform service so its properties are loaded, then acts only when the host id
  // contains "403" starting after its first character. On such a host the minimum free disk
  // percentage is replaced by pct only when it is exactly 10, so any other value set by a user is
  // kept. Any failure, including the cast, is logged and ignored.
  public void updateMinDiskPct(int pct)
  {
	  try
	  {
		  BSystemPlatformService platServ = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
		  platServ.lease();
		  if (platServ.getHostId().indexOf("403") > 0)
		  {
			  BSystemPlatformServiceQnx psvs = (BSystemPlatformServiceQnx) platServ;
			  int currentMin = psvs.getMinFreeDiskPercentage();
			  if (currentMin == 10)
			  {
				  psvs.setMinFreeDiskPercentage(pct);
				  currentMin = psvs.getMinFreeDiskPercentage();
			  }
		  }
	  }
	  catch (Exception e)
	  {
		  System.out.println("...updateMinDiskPct, SystemPlatformServices get service ERROR ");
		  e.printStackTrace();
	  }
  }

  /**
   * Determines whether the FxService resolved relative to the
   * given ord has an ok status.
   */
  public static boolean isFacExpBrand(BOrd actOrd)
  {
    boolean facExp = false; 
    
    try
    {
    	// The service ord is resolved relative to actOrd; a resolve failure, a wrong type or a
    	// null result all end in the catch and give false.
    	BOrd serv = BOrd.make(actOrd,"service:jciFxDriver:FxService ");
    	BFxService fx = (BFxService)serv.get();
    	if (fx.getStatus().isOk())
    		facExp = true;
    }
    catch (Exception e)
    {
    	System.out.println(" isFacExpBrand ERROR ");
    	e.printStackTrace();
    	facExp = false;
    }
    return facExp;

  }
  
  // License vendor, feature name and brand id that isFacilityExplorerBrand compares against.
  static String vendorTridium="tridium";
  static String featureBrand="brand";
  static String facilityExplorerBrandId = "FacExp";
  /**
   * Check if FacilityExplorerBrand is enabled.
   */
  public static boolean isFacilityExplorerBrand()
  {
    // Returns true only when the tridium "brand" feature exists, passes check(), isn't expired and
    // has a brandId equal to "FacExp", ignoring case; a thrown check or a missing brandId ends in
    // the catch and false.
    boolean facExp = false;
    try
    {
    	String key;
    	Feature afeature = Sys.getLicenseManager().getFeature(vendorTridium, featureBrand);
    	if (afeature == null) return false;
    	afeature.check();
    	if (afeature.isExpired()) return false;
    	String brandid = afeature.get("brandId");
    	if (brandid.equalsIgnoreCase(facilityExplorerBrandId)) 
    		return true;
    	else
    	{
    		String[] keys = afeature.list();
    		for( int j = 0; j < keys.length; j++ )               // iterate through the keys
    		{
    			key = keys[j];
    			afeature.get(key);
    		}	
    	}
    }
    catch(Exception e)
    {
      System.out.println("License Exception: " + e);
    }
    return facExp;
  }

  public boolean isModuleLoaded(String moduleName)
  {
	  try
	  {
	    // Asks the module manager for the named module with the rt runtime profile; a null result
	    // or any exception gives false.
	    NModule module = Nre.getModuleManager().loadModule(moduleName, RuntimeProfile.rt );
	    if (module != null)
	    {
	    	System.out.println("...FXService get Module Manager, module: " + moduleName + " EXISTS!  " + module);
	    	return true;
	    }
	    else
	    {
	    	System.out.println("...FXService get Module Manager, module: " + moduleName + " Does not EXIST!");
	    	return false;
	    }
	  }
	  catch (Exception e) 
	  { 
	    return false; 
	  } 
  }
  
  // Fills blank help-file names from the lexicon. The "admin" user gets the admin file, and each
  // BUser under userTypes gets the admin file if it has super-user permissions, otherwise the user
  // file. Values that are already set are never overwritten. A missing admin user or mixin ends in
  // the catch and leaves the remaining prototypes unchanged.
  public void setUserHelpDefaults(BUserService userServ)
  {
	  try
	  {
		  String protoHelpFile = "";
		  String userHelpFile = lex.get("menuitem.helpFileName");
		  String adminHelpFile = lex.get("menuitem.adminHelpFileName");
		  BUser adm = userServ.getUser("admin");
		  BJciUserMixIn admmi = (BJciUserMixIn)adm.getMixIn(BJciUserMixIn.TYPE);
		  protoHelpFile = admmi.getHelpFile();
		  if (protoHelpFile.length()==0)
		  {
			  admmi.setHelpFile(adminHelpFile); 
		  }
		  BComponent proto = userServ.get("userTypes").asComponent();
		  BUser[] protos = (BUser[])proto.getChildren(BUser.class);
		  for (int i=0; i < protos.length; i++)
		  {
			  BJciUserMixIn usermi = (BJciUserMixIn)protos[i].getMixIn(BJciUserMixIn.TYPE);
			  protoHelpFile = usermi.getHelpFile();
			  if (protoHelpFile.length()==0)
			  {
				  BUser pu = (BUser)protos[i];
				  if (pu.getPermissions().isSuperUser())
				  {
					  usermi.setHelpFile(adminHelpFile);
				  }
				  else
				  {
					  usermi.setHelpFile(userHelpFile);
				  }
			  }			  
		  }
	  }
	  catch (Exception e)
	  {
		  System.out.println("...FXService setUserHelpDefaults was NOT set");
	  }
  }
  
  public String test()
  {
	  String model = "unknown";
	  return model;
  }
  
  // State for the PX pass: the joined path list, the .px, skipped-file and folder counts, changed
  // widgets, the file being processed and its parsed root.
  private String allConvertFiles = "";
  private int convertFilesCnt = 0;
  private int skipFilesCnt = 0;
  private int fileFolderCnt = 0;
  private int updatedFileCount = 0;
  private String updateFileName = "";
  private XElem graphicRoot;
  
  // Linear scan that compares slot names exactly and returns the first match, or null when no
  // policy has that name.
  public BTuningPolicy findPolicyByName(BTuningPolicyMap tpm, String name)
  {
	  	boolean foundit = false;
	    BTuningPolicy tp = null;
	    BTuningPolicy[] alltps = tpm.getPolicies();
	    for (int i = 0; i < alltps.length; i++)
	    {
	    	if (alltps[i] instanceof BTuningPolicy)
	    	{
	    		tp = (BTuningPolicy)alltps[i];
	    		String tpName = tp.getName();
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
  
  // Builds a fresh template with makePolicy(6) and returns the first policy whose settings
  // equalN2Policy matches against it, so a renamed copy still counts as found; returns null
  // otherwise.
  public BTuningPolicy findSlaveTuningPolicy(BTuningPolicyMap tpm)
  {
	    boolean foundit = false;
	    BTuningPolicy tp = null;
	    BTuningPolicy[] alltps = tpm.getPolicies();
	    BComponent temp = BJciMakeTuningPolicies.makePolicy(6);
	    for (int i = 0; i < alltps.length; i++)
	    {
	    	if (alltps[i] instanceof BTuningPolicy)
	    	{
	    		tp = (BTuningPolicy)alltps[i];
	    		foundit = BJciMakeTuningPolicies.equalN2Policy(tp, 6, temp);
	    		if (foundit)
	    			return tp;
	    		tp = null;
	     } // if (alltps[i] instanceof BTuningPolicy)
	    }
	    return tp;
  }
  
  // Each policy is added under its lexicon name only when no policy already has that name.
  // Matching here is by name, unlike the N2 slave policy, which is matched by settings. Note the
  // pairing: HwFast uses makePolicy(2) and HwNormal uses makePolicy(1). All six templates are
  // built even when none is added.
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
    	tpm.add(lex.getText("BacnetTuningPolicyName.PersistedSlow"), temp0);
    tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwFast"));
    if (tp == null)
    	tpm.add(lex.getText("BacnetTuningPolicyName.HwFast"), temp1);
    tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.HwNormal"));
    if (tp == null)
    	tpm.add(lex.getText("BacnetTuningPolicyName.HwNormal"), temp2);
    tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.Network"));
    if (tp == null)
    	tpm.add(lex.getText("BacnetTuningPolicyName.Network"), temp3);
    tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.NetworkPeer"));
    if (tp == null)
    	tpm.add(lex.getText("BacnetTuningPolicyName.NetworkPeer"), temp4);
    tp = findPolicyByName(tpm, lex.getText("BacnetTuningPolicyName.TECSupOnline"));
    if (tp == null)
    	tpm.add(lex.getText("BacnetTuningPolicyName.TECSupOnline"), temp5);      
  }
  
  // Returns true once any policy in the map equals temp under equalBacnetPolicy with index 0, the
  // same index setupJCIPolicies uses for PersistedSlow; false for an empty map.
  public boolean findBacnetPersistedSlow(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 0, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result;
  }
  
  // Same scan with index 2, the index used to build HwFast in setupJCIPolicies.
  public boolean findBacnetHwFast(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 2, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result;
  }
  
  // Same scan with index 1, the index used to build HwNormal in setupJCIPolicies.
  public boolean findBacnetHwNormal(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 1, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result;
  }
 
  // Same scan with index 3, the index setupJCIPolicies uses for the Network policy.
  public boolean findBacnetNetworkInput(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 3, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result;
  }
  
  // Same scan with index 4, the index setupJCIPolicies uses for NetworkPeer.
  public boolean findBacnetNetworkInputPeer(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 4, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result;
  }
  
  // Same scan with index 5, the index setupJCIPolicies uses for TECSupOnline.
  public boolean findBacnetTECSupOnline(BTuningPolicy temp, BTuningPolicyMap tpm)
  {
      boolean result = false;
      BTuningPolicy tp = null;
      BTuningPolicy[] alltps = tpm.getPolicies();
      for (int i = 0; i < alltps.length; i++)
      {
        if (alltps[i] instanceof BTuningPolicy)
        {
          tp = (BTuningPolicy)alltps[i];
          result = BJciMakeTuningPolicies.equalBacnetPolicy(tp, 5, temp);
          if (result)
            return result;
        } // if (alltps[i] instanceof BTuningPolicy)
      }
      return result; 
  }
  
  // Events *****************************************************************************  
  /**
   * Handles property changes.
   */
  public void changed(Property prop, Context cx)
  {
    // Setting the flag back to false calls changed again, but the false value skips the reset, so
    // there is no loop.
    if (prop.equals(resetColorsToDefault))
    {
        if (getResetColorsToDefault())
        {
        	doresetToDefaultColors();
        	setResetColorsToDefault(false);
        }
    }

    if (prop.equals(navigationPointsSetToJCIPtExtMgr))
    {
    	BJciApplianceApp app = BJciApplianceApp.get();
    	// The rebuild waits for steady state so that loading the station, which also sets this
    	// property, doesn't start a nav-file rebuild.
    	if ((app != null) && Sys.atSteadyState())
    	{
    		app.rebuildNavFile();
    	}
	
	}
  }
  
  // Does nothing while the service is disabled; otherwise it writes back the same brush values as
  // the property defaults.
  public void doresetToDefaultColors()
  {
    if (!getEnabled())
    {
      System.out.println("resetToDefaultColors Error Execute - DISABLED");
      return;
    }
    setPrimary(BBrush.makeSolid(BColor.make(0x1181b6)));
    setSecondary(BBrush.DEFAULT);
    setBackground(BBrush.makeSolid(BColor.make(0xe3e3e3)));
    setSetpoint(BBrush.makeSolid(BColor.make(0x00539e)));
  }
   
  /////////////////////////////////////////////////////////////////////
  // static methods
  /////////////////////////////////////////////////////////////////////
  public static boolean isNavSetToJCIMgr()
  {
    // Depends on getService finding the registered instance.
    return getService().getNavigationPointsSetToJCIPtExtMgr();
    
  }
//////////////////////////////////////////////////////////////////
// Constants
//////////////////////////////////////////////////////////////////

static final BOrd JciFxLogo = BOrd.make("module://jciFxDriver/com/rennovio/jciFxDriver/hx/jcifxlogo.jpg");
// Lexicon for this class; it supplies the tuning policy names and the help-file names.
static final Lexicon lex = Lexicon.make(BFxService.class);
}// end of BFxService class
