/*
 * Sets up a TEC3000 device of the rooftop model when it starts. If it has no points yet, it copies
 * them from a palette master. It then reads device tags from a system library file and adds a
 * graphic view and a totalization view. The two hidden flags, ranAddGraphic and ranGetTags,
 * persist with the component, so the graphic and tagging steps run only until each flag is set,
 * not on every start.
 */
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
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

/**
 * Adds two hidden boolean flags that record whether createGraphics has added its view and whether
 * getTags has run.
 */
@NiagaraType
/**
 * Model 3 provides system type differentiation and library based tagging.
 */
@NiagaraProperties(
{
	@NiagaraProperty(
		name = "ranAddGraphic",
		type = "boolean",
		defaultValue = "false",
		flags = Flags.HIDDEN
	),
	@NiagaraProperty(
		name = "ranGetTags",
		type = "boolean",
		defaultValue = "false",
		flags = Flags.HIDDEN
	)
})
	
public class BJciN2TEC3000Model3	extends BJciN2TEC3000
{
	// Used by createGraphics to build the system graphic file name, as devType + viewOne +
	// graphicFileType.
	protected String devType = "TEC3000";
	// Default system type, written by createGraphics when the mixin has no system type override
	// yet.
	protected String sysType = "RoofTop";
	// Library file that getTags opens to read the device's tags.
	protected String sysLibName = "TEC-RoofTop.xml";
 
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "ranAddGraphic"

  public static final Property ranAddGraphic = newProperty(Flags.HIDDEN, false, null);
  
  public boolean getRanAddGraphic() { return getBoolean(ranAddGraphic); }
  public void setRanAddGraphic(boolean v) { setBoolean(ranAddGraphic, v, null); }

  //endregion Property "ranAddGraphic"

  //region Property "ranGetTags"

  public static final Property ranGetTags = newProperty(Flags.HIDDEN, false, null);
  
  public boolean getRanGetTags() { return getBoolean(ranGetTags); }
  public void setRanGetTags(boolean v) { setBoolean(ranGetTags, v, null); }

  //endregion Property "ranGetTags"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciN2TEC3000Model3.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


	@Override public void started() throws Exception
	{
		// Exceptions from the parent start-up are printed and swallowed, so point copying, tagging
		// and graphics still run.
		try{
		super.started();
		}
		catch(Exception e) {System.out.println(e.getMessage());}
		System.out.println("in N2 tec3000 model 3 started method");
		setTagDictionaryService();
		
		// Points are copied only into an empty device, so a device that already has points keeps
		// them on restart.
		if(getPoints().getPoints().length <= 0) // no points yet, copy them from the palette master
		{
			System.out.println("no points");
			loadPaletteInfo();
			loadMaster();
			createPoints();
		}
		
		// Tagging is attempted only when tds is set; otherwise tags are skipped but graphics are
		// still created.
		if(tds != null)
		{
			boolean tagPts = BJCIOptions.make().getTagOnImport();
			// When tag-on-import is off, support is null, and getTags just sets ranGetTags without
			// opening the library.
			if(tagPts)
				support = new BJciLibraryTaggingSupport();
			else
				support = null;
			getTags();
		}
		else
			System.out.println("tds is null");				
		
		createGraphics();
	}	

	public boolean createPoints()
	{
		boolean result = false;
		// The master comes from the inherited getTECMaster and is cast to this model, so it must
		// be a Model3 instance or the cast fails.
		BJciN2TEC3000Model3 master = (BJciN2TEC3000Model3)getTECMaster(3);
		BValue copymaster = null;
		
		if(master != null)
		{
			// Points are taken from a copy of the master, and each one is copied again before it
			// is added, so the palette master is never changed.
			copymaster = master.newCopy(); // clone the master
			BJciN2PointDeviceExt masterpts = ((BJciN2Device)copymaster).getPoints();
			BControlPoint[] points = masterpts.getPoints();
			System.out.println("number of points is " + points.length);
			for(int i=0; i<points.length; i++)
			{
				BControlPoint pt = (BControlPoint)points[i];
				BJciN2PointDeviceExt mypts = getPoints();
				// Slot names come from each point's display name, escaped into a legal slot name.
				String name = SlotPath.escape(pt.getDisplayName(null));
				mypts.add(name, pt.newCopy());
			}
			// True whenever a master was found, even if it had no points.
			result = true;
		}
		
		return result;
	}

	// if the graphic has not been added yet, copies the system graphic into a px file and
	// adds it as a view with the image.png icon.  It also adds a totalization view.
	public boolean createGraphics()
	{
		boolean result = false;
		
		if(!getRanAddGraphic())
		{
			String myName = getName();
			BJciDeviceMixIn mi = (BJciDeviceMixIn)getMixIn(BJciDeviceMixIn.TYPE);
			// The PX file is found by joining device type, view name and file type.
			String filename = devType + this.viewOne + graphicFileType;
			System.out.println("filename is " + filename);
			String graphtype = JciN2TEC3000SelectionSupport.lex.getText("defaultgraphic.new");
			String typ = viewOne + graphicFileType;
			
			if(mi != null)
			{
				mi.getResourceFileInfo().setGraphicsType(graphtype);
				String pxFile = mi.copySystemPxFile(filename, myName, "G", getNavOrd(), this, null, typ);
				// An empty path means the copy produced no file, and then no graphic view is
				// added.
				if(pxFile.length() > 0)
				{
					BPxView newGraphic = mi.makeView("image.png", pxFile);
					// ranAddGraphic is set only when the view is actually added, so a failed copy
					// is retried on the next start.
					if(get(this.viewOne) == null)
					{
						add(viewOne, newGraphic);
						this.setRanAddGraphic(true);
					}							
				}
				String pxFileTot = "file:^Graphics/TotPoints.px";
				BPxView newTot = mi.makeView("listView.png", pxFileTot);
				// The totalization view is added once and does not depend on ranAddGraphic.
				if(get("Totalization") == null)
					this.add("Totalization", newTot);
				mi.cleanUnusedPointsFromGraphic(this, myName, false, "G");
				mi.loadSlots();
				String systype = mi.getSystemTypeOverride();
			
				// With no override, the default sysType is stored; an existing override is
				// rewritten in friendly form.
				if(systype == null || systype.equals(""))
				{	
					BString st = BString.make(sysType);
					mi.setSystemTypeOverride(st.toString());
				}
				else
				{
					mi.setSystemTypeOverride(BString.make(TextUtil.toFriendly(systype)).toString());									
				}
			}				
		}
		
		return result;
	}
	
	
	
	public String getSystemTagsFromTECLib()
	{
		XElem objnode = null;
		String tags = null;
		String name = "Device";
		XElem[] nodes = sysLibRoot.elems();
		
		// The loop does not stop at a match, so if several children are named Objects, the last
		// one is used; if none is, objnode stays null.
		for(int j=0; j<nodes.length; j++)
		{
			if(nodes[j].name().equals("Objects"))
				objnode = nodes[j];
		}			
		
		// Looks up the library entry named Device under Objects and returns its tags.
		tags = super.checkPointWithLibraryRetry(name,objnode, true);				
		return tags;
	}

	public boolean getTags()
	{
		boolean result = false;
		if(!getRanGetTags())
		{
			if(support != null)
			{
				// sysLibRoot must be set before getSystemTagsFromTECLib runs, because that method
				// reads its children.
				sysLibRoot = support.openLibrary(sysLibName, getNavOrd());
				if(sysLibRoot == null)
					System.out.println("lib not opened successfully");
				else
				{
					System.out.println("lib opened successfully");
					String devTags = support.cleanTagList(getSystemTagsFromTECLib());
					System.out.println("Found device tags " + devTags);
					setSystemTagsFromLibrary(devTags);
					processPointsForTagging();
					support.cleanUp();
				}
			}
			// The flag is set even when the library fails to open or support is null, so tagging
			// is tried only once.
			setRanGetTags(true);
		}		
		return result;
	}


}
