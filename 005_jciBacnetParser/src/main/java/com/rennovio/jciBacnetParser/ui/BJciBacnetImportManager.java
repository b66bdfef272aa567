/*
 * Lists BACnet devices that have no points under a BACnet network or device folder, and runs a
 * parser on a device's import file when the user saves the JCI device mix-in column for that row.
 * The save goes through DevMixinColumn.save, which calls importBacNetDevice. That method copies
 * the file names from the mix-in, picks and configures a parser by file extension in
 * setupParseJciBacNetFile, runs the parse, and in postParse writes status text and the system type
 * back to the mix-in. Fields such as parser, parseFileType, sysType, appname and appgrp, and the
 * network captured in doLoadValue, carry state from one step to the next. So doLoadValue must have
 * set the network before any save. When the mix-in's setting asks for it, the import file and
 * system library file are copied into resourceFiles and sysLib folders in the station file space.
 */
package com.rennovio.jciBacnetParser.ui;

import com.rennovio.jciBacnetParser.BJciBacNetParseApd;
import com.rennovio.jciBacnetParser.BJciBacnetParseWT4000CSV;
import com.rennovio.jciBacnetParser.BJciParseBacnetCaf;
import com.rennovio.jciBacnetParser.BJciParseBacnetSax;
import com.rennovio.jciCoreParser.BJciCoreImportManager;
import com.rennovio.jciFxDriver.BFxService;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.TextUtil;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BMgrEditDialog;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.folder.FolderController;
import javax.baja.workbench.mgr.folder.FolderModel;

public class BJciBacnetImportManager
    extends BJciCoreImportManager
{
  public javax.baja.sys.Type getType() { return TYPE; }

  public static final javax.baja.sys.Type TYPE = Sys.loadType(BJciBacnetImportManager.class);

 public String toPathString() { 
    // Appends this manager's label to the path string built by the superclass.
    return super.toPathString() + ", FX Bacnet Import Manager "; 
   } 
  
//////////////////////////////////////////////////////////////////
//Display
//////////////////////////////////////////////////////////////////

  /**
   * If linking as a virtual, provide some nicer display text for
   * placing in parent context menus.
   */
  public static String getDisplayNameInParent()
  {
    // The text comes from this module's lexicon, so it can be changed without touching the code.
    return lex.getText("JciImportManager.DisplayNameInParent");
  }

  ////////////////////////////////////////////////////////////////
  // MgrModel
  ////////////////////////////////////////////////////////////////

  protected MgrModel makeModel()
  {
      return new Model(this);
  }
  
  protected MgrController makeController()
  {
    return new Controller(this);
  }
  
  private void getIfn(BJciDeviceMixIn mi)
  {
      ifn = mi.getIfn();
  }

  private void getSlifn(BJciDeviceMixIn mi)
  {
      slifn = mi.getSlifn();
  }

/**
   * Default constructor.
   */
  public BJciBacnetImportManager()
  {
    // Turning automatic registration off means component events are registered only by explicit
    // calls, as in Model.accept and DevMixinColumn.save.
    autoRegisterForComponentEvents = false;
    // met and imp hold the lower-cased lexicon names of the metric and imperial unit systems, for
    // comparisons that ignore case.
    met = lex.getText("systemOfUnits.metric").toLowerCase();
    imp = lex.getText("systemOfUnits.imperial").toLowerCase();
  }

  public String toString(Context cx) { return "JCI Bacnet Import Manager"; }

  public BMgrEditDialog getMgrEditDialog(BComplex comp)
  {
       // The search starts at the parent, so comp itself is never returned even if it is a dialog;
       // the first dialog up the tree wins, and null means none was found.
       for(comp=comp.getParent(); comp!=null; comp=comp.getParent())
           if (comp instanceof BMgrEditDialog) return (BMgrEditDialog)comp;
       return null;
  }

  /**
   * Import and parse a workbench device and its contained objects into our system
   */
  public String importBacNetDevice(BBacnetDevice dev,
                                   BJciDeviceMixIn mi)
  {
      String sysTypeResult = "";
      int r = -1;

      // Refreshed before the parse and again in postParse once the parse has run.
      devType = getDevType();

      // Only devices without points are parsed; a device that already has points leaves r at -1,
      // so the method returns an empty string.
      if (deviceHasPoints(dev.getPoints()))
      {
      }
      else
      {
          mi.setParseStatus("");
          // When the mix-in reports that it cannot parse, the parser's last error is prepended to
          // whatever status the mix-in already holds.
          boolean check=mi.checkIfParseOk();
          if (check) {
              
              // set up the file names from the mixin
              getIfn(mi);
              // Both names are copied into fields because setupParseJciBacNetFile and
              // copyResourceAndSysLibFiles read them from there rather than from the mix-in.
              getSlifn(mi);
              
              // The boolean result is not used here; whether the parse succeeded is judged only
              // from r below.
              setupParseJciBacNetFile(dev, BacNetNetwork, dev.getName(), mi);

              // A negative return means the parse failed. Zero or more leads to postParse, which
              // sets sysType.
              r = doParseJciBacNetFile();
              if (r >= 0)
                  postParse(mi, dev.getNavOrd());
              else
                  mi.setParseStatus(getLastParserError() + " " + mi.getParseStatus());
          }
          else
          {
              mi.setParseStatus(getLastParserError() + " " + mi.getParseStatus());

          }
      }
  
      // The friendly form of sysType is returned only after a successful parse; in every other
      // case the caller gets an empty string.
      if (sysType != null && sysType.length() > 0 && r >= 0)
         sysTypeResult=TextUtil.toFriendly(sysType);
    
      return sysTypeResult;   
  }

  /**
   * The parser type is chosen from the extension of ifn: apd, caf, csv or sax, compared without
   * case. Any other extension leaves parser and parseFileType unchanged. A new parser is built
   * only when parser is null, so an existing one is reused as it is while parseFileType is still
   * overwritten. The value returned is false on every path shown.
   */
  public boolean setupParseJciBacNetFile(BBacnetDevice newDev, BBacnetNetwork bnet, String deviceName, BJciDeviceMixIn mi)
  {
      boolean result = false;

      if (ifn.toLowerCase().endsWith("apd"))
      {
        parseFileType = APD_FILE;   
        if (parser == null)
        {
            // Each parser gets the workbench shell, the local device, the optional system library
            // name, the import file, the network and device name, the system of units and the
            // action-menu setting, in that order.
            parser = new BJciBacNetParseApd();
            ((BJciBacNetParseApd)parser).shell = getWbShell();
   
            parser.setLocalDevice(newDev);
            System.out.println("setup for review of points");

            if (slifn != null)
               parser.setSysLibFileName(slifn);
            // A true return from setImportFile is treated as a bad import file, and setup stops
            // before device info or units are set.
            boolean res = parser.setImportFile(ifn);
            if (res == true)
                return false;  // problem with import file
            ((BJciBacNetParseApd)parser).setDeviceInfo(bnet, deviceName, new Integer(0));
            parser.setSystemOfUnits(mi.getSystemOfUnits());
            parser.setUpdateActionMenu(mi.getUpdateActionMenus());
        }
      }
      else if (ifn.toLowerCase().endsWith("caf"))
      {
        parseFileType = CAF_FILE;   

        if (parser == null)
        {
           parser = new BJciParseBacnetCaf();
           ((BJciParseBacnetCaf)parser).shell = getWbShell();
   
           parser.setLocalDevice(newDev);
 
           if (slifn != null)
               parser.setSysLibFileName(slifn);
           boolean res = parser.setImportFile(ifn);
           if (res == true)
                return false;  // problem with import file

           ((BJciParseBacnetCaf)parser).setDeviceInfo(bnet, deviceName, new Integer(0));
           parser.setSystemOfUnits(mi.getSystemOfUnits());
           parser.setUpdateActionMenu(mi.getUpdateActionMenus());
        }
      }
      else if (ifn.toLowerCase().endsWith("csv"))
      {
        parseFileType = CSV_FILE;   

        System.out.println("Parse csv from mixin");

        {
          if (parser == null)
          {
             // Same setup order as the other parser types, with console output tracing each step.
             parser = new BJciBacnetParseWT4000CSV();
             ((BJciBacnetParseWT4000CSV)parser).shell = getWbShell();
   
             parser.setLocalDevice(newDev);
             System.out.println("setup for review of points");

             if (slifn != null)
             {
                 boolean res = parser.setSysLibFileName(slifn);
                 System.out.println("did set sys lib on parser res is " + res);
             }

             boolean res = parser.setImportFile(ifn);
             if (res == true)
             {
               System.out.println("setimport file returned true");
                return false;  // problem with import file
             }
             
             System.out.println("calling setdeviceinfo with network " + bnet + " devname " + deviceName);
             ((BJciBacnetParseWT4000CSV)parser).setDeviceInfo(bnet, deviceName, new Integer(0));
          
             System.out.println("getting system of units from mixin " + mi.getSystemOfUnits());
             System.out.println("getting action menu from mixin " + mi.getUpdateActionMenus());
             parser.setSystemOfUnits(mi.getSystemOfUnits());
             parser.setUpdateActionMenu(mi.getUpdateActionMenus());
         }
        }  
     }
     else if (ifn.toLowerCase().endsWith("sax"))
     {
         parseFileType = SAX_FILE;


         if (parser == null)
         {
            // The sax parser is set up like the others; postParse later treats it differently by
            // taking the system type from its application name and group.
            parser = new BJciParseBacnetSax();
            ((BJciParseBacnetSax)parser).shell = getWbShell();
   
            parser.setLocalDevice(newDev);

            if (slifn != null)
               parser.setSysLibFileName(slifn);

            boolean res = parser.setImportFile(ifn);
            if (res == true)
               return false;  // problem with import file

            ((BJciParseBacnetSax)parser).setDeviceInfo(bnet, deviceName, new Integer(0));
            parser.setSystemOfUnits(mi.getSystemOfUnits());
            parser.setUpdateActionMenu(mi.getUpdateActionMenus());
         }
     }

     // Files are copied only when this setting equals "save", ignoring case, and a parser exists;
     // this can also run when the parser was built on an earlier call.
     String saveresfile = mi.getResourceFileInfo().getSaveResourceFilesWithStation();
     boolean saveResFiles = saveresfile.equalsIgnoreCase("save");
     if (saveResFiles && parser != null)
     {
        copyResourceAndSysLibFiles();
     }

     return result;
  }

    public void copyResourceAndSysLibFiles()
    {
      // Relies on parser being non-null, which the only caller here checks first.
      String sysLibFile = parser.getSysLibFileName();

      // The import file goes to resourceFiles. The system library file goes to sysLib only when it
      // has a name. The results of checkForDestFile are not used.
      if (checkResFilesDirs())
      {
        // copy resource file
        checkForDestFile(ifn, true);

        //copy sys lib file
        if (sysLibFile.length() > 0)
            checkForDestFile(sysLibFile, false);
      }
      else
      {
          // could not find or make <station>/resourceFiles OR <station>/sysLib
        System.out.println("Could not automatically copy Resource Files into Station File Space. \n  Copy the following files by hand: \n  "
                  +  ifn + "\n  " +  sysLibFile);
      }
    }

      /*
   * Check to see if there is a resourceFiles and sysLib directory under the station
   */
   public boolean checkResFilesDirs()
   {
      boolean result = false;
      boolean fileError = false;

      // Inside a station the station's own file space is used; without a station (Sys.getStation()
      // is null), as on the workbench side, the ord goes through the local fox connection to reach
      // the station's file root.
      String stationFilesRootPath = "file:^";
      if (Sys.getStation() == null)
         stationFilesRootPath = "local:|foxs:|file:^";

      BOrd filesRootOrd = BOrd.make(stationFilesRootPath);
      BIFile filesList[] = null;
      BDirectory filesRootDir = null;

      try { 
         filesRootDir = (BDirectory)filesRootOrd.resolve().get();
         filesList = filesRootDir.listFiles();
      } catch (Exception e1) {
         fileError = true;
      }
      
      // A failed resolve or listing leaves filesList null, and the method reports false without
      // trying to create anything.
      if (filesList == null)
         return false;
 
     boolean foundSysLibDir = false;
     boolean foundResourceFilesDir = false;

     for (int i=0; i<filesList.length; i++)
     {
        if (filesList[i].isDirectory())
        {
            if (filesList[i].getFileName().equalsIgnoreCase("sysLib"))
                foundSysLibDir = true;
            if (filesList[i].getFileName().equalsIgnoreCase("resourceFiles"))
                foundResourceFilesDir = true;
        }
     }
     // True at once when both folders already exist. Otherwise the result is true if at least one
     // missing folder was created. Example: resourceFiles exists and sysLib is created, giving
     // true. If the only missing folder cannot be created, the result is false.
     if (foundResourceFilesDir && foundSysLibDir)
        return true;

     /* make the necessary dirs*/
     if (foundResourceFilesDir == false)
     {
        try { 
                filesRootDir.getFileSpace().makeDir(new FilePath("^resourceFiles"));
                result = true;
            }
            catch (Exception e) 
            {
                System.out.println ("  checkResFilesDirs, ERROR in Create resourceFiles DIR");
                e.printStackTrace();
            }
     }
     if (foundSysLibDir == false)
     {
        try { 
                filesRootDir.getFileSpace().makeDir( new FilePath("^sysLib"));
                result = true;
            }
            catch (Exception e) 
            {
               System.out.println ("  checkResFilesDirs, ERROR in Create sysLib DIR");
               e.printStackTrace();
            }
     }

      return result;
    }

   /*
    * can check for sys lib file or resource file - check or create
    */
   public boolean checkForDestFile(String sourceFile, boolean isResFile)
   {
      boolean result = false;
      String destFile = "";
      String destFileDir = "";
      String filename = "";

      if (isResFile == true)
      {
          destFileDir = "^resourceFiles";
      }
      else
      {
          destFileDir = "^sysLib";
      }

      // Backslashes become forward slashes so Windows and Unix paths split the same way. Example:
      // "C:\jobs\ahu1.caf" becomes "C:/jobs/ahu1.caf", the name becomes "ahu1.caf", and with
      // isResFile true the destination is "^resourceFiles/ahu1.caf".
      String srcFn = TextUtil.replace(sourceFile, "\\", "/");

      // With no slash in the path, filename stays empty and the destination is just the folder
      // followed by a slash.
      int lastSlash = srcFn.lastIndexOf("/");
      if (lastSlash > -1)
            filename = srcFn.substring(lastSlash+1, srcFn.length());

      destFile = destFileDir + "/" + filename;

      try
      {
        // A size above 1 byte counts as already present and nothing is copied. A size of 0 or 1,
        // or -1 for an unresolvable file, leads to a copy from the source.
        long destFileSize = getFileSize(destFile);
        if (destFileSize> 1)
        {
              result = true;
        }
        else  //MAKE A COPY from source?
        {
              try
              {
                  String stationFilesRootPath = "file:";
                  if (Sys.getStation() == null)
                    stationFilesRootPath = "local:|foxs:|file:";
            
                  // The destination ord uses the same station or workbench prefix rule as
                  // checkResFilesDirs.
                  BOrd fileOrd = BOrd.make(stationFilesRootPath + destFile);
       
                  // The destination is created, or overwritten if it exists, before the source is
                  // resolved, so a source that fails to resolve can leave an empty destination
                  // file behind.
                  BIFile newDestFile = (BIFile)BajaFileUtil.createFileToOverwrite(fileOrd, null);
 
                  // The source path is read from the local file system of the machine running this
                  // code.
                  BIFile origFile = (BIFile)(BOrd.make("local:|file:/" + srcFn).resolve().get());

                  BajaFileUtil.pipe(origFile, newDestFile);

                  result = true;
              }
              catch (Exception e)
              {
                System.out.println ("ERROR, checkForDestFile, MAKE COPY, msg = " + e.getMessage());
                e.printStackTrace();
                result = false;
              }
        }
      } catch (Exception e)
      {
        System.out.println("checkForDestFile ERROR: Dest file = " + destFile);
      }

      return result;
  }

    //Return the size of the station file,
    //or -1 if the ord cannot be resolved.
    private long getFileSize(String destFile)
    {
        // Stays -1 when the ord fails to resolve or resolves to null.
        long fileSize = -1;

        String stationFilesRootPath = "file:";
        if (Sys.getStation() == null)
            stationFilesRootPath = "local:|foxs:|file:";

        BOrd fileOrd = BOrd.make(stationFilesRootPath + destFile);

        try {
            BIFile destFileFromOrd = (BIFile) (fileOrd.resolve().get());
            if (destFileFromOrd!=null)
                fileSize = destFileFromOrd.getSize();

        } catch (Exception e) {
            fileSize = -1;
        }

        return fileSize;
    }

    public int checkForLibraryIssues()
    {
        // Zero means no library issue. Sax imports and a missing parser always give 0; only apd,
        // caf and csv parsers are asked.
        int result = 0;

        if (parser == null)
            return result;

        if ((parseFileType == APD_FILE) || (parseFileType == CAF_FILE) || (parseFileType == CSV_FILE))
           result = parser.checkForLibraryIssues();

        return result;
    }

    private void postParse(BJciDeviceMixIn mi, BOrd ord)
    {
         
       System.out.println("Parse Succeeded!");

       // Codes 1 to 4 each prepend a lexicon message about a missing or bad library or enumeration
       // file; any other code adds nothing.
       switch (checkForLibraryIssues())
       {
           case 1:
               mi.setParseStatus(lex.getText("fxDriverDevice.nolibfile") + " " + mi.getParseStatus());
               break;                
           case 2:
               mi.setParseStatus(lex.getText("fxDriverDevice.badlibfile") + " " + mi.getParseStatus());
               break;
           case 3:
               mi.setParseStatus(lex.getText("fxDriverDevice.noenumfile") + " " + mi.getParseStatus());
               break;
           case 4:
               mi.setParseStatus(lex.getText("fxDriverDevice.badenumfile") + " " + mi.getParseStatus());
               break;
       }

       // Prepended after any library message, so the status reads as the OK text, then the library
       // warning, then the earlier status.
       mi.setParseStatus(lex.getText("JciDeviceMixin.ParseStatusOK") + " " + mi.getParseStatus());
      
       appname = getAppName();
       appgrp = getAppGroup();
       if (parseFileType == SAX_FILE)
       {
            // For sax files the parsed application name and group become the system type override,
            // so the branch below then copies them into sysType.
            String appNameAndGroup = getAppNameAndGroup();
            mi.setSystemTypeOverride(appNameAndGroup);
       }

       devType = getDevType();
       setupGraphicConfig(mi);
       setupGraphicInfo();
    
       // if system type was overriden by user 
       if ((mi.getSystemTypeOverride() != null) && (mi.getSystemTypeOverride().length() > 0))
       {
           sysType = mi.getSystemTypeOverride();
       }
       else 
       {
           sysType=mi.getSystemType(appgrp, appname,ord);
      
           // The friendly form is built only for the console message.
           BString st = (BString)BString.make(TextUtil.toFriendly(sysType));
           System.out.println("  postParse to friendly of system type is " + st.toString());
       
           // After the lookup, the application group is stored as the override, so the next
           // postParse on this mix-in takes the first branch.
           mi.setSystemTypeOverride(appgrp);
       }
   }

    @Override
    public void doLoadValue(BObject obj, Context cx)
    {
      // Without the expected brand the method returns before super.doLoadValue, so nothing is
      // loaded into the view.
      if (!BFxService.isFacExpBrand(getWbShell().getActiveOrd()))
      {
          System.out.println("BJciBacnetImportManager Model DID NOT find FacExp Brand!");
          return;
      }
      
      // The network is remembered for later imports, whether the view opens on the network itself
      // or on one of its device folders.
      if (obj instanceof BBacnetNetwork)
      {
          BacNetNetwork = (BBacnetNetwork)obj;         
      }
      if (obj instanceof BDeviceFolder)
      {
         BDeviceFolder bf = (BDeviceFolder)obj;  
         
         BDeviceNetwork net = bf.getNetwork();
         if (net instanceof BBacnetNetwork)
         {
            BacNetNetwork = (BBacnetNetwork)net;
         }
      }
      
       super.doLoadValue(obj,cx); 
    }
  
  /**
   * Extends the folder controller, changing only the New and New Folder commands and how edits are
   * committed.
   */
  class Controller
    extends FolderController
  {

    Controller(BJciBacnetImportManager mgr)
    {
      super(mgr);
      // Clears the flags of the New and New Folder commands.
      newCommand.setFlags(0);
      newFolder.setFlags(0);
    }
    public CommandArtifact doEdit(Context cx)
      throws Exception
    {
      CommandArtifact ca = super.doEdit(cx);
      return ca;
    }

    public MgrEdit makeEdit(String label)
    {
      return new MgrEdit(getManager(), label)
      {
        public CommandArtifact commit()
          throws Exception
        {
          // All rows are committed in a single transaction on the add container. An empty edit
          // returns before a transaction is started, and null is returned in both cases.
          MgrEditRow[] rows = getRows();
          if (rows.length==0) return null;
        
          BComponent container = (BComponent)getAddContainer();
          Context tx = Transaction.start(container, null);
          for (int i=0; i<rows.length; ++i)
          {
            MgrEditRow r = rows[i];
            r.commit(tx);
          }
          Transaction.end(container, tx);
          return null;
        }
      };
    }
  }

  class Model
    extends FolderModel
  {
    Model(BJciBacnetImportManager mgr)
    {
    super(mgr);  
    }

    protected String makeTableTitle()
    {
      return "JCI Import Manager";
    }   
    
    /**
     * A depth of 1 subscribes the listed components without going deeper into their children.
     */
    public int getSubscribeDepth()
    {
      return 1;
    }

    /**
     * Devices and device folders are the only types the table lists; accept narrows the devices
     * further.
     */
    public javax.baja.sys.Type[] getIncludeTypes()
    {
      return new javax.baja.sys.Type[]
      {
         BDevice.TYPE, 
         BDeviceFolder.TYPE
      };
    }

    public javax.baja.sys.Type getFolderType()
    {
      return BDeviceFolder.TYPE;
    }

    protected MgrColumn[] makeColumns()
    {
        // Null columns go with the same brand check as doLoadValue, which stops the table from
        // loading at all.
        if (!BFxService.isFacExpBrand(getWbShell().getActiveOrd()))
        {
            System.out.println("BJciBacnetImportManager Model DID NOT find FacExp Brand!");
            return null;
        }
        
        return cols;
    }

    /**
     * A non-BACnet device keeps haspts true and is hidden, so only BACnet devices without points
     * appear. Each shown device is registered for component events with code 2. Device folders are
     * always accepted, and everything else is rejected.
     */
    public boolean accept(BComponent c)
    {
      if (c instanceof BDevice)
      {
            boolean haspts = true;
            if (c instanceof BBacnetDevice)
            {
               // if the device has points, do not show up in this list
               // allows different managers to import other devices, ie. modbus
               haspts = deviceHasPoints((BDevice) c);
               if (!haspts)
                  registerForComponentEvents(c, 2);   
             }
        return !haspts;
      }
      else if (c instanceof BDeviceFolder)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Edits the JCI device mix-in of a row. Saving it starts the import and graphic steps for that
   * device.
   */
  class DevMixinColumn
        extends MgrColumn.MixIn
  {
        /**
         * The mix-in type this column edits, kept from the constructor.
         */
        javax.baja.sys.Type type;

        public void fromEditor(MgrEditRow[] rows, int index, BWbEditor wbEditor)
               throws Exception
        {
            super.fromEditor(rows, index, wbEditor);
        }

        public BWbEditor toEditor(MgrEditRow[] rows, int index, BWbEditor wbEditor)
        {
          // The editor shows only the properties taken from the mix-in prototype in the
          // constructor.
          BWbFieldEditor editor = toFieldEditor(rows, index, wbEditor, props);
          return editor;
        }

        /**
         * Properties of a prototype mix-in built from the column's type; these set which fields
         * the editor shows.
         */
        Property[] props;
        
        DevMixinColumn(javax.baja.sys.Type type)
        {
            super(type);
            this.type = type;
            final BJciDeviceMixIn devmi = (BJciDeviceMixIn)type.getInstance();
            props = devmi.getPropertiesArray();
        }

         /**
          * Order matters here: the value is stored and registered first, then the device is
          * imported, links are added and parsing is closed, and only after that are graphics
          * created, copied or cleaned.
          */
         public void save(MgrEditRow row, BValue value, Context cx)
          {
              String sys = "";
         
            super.save(row, value, cx);
            BDevice dev=(BDevice)row.getTarget();

            BJciDeviceMixIn devmi = (BJciDeviceMixIn)value;
            
            // The mix-in is registered with code 5 before the import changes it.
            registerForComponentEvents(devmi, 5);
                
            if (dev instanceof BBacnetDevice)
            {
                sys=importBacNetDevice((BBacnetDevice) dev, devmi);
  
                devmi.loadSlots();
  
                String libGraphicName = devmi.getLibGraphicName();
                String systypeoverride = devmi.getSystemTypeOverride(); 
                getLibGraphicFileInfo();      
                
                String resourcefile = devmi.getResourceFile().toString();
                boolean PCTFile = false;
                boolean SAXFile = false;

                // The caf extension marks a PCT file. Otherwise sax or sab also marks it as PCT,
                // and SAXFile is set too. An index of 0, a name that starts with the extension,
                // does not count.
                int cafIndex = resourcefile.toLowerCase().indexOf(".caf");
                if (cafIndex > 0)
                {
                    PCTFile = true;
                }
                else
                {
                    int saxIndex = resourcefile.toLowerCase().indexOf(".sax");
                    int sabIndex = resourcefile.toLowerCase().indexOf(".sab");
                    if ((saxIndex > 0) || (sabIndex > 0))
                    {
                        PCTFile = true;
                        SAXFile = true;
                    }
                }

                boolean useoverride = false;
                if ((systypeoverride != null)&& (systypeoverride.length()>0))
                {
                    useoverride = true;
                }
                
                String libGraphicFileName = null;
                // The library graphic file name is looked up unless the name is exactly "IGNORE";
                // a null name still leads to the lookup.
                if (libGraphicName==null || !(libGraphicName.equals("IGNORE")))
                {
                    libGraphicFileName = getLibGraphicFileName();
                    devmi.getLibConfigFileName();
                }
                
                parserAddLinks();
                doneWithParsing ();

                // New graphics are made only when the user asked for one and no existing graphic
                // ord is set.
                if ((devmi.getCreateNewGraphicFile()) && (devmi.getUseExistingGraphicFile() == BOrd.NULL))
                {
                    // A system type override drops the library graphic, so the non-PCT path falls
                    // back to the workbench graphic name or to null.
                    if (useoverride)
                    {
                      libGraphicFileName = null;
                    }
                    String wbGraphic = devmi.getWBGraphicFileName();

                    // Non-PCT imports pass the parsed system type to addPxFilesToDevice. PCT
                    // imports use the updated method with the workbench graphic and the "PCT" tag
                    // instead.
                    if (!PCTFile)
                    {
                        if (wbGraphic != null)
                        {
                           libGraphicFileName = wbGraphic;
                        }

                        devmi.addPxFilesToDevice(dev, dev.getName(), "G", sys, libGraphicFileName, dev.getNavOrd());
                    }
                    else
                    {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic, dev.getNavOrd(), "PCT", null);
                    }

                    // Second and third associated graphics are added only when their names are
                    // non-empty, each under its own "Graphic2" or "Graphic3" label.
                    String wbGraphic2 = devmi.getWBAssoGraphicFileName2();
                    if ((wbGraphic2!=null) && (wbGraphic2.length()>0))
                    {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic2, dev.getNavOrd(), "PCT", "Graphic2");
                    }
                    String wbGraphic3 = devmi.getWBAssoGraphicFileName3();
                    if ((wbGraphic3!=null) && (wbGraphic3.length()>0))
                    {
                        devmi.addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic3, dev.getNavOrd(), "PCT", "Graphic3");
                    }
                }
           
                // if user wants to copy another graphic file to the device,
                // do it here 
                if (devmi.getUseExistingGraphicFile() != BOrd.NULL)
                     devmi.copyCommonPxFile(dev, "G");
                               
                // if user wants to clean up unused points from the
                // newly created graphic, clean it up now
                if (devmi.getCleanGraphic())
                {
                    // Cleanup runs only on a graphic this save just created; registering with code
                    // 100 first lets the links and the graphic file be saved afterwards.
                    if (devmi.getCreateNewGraphicFile() && (devmi.getUseExistingGraphicFile() == BOrd.NULL))
                    {                  
                        // when cleaning up graphic, register cleanup
                        // so that links and graphic file are saved
                        registerForComponentEvents(dev, 100);

                        devmi.cleanUnusedPointsFromGraphic(dev, dev.getName(), true, "G");
                    }
                }
                // doneWithGraphicClean runs whenever cleaning was asked for, even when no new
                // graphic was cleaned.
                if (devmi.getCleanGraphic())
                    devmi.doneWithGraphicClean();
        }
      }

    @Override
    public BValue load(MgrEditRow row)
    {
        // Adds nothing to the superclass load.
        BValue val = super.load(row);
        return val;
    }

  }

  /**
   * Shows a device's BACnet object id; other rows fall back to an "ObjectId" slot or "-".
   */
  class ObjectIdColumn
        extends MgrColumn
  {
    public ObjectIdColumn()
    {
        super("ObjectId", 4);
    }

    public Object get(Object row)
    {
      // BACnet devices show their object id as a string; other rows use their "ObjectId" slot, or
      // "-" when there is none.
      if (row instanceof BBacnetDevice)
          return BString.make(((BBacnetDevice)row).getObjectId().toString());

      BComplex complex = (BComplex)row;
      Object o = complex.get("ObjectId");
      
      if (o == null) 
          o = BString.make("-");

      return o;
    }

    public BValue load(MgrEditRow row)
    {
      // A BACnet device's object id takes the place of any "ObjectId" slot. Other targets must
      // carry that slot for the copy to be made.
      Object o = row.getTarget().get("ObjectId");
      if (row.getTarget() instanceof BBacnetDevice)
       o = ((BBacnetDevice)row.getTarget()).getObjectId();
      
      return ((BValue)o ).newCopy();
    }
  }

  /**
   * Same lookup as ObjectIdColumn.load: a BACnet target's object id, otherwise the target's
   * "ObjectId" slot, returned as a new copy.
   */
  public BValue load(MgrEditRow row)
  {
    Object o = row.getTarget().get("ObjectId");
    if (row.getTarget() instanceof BBacnetDevice)
       o = ((BBacnetDevice)row.getTarget()).getObjectId();
    
    return ( (BValue) o).newCopy();
  }
  
  /**
   * The one shared lexicon for the display name, unit-system names, parse-status messages and
   * library warnings.
   */
  private static UiLexicon lex = UiLexicon.makeUiLexicon(BJciBacnetImportManager.class);


  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
  MgrColumn colObjectId = new ObjectIdColumn();
  MgrColumn colmixin = new DevMixinColumn(BJciDeviceMixIn.TYPE);

  /**
   * The order here must match the COL_ indexes below; colType is built but left out of the table.
   */
  MgrColumn[] cols = {
        colName,
        colObjectId,
        colStatus,
        colmixin,
    };
  
  static final int COL_NAME = 0;
  static final int COL_OBJECTID = 1;
  static final int COL_STATUS = 2;
  static final int COL_JCI_DEV_MIXIN = 3;
  /**
   * Works out to 4, the number of entries in cols.
   */
  static final int MAX_COLUMN_COUNT = COL_JCI_DEV_MIXIN+1;  
  
  /**
   * Values stored in parseFileType by setupParseJciBacNetFile; checkForLibraryIssues and postParse
   * branch on them.
   */
  static final int APD_FILE = 0;
  static final int CAF_FILE = 1;
  static final int CSV_FILE = 2;
  static final int SAX_FILE = 3;
  
  int parseFileType;

  /**
   * Set by doLoadValue and passed to each parser as the network for the imported device.
   */
  public BBacnetNetwork BacNetNetwork;
  
  /////////////////////////////////////////////////////////////////////
  // data 
  ////////////////////////////////////////////////////////////////////

 String devType;
  /**
   * Set by postParse from the override or the mix-in lookup, and returned in friendly form by
   * importBacNetDevice.
   */
  String sysType;
  /**
   * Application group and name read from the parser in postParse and used to look up the system
   * type.
   */
  String appgrp;
  String appname;

}
