/*
 * A mixin component placed on the listed device types that builds, attaches and prunes Px graphic
 * views for the device it sits under. Edits to its properties arrive through changed(), which
 * resolves the parent device and dispatches to doCreateGraphic, copyCommonPxFile,
 * cleanUnusedPointsFromGraphic or updateActionMenus. Creation copies a library .px file into the
 * station's Graphics directory as the device name plus Graphic.px (with Graphic2/Graphic3
 * variants), records each written file in a graphicbof field, and adds Graphic and Totalization
 * views. Cleaning parses that XML into graphicRoot, loads the device's points into rows, strips
 * elements bound to absent points, then writes the tree back. doneWithGraphicClean clears this
 * shared state and sets didClean, which blocks later automatic cleans.
 */
package com.rennovio.jciFxDriver;

import com.rennovio.jciSupport.ReflectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.agent.BPxView;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BPointFolder;
import javax.baja.driver.point.BProxyExt;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BQueryResult;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNameMap;
import javax.baja.util.CloseableIterator;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/*
 * This is the Mixin Class shared by the Jci Devices
 *
 * It provides the basic UI and logic to create and clean up
 * the device graphics.
 */
@NiagaraType(

  agent= @AgentOn(
    types =
    {
        "ndio:NdioBoard",
        "bacnet:BacnetDevice",
        "lonworks:LonDevice",
        "jcin2:JciN2Device",
        "jcin2:JciN2BDevice",
        "modbusCore:ModbusDevice"
    }
  )
)

@NiagaraProperties(
{
  // Holds the resource file, system library file, units, graphics type and binding type; the
  // delegating getters below, getGraphicsDirectoryRoot and getGraphicsBinding all read their
  // values from this struct, so every library file name chosen here depends on it.
  @NiagaraProperty(name = "resourceFileInfo", type = "BResourceFileInformation",
    defaultValue = "BResourceFileInformation.NULL",
    facets = @Facet(value="BFacets.make(BFacets.FIELD_EDITOR, \"jciFxDriver:ResourceFileInformationFE\")")
  ),
  @NiagaraProperty(name = "systemTypeOverride", type = "String", defaultValue = "", flags = 1 ),
  @NiagaraProperty(name = "useExistingGraphicFile", type = "BOrd", defaultValue = "BOrd.NULL"),
  @NiagaraProperty(name = "createNewGraphicFile", type = "boolean", defaultValue = "false"),
  @NiagaraProperty(name = "cleanGraphic", type = "boolean", defaultValue = "true"),
  @NiagaraProperty(name = "updateActionMenus", type = "boolean", defaultValue = "true"),
  @NiagaraProperty(name = "libGraphicName", type = "String", defaultValue = "", flags = 4 ),
  @NiagaraProperty(name = "parseStatus", type = "String", defaultValue = "", flags = 1),
  
})

@NiagaraAction(
    name = "fieldResourceFileChanged"
)
        



public class BJciDeviceMixIn
  extends BComponent
  implements BIMixIn
{
////////////////////////////////////////////////////////////////
// Property: resourceFileInfo
////////////////////////////////////////////////////////////////

  public static final Property resourceFileInfo = newProperty(0,BResourceFileInformation.NULL,BFacets.make(BFacets.FIELD_EDITOR, "jciFxDriver:ResourceFileInformationFE"));

  /**
   * Get the \'resourceFileInfo\' property.
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#resourceFileInfo
   */
  public BResourceFileInformation getResourceFileInfo() { return  (BResourceFileInformation)get(resourceFileInfo); }

  /**
   * Set the \'resourceFileInfo\' property.
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#resourceFileInfo
   */
  public void setResourceFileInfo(BResourceFileInformation v) { set(resourceFileInfo,v,null); }

////////////////////////////////////////////////////////////////
// Property: systemTypeOverride
////////////////////////////////////////////////////////////////

  /**
   * System Type used for getting a default graphic file name
   *
   */
  public static final Property systemTypeOverride = newProperty(1,"",null);

  /**
   * Get the \'systemTypeOverride\' property.
   * System Type used for getting a default graphic file name
   *       
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#systemTypeOverride
   */
  public String getSystemTypeOverride() { return getString(systemTypeOverride); }

  /**
   * Set the \'systemTypeOverride\' property.
   * System Type used for getting a default graphic file name
   *       
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#systemTypeOverride
   */
  public void setSystemTypeOverride(String v) { setString(systemTypeOverride,v,null); }

////////////////////////////////////////////////////////////////
// Property: useExistingGraphicFile
////////////////////////////////////////////////////////////////


  /**
   *  Allows a user to use an existing .px file for Graphics
   */
  public static final Property useExistingGraphicFile = newProperty(0,BOrd.NULL,null);

  /**
   * Get the \'useExistingGraphicFile\' property.
   * Allows a user to use an existing .px file for Graphics
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#useExistingGraphicFile
   */
  public BOrd getUseExistingGraphicFile() { return  (BOrd)get(useExistingGraphicFile); }

  /**
   * Set the \'useExistingGraphicFile\' property.
   * Allows a user to use an existing .px file for Graphics
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#useExistingGraphicFile
   */
  public void setUseExistingGraphicFile(BOrd v) { set(useExistingGraphicFile,v,null); }

////////////////////////////////////////////////////////////////
// Property: createNewGraphicFile
////////////////////////////////////////////////////////////////

  /**
   *  Allows a user to create a new Graphic File
   */
  public static final Property createNewGraphicFile = newProperty(0,false,null);

  /**
   * Get the \'createNewGraphicFile\' property.
   * Allows a user to create a new Graphic File
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#createNewGraphicFile
   */
  public boolean getCreateNewGraphicFile() { return getBoolean(createNewGraphicFile); }

  /**
   * Set the \'createNewGraphicFile\' property.
   * Allows a user to create a new Graphic File
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#createNewGraphicFile
   */
  public void setCreateNewGraphicFile(boolean v) { setBoolean(createNewGraphicFile,v,null); }

////////////////////////////////////////////////////////////////
// Property: cleanGraphic
////////////////////////////////////////////////////////////////

  /**
   *  After graphic has been created clean up unused points
   */
  public static final Property cleanGraphic = newProperty(0,true,null);

  /**
   * Get the \'cleanGraphic\' property.
   * After graphic has been created clean up unused points
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#cleanGraphic
   */
  public boolean getCleanGraphic() { return getBoolean(cleanGraphic); }

  /**
   * Set the \'cleanGraphic\' property.
   * After graphic has been created clean up unused points
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#cleanGraphic
   */
  public void setCleanGraphic(boolean v) { setBoolean(cleanGraphic,v,null); }

////////////////////////////////////////////////////////////////
// Property: updateActionMenus
////////////////////////////////////////////////////////////////

  /**
   *  After graphic has been created update the display names for Actions
   */
  public static final Property updateActionMenus = newProperty(0,true,null);

  /**
   * Get the \'updateActionMenus\' property.
   * After graphic has been created update the display names for Actions
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#updateActionMenus
   */
  public boolean getUpdateActionMenus() { return getBoolean(updateActionMenus); }

  /**
   * Set the \'updateActionMenus\' property.
   * After graphic has been created update the display names for Actions
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#updateActionMenus
   */
  public void setUpdateActionMenus(boolean v) { setBoolean(updateActionMenus,v,null); }

////////////////////////////////////////////////////////////////
// Property: libGraphicName
////////////////////////////////////////////////////////////////

  /**
   * Setting this property to the name of a library file 
   * will override any defaults.  
   */
  public static final Property libGraphicName = newProperty(4,"",null);

  /**
   * Get the \'libGraphicName\' property.
   * Setting this property to the name of a library file 
   * will override any defaults.  
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#libGraphicName
   */
  public String getLibGraphicName() { return getString(libGraphicName); }

  /**
   * Set the \'libGraphicName\' property.
   * Setting this property to the name of a library file 
   * will override any defaults.  
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#libGraphicName
   */
  public void setLibGraphicName(String v) { setString(libGraphicName,v,null); }

////////////////////////////////////////////////////////////////
// Property: parseStatus
////////////////////////////////////////////////////////////////

  /**
   * Display result of parsing SystemLibraryFile and ResourceFile
   */
  public static final Property parseStatus = newProperty(1,"",null);

  /**
   * Get the \'parseStatus\' property.
   * Display result of parsing SystemLibraryFile and ResourceFile
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#parseStatus
   */
  public String getParseStatus() { return getString(parseStatus); }

  /**
   * Set the \'parseStatus\' property.
   * Display result of parsing SystemLibraryFile and ResourceFile
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#parseStatus
   */
  public void setParseStatus(String v) { setString(parseStatus,v,null); }

////////////////////////////////////////////////////////////////
// Action: fieldResourceFileChanged
////////////////////////////////////////////////////////////////

  /**
   * Action OnResourceFileChanged.
   */
  public static final Action fieldResourceFileChanged = newAction(0,null);

  /**
   * Invoke the \'fieldResourceFileChanged\' action.
   * Action OnResourceFileChanged.
   * @see com.rennovio.jciFxDriver.BJciDeviceMixIn#fieldResourceFileChanged
   */
  public void fieldResourceFileChanged() { invoke(fieldResourceFileChanged,null,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Type registration used by getType; loading it from this class is what lets the agent and
  // property declarations above take effect.
  public static final Type TYPE = Sys.loadType(BJciDeviceMixIn.class);

  // Created lazily by the first getSystemType call and then cached for the life of this component,
  // so the ord passed to the second getSystemType overload only matters on that first call.
  private JciAppToSystemHashMap	appToSystemMap;
  // A snapshot of one control point, and also the lookup key for findNameInDatabase; two rows are
  // equal when their legalShortName strings match exactly, so a key built from a name string
  // matches a row built from a point with the same escaped name.
  class Row
  {
    BControlPoint point;
    BProxyExt proxyExt;
    String shortName;
    String legalShortName;
    String niagaraType;

    /**
     * Takes the proxy's reflected "shortName" property when it has a non-empty escaped form,
     * otherwise the slot name of the proxy extension's parent component; slot names are already
     * escaped, so that branch stores the name as is and unescapes it for shortName. Example: a
     * shortName of "Zone Temp" gives legalShortName "Zone$20Temp".
     */
    Row(BControlPoint point)
    {
      this.point = point;
      this.proxyExt = (BProxyExt)point.getProxyExt();
      String s = "shortName";
      BValue v = ReflectUtils.getPropertyValue(proxyExt, s);
      if(v == null || SlotPath.escape(v.toString()).length() <= 0){
        s = proxyExt.getParent().getName();
        legalShortName = s;
        shortName = SlotPath.unescape(s);
      }else{
        legalShortName = SlotPath.escape(v.toString());
      }
      // Writable types are tested before their point base types because an enum, numeric or
      // boolean writable is also the matching point, so swapping the order would mislabel
      // writables; anything else becomes "ControlPoint", which setUpActionMenu leaves without
      // action changes.
      if(point instanceof BEnumWritable)
        niagaraType = "EnumWritable";
      else if(point instanceof BEnumPoint)
        niagaraType = "EnumPoint";
      else if(point instanceof javax.baja.control.BNumericWritable)
        niagaraType = "NumericWritable";
      else if(point instanceof javax.baja.control.BNumericPoint)
        niagaraType = "NumericPoint";
      else if(point instanceof javax.baja.control.BBooleanWritable)
        niagaraType = "BooleanWritable";
      else if(point instanceof javax.baja.control.BBooleanPoint)
        niagaraType = "BooleanPoint";
      else
        niagaraType = "ControlPoint";
    }

    /**
     * Key-only row for lookups: point, proxyExt and niagaraType stay null, so it must never reach
     * setUpActionMenu or code that reads the point.
     */
    Row(String name)
    {
       point = null;
       proxyExt = null;
       shortName = SlotPath.unescape(name);
       legalShortName = name;
    }

    /**
     * Equality is case-sensitive and looks only at legalShortName; the point, type and unescaped
     * name play no part.
     */
    public boolean equals(Object obj)
    {
      if(obj instanceof Row)
      {
        Row temp = (Row)obj;
        boolean res = legalShortName.equals(temp.legalShortName);
        return res;
      } else
      {
        return false;
      }
    }

    public int hashCode()
    {
      return super.hashCode();
    }

    public String getLegalShortName()
    {
      return legalShortName;
    }

    public String toString()
    {
      return shortName + " " + legalShortName;
    }

    }
  
  // Each of these getters re-reads the resourceFileInfo property on every call, so they always
  // reflect its current value rather than a cached copy.
  public BOrd getSystemLibraryFile()
  {
	return getResourceFileInfo().getSystemLibraryFile();  
  }
  
  public BOrd getResourceFile()
  {
	  return getResourceFileInfo().getResourceFile();
  }
  
  public int getSystemOfUnits()
  {
	  return getResourceFileInfo().getSystemOfUnits();
  }
  
  public String getWBGraphicFileName() 
  {
	  return getResourceFileInfo().getWBGraphicFileName();
  }
  
  public String getWBAssoGraphicFileName2()
  {
	  return getResourceFileInfo().getWBAssociatedGraphicFileName2();
  }
  
  public String getWBAssoGraphicFileName3()
  {
	  return getResourceFileInfo().getWBAssociatedGraphicFileName3();
  }
  
  public String getWBSubDeviceGraphicFileName()
  {
	  return getResourceFileInfo().getWBSubDeviceGraphicFileName();
  }
  
  public BWbShell getShell()
  {
	  return getResourceFileInfo().getShell();
  }
  
  // Returns the same label whatever the slot name or context.
  @Override
  public String getDisplayNameInParent(Context cx)
  {
    return "JCI Device Extensions";
  }

  // Ignores edits with a null context or the decoding context, so restoring saved values at load
  // time never regenerates or cleans graphics. The device is this component's parent, reached by
  // resolving its own absolute ord.
  public void changed(Property p, Context cx)
  {
	if ((cx != null) && (!cx.equals(Context.decoding)) && (getAbsoluteOrd() != null)) {
      BDevice dev = (BDevice)getAbsoluteOrd().resolve().getComponent().getParent();
      if (p.equals(resourceFileInfo))
          {}
	  if (p.equals(systemTypeOverride))
          {}
      // doCreateGraphic checks the flag itself, so switching createNewGraphicFile to false reaches
      // it but does nothing.
      if (p.equals(createNewGraphicFile))
      {
         doCreateGraphic(dev);
      }
      // Any non-null ord chosen as existing graphic is attached immediately as the Graphic view,
      // with Graphic2 and Graphic3 views added when sibling files named with 2.px and 3.px exist.
      if (p.equals(useExistingGraphicFile) && (getUseExistingGraphicFile() != BOrd.NULL)){                      
           copyCommonPxFile(dev, getUseExistingGraphicFile(), "G");
      }
      // graphicRoot is reset so no tree left from an earlier parse is written back; both the "G"
      // and "H" passes read from disk (useBOF false), and doneWithGraphicClean then sets didClean,
      // so switching cleanGraphic off and on again does not clean a second time.
      if (p.equals(cleanGraphic)&&getCleanGraphic()&&(!didClean)){
           graphicRoot = null;
           cleanUnusedPointsFromGraphic(dev, dev.getName(), false, "G");
           cleanUnusedPointsFromGraphic(dev, dev.getName(), false, "H");
           doneWithGraphicClean();
      
      }
      // Runs every time the flag becomes true: rows are reloaded from the device, each point's
      // action flags and display names are adjusted, and rows is cleared afterwards.
      if (p.equals(updateActionMenus)&&getUpdateActionMenus()){
           updateActionMenus(dev);
           doneWithUpdateActionMenus();
                        
      }
	}
  }
  

  // Acts only when createNewGraphicFile is true and the existing-graphic ord is BOrd.NULL. The
  // resource file extension picks the route; indexOf > 0 matches ".caf", ".csv" or ".sax" anywhere
  // after the first character, not only at the end. Example: "file:^res/AHU.caf" takes the .caf
  // route, which copies the main, second and third library graphics from the "PCT" subdirectory.
  public void doCreateGraphic(BDevice dev)
  {
	  if (getCreateNewGraphicFile() && (getUseExistingGraphicFile()) == BOrd.NULL){
          // Makes sure the struct's slots are loaded before the graphic and resource file names
          // are read from it.
          getResourceFileInfo().loadSlots();
          String wbGraphic = getWBGraphicFileName();
	      String resourcefile = getResourceFile().toString();
		  boolean PCTFile = false, CSVFile = false, SAXFile = false;
		  int cafIndex = resourcefile.toLowerCase().indexOf(".caf");
		  int csvIndex = resourcefile.toLowerCase().indexOf(".csv");
		  int saxIndex = resourcefile.toLowerCase().indexOf(".sax");
		  if(cafIndex > 0){
			  PCTFile = true;
		  }
		  if(csvIndex > 0){
			  CSVFile = true;
		  }
		  if (saxIndex > 0){
			  SAXFile = true;
		  }
		  // A .sax file follows the same three-file "PCT" route as .caf; other files use the named
		  // library graphic when one is given, else the system-type graphic chosen through
		  // systemTypeOverride.
		  if(!PCTFile){
              if(SAXFile){
                  addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic, dev.getNavOrd(), "PCT", null);
                  String wbGraphic2 = getWBAssoGraphicFileName2();
                  if(wbGraphic2 != null && wbGraphic2.length() > 0){
                      addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic2, dev.getNavOrd(),"PCT", "Graphic2");
                  }
                  String wbGraphic3 = getWBAssoGraphicFileName3();
                  if(wbGraphic3 != null && wbGraphic3.length() > 0){
                      addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic3, dev.getNavOrd(), "PCT", "Graphic3");
                  }
              }else if(wbGraphic != null && wbGraphic.length() > 0){
                  addPxFilesToDevice(dev, dev.getName(), "G", "", wbGraphic, dev.getNavOrd());
                  if(CSVFile){
                      String wbSubDeviceGraphic = getWBSubDeviceGraphicFileName();
                      if(wbSubDeviceGraphic != null && wbSubDeviceGraphic.length() > 0){
                      }
                  }                                   
              }else{
                  addPxFilesToDevice(dev, dev.getName(), "G");
              }
		  }else{
              addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic, dev.getNavOrd(), "PCT", null);
              String wbGraphic2 = getWBAssoGraphicFileName2();
              if(wbGraphic2 != null && wbGraphic2.length() > 0){
                  addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic2, dev.getNavOrd(),"PCT", "Graphic2");
              }
              String wbGraphic3 = getWBAssoGraphicFileName3();
              if(wbGraphic3 != null && wbGraphic3.length() > 0){
                  addPxFilesToDeviceUpdated(dev, dev.getName(), "G", wbGraphic3, dev.getNavOrd(), "PCT", "Graphic3");
              }
          }
          // Only the "G" pass runs here and it reads from disk, yet the graphicbof2 and
          // graphicbof3 values recorded while copying still decide whether the Graphic2 and
          // Graphic3 passes run at all.
          if (getCleanGraphic()&&(!didClean)){
              graphicRoot = null;
              cleanUnusedPointsFromGraphic(dev, dev.getName(), false, "G");
              doneWithGraphicClean();
          }
       }
  }


  
  // The icon comes from the standard icon set by file name, and the string is parsed as an ord for
  // the view's Px file.
  public BPxView makeView(String icon, String ord)
  {
    BPxView v = new BPxView();
    v.setIcon(BIcon.std(icon));
    v.setPxFile(BOrd.make(ord));
    return v;
  }
  
  public BPxView makeView(String icon, BOrd file)
  {
    BPxView v = new BPxView();
    v.setIcon(BIcon.std(icon));
    v.setPxFile(file);
    return v;
  }
  
  
  // Keeps only the text after the first "file:" and looks it up in the station file space reached
  // from dev; the string is expected to contain "file:". Example: "file:^Graphics/AHU1Graphic2.px"
  // is looked up as "^Graphics/AHU1Graphic2.px".
  public boolean doesFileExist(String filename, BDevice dev){
	  boolean result = false;
	  int i = filename.indexOf("file:");
	  filename = filename.substring(i + 5);
	  FilePath nfp = new FilePath(filename);
	  BFileSpace bfs = (BFileSpace)(BOrd.make("file:").get(dev));
	  BIFile bof = null;
	  bof = bfs.findFile(nfp);
	  if(bof != null){
		  result = true;
	  }
	  return result;
  }
  

  // Only the "G" tag does anything. The chosen file becomes the Graphic view and a Totalization
  // view points at TotPoints.px; if adding Graphic throws, Totalization is skipped and the
  // exception is swallowed. Each optional view sits in its own try so one failure cannot stop the
  // next.
  public void copyCommonPxFile(BDevice n2dev, BOrd commonFile, String g_or_c){
	  boolean useit = false;
	  if (g_or_c == "G")
	  {
		  String existingGraphic = commonFile.toString();
	      BPxView newGraphic = makeView("image.png", commonFile);
	      try
	      {
	        n2dev.add("Graphic", newGraphic);
	        String pxFile = "file:^Graphics/TotPoints.px";
	        BPxView newTot = makeView("listView.png", pxFile);
	        n2dev.add("Totalization", newTot);
	      }
	      catch (Exception e)
	      {
	        if (n2dev.get("Graphic") != null) {
	        }
	      }
	      try{
	    	  // Every ".px" in the ord text is replaced, so "file:^px/AHU.px" is probed as
	    	  // "file:^px/AHU2.px"; the view is added only when that file exists.
	    	  String existingGraphic2 = TextUtil.replace(existingGraphic,".px","2.px");
	    	  useit = doesFileExist(existingGraphic2, n2dev);
	    	  if(useit){
	    		  BPxView newGraphic2 = makeView("image.png", BOrd.make(existingGraphic2));
	    		  n2dev.add("Graphic2", newGraphic2);
	    	  }
	      }catch (Exception e){
	    	  if (n2dev.get("Graphic2") != null) {
		      }
	      }
	      try{
	    	  String existingGraphic3 = TextUtil.replace(existingGraphic,".px","3.px");
	    	  useit = doesFileExist(existingGraphic3, n2dev);
	    	  if(useit){
	    		  BPxView newGraphic3 = makeView("image.png", BOrd.make(existingGraphic3));
	    		  n2dev.add("Graphic3", newGraphic3);
	    	  }
	      }catch (Exception e){
	    	  	if (n2dev.get("Graphic3") != null) {
	    		}
		  }
	  }
  }
  
  // Same steps as the overload above, but the graphic ord is read from the useExistingGraphicFile
  // property instead of a parameter.
  public void copyCommonPxFile(BDevice n2dev, String g_or_c){
	  boolean useit = false;
	  if (g_or_c == "G")
	  {
		  String existingGraphic = getUseExistingGraphicFile().toString();
	      BPxView newGraphic = makeView("image.png", getUseExistingGraphicFile());
	      try
	      {
	        n2dev.add("Graphic", newGraphic);
	        String pxFile = "file:^Graphics/TotPoints.px";
	        BPxView newTot = makeView("listView.png", pxFile);
	        n2dev.add("Totalization", newTot);
	      }
	      catch (Exception e)
	      {
	        if (n2dev.get("Graphic") != null) {
	        }
	      }
	      try{
	    	  String existingGraphic2 = TextUtil.replace(existingGraphic,".px","2.px");
	    	  useit = doesFileExist(existingGraphic2, n2dev);
	    	  if(useit){
	    		  BPxView newGraphic2 = makeView("image.png", BOrd.make(existingGraphic2));
	    		  n2dev.add("Graphic2", newGraphic2);
	    	  }
	      }catch (Exception e){
	    	  if (n2dev.get("Graphic2") != null) {
		      }
	      }
	      try{
	    	  String existingGraphic3 = TextUtil.replace(existingGraphic,".px","3.px");
	    	  useit = doesFileExist(existingGraphic3, n2dev);
	    	  if(useit){
	    		  BPxView newGraphic3 = makeView("image.png", BOrd.make(existingGraphic3));
	    		  n2dev.add("Graphic3", newGraphic3);
	    	  }
	      }catch (Exception e){
	    	  	if (n2dev.get("Graphic3") != null) {
	    		}
		  }
	  }
  }


  
  // Byte-for-byte copy of a library graphic to "file:^Graphics/" plus devName plus typ, resolved
  // relative to ord. Example: root "sysGraphicsFileV2", binding "neql", filename "AHU.px",
  // subdirectory "PCT", device "AHU1", typ "Graphic.px" copies
  // "file:^sysGraphicsFileV2/PCT/AHU-neql.px" to "file:^Graphics/AHU1Graphic.px". The destination
  // name is returned even when the copy fails.
  public String copySystemPxFile(String filename, String devName, String g_or_c, BOrd ord, BDevice dev, String subdirectory, String typ)
  {
    String srcDir = getGraphicsDirectoryRoot();
    String bindingFileName = getGraphicsBinding();
    // The classic directory always uses the classic (empty) binding suffix, so appendToFileName
    // leaves names under it unchanged.
    if(srcDir.equals(CLASSIC_GRAPHICS_DIR_BASE)){
    	bindingFileName = CLASSIC_FILE_APPEND;
    }
    String dstDir = "Graphics";
    String srcFn = "";
    String dstFn = "";
    if (g_or_c == "G"){
        filename = appendToFileName(filename, bindingFileName);
    	// A filename already containing "file:" is taken as a full ord, but only when a
    	// subdirectory is given; without one it is always placed under the graphics root.
    	if(subdirectory != null){
    		if(filename.indexOf("file:") >= 0){
    			srcFn = filename;
    		}else{
    			srcFn = "file:^" + srcDir + "/" + subdirectory + "/" + filename;
    		}
    	}else{
    		srcFn = "file:^" + srcDir + "/" + filename;
    	}
    }           
    dstFn = "file:^" + dstDir + "/" + devName + typ;        
    // A failed resolve leaves bif null; the pipe below then throws inside its own try, so the
    // error is only printed.
    BOrd sfo = BOrd.make(ord, srcFn);
    BIFile bif = null;
    try{
    	bif = (BIFile)sfo.resolve().get();
    } catch (Exception e){
    	e.printStackTrace();
    }
    FilePath fp = new FilePath("^");
    FilePath nfp = new FilePath(fp.getBody() + dstDir + "/" + devName + typ);
    BFileSpace bfs = (BFileSpace)(BOrd.make("file:").get(dev));
    try{
        BIFile bof = bfs.makeFile(nfp);
        BajaFileUtil.pipe(bif, bof);
        // The "2" or "3" in typ chooses which graphicbof field records the written file;
        // cleanUnusedPointsFromGraphic applies the same test to typ to pick it back up, so both
        // must keep the same naming.
        int indexof2 = typ.indexOf("2");
        int indexof3 = typ.indexOf("3");
        if(g_or_c == "G"){
        	if(indexof2 >= 0){
        		graphicbof2 = bof;
        	}else if(indexof3 >= 0){
        		graphicbof3 = bof;
        	}else{
        		graphicbof = bof;
        	}
        }
    }
    catch (Exception e){
    	e.printStackTrace();
    }
    return (dstFn);
  }


  // With asXML true the source is parsed as XML and rewritten with an XML prolog into the
  // destination, which leaves graphicRoot holding the parsed tree; with asXML false it falls back
  // to the binary copy. Callers choose asXML when the library name holds a colon beyond any
  // "file:" scheme.
  public String copySystemPxFile(String filename, String devName, String g_or_c, BOrd ord, BDevice dev, String subdirectory, boolean asXML, String typ)
  {
	  String srcDir = getGraphicsDirectoryRoot();
	  String bindingFileName = getGraphicsBinding();
	  if(srcDir.equals(CLASSIC_GRAPHICS_DIR_BASE)){
		  bindingFileName = CLASSIC_FILE_APPEND;
	  }
	  String dstDir = "Graphics";
	  String srcFn = "";
	  String dstFn = "";
	  if(asXML){
		  try{
			  if (g_or_c == "G"){
                  filename = appendToFileName(filename, bindingFileName);
				  if(subdirectory != null){
					  // "file:/" is stripped from a name given as a full ord; if "file:" remains,
					  // as in "file:^lib/AHU.px", the source is resolved through ord, otherwise it
					  // is opened as a local java.io.File.
					  if (filename.indexOf("file:") >= 0){
						  srcFn = TextUtil.replace(filename, "file:/","");
					  }else{    
					      srcFn = "file:^" + srcDir + "/" + subdirectory + "/" + filename;
					  }
				  }
				  else{
					  if (filename.indexOf("file:") >= 0){
						  srcFn = TextUtil.replace(filename, "file:/", "");
					  }else{
						  srcFn = "file:^" + srcDir + "/" + filename; 
					  }
				  }
			  }
			  // dstFn is set before the destination file is made, so a failure from here on still
			  // returns the destination name after printing the exception.
			  dstFn = "file:^" + dstDir + "/" + devName + typ;
			  FilePath fp = new FilePath("^");
			  FilePath nfp = new FilePath(fp.getBody() + dstDir + "/" + devName + typ);
			  BFileSpace bfs = (BFileSpace)(BOrd.make("file:").get(dev));
			  BIFile bof = bfs.makeFile(nfp);
			  File sourceFile = new File(srcFn);
			  XParser xparGraphicFile = (srcFn.indexOf("file:") >= 0) ? XParser.make(((BIFile)BOrd.make(ord, srcFn).resolve().get()).getInputStream()) : XParser.make(sourceFile);
			  XWriter out = new XWriter(bof.getOutputStream());
			  // The writer is closed in finally so the destination stream is released even when
			  // parsing fails.
			  try{
			      out.prolog();
			      graphicRoot = xparGraphicFile.parse();
			      graphicRoot.write(out);
			  }finally{
			      out.close();
			  }
			  int indexof2 = typ.indexOf("2");
			  int indexof3 = typ.indexOf("3");
			  if(g_or_c == "G"){
				  if(indexof2 >= 0){
				      graphicbof2 = bof;
				  }else if(indexof3 >= 0){
					  graphicbof3 = bof;
				  }else{
					  graphicbof = bof;
				  }
			  }
		  }
		  catch (Exception e){ 
		      System.out.println("copySystemPxFile exception for " + filename);
		      e.printStackTrace();
		  }
	  }else{
		  dstFn = copySystemPxFile(filename, devName, g_or_c, ord, dev, subdirectory, typ);
	  }
	  return dstFn;
  }

  // Chooses libGraphicName when set, else the system type plus "Graphic.px" ("G") or "Hx.px" under
  // the root plus "Hx". Example: system type "Ahu", root "sysGraphicsFileV2", device "AHU1" copies
  // "file:^sysGraphicsFileV2/AhuGraphic.px" to "file:^Graphics/AHU1Graphic.px". The binding suffix
  // is appended only to the libGraphicName in the "G" case.
  public String copySystemPxFile(String sysTypeName, String devName, String g_or_c)
  {
    String srcDir = getGraphicsDirectoryRoot();
    String srcHxDir = getGraphicsDirectoryRoot() + "Hx";
    String bindingFileName = getGraphicsBinding();
    if(srcDir.equals(CLASSIC_GRAPHICS_DIR_BASE)){
    	bindingFileName = CLASSIC_FILE_APPEND;
    }
    String dstDir = "Graphics";     
    String srcFn = "";
    String dstFn = "";
    String typ = "Graphic.px";
    if (g_or_c == "G")
      typ = "Graphic.px";
    else{
      typ = "Hx.px";
    }        
    if (g_or_c == "G")
    {
    	if(getLibGraphicName() != null && getLibGraphicName().length() > 0){
    		srcFn = "file:^" + srcDir + "/" + getLibGraphicName();
    		srcFn = appendToFileName(srcFn, bindingFileName);
    	}else{
    		srcFn = "file:^" + srcDir + "/" + sysTypeName + typ;
    	}
    }
    else{
    srcDir = srcHxDir;
    	if(getLibGraphicName() != null && getLibGraphicName().length() > 0){
    		srcFn = "file:^" + srcHxDir + "/" + getLibGraphicName();
    	}else {
    		srcFn = "file:^" + srcHxDir + "/" + sysTypeName + typ;
    	}
    }  
    dstFn = "file:^" + dstDir + "/" + devName + typ;
    // A first resolve is tried against the default base; if it throws, the system-type name is
    // rebuilt relative to this component's nav ord. The second resolve below is not caught, so a
    // failure there reaches the caller.
    BOrd sfo = BOrd.make(srcFn);
    try{
        sfo.resolve().get();
    }
    catch(Exception e)
    {
      srcFn = "file:^" + srcDir + "/" + sysTypeName + typ;
      sfo = BOrd.make(getNavOrd(), srcFn);
    }
    BIFile bif = (BIFile)sfo.resolve().get();
    // The destination is built from the source file's grandparent, which assumes the library file
    // sits exactly one directory below the level that holds the Graphics directory.
    FilePath fp = bif.getFilePath().getParent().getParent();
    FilePath nfp = new FilePath(fp.getBody() + dstDir + "/" + devName + typ);
    BFileSpace bfs = (BFileSpace)(BOrd.make("file:").get(getParent()));

    try
    {
      BIFile bof = bfs.makeFile(nfp);
      BajaFileUtil.pipe(bif, bof);
      if (g_or_c == "G")
      {
        graphicbof = bof;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return dstFn;
   }


  // An empty systype becomes "Other"; it is converted with TextUtil.fromFriendly and its first
  // character upper-cased. With a library name, a colon after the "file:" scheme (or any colon
  // when no scheme) selects the XML copy, otherwise the binary copy. The Graphic and Totalization
  // views are added only when no Graphic slot exists, so an existing view is kept.
  public void addPxFilesToDevice(BDevice n2dev, String devname, String g_or_c, String systype, String libfilename, BOrd ord){
	  if(systype.length() == 0){
		  systype = "Other";
	  }
	  String systyp = TextUtil.fromFriendly(systype);
	  String newsystype = systyp.substring(0,1).toUpperCase() + systyp.substring(1);
	  systyp = newsystype;
	  int ind = -1, ind2 = -1;
	  String pxFile = "";
	  if(libfilename != null && libfilename.length() > 0){
		  ind = libfilename.indexOf("file:");
		  if(ind >= 0){
		      ind2 = libfilename.indexOf(":",ind + 5);
		  }else{
			  ind2 = libfilename.indexOf(":");
		  }
		  String typ;
		  if (g_or_c == "G"){
		      typ = "Graphic.px";		           
		  }else{
		      typ = "Hx.px";
		  }
		  if(ind2 < 0){
		      pxFile = copySystemPxFile(libfilename, devname, g_or_c, ord, n2dev, null, typ);
		   }else{
		      pxFile = copySystemPxFile(libfilename, devname, g_or_c, ord, n2dev, null, true, typ); 
		   }  		  
	  }else
	  {
        // Without a library name only the "G" tag copies anything; for other tags pxFile stays
        // empty and no view is added.
        if (g_or_c.equals( "G")){
      	  pxFile = copySystemPxFile(systyp, devname, "G", libfilename, ord, n2dev);
        }
	  }
	  if(g_or_c.equals("G") && pxFile.length() > 0){
		  BPxView newGraphic = makeView("image.png", pxFile);
		  if(n2dev.get("Graphic") == null){
		      n2dev.add("Graphic", newGraphic);
		      pxFile = "file:^Graphics/TotPoints.px";
		      BPxView newTot = makeView("listView.png", pxFile);
		      n2dev.add("Totalization", newTot);
		  }
	  }
  }

  
  // Like the system-type copy above, but the library name comes from the caller and the source is
  // resolved relative to ord. On a failed resolve the same ord is rebuilt and printed, and the
  // uncaught resolve that follows passes that failure to the caller.
  public String copySystemPxFile(String sysTypeName, String devName, String g_or_c, String libfilename,  BOrd ord, BDevice dev)
  {
    String srcDir = getGraphicsDirectoryRoot();
    String srcHxDir = getGraphicsDirectoryRoot() + "Hx";
    String bindingFileName = getGraphicsBinding();
    if(srcDir.equals(CLASSIC_GRAPHICS_DIR_BASE)){
    	bindingFileName = CLASSIC_FILE_APPEND;
    }
    String dstDir = "Graphics";
    String srcFn = "";
    String dstFn = "";
    String typ = "Graphic.px";
    if (g_or_c == "G")
      typ = "Graphic.px";
    else
    {
      typ = "Hx.px";
    }        
    if (g_or_c == "G")
    {
    	if(libfilename != null && libfilename.length() > 0){
    		// Example: "AHU.px" with binding "neql" becomes "AHU-neql.px" before the root
    		// directory is prefixed.
    		libfilename = appendToFileName(libfilename, bindingFileName);
    		srcFn = "file:^" + srcDir + "/" + libfilename;
    	}else{
    		srcFn = "file:^" + srcDir + "/" + sysTypeName + typ;
    	}
    }
    else{
      srcDir = srcHxDir;
      if(libfilename != null && libfilename.length() > 0){
          srcFn = "file:^" + srcHxDir + "/" + libfilename;
      }else{
          srcFn = "file:^" + srcHxDir + "/" + sysTypeName + typ;
      }
    }            
    dstFn = "file:^" + dstDir + "/" + devName + typ;
    
    BOrd sfo = BOrd.make(ord, srcFn);
    try{
    	sfo.resolve().get();
    }
    catch(Exception e){
    	sfo = BOrd.make(ord, srcFn);
    	System.out.println("error new Source File ORD = " + sfo);
    	e.printStackTrace();
    }
    BIFile bif = (BIFile)sfo.resolve().get();
    FilePath fp = bif.getFilePath().getParent().getParent();
    FilePath nfp = new FilePath(fp.getBody() + dstDir + "/" + devName + typ);
    BFileSpace bfs = (BFileSpace)(BOrd.make("file:").get(dev));

    try{
        BIFile bof = bfs.makeFile(nfp);
        BajaFileUtil.pipe(bif, bof);
        if (g_or_c == "G"){
          graphicbof = bof;
        }       
    }catch (Exception e){
      e.printStackTrace();
    }
    return dstFn;
  }

  // Runs the single-file clean over the main file and its 2 and 3 variants, picking Graphic or Hx
  // names from the tag; all three passes share graphicRoot and rows, one after another.
  public void cleanUnusedPointsFromGraphic(BDevice dev, String devName, boolean useBOF, String gOrC)
  {
	if(gOrC.equals( "G")){
		String typ = "Graphic.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		typ = "Graphic2.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		typ = "Graphic3.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
	}else{
		String typ = "Hx.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		typ = "Hx2.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		typ = "Hx3.px";
		cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
	}
  }

  // Same three passes as the device overload, for a point folder, so NEQL bindings are checked
  // against the folder.
  public void cleanUnusedPointsFromGraphic (BPointFolder dev, String devName, boolean useBOF, String gOrC)
  {
	  if(gOrC.equals("G")){
		  String typ = "Graphic.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		  typ = "Graphic2.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		  typ = "Graphic3.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
	  }else{
		  String typ = "Hx.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		  typ = "Hx2.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
		  typ = "Hx3.px";
		  cleanUnusedPointsFromGraphic(dev, devName, useBOF, gOrC, typ);
	  }
  }


  // For "G", the "2" or "3" in typ picks the graphicbof recorded during copying, and associated
  // variants with no recorded file are skipped. With useBOF and a recorded file the XML is read
  // from that file; otherwise it is read from Graphics under the station home on local disk.
  // Points are then loaded, processGraphic prunes the tree, and it is written back when
  // updateGraphic is set.
  public void cleanUnusedPointsFromGraphic(BDevice dev, String devName, boolean useBOF, String gOrC, String typ){
    String graphicDir = "Graphics";
    String FileName = "";
    BIFile bofToClean = null;
    String devTypeModuleName = dev.getType().getModule().getModuleName(); 
    String devType = dev.getType().toString();
    int indexOf2 = typ.indexOf("2");
    int indexOf3 = typ.indexOf("3");
    boolean assocfile = false, doClean = true;
    if (gOrC.equals("G")){
      FileName = "file:^"+graphicDir+"/"+devName+typ;
      if(indexOf2 >= 0){ 
    	bofToClean = graphicbof2;
    	assocfile = true;
      }else if(indexOf3 >= 0){
    	bofToClean = graphicbof3;
    	assocfile = true;
      }else{
		bofToClean = graphicbof;
      }
    }
    
    //Check if the associated Graphic2 and Graphic3 files are available or not
    if(assocfile){
    	if(bofToClean == null){
    		return;
    	}
    }
    if ((useBOF)&&(bofToClean != null))
    {
      try
      {
        XParser xparGraphicFile = XParser.make(bofToClean.getInputStream());
        graphicRoot = xparGraphicFile.parse();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
      // rows must be refilled for this device before processGraphic, because removePoint checks
      // names against rows.
      getPointsFromDatabase(dev);
      if(graphicRoot != null){
    	  processGraphic(devName, useBOF, gOrC, devTypeModuleName, dev, null, devType);
          // processGraphic sets updateGraphic after any parse that throws nothing, and nothing
          // here resets it, so the write-back normally happens.
          if(updateGraphic){
              updateGraphicPxFile(devName, useBOF, gOrC, typ);
          }
      }
    }
    else
    {
      // When no station home is known it is derived from the local file behind FileName, two
      // directories up: "<home>/Graphics/AHU1Graphic.px" gives "<home>". FileName is built only
      // for "G", and any failure here skips the clean.
      File home = Sys.getStationHome();
      if (home == null)
      {
        try
        {
            BOrd sfo = BOrd.make(FileName);
            BIFile file = (BIFile)sfo.resolve().get();
            home = ((BLocalFileStore)file.getStore()).getLocalFile().getParentFile().getParentFile();
        }
        catch (Exception e)
        {
          doClean = false;
        }
      }
      if(doClean){
          // graphicHome is kept in a field because updateGraphicPxFile writes the cleaned tree
          // back to this same directory.
          graphicHome = new File(home.getPath() + "/" + graphicDir + "/");
          File origGraphicFile = new File(graphicHome, devName + typ);
          if(origGraphicFile.exists()){
        	  try{
                  XParser xparGraphicFile = XParser.make(origGraphicFile);
                  graphicRoot = xparGraphicFile.parse();
        	  }catch (Exception e){
        		  e.printStackTrace();
        		  return;
        	  }       	  
        	  getPointsFromDatabase(dev);
        	  processGraphic(devName, useBOF, gOrC, devTypeModuleName, dev, null, devType);
        	  if(updateGraphic){
        		  updateGraphicPxFile(devName, useBOF, gOrC, typ);
        	  }
          }
      }
    }
  }
  
  // Same steps as the device overload; the folder is passed to processGraphic as fld, while
  // getPointsFromDatabase loads every point of the folder's device extension, not only those in
  // the folder.
  public void cleanUnusedPointsFromGraphic(BPointFolder dev, String devName, boolean useBOF, String gOrC, String typ){
	    String graphicDir = "Graphics";
	    String FileName = "";
	    BIFile bofToClean = null;
	    String devTypeModuleName = dev.getType().getModule().getModuleName(); 
	    String devType = dev.getType().toString();
	    int indexOf2 = typ.indexOf("2");
	    int indexOf3 = typ.indexOf("3");
	    boolean assocfile = false, doClean = true;
	    if (gOrC.equals("G")){
	      FileName = "file:^"+graphicDir+"/"+devName+typ;
		  if(indexOf2 >= 0){ 
			  bofToClean = graphicbof2;
			  assocfile = true;
		  }else if(indexOf3 >= 0){
			  bofToClean = graphicbof3;
			  assocfile = true;
		  }else{
		      bofToClean = graphicbof;
		  }
	    }
	    
	    //Check if the associated Graphic2 and Graphic3 files are available or not
	    if(assocfile){
	    	if(bofToClean == null){
	    		return;
	    	}
	    }
	    if ((useBOF)&&(bofToClean != null))
	    {
	      try
	      {
	        XParser xparGraphicFile = XParser.make(bofToClean.getInputStream());
	        graphicRoot = xparGraphicFile.parse();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	        return;
	      }
	      getPointsFromDatabase(dev);
	      if(graphicRoot != null){
	    	  processGraphic(devName, useBOF, gOrC, devTypeModuleName, null, dev, devType);
	          if(updateGraphic){
	              updateGraphicPxFile(devName, useBOF, gOrC, typ);
	          }
	      }
	    }
	    else
	    {
	      File home = Sys.getStationHome();
	      if (home == null)
	      {
	        try
	        {
	            BOrd sfo = BOrd.make(FileName);
	            BIFile file = (BIFile)sfo.resolve().get();
	            home = ((BLocalFileStore)file.getStore()).getLocalFile().getParentFile().getParentFile();
	        }
	        catch (Exception e)
	        {
	          doClean = false;
	        }
	      }
	      if(doClean){
	          graphicHome = new File(home.getPath() + "/" + graphicDir + "/");
	          File origGraphicFile = new File(graphicHome, devName + typ);
	          if(origGraphicFile.exists()){
	        	  try{
	                  XParser xparGraphicFile = XParser.make(origGraphicFile);
	                  graphicRoot = xparGraphicFile.parse();
	        	  }catch (Exception e){
	        		  e.printStackTrace();
	        		  return;
	        	  }       	  
	        	  getPointsFromDatabase(dev);
	        	  processGraphic(devName, useBOF, gOrC, devTypeModuleName, null, dev, devType);
	        	  if(updateGraphic){
	        		  updateGraphicPxFile(devName, useBOF, gOrC, typ);
	        	  }
	          }
	      }
	    }
	  }

  

  // Recursive walk over the Px XML that prunes in place. Returning true tells the parent to remove
  // this element; every path that does not hit a missing-point case returns false, including the
  // root call. Children are collected during the loop and removed afterwards so positions stay
  // valid while iterating. An element chosen for removal is dropped without visiting its children.
  private boolean pxParse(XElem xmlElement, int depth, boolean clearChartBinding, boolean clearHistoryBinding, String moduleName, BDevice dev, BPointFolder fld, String devType) throws Exception
  {
      //Special Case for BoundLabelBinding
    if (xmlElement.name().equalsIgnoreCase("BoundLabel")){
      // A BoundLabel is removed as soon as any one of its direct binding children refers to a
      // point that is absent.
      if (xmlElement.elems().length >= 1)
      {
          //only keep the element if the Point in the PxView Link line is in the database
        ArrayList<XElem> innerElems = findAllBindings(xmlElement);
        boolean res = false;
        if((innerElems != null) && (innerElems.size() > 0)){                
    	  for(int i = 0; i < innerElems.size(); i++){
    		XElem innerElem = innerElems.get(i);
            if(dev != null)
               res = removePoint(innerElem.get("ord",""), dev, null);
            else if(fld != null)
               res = removePoint(innerElem.get("ord",""), null, fld);
            if(res){
                return true;
            }
          }
        }
      }
    }
      //Special Case for CanvasPane Binding
    if (xmlElement.name().equalsIgnoreCase("CanvasPane")){
      // Only the first binding that findBinding finds, by its fixed priority, decides whether the
      // CanvasPane is kept.
      if (xmlElement.elems().length >= 1)
      {
          //only keep the element if the Point in the PxView Link line is in the database
        XElem innerElem = findBinding(xmlElement);
        if(innerElem != null){
    	    if(dev != null){
    	       if(removePoint(innerElem.get("ord",""), dev, null)){
    	           return true;
    	       }
    	    }else if(fld != null){
    	       if(removePoint(innerElem.get("ord",""), null, fld)){
    	           return true;
           	   }
           	}
        }
      }
	}
    
    //Special Case if ord just begins with slot:points or slot:Points
    if (xmlElement.name().equalsIgnoreCase("ValueBinding")){
      // For a points ord the text is cut at the first "|", so "slot:points/ZoneTemp|slot:out" is
      // checked as "slot:points/ZoneTemp"; when the point is absent the ValueBinding element
      // itself is removed, not its widget.
      String tOrd = xmlElement.get("ord","");
      int ptsind = tOrd.indexOf("slot:points");
      int capptsind = tOrd.indexOf("slot:Points");
      int postptind = tOrd.indexOf("|");
      if((postptind > -1) && ((ptsind >= 0) || (capptsind >= 0))){
          tOrd = tOrd.substring(0,postptind);
      }
      if(dev != null){
    	  if(removePoint(tOrd, dev, null)){
    		  return true;
    	  }
      }else if(fld != null){
    	  if(removePoint(tOrd, null, fld)){ 
    		 return true;
    	  }
      }

    }
      
    // For Button, Picture and Label, hyperlink and ord attributes are rewritten before any point
    // check; an ord that is rewritten here is never checked for a missing point.
    if ((xmlElement.name().equalsIgnoreCase("Button")) || (xmlElement.name().equalsIgnoreCase("Picture")) || (xmlElement.name().equalsIgnoreCase("Label"))){
      if (xmlElement.elems().length >= 1)
      {
    	  //only keep the element if the Point in the PxView Link line is in the database
          ArrayList<XElem> innerElems = findAllBindings(xmlElement);
          boolean res = false, links = false;
          if((innerElems != null) && (innerElems.size() > 0)){                
        	  for(int i = 0; i < innerElems.size(); i++){
        		  XElem innerElem = innerElems.get(i);
        		  int linkIdx = innerElem.attrIndex("hyperlink");
        		  int ordIdx = innerElem.attrIndex("ord");
        		  if(linkIdx > -1){
        			  links = true;
        			  String linkStr = innerElem.attrValue(linkIdx);
        			  // A generic points view is replaced with the device's own point manager.
        			  // Example: module "bacnet" gives
        			  // "slot:points|view:bacnet:BacnetPointUxManager". The whole attribute value
        			  // is replaced, and updatePtMgr tells processGraphic to import that module;
        			  // with no known manager the link stays as it was.
        			  if((linkStr.indexOf("slot:points|view:") > -1) && (linkStr.indexOf("slot:points|view:jciFxDriver:") == -1)&& (linkStr.indexOf("slot:points|view:jciMgr:") == -1)){
        				  String newName = getPointManagerName(moduleName, devType);
        				  if(newName != null){
        				      String fullName = PTS_VIEW + getPointManagerModuleName(moduleName, devType) + ":" + newName;
    					      innerElem.setAttr(linkIdx, fullName);
        					  updatePtMgr = true;
        					  updateGraphic = true;
        				  }else{
        					  updatePtMgr = false;
        				  }
        			  }else if((linkStr.indexOf("slot:points|view:jciFxDriver:JciSlickPointManager") > -1)){
        				  String newMgrView = "slot:points|view:jciMgr:JciPointExtensionManager";
        				  innerElem.setAttr(linkIdx, newMgrView);
        			  }
        		  }
        		  if(ordIdx > -1){
        		      String ordStr = innerElem.attrValue(ordIdx);
        		      if((ordStr.indexOf("slot:points|view:") > -1) && (ordStr.indexOf("slot:points|view:jciFxDriver:") == -1) && (ordStr.indexOf("slot:points|view:jciMgr:") == -1)){
        		    	  String newName = getPointManagerName(moduleName, devType);
        		    	  if(newName != null){
        		    	      String fullName = PTS_VIEW + getPointManagerModuleName(moduleName, devType) + ":" + newName;
        		    	      innerElem.setAttr(ordIdx, fullName);
        		    	      updatePtMgr = true;
        		    	      updateGraphic = true;
        		    	  }else{
        		    		  updatePtMgr = false;
        		    	  }
        		      }else if((ordStr.indexOf("slot:points|view:jciFxDriver:JciSlickPointManager") > -1)){
        				  String newMgrView = "slot:points|view:jciMgr:JciPointExtensionManager";
        				  innerElem.setAttr(ordIdx, newMgrView); 
        		      }else{
        		    	  // Any other ord naming an absent point removes the whole Button, Picture
        		    	  // or Label.
        		    	  if(dev != null)
        		    	      res = removePoint(innerElem.get("ord",""),dev, null);
        		    	  else if(fld != null)
        		    	      res = removePoint(innerElem.get("ord",""),null, fld);
        	   	          if(res){
        	    		       return true;
        	   	          }
        		      }				          
        		  }
        	  }
          }
        }
      }
    
      // Chart bindings naming an absent point have their ord blanked instead of being removed, so
      // the chart element itself stays in the graphic.
      if (clearChartBinding){
        if(xmlElement.name().equalsIgnoreCase("ValueChartBinding")){
          if(dev != null){
        	  if(removePoint(xmlElement.get("ord",""),dev, null)){
        		   xmlElement.setAttr("ord","");
              }
            }else if(fld != null){
           	  if(removePoint(xmlElement.get("ord",""),null, fld)){
            		   xmlElement.setAttr("ord","");
                }
            }
        }
      }
        
        // Only the part before the first "|" is checked, and an absent point blanks the view
        // binding's ord rather than removing it.
        if (clearHistoryBinding){
          if(xmlElement.name().equalsIgnoreCase("WbViewBinding")){
        	String tempOrd = xmlElement.get("ord","");
            int postptind = tempOrd.indexOf("|");
            if(postptind > -1){
            	tempOrd = tempOrd.substring(0,postptind);
            }
            
            if(dev != null){
            	if(removePoint(tempOrd,dev, null)){
                		xmlElement.setAttr("ord","");
                }
            }else if(fld != null){
            	if(removePoint(tempOrd,null, fld)){
            		xmlElement.setAttr("ord","");
                }
            }
          }
        }
          
        int nbrElems = xmlElement.elems().length;
        ArrayList<XElem> elemsToRemove = new ArrayList<XElem>();
        for (int i=0;i<nbrElems;i++){
          XElem nxtElem = xmlElement.elem(i);
          boolean removeElem = false;
          removeElem = pxParse(nxtElem, depth+1,clearChartBinding,clearHistoryBinding,moduleName,dev, fld, devType);
          if(removeElem){
        	elemsToRemove.add(nxtElem);
          }           
        }
        for(int i = 0; i < elemsToRemove.size(); i++){
        	xmlElement.removeContent(elemsToRemove.get(i));
        }
        return false;
      }

  
// Returns true only when the ord names a point that the device lacks. Ords without "slot:points",
// "slot:Points" or "n:childPoint" return false and are kept. Example: "slot:points/ZoneTemp"
// yields "ZoneTemp", which returns true when no row has that legal short name. When no short name
// can be taken, the NEQL query is run; if neither can be extracted the result is false.
private boolean removePoint(String ptNameOrd, BDevice dev, BPointFolder fld) throws Exception
{
  boolean ret=false;
  if (ptNameOrd.length()>0){
    int ptsind = ptNameOrd.indexOf("slot:points");
    int capptsind = ptNameOrd.indexOf("slot:Points");
    int postptind = ptNameOrd.indexOf("|");
    int neqlind = ptNameOrd.indexOf(POINT_NEQL_QUERY);
    if ((ptsind < 0) && (capptsind < 0) && (neqlind < 0)){
      ret = false;
    }else{          
      String shortName = getShortNameFromOrd(ptNameOrd);
      if(shortName.length() > 0){
          if(  findNameInDatabase(shortName))
          {
            ret = false;
          }else {
            ret = true;      
          }
      }else{
          String query = getNEQLQueryFromOrd(ptNameOrd);
          if(query.length() > 0){
        	  query = NEQL_QUERY+query;
        	  if(findPointsFromQuery(query, dev, fld)){
        	    ret = false;
        	  }else{
        		ret = true;
        	  }
          }
      }        
    }
  }
  return ret;
}
  
  
  // 47 and 124 are the character codes for '/' and '|'. The name is the text between the first '/'
  // and the next '/', else up to the first '|' or the end. Example: "slot:points/ZoneTemp/out" and
  // "slot:points/ZoneTemp" both give "ZoneTemp"; a point inside a subfolder yields the folder's
  // name.
  private String getShortNameFromOrd(String ptOrd)
  {
  	String shortName = "";
  	String ordValue = ptOrd;
  	if( (ordValue.length() > 0  && ordValue.indexOf("slot:points") > -1) || ordValue.indexOf("slot:Points") > -1){
  		int start = ordValue.indexOf(47);
  		if(start >= 0){
  		    int end = ordValue.indexOf(47,start+1);
  		    if(end != -1){
  		        shortName = ordValue.substring(start+1,end);
  		    }else{
  		    	end = ordValue.indexOf(124);
	  		    if(end < 0){
	  		    	shortName = ordValue.substring(start+1);
	  		    }else{
	  		    	shortName = ordValue.substring(start+1,end);
	  		    }
  		    }
  		}
  	}
  	return shortName;
  }
    

  
  // Returns the text between "where " and "|single:", or to the end when "|single:" is absent;
  // both markers are searched from the start of the ord. Example: "...n:childPoint where n:name =
  // 'ZoneTemp'|single:" yields "n:name = 'ZoneTemp'", and removePoint then prefixes "neql:".
  private String getNEQLQueryFromOrd(String ptOrd)
  {
  	String query = "";
  	String ordValue = ptOrd;
  	if(ordValue.length() > 0){
  		if(ordValue.indexOf(POINT_NEQL_QUERY) > -1){
  		    int start = ordValue.indexOf(BEGIN_NEQL_QUERY);
  		    if(start >= 0){
  		      int end = ordValue.indexOf(END_NEQL_QUERY);
  		      if(end != -1){
  		          query = ordValue.substring(start + BEGIN_NEQL_QUERY.length(), end);
  		      }else{
  		          query = ordValue.substring(start + BEGIN_NEQL_QUERY.length());
  		      }
  		    }
  		}
  	}
  	return query;
  }
  
  
  // Both "H" and "G" prune with chart and history clearing on, and any other tag does nothing. For
  // "G", when pxParse rewrote a point manager view, a module element naming that manager's module
  // is added to the root's import section if one exists, so the view type can be resolved.
  // updateGraphic is set after any parse that throws nothing.
  private void processGraphic(String devName, boolean useBOF, String gOrC, String moduleName, BDevice dev, BPointFolder fld, String devType)
  {
    if(gOrC.equals("H")){
    	try 
    	{
    		if(dev != null){
    		    pxParse(graphicRoot, 1, true, true, moduleName, dev, null, devType);
    		}else if(fld != null){	
    		    pxParse(graphicRoot, 1, true, true, moduleName, null, fld, devType);
    		}
    		updateGraphic = true;
    	} catch (Exception e) 
    	{
    		e.printStackTrace();
    	}
    	return;
    }
    else{
    	if(gOrC.equals("G")){
    		try 
    		{	
    			if(dev != null){
    			    pxParse(graphicRoot, 1, true, true, moduleName,dev, null, devType);
    			}else if(fld != null){	
    			    pxParse(graphicRoot, 1, true, true, moduleName,null, fld, devType);
    			}
    			if (updatePtMgr){
    				String moduleN = getPointManagerModuleName(moduleName, devType);
    				XElem importSection = graphicRoot.elem("import");
		        	if (importSection != null){
		        		XElem DevModuleElem = new XElem("module");
		        		DevModuleElem.addAttr("name", moduleN);
		        		importSection.addContent(DevModuleElem);
		        	}
    			}
    			updateGraphic = true;
    		} catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
    		return;
    	}
    }
  }
  
    
  // The tests run in order and a later match overwrites an earlier one; any module name containing
  // "bacnet" or "jcin2" counts. The device type is consulted only when no module matched, and
  // "Bacnet" there wins over "Modbus". Example: module "foo" with a type containing "Modbus" gives
  // ModbusClientPointManager.
  private String getPointManagerName(String moduleName, String devType){
    String mName = moduleName.toLowerCase();
    String val = null;
    if( mName.equals("lonworks") ) val = LON_PT_MGR;
    if( mName.equals("bacnet") || mName.indexOf("bacnet") >= 0) val = HTML5_BACNET_PT_MGR;
    if( mName.equals("ndio") ) val = NDIO_PT_MGR;
    if( mName.equals("nrio") ) val = NRIO_PT_MGR;
    if( mName.equals("wirelessstat") ) val = WIRELESS_PT_MGR;
    if( mName.equals("jcin2") || mName.indexOf("jcin2") >= 0 ) val = N2_PT_MGR;
    if(val == null){
    	if(devType.indexOf("Modbus") >= 0) val = MODBUS_PT_MGR;
    	if(devType.indexOf("Bacnet") >= 0) val = HTML5_BACNET_PT_MGR;
    }
    return val;
  }
  
  
  // Must stay in step with getPointManagerName, since pxParse joins the two results as
  // module:Manager and processGraphic imports this module; a mismatch would name a view in a
  // module that is not imported.
  private String getPointManagerModuleName(String moduleName, String devType){
    String mName = moduleName.toLowerCase();
    String val = null;
    if( mName.equals("lonworks") ) val = "lonworks";
    if( mName.equals("bacnet") || mName.indexOf("bacnet") >= 0) val = "bacnet";
    if( mName.equals("ndio") ) val = "ndio";
    if( mName.equals("nrio") ) val = "nrio";
    if( mName.equals("wirelessstat") ) val = "wirelessStat";
    if( mName.equals("jcin2") || mName.indexOf("jcin2") >= 0 ) val = "jcin2";
    if(val == null){
    	if(devType.indexOf("Modbus") >= 0) val = "modbusCore";
    	if(devType.indexOf("Bacnet") >= 0) val = "bacnet";
    }
    return val;
  }
  
  
  // Case-insensitive comparison; a null ptMgr gives false.
  private boolean comparePtMgrNameToModulePtMgr(String ptmgrformodule, String ptMgr){
    boolean result = false;
    if(ptMgr != null && ptMgr.equalsIgnoreCase(ptmgrformodule)){
    	result = true;
    }
    return result;
  }
  
  
  // Checks direct children in a fixed priority order and returns the first kind found, or null
  // when there is none.
  private XElem findBinding(XElem boundLabel){
    XElem binding =null;
    binding = boundLabel.elem("ValueBinding");
    if(binding == null){binding = boundLabel.elem("BoundLabelBinding");}
    if(binding == null){binding = boundLabel.elem("SetPointBinding");}
    if(binding == null){binding = boundLabel.elem("ActionBinding");}
    if(binding == null){binding = boundLabel.elem("SpectrumBinding");}
    if(binding == null){binding = boundLabel.elem("SpectrumSetpointBinding");}
    if(binding == null){binding = boundLabel.elem("TableBinding");}
    if(binding == null){binding = boundLabel.elem("PopupBinding");}
    if(binding == null){binding = boundLabel.elem("GenericFieldEditor");}
    if(binding == null){binding = boundLabel.elem("SetpointFieldEditor");}
    return binding;
  }
  
  // Scans direct children only, keeping any whose name contains "Binding", "GenericFieldEditor" or
  // "SetpointFieldEditor", in document order; it never returns null.
  private ArrayList<XElem> findAllBindings(XElem boundLabel){
	ArrayList<XElem> bindingArray = new ArrayList<XElem>();
	XElem[] subelems = boundLabel.elems();
    XElem binding =null;
    for(int i = 0; i < subelems.length; i++){
    	binding = subelems[i];
    	if(binding.name().indexOf("Binding") >= 0 || binding.name().indexOf("GenericFieldEditor") >= 0 || binding.name().indexOf("SetpointFieldEditor") >= 0){
    		bindingArray.add(binding);
    	}    	
    }
    return bindingArray;
  }
    
  
  // rows must already be filled by getPointsFromDatabase. The name from the ord is compared in
  // escaped form with each row's legalShortName.
  private boolean findNameInDatabase(String shortName){
    Row temp = new Row(shortName);
    boolean returnValue = rows.contains(temp);
    return returnValue;
  }
  
  
  //check whether the query finds at least one point
  private boolean findPointsFromQuery(String querystr, BDevice dev, BPointFolder fld){
	// The query runs against the device when one is given, else the folder, and with neither the
	// result is false. The result iterator is closed in finally even if hasNext throws.
	boolean returnValue = false;
	//make BOrd with neql, 
    BOrd query = BOrd.make(querystr);
    // resolve the BOrd to a BQueryResult object with the device or folder as base object
    BQueryResult res = null;
    if(dev != null){
    	res = (BQueryResult) query.resolve(dev).get();
    }else if(fld != null){
    	res = (BQueryResult) query.resolve(fld).get();
    }
    //if found one or more, then positive results, done
    if(res != null){
    	CloseableIterator results = res.getResults();
        try{
          returnValue = results.hasNext();
        }finally{
          results.close();
        }
    }    
    return returnValue;
  }
  
  // Writes graphicRoot back to the file it was read from: with useBOF false to graphicHome plus
  // devName plus typ, which the disk read set; otherwise to the graphicbof chosen by the same
  // "2"/"3" test on typ.
  private void updateGraphicPxFile(String devName, boolean useBOF, String gOrC, String typ){
    BIFile bofToClean = null;
    int indexOf2 = typ.indexOf("2");
    int indexOf3 = typ.indexOf("3");
    if (gOrC.equals("G")){
      if(indexOf2 >= 0){
          bofToClean = graphicbof2;
      }else if(indexOf3 >= 0){
    	  bofToClean = graphicbof3;
      }else{
          bofToClean = graphicbof;
      }
    }
    try
    {
      XWriter out;
      if(!useBOF)out = new XWriter(new File(graphicHome,devName+typ));
      else out = new XWriter(bofToClean.getOutputStream());
      out.prolog();
      graphicRoot.write(out);
      out.close();
    }
    catch (Exception e)
    {
    e.printStackTrace();
    }
  }
  
  // Counts only control points that are direct children of the component; points in nested folders
  // are not seen.
  public boolean hasPointsInDatabase(BObject obj)
  {
    boolean result = false;
    if(obj instanceof BComponent){
      if(((BComponent)obj).getChildren(javax.baja.control.BControlPoint.class).length > 0){
          result = true;
      }
    }
    return result;
  }
  
  // Finds the point device extension (the last one when a device has several), or takes the
  // extension itself or a folder's extension, and rebuilds rows from all its points. Example: an
  // extension with 12 points leaves 12 rows and returns 12. When no extension is found it returns
  // 0 and leaves rows as it was.
  public int getPointsFromDatabase(BObject obj)
  {
    BPointDeviceExt deviceExt = null;
    if(obj instanceof BDevice)
    {
      BDeviceExt[] exts = ((BDevice) obj).getDeviceExts();
      for (int i = 0; i < exts.length; i++)
      {
        BDeviceExt ext = exts[i];
        if( ext instanceof BPointDeviceExt)
        {
          deviceExt = (BPointDeviceExt) ext;
        }
      }
    }else if (obj instanceof BPointDeviceExt){
        deviceExt = (BPointDeviceExt) obj;
    }else if (obj instanceof BPointFolder){
        BPointFolder temp = (BPointFolder) obj;
        deviceExt = (BPointDeviceExt) temp.getDeviceExt();
    }

    if (deviceExt != null)
    {
      BControlPoint[] points = deviceExt.getPoints();
      rows = new Array(Row.class); 
      for (int i = 0; i < points.length; i++) 
      {
          Row arow = new Row(points[i]);
          rows.add(arow);
      }
      return points.length;
    }else{
      return 0;
    }
  }
  
  // Depends on the returned count matching the rows just built, so each index below refers to a
  // row made from a real point.
  public void updateActionMenus (BDevice dev){
    int ptcount = getPointsFromDatabase(dev);
    for(int i = 0; i < ptcount; i++){
      Row temp = (Row)rows.get(i);
      setUpActionMenu(temp.point,temp.niagaraType,temp.point.getFacets());
    }
  }
  
  // Same as the device overload; the folder only leads to its device extension, so every point of
  // that extension is processed.
  public void updateActionMenus (BPointFolder dev){
    int ptcount = getPointsFromDatabase(dev);
    for(int i = 0; i < ptcount; i++){
      Row temp = (Row)rows.get(i);
      setUpActionMenu(temp.point,temp.niagaraType,temp.point.getFacets());
    }
  }
  
  // After this rows is null, so findNameInDatabase must not run until getPointsFromDatabase
  // reloads it.
  public void doneWithUpdateActionMenus(){
	 rows = null;
  }
  
  // The library file name comes from the "WB" entry of librarygraphicfiles, a field that starts as
  // null, so that map must be filled first. The file is copied as the main Graphic.px, and views
  // are added only when no Graphic slot exists.
  public void addPxFilesToDevice(BDevice n2dev, String devname, String g_or_c, BOrd ord, String subdirectory)
  {
    if (g_or_c.equals("G")){
     String filename = librarygraphicfiles.get("WB");
      String pxFile = copySystemPxFile(filename, devname, "G", ord, n2dev, subdirectory, "Graphic.px");
      BPxView newGraphic = makeView("image.png", pxFile);
      if (n2dev.get("Graphic") == null){
        n2dev.add("Graphic", newGraphic);
        pxFile = "file:^Graphics/TotPoints.px";
        BPxView newTot = makeView("listView.png", pxFile);
        n2dev.add("Totalization", newTot);
      }
    }
  }
  
  // A null viewname copies to Graphic.px and adds Graphic plus Totalization; a viewname containing
  // "2" copies to Graphic2.px, and any other to Graphic3.px, added under that view name. The same
  // colon test as addPxFilesToDevice chooses the XML or binary copy. Empty names and tags other
  // than "G" do nothing, and existing view slots are never replaced.
  public void addPxFilesToDeviceUpdated(BDevice n2dev, String devname, String g_or_c, String filename, BOrd ord, String subdirectory, String viewname){
	String typ;
	int ind2 = -1;
	if(filename != null && filename.length() > 0){
		if(g_or_c.equals("G")){
			if(viewname == null){
				typ = "Graphic.px";
			}else if(viewname.indexOf("2") >= 0 ){
				typ = "Graphic2.px";
			}else{
				typ = "Graphic3.px";
			}
			int ind = filename.indexOf("file:");
			if(ind >= 0){
		        ind2 = filename.indexOf(":",ind + 5);
			}else{
				ind2 = filename.indexOf(":");
			}
            String pxFile;
            if(ind2 < 0){
                pxFile = copySystemPxFile(filename, devname, "G", ord, n2dev, subdirectory, typ);
            }else{
                pxFile = copySystemPxFile(filename, devname, "G", ord, n2dev, subdirectory, true, typ); 
            }            
            BPxView newGraphic = makeView("image.png", pxFile);
            if(viewname == null){
            	if (n2dev.get("Graphic") == null){
                    n2dev.add("Graphic", newGraphic);
                    pxFile = "file:^Graphics/TotPoints.px";
                    BPxView newTot = makeView("listView.png", pxFile);
                    n2dev.add("Totalization", newTot);
            	}
            }else{
            	if(n2dev.get(viewname) == null){
            		n2dev.add(viewname,newGraphic);
            	}
            }
            
       }
	}
  }
  
  
  // An empty systemTypeOverride becomes "Other", then it is put through fromFriendly with the
  // first character upper-cased before the system-type graphic is copied.
  public void addPxFilesToDevice(BDevice n2dev, String devname, String g_or_c)
  {
	    String systype = getSystemTypeOverride();
	    if (systype.length() == 0){
	    	systype = "Other";
	    }
	    String systyp = TextUtil.fromFriendly(systype);
	    String newsystype = systyp.substring(0,1).toUpperCase() + systyp.substring(1);
	    systyp = newsystype;
        if (g_or_c.equals("G")){
      	  String pxFile = copySystemPxFile(systyp, devname, "G");
      	  BPxView newGraphic = makeView("image.png", pxFile);
      	  if(n2dev.get("Graphic") == null){
      	    n2dev.add("Graphic", newGraphic);
      	    pxFile = "file:^Graphics/TotPoints.px";
      	    BPxView newTot = makeView("listView.png", pxFile);
      	    n2dev.add("Totalization", newTot);
      	  }
        }
  }
  
  // Returns false when the resource ord is BOrd.NULL or cannot be resolved to a local file. As
  // side effects it fills ifn and bif for the resource file and slifn and slbif for the library. A
  // library that fails to resolve only prefixes a message to parseStatus and leaves the result
  // true.
  public boolean checkIfParseOk(){
	  boolean result = true;
	  boolean useLib = true;
      String fn;
      String slfn;
	  if (getResourceFile() == BOrd.NULL){
		  result = false;
	  }else{
		  BResourceFileInformation resinfo = getResourceFileInfo();
		  resinfo.loadSlots();
		  resinfo.lease();
		  if(!resinfo.getResourceFile().toString().endsWith(".sax")){
              if(resinfo.getResourceFile().toString().endsWith(".sab")){
              }
		  }
		  fn = getResourceFile().toString();
		  slfn = getSystemLibraryFile().toString();	
          // A library ord whose text is "null" or empty means no library is used; otherwise
          // "file:/" is prefixed when missing.
          if(slfn.equals("null") || slfn.length() == 0){
        	  useLib = false;
          }
          if(useLib){
	         if(slfn.indexOf("file:/") < 0){
	        	slfn = "file:/" + slfn;
		     }
          }
		  try{
			  bif = (BIFile)(BOrd.make(fn).resolve().get());
			  BLocalFileStore blf = (BLocalFileStore)bif.getStore();
			  ifn = blf.getLocalFile().toString();
			  } catch (RuntimeException e){
			      e.printStackTrace();
				  System.out.println("error in getting resource file");
				  ifn = null;
				  bif = null;
			  }
		
		  try{
			  if(useLib){
				  slbif = (BIFile)(BOrd.make(slfn).resolve().get());
				  BLocalFileStore slblf = (BLocalFileStore)slbif.getStore();
				  slifn = slblf.getLocalFile().toString();
				  } else{
					  slifn = null;
					  slbif = null;
				  }
		  } catch (RuntimeException e){
		      e.printStackTrace();
			  System.out.println("error in getting library file");
			  setParseStatus(lex.getText("fxDriverDevice.nolibfile") + " " + getParseStatus());
			  slifn = null;
			  slbif = null;
		  }
		  
		  if ((ifn == null)){
		  	result = false;
		  }
	  }
	  return result;
  }
  
  // Releases every file and tree held between copying and cleaning, and sets didClean, which keeps
  // changed() and doCreateGraphic from cleaning this instance again.
  public void doneWithGraphicClean(){
      graphicbof = null;
      graphicbof2 = null;
      graphicbof3 = null;
      graphicHome = null;
      graphicRoot = null;
      didClean = true;
  }
  public String getLibConfigFileName(){
      return "";
  }
  // These hold what checkIfParseOk last resolved; they are null before it runs or after a failed
  // resolve.
  public String getIfn(){return ifn;}
  public BIFile getBif(){return bif;}
  public String getSlifn(){return slifn;}
  public BIFile getSlbif(){return slbif;}
  
  public void doFieldResourceFileChanged(){
  }
  
  // The lowercase application group is looked up first, then the application name, and a null or
  // empty result falls back to "Other"; the result is trimmed. Null arguments are treated as empty
  // strings.
  public String getSystemType(String appGroup, String appName){
	  String defaultSystype = "Other";
	  String systype="";
	  if(appToSystemMap == null){
		  appToSystemMap = new JciAppToSystemHashMap(getNavOrd());
	  }
	  if(appGroup == null)appGroup = "";
	  systype = appToSystemMap.get(appGroup.toLowerCase());
	  if(systype == null || systype.length() == 0){
		  if(appName == null) appName = "";
		  systype = appToSystemMap.get(appName.toLowerCase());
	  }
	  if(systype == null || systype.length() == 0){
		  systype = defaultSystype;
	  }
	  return systype.trim();
  }
  
  // Same lookup as above; ord is used only when the map has not been created yet.
  public String getSystemType(String appGroup, String appName, BOrd ord){
	  String defaultSystype = "Other";
	  String systype="";
	  if(appToSystemMap == null){
		  appToSystemMap = new JciAppToSystemHashMap(ord);
	  }
	  if(appGroup == null)appGroup = "";
	  systype = appToSystemMap.get(appGroup.toLowerCase());
	  if(systype == null || systype.length() == 0){
		  if(appName == null) appName = "";
		  systype = appToSystemMap.get(appName.toLowerCase());
	  }
	  if(systype == null || systype.length() == 0){
		  systype = defaultSystype;
	  }
	  return systype.trim();
  }

  
  // Adds a displayNames slot holding BNameMap.DEFAULT when the point has none. For enum, numeric
  // and boolean writables, the listed actions that exist get flags 4, which replaces their
  // existing flags, and "set" gets a lexicon display name. Each BNameMap.make builds on the
  // previous map and is stored at once, so entries accumulate.
  public void setUpActionMenu(BControlPoint point, String niagaraType, BFacets theFacet){
    BValue displayNames = point.get("displayNames");
    BNameMap nameMap;
    if(displayNames == null) {
      nameMap = BNameMap.DEFAULT;
      int flgs = 261;
      point.add("displayNames",nameMap,flgs);
    } else {
         nameMap = (BNameMap)displayNames;
    }
    if (niagaraType.equals("EnumWritable")){
      Action emerOverride = point.getAction("emergencyOverride");
      Action emerAuto = point.getAction("emergencyAuto");
      Action set = point.getAction("set");
      if(emerOverride != null)point.setFlags(emerOverride, 4);
      if(emerAuto!= null)point.setFlags(emerAuto, 4);
      if(set != null){
          nameMap = BNameMap.make(nameMap,"set",lex.getText("jciDeviceMixin.setFallback"));
          point.set("displayNames",nameMap);
          point.setFlags(set, 4);
      } 
    }else if(niagaraType.equals("NumericWritable")){
      Action emerOverride = point.getAction("emergencyOverride");
      Action emerAuto = point.getAction("emergencyAuto");
      Action set = point.getAction("set");
      if(emerOverride != null)point.setFlags(emerOverride, 4);
      if(emerAuto!= null)point.setFlags(emerAuto, 4);
      if(set != null){
          nameMap = BNameMap.make(nameMap,"set",lex.getText("jciDeviceMixin.setFallback"));
          point.set("displayNames",nameMap);
          point.setFlags(set, 4);
      } 
    }else if(niagaraType.equals("BooleanWritable")){
      Action emerActive = point.getAction("emergencyActive");
      Action emerInActive = point.getAction("emergencyInactive");
      Action emerAuto = point.getAction("emergencyAuto");
      Action set = point.getAction("set");
      Action active = point.getAction("active");
      Action inactive = point.getAction("inactive");
      if(emerActive != null)point.setFlags(emerActive, 4);
      if(emerInActive != null)point.setFlags(emerInActive, 4);
      if(emerAuto!= null)point.setFlags(emerAuto, 4);
      if(set != null){
          nameMap = BNameMap.make(nameMap,"set",lex.getText("jciDeviceMixin.setFallback"));
          point.set("displayNames",nameMap);
          point.setFlags(set, 4);
      } 
      // Boolean active and inactive actions are named from the lexicon prefix and the point's
      // trueText or falseText facet in friendly form.
      if(active != null){
          String trueText = TextUtil.toFriendly(theFacet.getFacet("trueText").toString());
          nameMap = BNameMap.make(nameMap,"active",lex.getText("jciDeviceMixin.overrideTo") + " " + trueText);
          point.set("displayNames",nameMap);
      }
      if(inactive != null){
          String falseText = TextUtil.toFriendly(theFacet.getFacet("falseText").toString());
          nameMap = BNameMap.make(nameMap,"inactive",lex.getText("jciDeviceMixin.overrideTo") + " " + falseText);
          point.set("displayNames",nameMap);
      }
    }
  }
  
    
    // One indented line per setting, used to show the mixin's configuration as text.
    public String printContents()
      {
        String result = "\n   Resource: " + getResourceFile() +"\n   SysLib  : " + getSystemLibraryFile() + "\n   SysType : " + getSystemTypeOverride()+ "\n   Units   : " + getSystemOfUnits() + "\n   Com Grph: " + getUseExistingGraphicFile() + "\n   New Gph : " + getCreateNewGraphicFile() + "\n   CleanGph: " + getCleanGraphic() + "\n   Upd Actn: " + getUpdateActionMenus();
        return result;   
      }    
    
    // getDefaultFromPreferences always returns one of the three type constants, so this always
    // yields one of the three directory names and never null.
    public String getGraphicsDirectoryRoot()
    {
    	String result = null;
    	int graphictype = getDefaultFromPreferences(getResourceFileInfo().getGraphicsType());
    	if(graphictype == CLASSIC_GRAPHICS_TYPE){
    		result = CLASSIC_GRAPHICS_DIR_BASE;
    	}else if(graphictype == NEW_37_GRAPHICS_TYPE){
    		result = NEW_37_GARPHICS_DIR_BASE;
    	}else if(graphictype == MODERNIZED_GRAPHICS_TYPE){
    		result = MODERNIZED_GRAPHICS_DIR_BASE;
    	}
    	return result;
    }
    
    // The stored graphics type is matched against the current lexicon texts, so it must equal one
    // exactly; null or unmatched text gives the modernized type.
    public int getDefaultFromPreferences(String defaultGraphicType)
    {
      int result = MODERNIZED_GRAPHICS_TYPE;
      if (defaultGraphicType != null) {
        if (defaultGraphicType.equals(lex.getText("defaultgraphic.classic"))) {
          result = CLASSIC_GRAPHICS_TYPE;
        }
        else if (defaultGraphicType.equals(lex.getText("defaultgraphic.new"))) {
          result = NEW_37_GRAPHICS_TYPE;
        }
        else if (defaultGraphicType.equals(lex.getText("defaultgraphic.modern"))) {
          result = MODERNIZED_GRAPHICS_TYPE;
        }
      }
      return result;
    }
    
    // Classic binding gives an empty suffix and NEQL binding gives "neql", which appendToFileName
    // inserts into library file names.
    public String getGraphicsBinding()
    {
      	String result = "";
      	int graphicbindingtype = getDefaultBindingFromPreferences(getResourceFileInfo().getGraphicsBindingType());
      	if(graphicbindingtype == ORIG_BINDING){
      		result = CLASSIC_FILE_APPEND;
      	}else if(graphicbindingtype == NEQL_BINDING){
      		result = NEQL_FILE_APPEND;
      	}
      	return result;
    }
    
    // Null or unmatched text gives the original binding, so file names get no suffix unless the
    // NEQL text matches exactly.
    public int getDefaultBindingFromPreferences(String defaultGraphicBindingType)
    {
      int result = ORIG_BINDING;
      if (defaultGraphicBindingType != null) {
        if (defaultGraphicBindingType.equals(lex.getText("defaultgraphicbinding.classic"))) {
          result = ORIG_BINDING;
        }
        else if (defaultGraphicBindingType.equals(lex.getText("defaultgraphicbinding.new"))) {
          result = NEQL_BINDING;
        }
      }
      return result;
    }
    
    // Inserts "-" plus addon before the first '.' of the whole string. Example: "file:^lib/AHU.px"
    // with "neql" becomes "file:^lib/AHU-neql.px". An empty addon, a name with no '.', or one
    // whose first '.' is at position 0 is returned unchanged.
    public String appendToFileName(String filename, String addon){
    	String result = filename;
    	if(addon.length() == 0 || addon.equals(CLASSIC_FILE_APPEND)){
    		return result;
    	}
    	int extLoc = filename.indexOf(".");
    	if(extLoc > 0){
    		String ext = filename.substring(extLoc);
    		result = filename.substring(0, extLoc) + "-" + addon + ext;
    	}
    	return result;
    }
    
    // Lexicon for parse messages, action display names and the graphics type and binding choice
    // texts.
    static final Lexicon lex = Lexicon.make("jciFxDriver");
    String ifn = null;
    BIFile bif = null;
    String slifn = null;
    BIFile slbif = null;
    // The files written while copying, one per graphic variant; cleaning reads and rewrites them
    // when useBOF is set, and their null state decides whether the associated variants are
    // cleaned.
    BIFile graphicbof = null;
    BIFile graphicbof2 = null;
    BIFile graphicbof3 = null;
    File graphicHome;
    String souMetric;
    String souImp;
    // The single parsed Px tree shared by copying, pruning and writing; calls that parse must not
    // interleave, since each replaces it.
    XElem graphicRoot = null;
    boolean didClean = false;
    // Rows for the points currently being checked, rebuilt by getPointsFromDatabase and cleared by
    // doneWithUpdateActionMenus.
    Array rows;
    // Set once pruning finishes and by manager link rewrites; decides whether the pruned tree is
    // written back.
    boolean updateGraphic = false;
    // Set when a hyperlink or ord was rewritten to a device point manager, so processGraphic adds
    // that module to the graphic's imports.
    boolean updatePtMgr = false;
    HashMap<String, String> librarygraphicfiles = null;
    static final String LON_PT_MGR = "LonPointManager";
    static final String BACNET_PT_MGR = "BacnetPointManager";
    static final String HTML5_BACNET_PT_MGR = "BacnetPointUxManager";
    static final String N2_PT_MGR = "JciN2PointManager";
    static final String NDIO_PT_MGR = "NdioPointManager";
    static final String NRIO_PT_MGR = "NdrioPointManager";
    static final String WIRELESS_PT_MGR = "WirelessStatPointManager";
    static final String MODBUS_PT_MGR = "ModbusClientPointManager";
    static final String PT_EXT_MGR = "JciSlickPointManager";
    static final String HTML5_PT_EXT_MGR = "JciPointExtensionManager";
    static final String PT_MGR = "PointManager";
    // Prefix for point manager views; pxParse appends module:Manager to it.
    static final String PTS_VIEW = "slot:points|view:";
    static final String PTS_VIEW_EXT = "slot:points|view:jciFxDriver:";
    static final String HTML5_PTS_VIEW_EXT = "slot:points|view:jciMgr:";
    static final String WEBCHART_VIEW = "slot:points|view:webchart:";
    // Values returned by getDefaultFromPreferences, each mapped to a library directory by
    // getGraphicsDirectoryRoot.
    static final int CLASSIC_GRAPHICS_TYPE = 0;
    static final int NEW_37_GRAPHICS_TYPE = 1;
    static final int MODERNIZED_GRAPHICS_TYPE = 2;
    static final int DEFAULT_GRAPHICS_TYPE = -1;
    // Library directory names under the station home; the Hx variants are these names with "Hx"
    // appended.
    static final String CLASSIC_GRAPHICS_DIR_BASE = "sysPxFile";
    static final String NEW_37_GARPHICS_DIR_BASE = "sysGraphicsFile";
    static final String MODERNIZED_GRAPHICS_DIR_BASE = "sysGraphicsFileV2";
    
    // Values returned by getDefaultBindingFromPreferences, mapped to the suffixes below by
    // getGraphicsBinding.
    static final int ORIG_BINDING = 0;
    static final int NEQL_BINDING = 1;
    static final int DEFAULT_BINDING = -1;
    static final String CLASSIC_FILE_APPEND = "";
    static final String NEQL_FILE_APPEND = "neql";
    // Markers used by getNEQLQueryFromOrd and removePoint to find and rebuild an NEQL query inside
    // a binding ord.
    static final String BEGIN_NEQL_QUERY = "where ";
    static final String END_NEQL_QUERY = "|single:";
    static final String POINT_NEQL_QUERY = "n:childPoint";
    static final String NEQL_QUERY = "neql:";
        
  protected String graphicTypeOrig = "Name";
  protected String graphicTypeNeql= "Tags";
  
}
