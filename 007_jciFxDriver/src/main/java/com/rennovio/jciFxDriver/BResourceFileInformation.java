/*
 * Reads a building-controller resource file (APD, CAF, CSV, SAX, or SAB converted to SAX by an
 * external tool), works out its unit system and the system library XML it needs under
 * jciStandards/sysLib, and records that library and its chosen graphic file names in Niagara
 * properties. doResourceFileChanged dispatches by extension to one loader. Each loader resets and
 * refills the shared match state: allBacoids for CAF and SAX, or allDevTypes and gatewayCSVVersion
 * for CSV. For CAF, SAX and CSV the loader then calls setGraphicFilesFromLibrary, which walks the
 * library's Graphics section and keeps, per graphic Type, the first candidate whose conditions
 * match that state. The state must therefore be filled before the library is read, and every
 * loader resets systemOfUnits to -1 before parsing.
 */
package com.rennovio.jciFxDriver;

import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciFxDriver.enums.BJciPctAhuConfigTypes;
import com.rennovio.jciFxDriver.enums.BJciPctCentralCoolingConfigTypes;
import com.rennovio.jciFxDriver.enums.BJciPctSystemTypes;
import com.rennovio.jciFxDriver.enums.BJciPctVavConfigTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * The annotation list and the generated slot code below describe the same ten properties.
 * systemOfUnits defaults to 1, but the loaders overwrite it with 0 (metric), 1 (English) or -1
 * (unknown).
 */
@NiagaraType
@NiagaraProperties({
    // resourceFile is the ord of the file being analysed; doResourceFileChanged reads its string
    // form to pick a loader, and the SAB branch replaces it with the converted SAX ord.
    @NiagaraProperty(
        name = "resourceFile",
        type = "BOrd",
        defaultValue = "BOrd.NULL"
    ),
    @NiagaraProperty(
        name = "systemLibraryFile",
        type = "BOrd",
        defaultValue = "BOrd.NULL"
    ),
    @NiagaraProperty(
        name = "systemOfUnits",
        type = "int",
        defaultValue = "1"
    ),
    @NiagaraProperty(
        name = "graphicsType",
        type = "String",
        defaultValue = ""
    ),
    @NiagaraProperty(
        name = "graphicsBindingType",
        type = "String",
        defaultValue = ""
    ),
    @NiagaraProperty(
        name = "saveResourceFilesWithStation",
        type = "String",
        defaultValue = ""
    ),
   @NiagaraProperty(
        name = "WBGraphicFileName",
        type = "String",
        defaultValue = ""
    ),
   @NiagaraProperty(
        name = "WBAssociatedGraphicFileName2",
        type = "String",
        defaultValue = ""
    ),
   @NiagaraProperty(
        name = "WBAssociatedGraphicFileName3",
        type = "String",
        defaultValue = ""
    ),
   @NiagaraProperty(
        name = "WBSubDeviceGraphicFileName",
        type = "String",
        defaultValue = ""
    )
})
public class BResourceFileInformation
    extends BComponent
{
    /*-
    class BResourceFileInformation
    {
      properties
      {
        resourceFile : BOrd
          default {[BOrd.null]}
        systemLibraryFile : BOrd
          default {[BOrd.null]}
        systemOfUnits : int
          default {[1]}
        graphicsType : String
          default {[""]}
        graphicsBindingType : String
          default {[""]}
        saveResourceFilesWithStation : String
          default {[""]}
        WBGraphicFileName : String
          default {[""]}
        WBAssociatedGraphicFileName2 : String
          default {[""]}
        WBAssociatedGraphicFileName3 : String
          default {[""]}
        WBSubDeviceGraphicFileName : String
          default {[""]}
      }
    }
    */

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.rennovio.jciFxDriver.BResourceFileInformation(2979906276)1.0$ @*/

////////////////////////////////////////////////////////////////
// Property "resourceFile"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>resourceFile</code> property.
     * @see #getResourceFile
     * @see #setResourceFile
     */
    public static final Property resourceFile = newProperty(0, BOrd.NULL, null);
    
    /**
     * Get the <code>resourceFile</code> property.
     * @see #resourceFile
     */
    public BOrd getResourceFile() { return (BOrd)get(resourceFile); }
    
    /**
     * Set the <code>resourceFile</code> property.
     * @see #resourceFile
     */
    public void setResourceFile(BOrd v) { set(resourceFile, v, null); }

////////////////////////////////////////////////////////////////
// Property "systemLibraryFile"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>systemLibraryFile</code> property.
     * @see #getSystemLibraryFile
     * @see #setSystemLibraryFile
     */
    public static final Property systemLibraryFile = newProperty(0, BOrd.NULL, null);
    
    /**
     * Get the <code>systemLibraryFile</code> property.
     * @see #systemLibraryFile
     */
    public BOrd getSystemLibraryFile() { return (BOrd)get(systemLibraryFile); }
    
    /**
     * Set the <code>systemLibraryFile</code> property.
     * @see #systemLibraryFile
     */
    public void setSystemLibraryFile(BOrd v) { set(systemLibraryFile, v, null); }

////////////////////////////////////////////////////////////////
// Property "systemOfUnits"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>systemOfUnits</code> property.
     * @see #getSystemOfUnits
     * @see #setSystemOfUnits
     */
    public static final Property systemOfUnits = newProperty(0, 1, null);
    
    /**
     * Get the <code>systemOfUnits</code> property.
     * @see #systemOfUnits
     */
    public int getSystemOfUnits() { return getInt(systemOfUnits); }
    
    /**
     * Set the <code>systemOfUnits</code> property.
     * @see #systemOfUnits
     */
    public void setSystemOfUnits(int v) { setInt(systemOfUnits, v, null); }

////////////////////////////////////////////////////////////////
// Property "graphicsType"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>graphicsType</code> property.
     * @see #getGraphicsType
     * @see #setGraphicsType
     */
    public static final Property graphicsType = newProperty(0, "", null);
    
    /**
     * Get the <code>graphicsType</code> property.
     * @see #graphicsType
     */
    public String getGraphicsType() { return getString(graphicsType); }
    
    /**
     * Set the <code>graphicsType</code> property.
     * @see #graphicsType
     */
    public void setGraphicsType(String v) { setString(graphicsType, v, null); }

////////////////////////////////////////////////////////////////
// Property "graphicsBindingType"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>graphicsBindingType</code> property.
     * @see #getGraphicsBindingType
     * @see #setGraphicsBindingType
     */
    public static final Property graphicsBindingType = newProperty(0, "", null);
    
    /**
     * Get the <code>graphicsBindingType</code> property.
     * @see #graphicsBindingType
     */
    public String getGraphicsBindingType() { return getString(graphicsBindingType); }
    
    /**
     * Set the <code>graphicsBindingType</code> property.
     * @see #graphicsBindingType
     */
    public void setGraphicsBindingType(String v) { setString(graphicsBindingType, v, null); }

////////////////////////////////////////////////////////////////
// Property "saveResourceFilesWithStation"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>saveResourceFilesWithStation</code> property.
     * @see #getSaveResourceFilesWithStation
     * @see #setSaveResourceFilesWithStation
     */
    public static final Property saveResourceFilesWithStation = newProperty(0, "", null);
    
    /**
     * Get the <code>saveResourceFilesWithStation</code> property.
     * @see #saveResourceFilesWithStation
     */
    public String getSaveResourceFilesWithStation() { return getString(saveResourceFilesWithStation); }
    
    /**
     * Set the <code>saveResourceFilesWithStation</code> property.
     * @see #saveResourceFilesWithStation
     */
    public void setSaveResourceFilesWithStation(String v) { setString(saveResourceFilesWithStation, v, null); }

////////////////////////////////////////////////////////////////
// Property "WBGraphicFileName"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>WBGraphicFileName</code> property.
     * @see #getWBGraphicFileName
     * @see #setWBGraphicFileName
     */
    public static final Property WBGraphicFileName = newProperty(0, "", null);
    
    /**
     * Get the <code>WBGraphicFileName</code> property.
     * @see #WBGraphicFileName
     */
    public String getWBGraphicFileName() { return getString(WBGraphicFileName); }
    
    /**
     * Set the <code>WBGraphicFileName</code> property.
     * @see #WBGraphicFileName
     */
    public void setWBGraphicFileName(String v) { setString(WBGraphicFileName, v, null); }

////////////////////////////////////////////////////////////////
// Property "WBAssociatedGraphicFileName2"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>WBAssociatedGraphicFileName2</code> property.
     * @see #getWBAssociatedGraphicFileName2
     * @see #setWBAssociatedGraphicFileName2
     */
    public static final Property WBAssociatedGraphicFileName2 = newProperty(0, "", null);
    
    /**
     * Get the <code>WBAssociatedGraphicFileName2</code> property.
     * @see #WBAssociatedGraphicFileName2
     */
    public String getWBAssociatedGraphicFileName2() { return getString(WBAssociatedGraphicFileName2); }
    
    /**
     * Set the <code>WBAssociatedGraphicFileName2</code> property.
     * @see #WBAssociatedGraphicFileName2
     */
    public void setWBAssociatedGraphicFileName2(String v) { setString(WBAssociatedGraphicFileName2, v, null); }

////////////////////////////////////////////////////////////////
// Property "WBAssociatedGraphicFileName3"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>WBAssociatedGraphicFileName3</code> property.
     * @see #getWBAssociatedGraphicFileName3
     * @see #setWBAssociatedGraphicFileName3
     */
    public static final Property WBAssociatedGraphicFileName3 = newProperty(0, "", null);
    
    /**
     * Get the <code>WBAssociatedGraphicFileName3</code> property.
     * @see #WBAssociatedGraphicFileName3
     */
    public String getWBAssociatedGraphicFileName3() { return getString(WBAssociatedGraphicFileName3); }
    
    /**
     * Set the <code>WBAssociatedGraphicFileName3</code> property.
     * @see #WBAssociatedGraphicFileName3
     */
    public void setWBAssociatedGraphicFileName3(String v) { setString(WBAssociatedGraphicFileName3, v, null); }

////////////////////////////////////////////////////////////////
// Property "WBSubDeviceGraphicFileName"
////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>WBSubDeviceGraphicFileName</code> property.
     * @see #getWBSubDeviceGraphicFileName
     * @see #setWBSubDeviceGraphicFileName
     */
    public static final Property WBSubDeviceGraphicFileName = newProperty(0, "", null);
    
    /**
     * Get the <code>WBSubDeviceGraphicFileName</code> property.
     * @see #WBSubDeviceGraphicFileName
     */
    public String getWBSubDeviceGraphicFileName() { return getString(WBSubDeviceGraphicFileName); }
    
    /**
     * Set the <code>WBSubDeviceGraphicFileName</code> property.
     * @see #WBSubDeviceGraphicFileName
     */
    public void setWBSubDeviceGraphicFileName(String v) { setString(WBSubDeviceGraphicFileName, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
    @Override
    public Type getType() { return TYPE; }
    // Sys.loadType binds this class to its Niagara type; getType returns it.
    public static final Type TYPE = Sys.loadType(BResourceFileInformation.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    
    public static final BResourceFileInformation NULL = new BResourceFileInformation();
    public static final BResourceFileInformation DEFAULT = null;

    // Data-type codes accepted by getPropertyData and parseListOf; the call sites pass the literal
    // numbers. FLOAT has no case in the getPropertyData switch, so a float request reads the text
    // of the data element itself.
    static final int STRING = 0;
    static final int UNSIGNEDSHORT = 1;
    static final int BOOLEAN = 2;
    static final int ENUM = 3;
    static final int FLOAT = 4;
    static final int BACOID = 5;
    static final int LISTOF = 6;
    static final int UNSIGNEDBYTE = 7;
    static final int ARRAY = 8;
    static final int NOSUBTYPE = -1;
    static final String ID_STR = "id";
    // Property id whose data the CAF loader reads as a BACoid ("id:value") to fill allBacoids.
    private static final String OBJECTINSTANCENUM = "75";
    // Property id the CAF loader reads as a plain string point name.
    private static final String OBJECTPOINTNAMENUM = "2390";

    // gatewayCSVVersion starts at "-1", the value getGraphicFileNameForType uses to treat
    // Condition attributes as bacoid lists rather than CSV versions; allBacoids and
    // librarygraphicfiles are created at their declarations.
    public BResourceFileInformation() {
	allGraphicsAndConds = new HashMap<String, String>();
	allDevTypes = new HashMap<Integer, Integer>();
	gatewayCSVVersion = "-1";
    }
    
    public void changed(Property prop, Context cx)
    {
        if (getParent() != null) {
	    BComponent par = (BComponent)getParent();
        }
    }

    BWbShell shell;

    public BWbShell getShell() {
	return shell;
    }

    public void setShell(BWbShell x) {
	this.shell = x;
    }
    
    // Chooses a loader by the first extension found anywhere in the lower-cased ord string, tested
    // in the order apd, caf, csv, sax, sab, so only the first match counts. Returns the library
    // path the loader reports, or "" when no extension matches. Units and library ord are set on
    // this component, while graphic names go partly to ri, so results land on two objects unless
    // ri is this.
    public String doResourceFileChanged(BResourceFileInformation ri) {
	String libraryFile = "";
	// Each analysis starts with no CSV loaded (its version and device types are the CSV's own).
	gatewayCSVVersion = "-1";
	allDevTypes.clear();
	String filename = ri.getResourceFile().toString();
	
	if (filename.toLowerCase().indexOf(".apd") > -1) {
	    libraryFile = loadLibraryFileNamefromApd(ri);
	} else if (filename.toLowerCase().indexOf(".caf") > -1) {
	    libraryFile = loadLibraryFileNamefromCaf(ri);
	} else if (filename.toLowerCase().indexOf(".csv") > -1) {
	    // The CSV loader takes only the name string and writes its graphic names onto this
	    // component.
	    libraryFile = loadLibraryFileNamefromCsv(filename);
	} else if (filename.toLowerCase().indexOf(".sax") > -1) {
	    libraryFile = loadLibraryFileNamefromSax(ri);
	} else if (filename.toLowerCase().indexOf(".sab") > -1) {
	    // On a successful conversion the resource ord is replaced with the .sax name the converter
	    // writes beside the SAB file, so later reads of resourceFile see the SAX file. On failure
	    // resourceFile is left unchanged and "" is returned.
	    String saxFile = autoConvertSABFile(filename);
	    if (saxFile != null) {
		ri.setResourceFile(BOrd.make(saxFile));
		libraryFile = loadLibraryFileNamefromSax(ri);
		
	    }else{
		System.out.println("RFI doResourceFileChanged ERROR, SAB File NOT Auto Converted.\n  - Check JCI Options / CPT Install Location");
	    }
	    
	}

	return libraryFile;
    }
    
    // Reads the SAB header, collects its kit names, picks the converter executable from the kit
    // name prefixes, runs it on the local file, and judges success by its output. Returns the .sax
    // name, formed by replacing ".sab" in the given string, or null on any failure. Every
    // exception is printed and also yields null.
    private String autoConvertSABFile(String filename){
	String saxReturn = null;
	try{
	    // convert the SAB file with the sedonac tool of the CPT install
	    if (filename.toLowerCase().indexOf(".sab")>-1) {
		// The cast to BLocalFileStore requires the file to live on the local file system; a
		// ClassCastException here is caught below and ends the conversion with null.
		BIFile bif = (BIFile)BOrd.make(filename).resolve().get();
		BLocalFileStore blf = (BLocalFileStore)bif.getStore();
		String ifn = blf.getLocalFile().toString();

		// Both names are derived from the ord string, e.g. "dir/unit.sab" gives "dir/unit.sax" and
		// "dir/unit.txt"; the .txt path receives the converter output when conversion fails.
		String saxFileName = filename.replace(".sab", ".sax");
		String txtFileName = filename.replace(".sab", ".txt");
		
		File sabfile = new File(ifn);
		FileInputStream in = new FileInputStream(sabfile);

		// The whole SAB file is read into memory; the finally closes the input stream even when
		// pipe throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
		    FileUtil.pipe(in,out);
		} finally {
		    in.close();
		}

		ByteBuffer buf = new ByteBuffer(out.toByteArray());
		
		// The header starts with a magic int and a version int; any other magic or a version other
		// than 3 throws IOException, which the outer catch turns into a null result.
		int magic = buf.readInt();
		int version = buf.readInt();
		if (magic != 0x73617070) throw new IOException("Invalid magic 0x" + Integer.toHexString(magic));
		if (version != 3) throw new IOException("Invalid version 0x" + Integer.toHexString(version));

		// The kit count is a single byte. Each kit entry is a zero-terminated name followed by a
		// four-byte checksum, and the two are joined as "name-hexchecksum".
		int kitsCount = buf.read();
		String[] kits = new String[kitsCount];
		for (int i=0; i<kitsCount; i++)
		{
		    String kitname = getKitStr(buf);
		    int checksum = buf.readInt();
		    kits[i] = kitname + "-" + TextUtil.intToHexString(checksum);
		}

		// Only the kit name prefixes affect the choice; the checksum suffix is carried along but
		// not examined.
		String sedonacPath = getSedonacPath(kits);
		
		if(sedonacPath == null || sedonacPath.length() == 0){
		    System.out.println("SAB File Auto Convert Unable to Convert file: " + filename);
		    return null;
		}
		
		// The converter receives one argument, the local SAB path. Its error stream is merged into
		// standard output, so the success marker is found whichever stream carries it.
		String[] command = {sedonacPath,ifn};
		ProcessBuilder pb = new ProcessBuilder(command);
		pb.redirectErrorStream(true);
		Process proc = pb.start();

		// All output is drained before waitFor so the child process cannot stall on a full pipe
		// buffer.
		InputStream instrm = proc.getInputStream();
		ByteArrayOutputStream procOut = new ByteArrayOutputStream();
		try {
		    FileUtil.pipe(instrm, procOut);
		} finally {
		    instrm.close();
		}
		proc.waitFor();
		byte[] bstream = procOut.toByteArray();
		int inStrmLen = bstream.length;

		// Each output byte becomes one char, which is enough to search for the ASCII marker
		// "Success!".
		String asStr = "";
		for (int i=0; i<inStrmLen; i++)
		{
		    char ch = (char)bstream[i];
		    asStr = asStr + ch;
		}
		
		// On failure getSABConvertSuccess also writes the captured output to the .txt file for
		// inspection.
		boolean convertSuccess = getSABConvertSuccess(txtFileName, asStr);
		
		if(convertSuccess){
		    saxReturn = saxFileName;
		}
		
	    }
       
	}catch (Exception e){
	    e.printStackTrace();
	}
	
	return saxReturn;
    }
    
   
    // Returns the data-folder name for the first kit, in file order, whose lower-cased name starts
    // with one of the five listed prefixes; the "easyiofs" prefix maps to the same folder as
    // "easyiofg". Returns null when no kit matches, which makes getSedonacPath return null.
    private String getSedonaDeviceType(String[] kits){
	String devtype = null;
	for (int i=0; i< kits.length; i++)
		{
		 String kitname = kits[i];
		 if (kitname.toLowerCase().startsWith("easyiofc"))
			return "SedonaFC";
		 
		 if (kitname.toLowerCase().startsWith("easyiofg"))
		 	return "SedonaFG";
		 
		 if (kitname.toLowerCase().startsWith("easyiofs"))  
			   return "SedonaFG";
		    
		 if (kitname.toLowerCase().startsWith("easyioft"))
				return "SedonaFT";
		 
		 if (kitname.toLowerCase().startsWith("easyiofw"))
				return "SedonaFW";

		}
	return devtype;
    }
    
    // Returns the install location from the options component with everything up to and including
    // the first "file:/" (six characters) removed, e.g. "file:/C:/Tools" becomes "C:/Tools". The
    // stripped path is returned whether or not it exists; "" is returned only if an exception is
    // thrown.
    private String getCPTHomeDir(){
	// CPT install path from the JCI options
	String cptInstallPath = BJCIOptions.make().getCPTInstallLocation();
	int fileIndex = cptInstallPath.indexOf("file:/");
	if(fileIndex >=0){
	    cptInstallPath = cptInstallPath.substring(fileIndex+6);
	}
	
	try{
	    File f = new File( cptInstallPath );
	    if(!f.exists()){
		return cptInstallPath;
	    }
		
	    return cptInstallPath;
	    
	}catch(Exception e){
	    System.out.println("Auto Convert SAB File, CPT install path is not found or cannot access file location: " + cptInstallPath + "\n Msg = " + e.getMessage());
	    return "";
	}

    }
    
    // Conversion counts as successful exactly when the output contains "Success!". Otherwise the
    // output is written to the text file, with every "file:/" removed from its name and any
    // existing file overwritten. A FileNotFoundException is printed and the result stays false.
    private boolean getSABConvertSuccess(String convertTxtFile,String exeInputStream){
	boolean wasSuccess = false;
	try{
	   wasSuccess = exeInputStream.indexOf("Success!") > -1;
	   if(!wasSuccess){
		PrintWriter txtwrite = new PrintWriter(convertTxtFile.replace("file:/", ""));
		txtwrite.print(exeInputStream);
		txtwrite.close();
		
	   }
	 	    	
	}catch(FileNotFoundException e){
	    System.out.println("  SAB Auto Convert text file error, file: " + convertTxtFile + "\n" + exeInputStream);
	    e.printStackTrace();
	}
		
	return wasSuccess;
    }
    
    // Builds <home>/SedonaDataFolders/<folder>/bin/sedonac.exe when both the home path and the
    // folder name are longer than one character, and returns null otherwise. The path is resolved
    // as a "file:/" ord to obtain the platform file path. If resolution fails, for instance
    // because the file is absent, the same path with every "/" turned into "\" is returned and
    // logged instead.
    private String getSedonacPath(String[] kits){
	String sedonacExePath = null;
	String devtype = getSedonaDeviceType(kits);
	String cptHome = getCPTHomeDir();
	if(cptHome.length() > 1 && devtype != null && devtype.length() > 1){
	    sedonacExePath = cptHome + "/SedonaDataFolders/" +
		devtype + "/bin/sedonac.exe";

	    try{
		BIFile bif = (BIFile)BOrd.make("file:/" + sedonacExePath).resolve().get();
		BLocalFileStore blf = (BLocalFileStore)bif.getStore();
		sedonacExePath = blf.getLocalFile().toString();
	    }catch(Exception e){
		String temp = TextUtil.replace(sedonacExePath, "/", "\\");
		sedonacExePath = temp;
		System.out.println("  ERROR in Test file Exists, returning: " + temp);
	    }
	    
	}

	return sedonacExePath;
    }
    
    // Reads bytes up to a zero terminator, turning each byte into one char; the terminator is
    // consumed but not appended.
    private String getKitStr(ByteBuffer buf)
	      throws IOException
	    {
	        StringBuffer s = new StringBuffer();
	        for(int c; (c = buf.read()) != 0;)
	            s.append((char)c);
	        return s.toString();
	    }
    
    /**
     * Returns the path of the system library the given APD file uses,
     * or an empty string when it has none or the library is not on disk.
     * Also reads the unit system from the file.
     */
    public String loadLibraryFileNamefromApd(BResourceFileInformation ri) {
	// The APD file is read with a streaming parser, so units and library name are picked up as
	// matching elements go by, not from a tree.
	XParser xparAPDFile = null;

// file properties
	String filename = ri.getResourceFile().toString();
	 
// Sys Lib properties
	boolean hasLib = false;
	String libfilename = null;
	
	/**
	 * System Of Units Values
	 * SI = Metric = 0
	 * Non SI = English = 1
	 * Unknown = -1
	 */
	setSystemOfUnits(-1);
	String sysOfUnits = null;
	 
	try {
	     BOrd temp = BOrd.make(filename);
	     temp.resolve();
	    
	     BIFile bif = (BIFile)BOrd.make(filename).resolve().get();
	     BLocalFileStore blf = (BLocalFileStore)bif.getStore();
	     
	     String ifn = blf.getLocalFile().toString();
	     	
	     xparAPDFile = XParser.make(new File(ifn));
	    
	     // next() returns -1 at end of document; each pass looks at the element current after the
	     // last advance.
	     while (xparAPDFile.next() != -1) {
		    	
	    	//Get the Unit System
	     	if (xparAPDFile.elem().name().equals("UnitSystem")) {
	     	    // Advances past the opening element and keeps reading while the current element is
	     	    // still UnitSystem. Text "SI" gives 0 and any other text gives 1; the last text
	     	    // read wins.
	     	    xparAPDFile.next();
	     	    while (xparAPDFile.elem().name().equals("UnitSystem")) {
		     	if (xparAPDFile.text() != null) {
				sysOfUnits = xparAPDFile.text().toString();
				if (sysOfUnits.equals("SI")) {
				    setSystemOfUnits(0);
				} else {
				    setSystemOfUnits(1);
				}
		     	}
		     	xparAPDFile.next();
	     	    }
	     	}
	     	
	     	//Get the Library name
	     	if (xparAPDFile.elem().name().equals("Supervisor")) {
	     	    // After a Supervisor element only directly following SysLib elements are read, and
	     	    // the last one with text becomes the library name. If the next element is not
	     	    // SysLib, no library is recorded.
	     	    xparAPDFile.next();
	     	    while (xparAPDFile.elem().name().equals("SysLib")) {
	     		if (xparAPDFile.text() != null) {
	     	    	    libfilename =  xparAPDFile.text().toString();
	     	    	    hasLib = true;
	     		}
	     		xparAPDFile.next();
	     	    }
	     	}
	     }
	     xparAPDFile.close();
	     
	     // Without a SysLib entry the method returns "" and leaves systemLibraryFile untouched.
	     if (!hasLib) {
		 return "";
	     }
		    
// Handle SysLib OrdPath
	    String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
	    String libdir = "jciStandards/sysLib";
	    String sysLibFilePath = "file:/" + homeDir + "/" + libdir + "/" + libfilename;
	    sysLibFilePath = TextUtil.replace(sysLibFilePath, "\\", "/");
	    BOrd sysLibOrd = BOrd.make(sysLibFilePath);
	    
	    // Existence is tested on the platform path built from the same parts, not on the ord.
	    File testFile = new File(homeDir + "/" + libdir + "/" + libfilename);
		
// Test to ensure SysLib File is found on disk
	    
	    if (testFile.isFile()) {
		// This Sets the Resource File Information from the given Sys Lib	
		ri.setWBGraphicFileName("");
		// APD results go to ri, and setGraphicFilesFromLibrary is not called here. Only
		// WBGraphicFileName is cleared, so the associated and sub-device names keep whatever
		// values they had before.
		ri.setSystemLibraryFile(sysLibOrd); 
		ri.loadSlots();
		return sysLibFilePath;
	    }else{
		return "";
	    }
		
	} catch (Exception e) {
	    // Any failure returns "", but systemOfUnits may already have been set from the part of the
	    // file read before the error.
	    e.printStackTrace();
	    return "";
	} finally {
	    // The parser may already have been closed after the loop; a second close is attempted here
	    // and any exception from it is ignored.
	    if (xparAPDFile != null) {
		try {
		    xparAPDFile.close();
		} catch (Exception ce) {
		}
	    }
	}
	
    }
    
    /**
     * Returns the file name of the library the given CAF file uses.
     * Parse the file to get the data
     * 1) Determine Units Type
     * 2) Get System Configuration
     * 3) Collect the object instances (bacoids)
     * 
     */
    public String loadLibraryFileNamefromCaf(BResourceFileInformation ri) {
	// Unlike the APD loader, this one parses the whole CAF file into a tree and examines only the
	// root's direct children.
	XParser xparCAFFile = null;
	
// file properties  
	boolean hasLib = false;
	String libfilename = null;
	String sysLibFilePath = ""; 
	
	String filename = ri.getResourceFile().toString();
	
	/**
	 * System Of Units Values
	 * SI = Metric = 0
	 * Non SI = English = 1
	 * Unknown = -1
	 */
	setSystemOfUnits(-1);
	 
	// Both stay 0 when the control-sequence object lacks the corresponding property, which leads
	// to the unconfigured library names below.
	int systemType = 0;
	int systemConfig = 0;

	try {
	     BOrd temp = BOrd.make(filename);
	     temp.resolve();

	     BIFile bif = (BIFile)BOrd.make(filename).resolve().get();
	     BLocalFileStore blf = (BLocalFileStore)bif.getStore();
	     
	     String ifn = blf.getLocalFile().toString();
	     	
	     xparCAFFile = XParser.make(new File(ifn));

	     XElem CafRoot = xparCAFFile.parse();

	     if (CafRoot != null) {
		int objcount = CafRoot.elems().length;
		// The bacoid set is cleared only when a root was parsed, so it then holds exactly this
		// file's instances.
		allBacoids.clear();
		    
		for (int i = 0; i < objcount; i++) {
		    XElem currentobj = CafRoot.elems()[i];
		    if (currentobj.name().equals("object")) {
			String classid = currentobj.get("classid");
			@SuppressWarnings("unused")
			String objectid = currentobj.get("objectid");
					
			if ((classid != null) && (classid.equals(CONTROL_SEQUENCE_CLASS_ID))) {  // CM sequence object
			    int propcount = currentobj.elems().length;
							    
			    for (int j = 0; j < propcount; j++) {
				XElem currentprop = currentobj.elems()[j];
				String id = currentprop.get("id");
				// The unit-set property is an enum rendered as "set:value"; value "1" selects 0
				// (metric) and any other value selects 1. E.g. "12:1" gives getEnumPieces "1", so
				// systemOfUnits becomes 0.
				if ((id != null) && (id.equals(UNIT_SET_PROPERTY))) {
				    String text = getPropertyData(currentprop,UNIT_SET_PROPERTY_TYPE,-1,true);
				    if (getEnumPieces(text,false).equals("1")) {
					setSystemOfUnits(0);
				    } else {
					setSystemOfUnits(1);
				    }
				}
				if ((id != null) && (id.equals(STANDARD_VERSION_PROPERTY))) {
				    String text = getPropertyData(currentprop,STANDARD_VERSION_PROPERTY_TYPE,-1,true);
				}
				
				
				if ((id != null) && (id.equals(SYSTEM_CONFIGURATION_PROPERTY))) {
				    String text = getPropertyData(currentprop,SYSTEM_CONFIGURATION_PROPERTY_TYPE,-1,true);
				    // The text must be a plain integer after trimming. A NumberFormatException is
				    // caught by the outer handler, which abandons the lookup and leaves the
				    // returned path "".
				    systemConfig = Integer.parseInt(text.trim());
				}
				
				
				if ((id != null) && (id.equals(SYSTEM_TYPE_PROPERTY))) {
				    String text = getPropertyData(currentprop,SYSTEM_TYPE_PROPERTY_TYPE,-1,true);
				    systemType = Integer.parseInt(text.trim());
				}
				
				if ((id != null) && (id.equals(APPLICATION_MAPPED_PROPERTY))) {
				    String text = getPropertyData(currentprop,APPLICATION_MAPPED_PROPERTY_TYPE,-1,true);
				}
			    }  // end properties
			}  else {  // all other objects in the file
			    // For every other object, the instance property is read as a BACoid "id:value" and
			    // the part after the colon is stored as both key and value, e.g. "8:1201" adds
			    // "1201".
			    int propcnt = currentobj.elems().length;
			    String instancePiece = "";
			    String pointname = "";
				
			    for (int j = 0; j < propcnt; j++) {
				XElem cprop = currentobj.elems()[j];
				String inst = cprop.get("id");
				
				if ((inst != null) && (inst.equals(OBJECTINSTANCENUM))) {
				    String value = getPropertyData(cprop,5,-1,true);
					    	    			    			
				    getBacoidPieces(value,true);
				    instancePiece = getBacoidPieces(value,false);
				    allBacoids.put(instancePiece,instancePiece);
				}
				if ((inst != null) && (inst.equals(OBJECTPOINTNAMENUM))) {
				    pointname = getPropertyData(cprop,0,-1,true);
				}
				if ((instancePiece.length() > 0) && (pointname.length() > 0)) {
				    pointname = "";   // don't really need at this time
				}
					    	    	    					
			    }
			}
		    }
		}
			    
		// get the library file name from the system type and configuration
		String strSysType = BJciPctSystemTypes.make(systemType).getTag();
		// With system-type tag T this gives "PCT-T.xml"; a "Custom" tag switches to "Other.xml". A
		// non-zero configuration below replaces either name with "PCT-T-C.xml".
		libfilename = "PCT-" + strSysType + ".xml";
		
		if ("Custom".equals(strSysType)) // special processing
		    libfilename = "Other.xml";
		
		    	
		if (systemConfig != 0)
		{
		    String strConfigType = null;

		    // Only the 2005, 2050 and 2095 families have configuration enums; other types with a
		    // non-zero configuration get an empty config part, i.e. "PCT-T-.xml".
		    switch(systemType)
		    {
		    case 2005:           strConfigType = BJciPctAhuConfigTypes.make(systemConfig).getTag(); break;
		    case 2050:      strConfigType = BJciPctCentralCoolingConfigTypes.make(systemConfig).getTag(); break;
		    case 2095:            strConfigType = BJciPctVavConfigTypes.make(systemConfig).getTag(); break;
		    default:                    strConfigType = ""; break;
		    }

		    libfilename = "PCT-" + strSysType + "-" + strConfigType + ".xml";
		}
		else if (systemType == 2050)   // central cooling without a configuration uses the first one
		{
		    String strConfigType = BJciPctCentralCoolingConfigTypes.make(1).getTag();
		    libfilename = "PCT-" + strSysType + "-" + strConfigType + ".xml";
		}
		    	
		    		
		if (strSysType != null) {
    			hasLib = true;
 	    	}
	     }
	     xparCAFFile.close();

	    // The path is assigned before the existence test, so it is returned even when the file is
	    // absent; only the library ord, graphics and loadSlots depend on isFile.
	    if (hasLib) {
			    String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
			    String libdir = "jciStandards/sysLib";

			    sysLibFilePath = "file:/" + homeDir + "/" + libdir + "/" + libfilename;

			    sysLibFilePath = TextUtil.replace(sysLibFilePath, "\\", "/");

			    BOrd sysLibOrd = BOrd.make(sysLibFilePath);

			File testFile = new File(homeDir + "/" + libdir + "/" + libfilename);

			if (testFile.isFile()) {
			    setSystemLibraryFile(sysLibOrd); 
			    // Graphic names are written to ri, while the library ord is set on this component.
			    setGraphicFilesFromLibrary(ri,testFile.getPath());
			
			    loadSlots();
			 }
		}


	} catch (Exception e) {

	    e.printStackTrace();

	}

		// Returns "" when the root was null, the name could not be built, or an exception
		// occurred.
		return sysLibFilePath;
	}
    
    /**
     * Returns the file name of the library the given SAX file uses.
     * Parse the file to get the data
     * 1) Determine Units Type
     * 2) Get System Configuration
     * 3) Collect the bacoids and BACnet points
     * 
     */

    public String loadLibraryFileNamefromSax(BResourceFileInformation ri) {
	// Like the CAF loader it parses a tree, but it searches the whole tree recursively for
	// configuration notes and BACnet server points.
	XParser xparSAXFile = null;

// file properties  
	boolean hasLib = false;
	String libfilename = null;
	String sysLibFilePath = "";
	String filename = ri.getResourceFile().toString();
	String saxFileName = "";
	//check for SAB file and SAX file with same name, use SAX if its there...
	if(filename.toLowerCase().endsWith(".sab")){
	    // The replacement works on the lower-cased string, so the candidate SAX name is entirely
	    // lower case.
	    saxFileName = filename.toLowerCase().replace(".sab", ".sax");
	    File saxfile = new File(saxFileName);
	    if(saxfile.exists()){
		filename = saxFileName;
	    }
	}

	/**
	 * System Of Units Values
	 * SI = Metric = 0
	 * Non SI = English = 1
	 * Unknown = -1
	 */
	setSystemOfUnits(-1);
	 
	int systemType = 0;
	int systemConfig = 0;
	int units = 0;
	// These strings and the bacoid set are reset so saxProcessElem appends only this file's data.
	saxSystemType = "";
	saxBacnetPoints = "";
	saxBacoids = "";
	allBacoids.clear();
/*
 *         <config name="SystemType" val="IsOther\nIsMonitorOnly\nGraphicsPath=file:/c:/whatever.whatever\nHasEnergyApps=true\nHasBasicLoop=false\nLoopingAlgorithm=P\nTemperatureSlabEntry=true\nGraphicUnitType=English\nValManDisabled = false\n" type="easyioeuBasic::Note"/>
        <config name="BasicProxyExtType" val="easyioeuWESBacnet::EuWESBACProxyExt" type="unicon:Meta">
 */ 
	try {
	     BOrd temp = BOrd.make(filename);
	     temp.resolve();

	     BIFile bif = (BIFile)BOrd.make(filename).resolve().get();
	     BLocalFileStore blf = (BLocalFileStore)bif.getStore();
	     
	     String ifn = blf.getLocalFile().toString();
	     
	     xparSAXFile = XParser.make(new File(ifn));
	     
	     XElem saxRoot = xparSAXFile.parse(true);
	     if (saxRoot != null) {
	    	 	// The recursive walk fills saxSystemType, saxBacoids, allBacoids and
	    	 	// saxBacnetPoints before any of them is read below.
	    	 	saxProcessElem(saxRoot);
	     	    	xparSAXFile.close();

	     	    	// saxSystemType is a ";"-separated list of key=value entries. E.g.
	     	    	// "SystemType=AHU;ConfigType=MASD;Units=Metric" gives type 2005, config 1 and
	     	    	// units 0.
	     	    	systemType = saxGetSystemTypeValue(saxSystemType);
	     	    	systemConfig = saxGetConfigTypeValue(saxSystemType);
	     	    	units = saxGetUnitsValue(saxSystemType);
	     	    	setSystemOfUnits(units);
	
	     	    	String strSysType = null;
	     	    	if (systemType != 0) {
	     	    	    // 2205 and 2225 are the codes saxGetSystemTypeValue gives "Custom" and
	     	    	    // "MonitorOnly"; both use "Other.xml" unless a configuration overrides the
	     	    	    // name.
	     	    	    if ((systemType == 2205) || (systemType == 2225)) {
	     	    	    	strSysType = "Other";
	     	    	    	libfilename = strSysType + ".xml";
	     	    	    } else {
	     	    	    	strSysType = BJciPctSystemTypes.make(systemType).getTag();
	     	    	    	libfilename = "PCT-" + strSysType + ".xml";
	     	    	    }
	     	    	}

	     	    	if (systemConfig != 0) {
	     	        	    String strConfigType = null;
	     		    
	     		    switch(systemType)
	     		     {
	     		     	case 2005:           	strConfigType = BJciPctAhuConfigTypes.make(systemConfig).getTag(); 
	     		     								break;
	     		     	case 2050: strConfigType = BJciPctCentralCoolingConfigTypes.make(systemConfig).getTag(); 
	     		     								break;
	     		     	case 2095: strConfigType = BJciPctVavConfigTypes.make(systemConfig).getTag();
	     		     								break;
	     		     	default:                    strConfigType = ""; 
	     		     								break;
	     		     }

	     		    libfilename = "PCT-" + strSysType + "-" + strConfigType + ".xml";
	     	    	} else {
	     	    		if (systemType == 2050) {
	     	    			String strConfigType = BJciPctCentralCoolingConfigTypes.make(1).getTag();
	     	    			libfilename = "PCT-" + strSysType + "-" + strConfigType + ".xml";
	     	    		}
	     	    	}
	     	    	
	     	    	// A name exists only when a known system type was found or a configuration was
	     	    	// set.
	     	    	if (libfilename != null) {
	     	    		hasLib = true;
	     	    	}
	     }

	    if (hasLib) {
			    String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
			    // The shared user home is the fallback location when the library is not under the
			    // Niagara home.
			    String sharedHome = Sys.getNiagaraSharedUserHome().getPath();
			    String libdir = "jciStandards/sysLib";

			    sysLibFilePath = "file:/" + homeDir + "/" + libdir + "/" + libfilename;

			    sysLibFilePath = TextUtil.replace(sysLibFilePath, "\\", "/");

			    BOrd sysLibOrd = BOrd.make(sysLibFilePath);

			boolean foundSyslib = false;
			File testFile = new File(homeDir + "/" + libdir + "/" + libfilename);
			
			try {
				// The Niagara home copy is tried first. A missing file only logs, and an exception
				// while loading it is logged so the shared location can still be tried.
				if (testFile.isFile()) {
				    setSystemLibraryFile(sysLibOrd); 
				    setGraphicFilesFromLibrary(ri,testFile.getPath());
				
				    loadSlots();
				    foundSyslib = true;
				} else {
				    System.out.println("   isFile is FALSE, lib file is " + sysLibFilePath);
				}
			  
			} catch (Exception e) {
				System.out.println("RFI 1499 loadLibraryFileNameFromSax, could not open: " + sysLibFilePath + "\n   MSG: " + e.getMessage());
			}	
			
			if (!foundSyslib) {  // try to open file at shared version
				// The returned path switches to the shared location whenever the home copy was not
				// loaded, even if the shared copy is missing too.
				sysLibFilePath = "file:/" + sharedHome + "/" + libdir + "/" + libfilename;
				sysLibFilePath = TextUtil.replace(sysLibFilePath, "\\", "/");
				
				File sharedFile = new File(sharedHome + "/" + libdir + "/" + libfilename);
				BOrd sysLibHomeOrd = BOrd.make(sysLibFilePath);
				
				try {
					if (sharedFile.isFile()) {
					    setSystemLibraryFile(sysLibHomeOrd); 
					    setGraphicFilesFromLibrary(ri,sharedFile.getPath());
					
					    loadSlots();
					    foundSyslib = true;
					}
				  
				} catch (Exception e) {
					System.out.println("RFI 1581 loadLibraryFileNameFromSax, could not open shared: " + sysLibFilePath + "\n   MSG: " + e.getMessage());
				}
				
			}
	    }

	} catch (Exception e) {

	    // Unexpected failures return whatever path was built before the error, possibly "".
	    e.printStackTrace();
	    return sysLibFilePath;

	}
	
	if(saxFileName.length() > 0){
	}

	return sysLibFilePath;
    }
    
    // Walks the tree depth first, recursing into every child including matched ones, so nested
    // configuration notes and points are also collected. A SystemType note sets the system type,
    // notes whose name starts with "bacoid" add bacoids, and binary, analog and multistate server
    // values add points tagged BV, AV and MV. Missing attributes default to "??" and "none", so
    // the comparisons never see null.
    private void saxProcessElem(XElem elem) {
 	    
 	   XElem children[] = elem.elems();
 	   
 	   for (int i = 0; i < children.length; i++) {
 	       String thisName = children[i].get("name","??");
 	       String thisType = children[i].get("type","none");
 
 	       if ((thisName.equalsIgnoreCase("SystemType")) && (thisType.equalsIgnoreCase("easyioeuBasic::Note"))) {
		   saxGetSystemType(children[i]);
 	       }

 	       if ((thisName.toLowerCase().startsWith("bacoid")) && (thisType.equalsIgnoreCase("easyioeuBasic::Note"))) {
		   saxGetBACoids(children[i]);
 	       }
 	       
 	       if ((thisType.equalsIgnoreCase("easyioFGBacnet::BACServerBV")) || (thisType.equalsIgnoreCase("easyioFWBacnet::BACServerBV"))) {
		   saxGetBACnetPoint("BV",children[i]);
 	       }

 	       if ((thisType.equalsIgnoreCase("easyioFGBacnet::BACServerAV")) || (thisType.equalsIgnoreCase("easyioFWBacnet::BACServerAV"))) {
		   saxGetBACnetPoint("AV",children[i]);
 	       }

 	       if ((thisType.equalsIgnoreCase("easyioFGBacnet::BACServerMSV")) || (thisType.equalsIgnoreCase("easyioFWBacnet::BACServerMSV"))) {
		   saxGetBACnetPoint("MV",children[i]);
 	       }
 	       
 	       // recursive call to get points out of any part of file 
 	       saxProcessElem(children[i]);
 	   }
     }      
    
    // Takes the val of the child named "Line1" (the last one wins) and turns each literal
    // two-character backslash-n sequence into ";". E.g. "IsOther\nHasBasicLoop=false" becomes
    // "IsOther;HasBasicLoop=false". Without a Line1 child, the value reset by the loader is kept.
    private void saxGetSystemType(XElem sysTypeElem) {
	   
	   XElem children[] = sysTypeElem.elems();
	   
	   for (int i = 0; i < children.length; i++) {
	       String val = children[i].toString();
	       String thisName = children[i].get("name","noname");
	       String thisVal = children[i].get("val","noval"); 
	       
	       if (thisName.equalsIgnoreCase("Line1")) {
		   saxSystemType = thisVal;
	       }
	       
	   }
	   saxSystemType = saxSystemType.replace("\\n", ";");
   }

   // Scans the entries for one starting with "systemtype" (case-insensitive) that splits into
   // exactly two parts on "=", and maps the value to a fixed code. E.g. "SystemType = VAV" gives
   // "VAV", then 2095. A later matching entry overrides an earlier one, an unknown value keeps the
   // previous code, and 0 means none was found.
   private int saxGetSystemTypeValue(String saxSystemType) {
       int systype = 0;
       String sysType = saxSystemType.replace("\\n", ";");
       String[] sys = TextUtil.splitAndTrim(sysType, ';');
       for (int k = 0;k < sys.length;k++)
       {
	    if (sys[k].trim().toLowerCase().startsWith("systemtype"))
	    {
	     	String[] sysTypvals = sys[k].split("=");
	     	String sysTypeStr = "";
	     	if (sysTypvals.length == 2)
	     	{
		    sysTypeStr = sysTypvals[1].trim();
	     	}
		 	
		if (sysTypeStr.equalsIgnoreCase("AHU")) {
		    systype = 2005;
		}

		if (sysTypeStr.equalsIgnoreCase("VAV")) {
		    systype = 2095;
		}
		
	     	if (sysTypeStr.equalsIgnoreCase("FanCoil")) {
		    systype = 2015;
		}
	     	if (sysTypeStr.equalsIgnoreCase("UnitVentilator")) {
		    systype = 2035;
		}
	     	
		if (sysTypeStr.equalsIgnoreCase("HeatPump")) {
		    systype = 2075;
		}

		if (sysTypeStr.equalsIgnoreCase("CentralCooling")) {
		    systype = 2050;
		}

		if (sysTypeStr.equalsIgnoreCase("CentralHeating")) {
		    systype =   2060;
		}
		
		if (sysTypeStr.equalsIgnoreCase("SimpleCentralPlant")) {
		    systype =   2070;
		}

		if (sysTypeStr.equalsIgnoreCase("Custom"))
		    systype =   2205;

		if (sysTypeStr.equalsIgnoreCase("MonitorOnly"))
		    systype =   2225;
    	    }
        }

       return systype;
   }

   // Same scan for "configtype". The numbers restart per family: MASD, OASD, MADD, OADD, Rooftop
   // and Multizone give 1 to 6; SD, DD, SSD and SDD give 1 to 4; CC and CCO give 1 and 2. Only the
   // loader's switch on system type says which enum the number belongs to. A value containing a
   // second "=" yields 0.
   private int saxGetConfigTypeValue(String saxSystemType) {
       int config = 0;
       String sysType = saxSystemType.replace("\\n", ";");
       String[] sys = sysType.split(";",0);
       for (int k = 0; k < sys.length; k++) {
	     if (sys[k].trim().toLowerCase().startsWith("configtype")) {
		 String[] configvals = sys[k].split("=",0);
		 String configStr = "";
		 if (configvals.length == 2) {
		     configStr = configvals[1].trim();
		 }
		 
		 if (configStr.equalsIgnoreCase("MASD")) {
		     config = 1;
		 }

		 if (configStr.equalsIgnoreCase("OASD")) {
		     config = 2;
		 }
		 
		 if (configStr.equalsIgnoreCase("MADD")) {
		     config = 3;
		 }
		 
		 if (configStr.equalsIgnoreCase("OADD")) {
		     config = 4;
		 }
		 
		 if (configStr.equalsIgnoreCase("Rooftop")) {
		     config = 5;
		 }
		 
		 if (configStr.equalsIgnoreCase("Multizone")) {
		     config = 6;
		 }
		 
		 if (configStr.equalsIgnoreCase("SD")) {
		     config = 1;
		 }
		 
		 if (configStr.equalsIgnoreCase("DD")) {
		     config = 2;
		 }
		 
		 if (configStr.equalsIgnoreCase("SSD")) {
		     config = 3;
		 }
		 
		 if (configStr.equalsIgnoreCase("SDD")) {
		     config = 4;
		 }
		 
		 if (configStr.equalsIgnoreCase("CC")) {
		     config = 1; 
		 }
		 
		 if (configStr.equalsIgnoreCase("CCO")) {
		     config = 2;
		 }
	     }
        }
	return config;
   }

   // Any "units" entry whose value is not "metric" gives 1, including an entry with no "=".
   // Without such an entry the result stays -1. unitsStr is kept across entries, so a malformed
   // later entry reuses the earlier value.
   private int saxGetUnitsValue(String saxSystemType) {
       int units = -1;
       String unitsStr = "";
       String sysType = saxSystemType.replace("\\n", ";");
       String[] sys = sysType.split(";",0);
       for (int k = 0; k < sys.length; k++) {
	     if (sys[k].trim().toLowerCase().startsWith("units")) {
		 String[] unitsvals = sys[k].split("=",0);
		 if (unitsvals.length == 2) {
		     unitsStr = unitsvals[1].trim();
		 }
		 
		 if (unitsStr.equalsIgnoreCase("metric")) {
		     units = 0;
		 } else
		     units = 1;
	     }
        }
	return units;
   }

   // Each Line1 value is appended to saxBacoids without a separator and also parsed into
   // allBacoids.
   private void saxGetBACoids(XElem bacoidsElem) { 	   
	   XElem children[] = bacoidsElem.elems();
	   
	   for (int i = 0; i < children.length; i++) {
	       String val = children[i].toString();
	       String thisName = children[i].get("name","noname");
	       String thisVal = children[i].get("val","noval"); 
	       
	       if (thisName.equalsIgnoreCase("Line1")) {
		   saxBacoids = saxBacoids + thisVal;
		   fillAllBacoidsFromSax(thisVal);
	       }
	   }
   }
   
   // Semicolons are first turned into colons so that only the literal backslash-n sequences,
   // converted next, separate records. Each record's second comma field, trimmed, becomes a key.
   // E.g. "A,1;2\nB,3" becomes "A,1:2;B,3", giving keys "1:2" and "3"; records with fewer than two
   // fields are skipped.
   private void fillAllBacoidsFromSax(String saxbacoids) {
       String allbacoids = saxbacoids.replace(';', ':');
       allbacoids = allbacoids.replace("\\n", ";");
        
	String[] bacoids = allbacoids.split(";");
	for (int i = 0; i < bacoids.length;i++) {
	    String abacoid = bacoids[i];
	    String[] bacoidElems = abacoid.split(",");
	    if (bacoidElems.length > 1) {
	    	String bac = bacoidElems[1].trim();
	    	allBacoids.put(bac,bac);
	    }
	}
   }
   
   // appends "type,objName,instanceNumber\n" to saxBacnetPoints
   private void saxGetBACnetPoint(String ptType, XElem pointElem) {
	   // The last objName and instanceNumber children win. A child without a val attribute
	   // contributes "noval", which counts as non-empty. E.g. type AV with objName "ZoneTemp" and
	   // instance "3" appends "AV,ZoneTemp,3\n".
	   String objName = "";
	   String instNbr = "";
	   
	   String type = pointElem.name();
	   String subType = pointElem.get("type","none");
	   
	   XElem children[] = pointElem.elems();
	   
	   for (int i = 0; i < children.length; i++) {
	       String val = children[i].toString();
	       String thisName = children[i].get("name","noname");
	       String thisVal = children[i].get("val","noval"); 
	       
	       if (thisName.equalsIgnoreCase("objName")) {
		   objName = thisVal;
	       }

	       if (thisName.equalsIgnoreCase("instanceNumber")) {
		   instNbr = thisVal;
	       }

	   }
	   
	   if ((objName.length() > 0) && (instNbr.length() > 0)) {
	       String ptstr = ptType + "," + objName + "," + instNbr + "\n";
	       saxBacnetPoints = saxBacnetPoints + ptstr;
	   }
	   
    }

   
/**
 * Returns the file name of the library the given CSV file uses.
 * Parse the file to get the data
 * 1) Determine Units Type
 * 2) Determine the gateway CSV version
 * 3) Collect the device types
 * 
 */

	public String loadLibraryFileNamefromCsv(String filename) {
	
// file properties  
		boolean hasLib = false;
		String libfilename = null;
		String sysLibFilePath = "";
		
		/**
		 * System Of Units Values
		 * SI = Metric = 0
		 * Non SI = English = 1
		 * Unknown = -1
		 */
		setSystemOfUnits(-1);
		
		allDevTypes.clear();
		allDevTypes.put(new Integer(0), new Integer(0));  // default for NO points of CSV file

		try {
			BOrd temp = BOrd.make(filename);
			temp.resolve();

			BIFile bif = (BIFile)BOrd.make(filename).resolve().get();
		BLocalFileStore blf = (BLocalFileStore)bif.getStore();

		String ifn = blf.getLocalFile().toString();
		
	    	File fileIn = new File(ifn);
	    	// The buffer is sized by the byte length; with multi-byte encodings fewer chars
	    	// arrive, and chars_read trims the string to what was actually read.
	    	int bytes = (int) fileIn.length();
	    	int chars_read = 0;
	    	FileReader in = new FileReader(fileIn);
	    	char data[] = new char[bytes];
	    	while (in.ready()) {
	    		chars_read +=in.read(data, chars_read, bytes - chars_read);
	    	}
	    	in.close();
	    	StringReader reader = new StringReader(new String(data, 0, chars_read));
	    	LineNumberReader lineReader = new LineNumberReader(reader);
	    	lineReader.mark(data.length);
	    	// The first line is a header and is skipped. The first data row decides units and
	    	// version, and a file without one makes tokenizing throw, returning "" with only
	    	// device type 0 recorded.
	    	lineReader.readLine();
	    	String line = lineReader.readLine();
	    	// The device type in field 1 decides the units: 160 and 161 give metric (0), anything
	    	// else English (1).
	    	String text = getSystemOfUnits(line);
	    	if (text.equals("0")) {
	    	    setSystemOfUnits(0);
	    	} else {
				setSystemOfUnits(1);
	    	}
	    	gatewayCSVVersion = getCSVVersion(line);

	    	// Every data row, including the first, adds its field 1 as an integer device type. A
	    	// row whose field 1 is missing or not numeric throws, which aborts loading and keeps
	    	// the rows read so far.
	    	while (line != null) {
	    		String lineInfo[] = tocanizeString(line,",",false);
	    		allDevTypes.put(new Integer(Integer.parseInt(lineInfo[1])),new Integer(Integer.parseInt(lineInfo[1])));
	    		line = lineReader.readLine();
	    	}
	    	
		// Every CSV uses the same fixed library file.
		libfilename = "StatGateway.xml";  // there is only one System Lib file for CSV
		
		    		
			    	hasLib = true;
		    	if (hasLib) {
				    String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
				    String libdir = "jciStandards/sysLib";

				    sysLibFilePath = "file:/" + homeDir + "/" + libdir + "/" + libfilename;

				    sysLibFilePath = TextUtil.replace(sysLibFilePath, "\\", "/");

					BOrd sysLibOrd = BOrd.make(sysLibFilePath);

				    File testFile = new File(homeDir + "/" + libdir + "/" + libfilename);

				    if (testFile.isFile()) {
						setSystemLibraryFile(sysLibOrd);
					    	// Graphic names are written onto this component, and the conditions
					    	// are checked against the CSV version and device types just loaded.
					    	setGraphicFilesFromLibrary(this,testFile.getPath());
					    	loadSlots();
				    }
			}

		// The path is returned whether or not the library file exists; exceptions return the path
		// built so far, usually "".
		return sysLibFilePath;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return sysLibFilePath;
    }

	/**
	 * Gets the gateway CSV version from the CSV line:
	 * "V1" when the description holds the initial version marker, otherwise "V2".
	 * 
	 * @param  line - line value
	 * @return - version string.
	 */
	public String getCSVVersion(String line) {
	    // Field 3 is the description; a row with fewer than four non-empty fields throws
	    // ArrayIndexOutOfBoundsException to the caller. E.g. a description containing the marker
	    // "WT-4" gives "V1", and any other gives "V2".
	    String result = null;
	    String lineInfo[] = tocanizeString(line,",",false);
		String descprt = lineInfo[3];
		String gwInit = INITIAL_VERSION_DESC_VAL_STR;
		int wtLoc2 = descprt.indexOf(gwInit);
		if (wtLoc2 >= 0) {
			result = "V1";
		} else {
			result = "V2";
		}
	    
	    return result;
	}

	/**
	 * Gets the System Of Units from the CSV ApplicationTable line
	 * Get System Of Units
	 * SI = Metric = 0
	 * Non SI = English = 1
	 * 
	 * @param  line - line value
	 * @return - system of units as a string.
	 */
	public String getSystemOfUnits(String line) {
	    // Overloads the int property getter's name but reads a CSV row. A non-numeric field 1
	    // throws NumberFormatException.
	    String result = null;
	    String lineInfo[] = tocanizeString(line,",",false);
	    int devType = Integer.parseInt(lineInfo[1]);
	    switch(devType) {
	    case 145:  result = "1"; break;
	    case 159:  result = "1"; break;
	    case 160:  result = "0"; break;
	    case 161:  result = "0"; break;
	    default:  result = "1"; break;
	    }
	    
	    return result;
	}

	/**
	 * Takes a string and converts it into a string array based on the given delimiter.
	 * 
	 * @param  stringIn - string to be parsed
	 * @param  tokenDelimiter - token delim
	 * @param  includeDelims - include delims or not. (doesnt work with delim = null)
	 * @return - string array (broken into array elements).
	 */
	public static String[] tocanizeString(String stringIn, String tokenDelimiter, boolean includeDelims) {
	    // StringTokenizer merges adjacent delimiters, so empty fields vanish and later indexes
	    // shift, e.g. "1,,2" gives ["1","2"]. With includeDelims true the delimiters become
	    // tokens, e.g. "1,2" gives ["1", ",", "2"]; a null delimiter splits on whitespace.
	    StringTokenizer tocanizer;
	    if( tokenDelimiter == null ) tocanizer = new StringTokenizer(stringIn);
	    else tocanizer = new StringTokenizer(stringIn, tokenDelimiter, includeDelims);
	    String[ ] sArray = new String[tocanizer.countTokens()];
	    for(int i = 0; i < sArray.length; i++)
	        sArray[i] = tocanizer.nextToken();
	    return(sArray);
	}
	
	/**
	 * Gets the Data from the client BACNet Object data section
	 * 
	 * 
	 * @param currentprop - XmlElem << <p id="#" index="#" ord="stuff:">
	 * @param type - type of data (float, set, etc..)
	 * @param subtype
	 * @return - string of property data.
	 */
	public String getPropertyData(XElem currentprop, int type, int subtype, boolean usedata) {
		// With usedata the lookup starts at the "data" child; otherwise it starts at the element
		// itself, as parseListOf needs for list items. The type code then selects the typed child.
		// Enums come back as "set:text" and BACoids as "id:text", with "0" standing in for missing
		// text; lists go to parseListOf, and a missing element at any step gives "". E.g. an enum
		// with set "12" and text "1" gives "12:1".
		String result = "";
		XElem currentdata; 
		boolean isEnum = false;
		boolean isBacoid = false;
		boolean isNotSpecial = true;
		boolean isList = false;
		
		if (currentprop != null) {
			if (usedata) {
				currentdata = currentprop.elem("data"); 
			} else {
				currentdata = currentprop;
			}
			
			if (currentdata != null) {
				//find data type and data section
				switch (type) {
				case 0:  currentdata = currentdata.elem(STRING_STR); break;
				case 1:  currentdata = currentdata.elem(UNSIGNEDSHORT_STR); break;
				case 2:  currentdata = currentdata.elem(BOOLEAN_STR); break;
				case 3:  isEnum = true; isNotSpecial = false; currentdata = currentdata.elem(ENUM_STR); break;
				case 5:  isBacoid = true; isNotSpecial = false; currentdata = currentdata.elem(BACOID_STR); break;
				case 6:  isNotSpecial = false; isList = true; currentdata = currentdata.elem(LISTOF_STR); break;
				case 7:  currentdata = currentdata.elem(UNSIGNEDBYTE_STR); break;	
				case 8:  isNotSpecial = false; isList = true; currentdata = currentdata.elem(ARRAY_STR); break;	
				}
				
				if (currentdata != null) {
				//have data section, grab data
				
					//not special
					if (isNotSpecial) {
						if (currentdata.text() != null) {
							result = currentdata.text().string();
						} else {
							result = "";
						}
						
					//enum or bacoid
					} else if (isEnum) {
						if (currentdata.text() != null) {
							result = currentdata.get("set") + COLON_STR + currentdata.text().string();
						} else {
							result = currentdata.get("set") + COLON_STR + "0";
						}				
					} else if (isBacoid) {
						if (currentdata.text() != null) {
							result = currentdata.get("id") + COLON_STR + currentdata.text().string();
						} else {
							result = currentdata.get("id") + COLON_STR + "0";
						}					
					//list of other stuff
					} else if (isList) {
						result = parseListOf(currentdata, subtype);
					}
				} 		
			}
		}
		return result;
	}
	
	/**
	 * Parses out data of a list of items from an xml element starting with the passed
	 * in list element (currentdata.elem("array") or currentdata.elem("listof"))
	 * 
	 * @param data - list element
	 * @param datatype - type of data within the list
	 * @return - data concatenated with commas (bacoid and enum lists) or colons.
	 */
	public String parseListOf(XElem data, int datatype) {
		// BACoid and enum lists are joined with commas and all others with colons. String items
		// add their raw text and BACoid items "id:text"; other items go through getPropertyData.
		// The delimiter is added between positions even when an item adds nothing. E.g. two
		// BACoids with id 8 and texts 1 and 2 give "8:1,8:2".
		String result = "";
		String delimiter = COLON_STR;
		if ((datatype == 5) || (datatype == 3)) {
			delimiter = COMMA_STR;
		}
		XElem listElements[] = data.elems();
		for (int i = 0; i < listElements.length; i++) {
			if (datatype == 0) {
				if ((listElements[i] != null) && (listElements[i].text() != null)) {
					result = result + listElements[i].text().string();
				}
			} else if (datatype == 5) {
				XElem current = listElements[i];
				if ((current != null) && (current.text() != null)) {
					result = result + current.get("id") + COLON_STR + current.text().string();
				}
			} else {
				result = result + getPropertyData(listElements[i], datatype, -1, false);	
			}
			if ((i + 1) < listElements.length) {
				result = result + delimiter;
			}
		}
		return result;
	}

	/**
	 * Takes a string and extracts either the first piece (before colon) with passed in boolean,
	 * or returns second piece (after colon) with this boolean is set to false.
	 */
	public String getBacoidPieces(String data, boolean idOnly) {
		// Splits at the first colon, e.g. "8:1201" gives "8" (idOnly) or "1201". No colon, a colon
		// at index 0, or null input gives "".
		String result = "";
		if (data != null) {
			int colonLoc = data.indexOf(COLON_STR);
			if (colonLoc > 0) {
				if (idOnly) {
					result = data.substring(0, colonLoc);
				} else {
					result = data.substring(colonLoc + 1);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Takes an enum string and extracts either the first piece (before colon) with passed in boolean,
	 * or returns second piece (after colon) with this boolean is set to false.
	 */
	public String getEnumPieces(String data, boolean enumSet) {
		// Same split as getBacoidPieces, but null data throws NullPointerException.
		String result = "";
		int colonLoc = data.indexOf(COLON_STR);
		if (colonLoc > 0) {
			if (enumSet) {
				result = data.substring(0, colonLoc);
			} else {
				result = data.substring(colonLoc + 1);
			}
		}
		return result;
	}
	// Keys are a graphic Type, optionally suffixed "Asso2", "Asso3" or "SubDevice"; values are
	// chosen file names with ".px" added. setGraphicFilesFromLibrary reads only the "WB"-prefixed
	// keys.
	protected HashMap<String, String> librarygraphicfiles = new HashMap<String,String>();
	// Keyed by candidate element name. Each value has twelve ";"-separated fields: the graphic,
	// its two conditions, then both associated graphics and the sub-device graphic, each with two
	// conditions.
	public HashMap<String, String> allGraphicsAndConds;
	// Used as a set of CSV device types, with key equal to value; the CSV loader always adds 0.
	public HashMap<Integer, Integer> allDevTypes;
	// Set by openSysLibFile and closed by setGraphicFilesFromLibrary after the walk.
	XParser xparSysLibFile;
	// "-1" when no CSV was loaded, otherwise "V1" or "V2" from getCSVVersion.
	public String gatewayCSVVersion;
    final static String  STRING_STR = "string";
    final static String  UNSIGNEDSHORT_STR = "unsignedShort";
    final static String  BOOLEAN_STR = "boolean";
    final static String  ENUM_STR = "enum";
    final static String  FLOAT_STR = "float";
    final static String  SET_STR = "set";
    final static String  DATA_STR = "data";
    final static String  BACOID_STR = "BACoid";
    final static String  LISTOF_STR = "listof";
    final static String  UNSIGNEDBYTE_STR = "unsignedByte";
    final static String  ARRAY_STR = "array";
    // Used as a set of bacoid strings, with key equal to value, for the bacoid conditions.
    public HashMap<String, String> allBacoids = new HashMap<String, String>();
    // Property ids the CAF loader looks for; each *_TYPE below is the getPropertyData code used to
    // read that property.
    final static String  CONTROL_SEQUENCE_CLASS_ID = "575";
    final static String  UNIT_SET_PROPERTY = "3503";
    final static String  STANDARD_VERSION_PROPERTY = "3671";
    final static String  SYSTEM_TYPE_PROPERTY = "3900";
    final static String  APPLICATION_MAPPED_PROPERTY = "3912";
    final static String  SYSTEM_CONFIGURATION_PROPERTY = "3899";
    final static int UNIT_SET_PROPERTY_TYPE = 3;
    final static int STANDARD_VERSION_PROPERTY_TYPE = 0;
    final static int SYSTEM_TYPE_PROPERTY_TYPE = 1;
    final static int APPLICATION_MAPPED_PROPERTY_TYPE = 2;
    final static int SYSTEM_CONFIGURATION_PROPERTY_TYPE = 1;
    private static final int MFM = 159;
    private static final int MFR = 145;
    private static final int MCR = 161;
    private static final int MCM = 160;
	private static final int GATEWAY = 0;
	private static final int DEVICE_TYPE = 1;
	private static final int DESC = 3;
	private static final String DEFAULT_SYSTEM_TYPE = "StatGateway";
	
	private static final String INITIAL_VERSION_DESC_VAL_STR = "WT-4";

	static final String COLON_STR = ":";
	static final String COMMA_STR = ",";
	static final String NOT_SIGN_STR = "!";
    // Strings built by the SAX loader: the ";"-joined configuration entries, the collected points
    // as "type,name,instance" lines, and the raw bacoid note text.
    public String saxSystemType;
    public String saxBacnetPoints;
    public String saxBacoids;
	

	// Clears both maps, then runs selection and record capture for every child with a non-blank
	// Type inside each top-level Graphics element. The WB names are then copied to ri, falling
	// back to "OtherGraphic.px" for the main graphic and "" for the others. If the library cannot
	// be parsed, the maps are left empty and ri is not changed. The matching state must be loaded
	// first.
	public void setGraphicFilesFromLibrary(BResourceFileInformation ri, String sysLibFilePath) {
	    librarygraphicfiles.clear();
	    allGraphicsAndConds.clear();
	    XElem syslibRoot = openSysLibFile(sysLibFilePath);
	    if (syslibRoot != null) {
		XElem nodes[] = syslibRoot.elems(); 
		for (int i = 0;i < nodes.length;i++) {
		    if (nodes[i].name().equals("Graphics")) {  // Graphics
			XElem gNode = nodes[i];
			XElem filenodes[] = gNode.elems();
			for (int j = 0; j < filenodes.length;j++) {
			    String graphictype = filenodes[j].get("Type");
			    if (graphictype.trim().length() > 0) {
				getGraphicFileNameForType(filenodes[j],graphictype);
				getGraphicFilesAndConditions(filenodes[j],graphictype);
			    }
			}
		    }
		}
		// Closes the parser that openSysLibFile left in xparSysLibFile.
		xparSysLibFile.close();

		String filename = librarygraphicfiles.get("WB");
		if (filename != null && filename.length() > 0) {
		    ri.setWBGraphicFileName(filename);
		} else {
		    ri.setWBGraphicFileName("OtherGraphic.px");
		}
		
		filename = librarygraphicfiles.get("WBAsso2");
		if (filename != null && filename.length() > 0) {
		    ri.setWBAssociatedGraphicFileName2(filename);
		} else {
		    ri.setWBAssociatedGraphicFileName2("");
		}
		
		filename = librarygraphicfiles.get("WBAsso3");
		if (filename != null && filename.length() > 0) {
		    ri.setWBAssociatedGraphicFileName3(filename);
		} else {
		    ri.setWBAssociatedGraphicFileName3("");
		}
		
		filename = librarygraphicfiles.get("WBSubDevice");
		if (filename != null && filename.length() > 0) {
		    ri.setWBSubDeviceGraphicFileName(filename);
		} else {
		    ri.setWBSubDeviceGraphicFileName("");
		}
		ri.loadSlots();

	    }
	}

	// Candidates are tried in document order. An attribute whose name contains "Condition" makes a
	// candidate eligible if it is empty or passes; the first failing one rules the candidate out.
	// A candidate with no such attribute is never eligible. The first eligible candidate's text
	// plus ".px" is stored under the type, its associated and sub-device files are checked, and
	// the search stops; an eligible candidate without text also stops it, storing nothing.
	private String getGraphicFileNameForType(XElem filenode,String type) {
		String result = null;
		XElem potentialfiles[] = filenode.elems();
		
		for (int k = 0; k < potentialfiles.length; k++) {
			boolean usefile = false;
			int numAttrs = potentialfiles[k].attrSize();
			
			for (int m = 0;m < numAttrs;m++) {
				// E.g. with no CSV loaded and Condition1 "!12,40", the candidate passes if bacoid
				// 12 is absent or 40 is present.
				if (potentialfiles[k].attrName(m).indexOf("Condition") >= 0) {
					// gatewayCSVVersion at "-1" means this analysis loaded no CSV.
					// Condition values are then bacoid lists checked against allBacoids; otherwise
					// they are version names ("V1", "V2") checked against the CSV version. Only
					// loadLibraryFileNamefromCsv sets this field.
					if (gatewayCSVVersion.equals("-1")) {
						String bacoid = potentialfiles[k].attrValue(m);
						if (bacoid != null && bacoid.length() > 0) {
							usefile = testCondition(bacoid);
							if (!usefile) {
								break;
							}
						} else {
							usefile = true;
						}
					} else {
						String ver = potentialfiles[k].attrValue(m);
						if (ver != null && ver.length() > 0) {
						    usefile = testCondition(true,ver);
						  if (!usefile) {
							break;
						    }
						} else {
							usefile = true;
						}
					}
				}
			}
			if (usefile) {
				if (potentialfiles[k] != null && potentialfiles[k].text() != null) {
					result = potentialfiles[k].text().toString();
					librarygraphicfiles.put(type,result + ".px");
					checkForAssociatedFiles(type, potentialfiles[k]);
					checkForSubDeviceFile(type, potentialfiles[k]);
					break;
				} else {
					result = "";
					break;
				}
			}
		}
		return result;
	}	
	
	// Records every candidate that has text, whether or not its conditions pass, so the complete
	// table is available. The put runs once per attribute with the fields read so far, so the last
	// put holds them all. A candidate without attributes is not recorded, and the return value is
	// always null. E.g. text "Main" with only Condition1 "12" gives "Main.px;12;;;;;;;;;;".
	private String getGraphicFilesAndConditions(XElem filenode,String type) {
		String result = null;
		if (filenode == null) {
		    System.out.println("RFI 2400 getGraphicFilesAndConditions, filenode is NULL ");
		    return null;
		}
		
		XElem potentialfiles[] = filenode.elems();
		
		for (int k = 0; k < potentialfiles.length; k++) {		    
			boolean usefile = false;
			String filenumberattr = potentialfiles[k].name();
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
			
			if (potentialfiles[k].text() != null) {
				wbFilename = potentialfiles[k].text().toString();
			}
			
			if (wbFilename.length() > 0) {
				int numAttrs = potentialfiles[k].attrSize();
				String attrName;
				String attrValue;
				
				for (int m = 0;m < numAttrs;m++) {
					attrName = potentialfiles[k].attrName(m).trim();
					attrValue = potentialfiles[k].attrValue(m).trim();
				if (attrName.equals("Condition1")) {
				    Condition1 = attrValue;
				}
				if (attrName.equals("Condition2")) {
				    Condition2 = attrValue;
				}
				if (attrName.equals("AssoGraphic1FileName")) {
				    AssoGraphic1FileName = attrValue;
				}
				if (attrName.equals("AssoGraphic1Cond1")) {
				    AssoGraphic1Cond1 = attrValue;
				}
				if (attrName.equals("AssoGraphic1Cond2")) {
				    AssoGraphic1Cond2 = attrValue;
				}
				if (attrName.equals("AssoGraphic2FileName")) {
				    AssoGraphic2FileName = attrValue;
				}
				if (attrName.equals("AssoGraphic2Cond1")) {
				    AssoGraphic2Cond1 = attrValue;
				}
				if (attrName.equals("AssoGraphic2Cond2")) {
				    AssoGraphic2Cond2 = attrValue;
				}
				if (attrName.equals("SubDeviceGraphic")) {
				    SubDeviceGraphic = attrValue;
				}
				if (attrName.equals("SubDeviceCond1")) {
				    SubDeviceCond1 = attrValue;
				}
				if (attrName.equals("SubDeviceCond2")) {
				    SubDeviceCond2 = attrValue;
				}

				usefile = true;
				
				allGraphicsAndConds.put(filenumberattr,((wbFilename.length() > 0)?(wbFilename + ".px"):"") + ";" +
						Condition1 + ";" + Condition2 + ";" +
						((AssoGraphic1FileName.length() > 0)?(AssoGraphic1FileName + ".px"):"") + ";" + AssoGraphic1Cond1 + ";" + AssoGraphic1Cond2 + ";" +
						((AssoGraphic2FileName.length() > 0)?(AssoGraphic2FileName + ".px"):"") + ";" + AssoGraphic2Cond1 + ";" + AssoGraphic2Cond2 + ";" +
						((SubDeviceGraphic.length() > 0)?(SubDeviceGraphic + ".px"):"") + ";" + SubDeviceCond1 + ";" + SubDeviceCond2);
				}
			}
		}
	
		return result;
	}
	
	// AssoGraphic1FileName is stored under type+"Asso2" and AssoGraphic2FileName under
	// type+"Asso3", each only when its own bacoid conditions pass. Exceptions are ignored and
	// leave earlier entries in place.
	private void checkForAssociatedFiles(String type, XElem filenode) {
		try {
		    String assocfilename1 = getAttribute(filenode, "AssoGraphic1FileName",null);
		    String assocfilename2 = getAttribute(filenode, "AssoGraphic2FileName",null);
	    
		    boolean havefile1 = (assocfilename1 != null) && (assocfilename1.length() > 0);
		    boolean havefile2 = (assocfilename2 != null) && (assocfilename2.length() > 0);
		    boolean usefile1 = false;
		    boolean usefile2 = false;
		    
		    if (!havefile1 && !havefile2) {   // no asso files, so return...
		    	return;
		    }
		    if (havefile1) {
		    	usefile1 = checkBothConditions(filenode,1);
		    	if (usefile1) {
		    		librarygraphicfiles.put(type + "Asso2",assocfilename1 + ".px");
		    	}
		    }

		    if (havefile2) {
		    	usefile2 = checkBothConditions(filenode,2);
		    	if (usefile2) {
		    		librarygraphicfiles.put(type + "Asso3",assocfilename2 + ".px");
		    	}
		    }
		} catch (Exception e) {
			
		}
	}	

	// Condition 1 must be non-empty and pass; condition 2 is checked only after that, and only if
	// non-empty. With no conditions, or only condition 2, the result is false, so such an
	// associated graphic is never used.
	private boolean checkBothConditions(XElem filenode, int filenumber) {
		boolean result = false;
		try {
			String cond1 = filenode.get("AssoGraphic" + filenumber + "Cond1");
			String cond2 = filenode.get("AssoGraphic" + filenumber + "Cond2");
			if ((cond1 != null && cond1.length() > 0) || (cond2 != null && cond2.length() > 0)) {
				if (cond1 != null && cond1.length() > 0) {
					result = testCondition(cond1);
					
					if (result) {   // master condition is true, do we check second
						if (cond2 != null && cond2.length() > 0) {
							result = testCondition(cond2);
						}
					}
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}
	
	// Stores the sub-device graphic under type+"SubDevice" when its device-type conditions pass.
	private void checkForSubDeviceFile(String type, XElem filenode) {
		try {
		    String subDevicefilename = getAttribute(filenode, "SubDeviceGraphic",null);
	    
		    boolean havefile = (subDevicefilename != null) && (subDevicefilename.length() > 0);
		    boolean usefile = false;
		    
		    if (!havefile) {   // no sub device files, so return...
		    	return;
		    }
		    if (havefile) {
		    	usefile = checkBothConditions(filenode);
		    	if (usefile) {
		    		librarygraphicfiles.put(type + "SubDevice",subDevicefilename + ".px");
		    	}
		    }

		} catch (Exception e) {
			
		}
	}	

	// Same rule as the associated-file check, but tested against CSV device types. A non-numeric
	// entry throws NumberFormatException, which is caught here and leaves the result as set so
	// far.
	private boolean checkBothConditions(XElem filenode) {
		boolean result = false;
		try {
			String cond1 = filenode.get("SubDeviceCond1");
			String cond2 = filenode.get("SubDeviceCond2");
			if ((cond1 != null && cond1.length() > 0) || (cond2 != null && cond2.length() > 0)) {
				if (cond1 != null && cond1.length() > 0) {
					result = testCondition(cond1,true);
					if (result) {   // master condition is true, do we check second
						if (cond2 != null && cond2.length() > 0) {
							result = testCondition(cond2,true);
						}
					}
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	/*
	 * matchCondition(bacoid)  
	 *     true when the bacoid is present; a leading '!' negates the test
	 */
	
	public boolean matchCondition(String bacoid) {
		// E.g. with allBacoids {"12"}: "12" is true, "!12" false and "!7" true. A blank condition,
		// or "!" alone, counts as no condition and is true.
		boolean result = false;
		boolean nottest = false;
		String res = null;
		String testbacoid = bacoid.trim();
		if ((testbacoid.indexOf(NOT_SIGN_STR)) == 0) {
		    testbacoid = testbacoid.substring(testbacoid.indexOf(NOT_SIGN_STR)+1);
		    nottest = true;
		    bacoid = testbacoid;
		}

		if (bacoid != null && bacoid.length() > 0) {
			res = allBacoids.get(bacoid);
			if (res == null && !nottest) {
				result = false;
			} else if (res == null && nottest) {
				result = true;
			} else if (res != null && !nottest) {
				result = true;
			} else if (res != null && nottest) {
				result = false;
			}
		} else {
			result = true;  // no condition for graphic file
		}
		return result;
	}
	
	/*
	 * matchCondition(devType,isCSV)  
	 *     true when the device type is present; a leading '!' negates the test
	 */

	public boolean matchCondition(String devType, boolean isCSV) {
		// Same logic as the bacoid version, but looked up in allDevTypes; isCSV only selects the
		// overload. E.g. with {0, 145}: "145" is true and "!160" true.
		boolean result = false;
		boolean nottest = false;
		Integer res = null;
		String testDevType = devType.trim();
		if ((testDevType.indexOf(NOT_SIGN_STR)) == 0) {
		    testDevType = testDevType.substring(testDevType.indexOf(NOT_SIGN_STR)+1);
		    nottest = true;
		    devType = testDevType;
		}
		Integer iDevType = null;

		if (devType != null && devType.length() > 0) {
			iDevType = new Integer(devType);
		}

		if (iDevType != null) {
			res = allDevTypes.get(iDevType);
			if (res == null && !nottest) {
				result = false;
			} else if (res == null && nottest) {
				result = true;
			} else if (res != null && !nottest) {
				result = true;
			} else if (res != null && nottest) {
				result = false;
			}
		} else {
			result = true;  // no condition for graphic file
		}
		return result;
	}
	
	/*
	 * testCondition(cond)  
	 *     comma separated bacoid conditions, true if any of them matches
	 */

	public boolean testCondition(String cond) {
		// Tests comma-separated conditions left to right and stops at the first true.
		// lastCommaIndex stays 0 because each tested prefix is cut off. E.g. "!5,7,9" tests "!5",
		// then "7", then "9". A leading comma ends the loop, and the rest is tested as one
		// condition.
		boolean result = false;
		String test = cond.trim();
		
		int commaIndex = 0;
		int lastCommaIndex = 0;
		String comma = COMMA_STR;
		commaIndex = test.indexOf(comma);
		while (commaIndex > 0 && !result) {  // has more conditionals
			result = matchCondition(test.substring(lastCommaIndex, commaIndex));
			test = test.substring(commaIndex+1).trim();
			commaIndex = test.indexOf(comma);
		}
		if (!result) {
		    	result = matchCondition(test);
		}
		return result;
	}

	// Same splitting as the single-argument version; isCSV routes each piece to the device-type or
	// the bacoid match.
	public boolean testCondition(String cond, boolean isCSV) {
		boolean result = false;
		String test = cond.trim();
		
		int commaIndex = 0;
		int lastCommaIndex = 0;
		String comma = COMMA_STR;
		commaIndex = test.indexOf(comma);
		while (commaIndex > 0 && !result) {   // has more conditionals
			if (isCSV) {
				result = matchCondition(test.substring(lastCommaIndex, commaIndex),isCSV);
			} else {
				result = matchCondition(test.substring(lastCommaIndex, commaIndex));
			}
			test = test.substring(commaIndex+1).trim();
			commaIndex = test.indexOf(comma);
		}
		
		if (!result)
			if (isCSV) {
				result = matchCondition(test,isCSV);
			} else {
				result = matchCondition(test);
			}
		
		return result;
	}

	// Same splitting, with the pieces compared against gatewayCSVVersion when the flag is true.
	public boolean testCondition(boolean isCSVVerionTest, String cond) {
		boolean result = false;
		String test = cond.trim();
		
		int commaIndex = 0;
		int lastCommaIndex = 0;
		String comma = COMMA_STR;
		commaIndex = test.indexOf(comma);
		while (commaIndex > 0 && !result) {
			if (isCSVVerionTest) {
				result = matchCondition(isCSVVerionTest,test.substring(lastCommaIndex, commaIndex));
			} else {
				result = matchCondition(test.substring(lastCommaIndex, commaIndex));
			}
			test = test.substring(commaIndex+1).trim();
			commaIndex = test.indexOf(comma);
		}
		
		if (!result)
			if (isCSVVerionTest) {
				result = matchCondition(isCSVVerionTest,test);
			} else {
				result = matchCondition(test);
			}
		
		return result;
	}

	// Compares case-insensitively with gatewayCSVVersion. E.g. with "V2" loaded: "V1" is false,
	// "!V1" true and "v2" true. A null condition is true.
	public boolean matchCondition(boolean iCSVVersionTest, String versionText) {
		boolean result = false;
		boolean nottest = false;
		Boolean res = null;
		String testversionstr = versionText;
		if(versionText != null){
			String testVersionText = versionText.trim();
			if ((testVersionText.indexOf(NOT_SIGN_STR)) == 0) {
				testVersionText = testVersionText.substring(testVersionText.indexOf(NOT_SIGN_STR)+1);
			    nottest = true;
			    testversionstr = testVersionText;
			}
		
			res = (testversionstr.equalsIgnoreCase(gatewayCSVVersion));
	
			if (!res && !nottest) {
				result = false;
			} else if (!res && nottest) {
				result = true;
			} else if (res && !nottest) {
				result = true;
			} else if (res && nottest) {
				result = false;
			}
		}else{
			result = true;  // no condition for graphic file
		}
		return result;
	}
	
	// First tries the path as given, then with a leading "file:/" removed; a successful second
	// attempt replaces the first result. With the platform paths the loaders pass, both attempts
	// open the same file, and xparSysLibFile ends on the last parser made. Failures are printed,
	// and null means neither attempt produced a root.
	public XElem openSysLibFile(String sysLibFilePath) {
		XElem syslibRoot = null;
		String newName = "";
		if( sysLibFilePath.length() != 0) {
			try{
				File sysLibFile = new File(sysLibFilePath);
				if(sysLibFile.exists()){
					xparSysLibFile = XParser.make(sysLibFile);
					syslibRoot = xparSysLibFile.parse();
				}		
			}catch(Exception e){
				System.out.println("RFI openSysLibFile (1) ERROR for " + sysLibFilePath + "\n  Msg: " + e.getMessage());
			}
			try{
				int fIndex = sysLibFilePath.indexOf("file:/");
				if(fIndex == 0){
					newName = sysLibFilePath.substring(fIndex + 6);
				}else{
					newName = sysLibFilePath;
				}
				File sysLibFile = new File(newName);
				if(sysLibFile.exists()){
					xparSysLibFile = XParser.make(sysLibFile);
					syslibRoot = xparSysLibFile.parse();
				}	
			}catch(Exception e){
				System.out.println("RFI openSysLibFile (2) ERROR for " + newName + "\n  Msg: " + e.getMessage());
			}
		}

		return syslibRoot;
	}
	// Gives "" when the attribute is absent and the default is null, and trims any value found.
	private String getAttribute(XElem libPt, String attrName, String def) {
	    	String ele = libPt.get(attrName,def);
	    	if (ele == null) {
	    	    ele = "";
	    	}
	    	String attrValue = ele.trim();
		return attrValue;
	}	
}
