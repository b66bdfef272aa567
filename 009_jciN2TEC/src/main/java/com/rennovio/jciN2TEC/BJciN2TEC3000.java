package com.rennovio.jciN2TEC;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciSupport.ReflectUtils;
import com.rennovio.jcin2.BJciN2ODevice;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDeviceExt;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.TagDictionaryService;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;
import javax.baja.tagdictionary.BTagDictionaryService;
import javax.baja.xml.XElem;

/**
 * BJciN2TEC3000 is the base class of the N2 TEC 3000 device models.
 * It locates the master models in the module palette and provides the
 * library based tagging of the device and its points.
 */
@NiagaraType
public abstract class BJciN2TEC3000
  extends BJciN2ODevice
{

         
  public Type getType() 
  { 
    return TYPE; 
  }
  public static final Type TYPE = Sys.loadType(BJciN2TEC3000.class);
  
  /**
   * Null until loadPaletteInfo succeeds. While it is null, loadMaster searches nothing and returns
   * false.
   */
  BINavNode paletteRoot;
  
  BJciLibraryTaggingSupport support;

  //*********************************************************
  // Master Support
  //*********************************************************
  /*
   * Master components for each of the three supported models,
   * found in the module palette.
   */
  BJciN2TEC3000Model1 model1Master;
  BJciN2TEC3000Model2 model2Master;
  BJciN2TEC3000Model3 model3Master;
  
  // selections for acquiring the master to use as default
  public static final int MODEL1 = 1;
  public static final int MODEL2 = 2;
  public static final int MODEL3 = 3;
  
  /**
   * Load the "module.palette" root of the module containing this class.
   */
   public void loadPaletteInfo()
   {        
     try
     {
       // getClass() is the runtime class, so the palette comes from the module of the concrete
       // model subclass. On any failure the error is printed and paletteRoot keeps its previous
       // value.
       BModule meterModule = Sys.getModuleForClass(getClass());
       paletteRoot = meterModule.getNavChild("module.palette");
     }
     catch (Exception err)
     {
       System.out.println("could not open module.palette");
       err.printStackTrace();
     }
   } 


  
  /*
   * loadMaster, used to load the master components found in the "Imperial"
   * folders under the "module.palette" path.
   */
  public  boolean loadMaster()
  { 
	// True means only that the palette was searched. Any of the three masters may still be null
	// afterwards.
	boolean result=false;
	BINavNode kid;
	BINavNode[] kids;
	BINavNode[] k;
	BINavNode kk;
	if (paletteRoot != null)
	{
	  kids = paletteRoot.getNavChildren();
	  System.out.println("number of kids is "+kids.length);
	  
	  for(int j = 0;j<kids.length;j++)
	  {
	     kid = kids[j];
	     k = kid.getNavChildren();
	     System.out.println("number of children for kid "+j+" is "+k.length);
	     
	     for(int w=0; w<k.length;w++)
	     {
	       kk = k[w];
	       // Only children named "Imperial", in any letter case, exactly two levels below the
	       // palette root are searched. Their direct children are the candidate masters.
	       if(kk.getNavName().equalsIgnoreCase("Imperial"))
	       {	    	   
	    	  BINavNode[] newkids = kk.getNavChildren();
	    	  for(int x = 0; x< newkids.length; x++)
    		  {
    		      BINavNode newkid = newkids[x];
    		      // The three checks are independent, so if several palette entries share a type,
    		      // the last one visited replaces the earlier ones.
    		      if(ReflectUtils.isType((BObject)newkid, "JciN2TEC3000Model1"))
	    		  {
	    			model1Master = (BJciN2TEC3000Model1)newkid;
	    		  }
    		      if(ReflectUtils.isType((BObject)newkid, "JciN2TEC3000Model2"))
	    		  {
	    			model2Master = (BJciN2TEC3000Model2)newkid;
	    		  }
	    		  if(ReflectUtils.isType((BObject)newkid, "JciN2TEC3000Model3"))
	    		  {
	    			model3Master = (BJciN2TEC3000Model3)newkid;
	    		  }
    		  }
	      }
	    }
	  }
	  result = true;
	}

	 return result;
  } 

  /**
   * Get one of the master templates loaded from the palette
   * @param kind the kind of master wanted
   * @return the master of that kind, or null
   */
  public BJciN2TEC3000 getTECMaster(int kind)
  {
	 // Returns null for any kind other than MODEL1, MODEL2 or MODEL3, and also when loadMaster did
	 // not find that master.
	 switch(kind)
	 {
	   case MODEL1:
	   {
		 return model1Master;
	   }
	   case MODEL2:
	   {
		 return model2Master;
	   }
	   case MODEL3:
	   {
		 return model3Master;
	   }    
	   default:
		 return null;
	 }
  }


  /**
   * Look up the tag info and set the system tags on this model.
   * Marker tags are added as marker tags or, if not found as a tag,
   * as tag groups; value tags are added with their values.
   *
   * @param tags a list of acquired tags
   */
  protected void setSystemTagsFromLibrary(String tags)
  {
    // Null or empty tags, or no tagging support, add nothing.
    if((tags != null) && (tags.length() > 0) && (this != null))
    {
      if((this != null)&&(support != null))
      {
          String tname;
          TagInfo tinfo;
          // The same string is parsed twice: true selects the value tags and false the marker
          // tags.
          String[] valueTagList = support.parseTagList(tags, true);
          String[] markerTagList = support.parseTagList(tags, false);
          if(this != null)
          {
            if((markerTagList != null)&&(markerTagList.length>0))
            {
              for(int i = 0; i < markerTagList.length; i++)
              {
                tname = markerTagList[i];
                if(tname != null)
                {
                  // A marker name is tried first as a tag, then as a tag group. A name found as
                  // neither is skipped without notice.
                  tinfo = support.findTagInDictionary(tname, tds, null);
                  if(tinfo != null)
                  {
                    support.addMarkerTagToEntity(tinfo, this);
                  }
                  else
                  {
                    TagGroupInfo tginfo = 
                     support.findTagGroupInDictionary(tname, 
                                                      tds, null);
                    if(tginfo != null)
                    {
                      support.addTagGroupToEntity(tginfo, this);
                    }
                  }
                }
              }
            }
        
            if((valueTagList != null) && (valueTagList.length > 0))
            {
              for(int i = 0; i < valueTagList.length; i++)
              {
                if(valueTagList[i] != null)
                {
                  // The true piece of each entry is looked up as the tag name and the false piece
                  // is added as its value. Entries whose name is not in the dictionary are
                  // skipped.
                  tname = support.getTagPiece(valueTagList[i], true);
                  tinfo = support.findTagInDictionary(tname, tds, null);
                  if(tinfo != null)
                    support.addValueTagToEntity(tinfo, this, 
                                                support.getTagPiece(valueTagList[i],
                                                    false));
                }
              }
            }
          }
      }
    }
  }

  /**
   * Look up and lease the station's tag dictionary service.
   */
  protected boolean setTagDictionaryService()
  {
    boolean result = false;

    // The service is looked up and leased only once. Later calls reuse tds and report success.
    if(tds == null)
    {
      try
      {
        // A lease depth of Integer.MAX_VALUE covers the whole subtree of the service component.
        tds = (BTagDictionaryService)Sys.getService(BTagDictionaryService.TYPE);
        ((BComponent)tds).lease(Integer.MAX_VALUE);
        result = true;
      }
      catch(ServiceNotFoundException snfe)
      {
        // tds stays null and false is returned. The model start methods then skip tagging.
        System.out.println("doAddAllEquipmentTags, ERROR get Tag Dict Service: "+snfe.getMessage());
      }
    }
    else
    {
      result = true;
    }
    return result;
  }

  /**
   * Tag the points of every point device extension of this device
   * from the library.
   */
  public void processPointsForTagging()
  {
    // Only point device extensions are tagged; other extensions are ignored.
    BDeviceExt[] exts = this.getDeviceExts();
    BPointDeviceExt ex;

    for(int k = 0; k<exts.length; k++)
    {
      if(exts[k] instanceof BPointDeviceExt)
      {
        ex = (BPointDeviceExt)exts[k];
        // Slots are loaded and leased three levels deep first, so that getPoints sees the points.
        ex.loadSlots();
        ex.lease(3);
        
        BControlPoint[] points = ex.getPoints();
        addTagsToN2Points(points);
      }
    }
  }
  
  /**
   * go ahead and look up the library names and parse accordingly.
   * @param points the points to tag
   */
  public void addTagsToN2Points(BControlPoint[] points)
  {

    String name;
    String tags;
    XElem[] nodes;
    BControlPoint point;
    XElem objnode = null;
    if(support != null)
    {
      // sysLibRoot is set only once getTags has opened the library. Before that, no point is
      // tagged.
      if(sysLibRoot != null)
      {
     
        nodes = sysLibRoot.elems();
        for(int j = 0; j<nodes.length; j++)
        {
          // If several "Objects" elements exist, the last one wins. If there are none, objnode
          // stays null and is still passed to the library lookup.
          if(nodes[j].name().equals("Objects"))
          {
            objnode = nodes[j];
          }
        }
     
        // loop through N2 points, getting tags from library set
        String[] valueTagList;
        String[] markerTagList;
        for(int k = 0; k<points.length; k++)
        {
          point = points[k];
          // Library entries are matched by the point's display name, not its slot name.
          name = point.getDisplayName(null);
          tags = support.checkPointWithLibraryRetry(name, objnode, true);
          // addTagsToPoint requires the value tags and marker tags separately
          valueTagList = support.parseTagList(tags, true);
          markerTagList = support.parseTagList(tags, false);

          support.addTagsToPoint(markerTagList, valueTagList, tds, point, null);
        }
      }
    }
  }

  /**
   * Search the library for the tags of the given name through the
   * tagging support, if there is one.
   *
   * @param name
   * @param objnode
   * @param both
   * @return the tags found, or an empty string
   */
  public String checkPointWithLibraryRetry(String name, XElem objnode, boolean both)
  {
    // Returns an empty string, not null, when there is no tagging support.
    String result = "";
    if(support != null)
    {
      result = support.checkPointWithLibraryRetry(name, objnode, both);
    }
    return result;
  }

  /**
   * Used both as the slot name of the graphic view and as part of the graphic file name.
   */
  protected String viewOne = "Graphic";  
  protected String graphicFileType = ".px";
  
  protected static final String TEC_METER_LIB_DEVICE_NAME = "Device";

   public static final int TEC_3000_LIBRARY = 3;
   
   //*********************************************************
   // Used for Tagging
   //*********************************************************
   protected TagDictionaryService tds = null;
   /**
    * Null until getTags opens the system library. getSystemTagsFromTECLib requires it to be set.
    */
   protected XElem sysLibRoot = null;
}
