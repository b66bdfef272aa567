package com.rennovio.jciN2TEC;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciFxDriver.BJciDeviceMixIn;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;
import com.rennovio.jciN2TEC.utilities.JciN2TEC3000SelectionSupport;
import com.rennovio.jcin2.BJciN2Device;
import com.rennovio.jcin2.point.BJciN2PointDeviceExt;

import javax.baja.agent.BPxView;
import javax.baja.control.BControlPoint;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

/**
 * BJciN2TEC3000Model2 provides the implementation of the JCI TEC 3000
 * Model 2 device, whose points are copied from the Model 2 master.
 */
@NiagaraType

/* Properties */
@NiagaraProperties({
  @NiagaraProperty(
    name = "ranAddGraphic",
    type = "boolean",
    defaultValue = "false",
    flags = 4
  ),
  @NiagaraProperty(
    name = "ranGetTags",
    type = "boolean",
    defaultValue = "false",
    flags = 4
  )   
})

public class BJciN2TEC3000Model2
  extends BJciN2TEC3000
{

 public static final Property ranAddGraphic = newProperty(4, false, null);
 public boolean getRanAddGraphic() { return getBoolean(ranAddGraphic); }
 public void setRanAddGraphic(boolean v) { setBoolean(ranAddGraphic, v, null); }

 public static final Property ranGetTags = newProperty(4, false, null);
 public boolean getRanGetTags() { return getBoolean(ranGetTags); }
 public void setRanGetTags(boolean v) { setBoolean(ranGetTags, v, null); }

  public Type getType() 
  { 
    return TYPE; 
  }
  public static final Type TYPE = Sys.loadType(BJciN2TEC3000Model2.class);
  
  /**
   * Create the points, tags and graphics of this device.
   */
  public void started() 
     throws Exception
  {
    try
    {
       super.started();
    }
	catch(Exception er)
	{
	  // Exceptions from the parent start are printed and swallowed, so points, tags and graphics
	  // are still set up.
	  System.out.println(er.getMessage());
	}
	System.out.println("in N2 tec3000 model 2 started method"); 
	// The result is not checked here; tds is tested below instead.
	setTagDictionaryService();    
    /*
     * if the device has no points yet,
     * get the master model from the palette and copy the points.
     */
	if(getPoints().getPoints().length <= 0)
	{
	  // Points are only created for a device that has none, so a restart never copies them twice.
	  // Each step needs the one before it: palette root, then masters, then the copy.
	  System.out.println("no points");	    
      loadPaletteInfo();
      loadMaster();	            
      createPoints();
	}
	
	if(tds != null)
	{
	  // Without the tag-on-import option, support is null and getTags tags nothing.
	  boolean tagPts = BJCIOptions.make().getTagOnImport();  
	  if(tagPts == true)
	  {
	    // in the tec world, we still need to do our own library searching
	    support = new BJciLibraryTaggingSupport();
	  }
	  else
        support = null; 
	  getTags();
	}
	else
	  System.out.println("tds is null"); 
	  	    
    createGraphics();   
  }

  /**
   * for BJciN2TEC3000Model2 class, it simply copies the points from the
   * master model to this instance
   * @return true if a master was found
   */
  public boolean createPoints()
  {
    boolean result = false;
    BControlPoint[] points;
    BControlPoint pt;
    String name;
    BValue copymaster = null;
 
    // Null when the palette or the Model 2 master was not found. In that case no point is created
    // and false is returned.
    BJciN2TEC3000Model2 master = (BJciN2TEC3000Model2)getTECMaster(MODEL2);
    if(master != null)
    {
       // Points are taken from a copy of the master, so the palette component is never changed.
       // Each point is copied again when added, because the copy already parents it.
       copymaster = master.newCopy();
       BJciN2PointDeviceExt masterpts = ((BJciN2Device)copymaster).getPoints();
       points = masterpts.getPoints();
       System.out.println("number of points is "+points.length);
            
       for(int i = 0; i< points.length; i++)
       {
    	 pt = points[i];
         BJciN2PointDeviceExt mypts = getPoints();
         // Display names may hold characters not allowed in slot names, so they are escaped. Two
         // points with the same display name map to the same slot name.
         name = SlotPath.escape(pt.getDisplayName(null));                        
         
         mypts.add(name, pt.newCopy());
       }
       result = true;
     }
    
     return result;
  }

  /**
   * Add the graphic and the totalization view to this device
   * and set the system type override.
   * @return always false
   */
  public boolean createGraphics()
  {
    boolean result = false;

    // ranAddGraphic is set only when the "Graphic" view was actually added, so a failed file copy
    // is tried again on the next start.
    if(getRanAddGraphic() == false)
    {
      String myName = getName();
      BJciDeviceMixIn mi = (BJciDeviceMixIn)getMixIn(BJciDeviceMixIn.TYPE);

      // With the defaults, "TEC3000" + "Graphic" + ".px" gives "TEC3000Graphic.px", and typ is
      // "Graphic.px".
      String filename = devType + viewOne + graphicFileType;
      System.out.println("filename is "+filename);
      String graphtype = JciN2TEC3000SelectionSupport.lex.getText("defaultgraphic.new");
      String typ = viewOne + graphicFileType;

      if(mi != null)
      {
        mi.getResourceFileInfo().setGraphicsType(graphtype);
        String pxFile = mi.copySystemPxFile(filename, 
                                            myName, 
                                            "G", 
                                            getNavOrd(), 
                                            this, 
                                            null, typ);
        
        // An empty path means no graphic file was copied, so no view is made.
        if(pxFile.length() > 0)
        { 
          BPxView newGraphic = mi.makeView("image.png", pxFile);          
          if(get(viewOne) == null)
          {
            add(viewOne, newGraphic);
            setRanAddGraphic(true);
          }
        }
        
        String pxFileTot = "file:^Graphics/TotPoints.px";
        BPxView newTot = mi.makeView("listView.png", pxFileTot);          
        if(get("Totalization") == null)
          add("Totalization", newTot);
        
    
        mi.cleanUnusedPointsFromGraphic(this, myName, false, "G");
        mi.loadSlots();
 
        String systype = mi.getSystemTypeOverride();

        // An existing override is converted to its friendly form; otherwise sysType, "FanCoil", is
        // used.
        if((systype != null)&&(!(systype.equals(""))))
        {
          String temp = BString.make(TextUtil.toFriendly(systype)).toString();
          mi.setSystemTypeOverride(temp);
        }
        else
        {
          BString st = BString.make(sysType);
          mi.setSystemTypeOverride(st.toString());
        }

      }
    }
    return result;
  }

  /*
   * specific to this implementation: 
   * The library entry which has our system level tags is named "Device".
   */
  public String getSystemTagsFromTECLib()
  {
    XElem objnode = null;
    String tags = null;
    XElem[] nodes;
    String name = TEC_METER_LIB_DEVICE_NAME;
   
    // sysLibRoot must be set. getTags only calls this after openLibrary has returned non-null.
    nodes = sysLibRoot.elems();
        for(int j = 0; j<nodes.length; j++)
        {
          if(nodes[j].name().equals("Objects"))
          {
            objnode = nodes[j];
          }
        }
     
        tags = checkPointWithLibraryRetry(name, objnode, true);
    
    return tags;
  }

  /**
   * Open the system library, tag this device with the tags of the
   * "Device" entry and then tag its points.
   */
  public boolean getTags()
  {
    boolean result = false;
    String devTags;
    
    // Unlike Model 1, ranGetTags is only set when support exists. A device started without the
    // tag-on-import option is therefore tagged on a later start once the option is on.
    if((getRanGetTags() == false) && (support != null))
    {
      sysLibRoot = support.openLibrary(sysLibName, getNavOrd());           
      if(sysLibRoot == null)
        System.out.println("lib not opened successfully");
      else
      {
        System.out.println("lib opened successfully");
        // Device tags go on first, then point tags. cleanUp runs only when the library was opened.
        devTags = support.cleanTagList(getSystemTagsFromTECLib());
        System.out.println("Found device tags "+devTags);    
        setSystemTagsFromLibrary(devTags);

        processPointsForTagging();

        support.cleanUp();        
      }
      // Set even when the library failed to open, so that case is not tried again.
      setRanGetTags(true);
    }
    
    return result;
  }

  protected String devType = "TEC3000"; 
  protected String sysType="FanCoil";
  
  protected String sysLibName = "TEC-FanCoil.xml";
  
}
