/*
 * Models one node of an equipment tree as a Niagara component. Starting from that tree, it writes
 * px graphic files, tags the devices the nodes point at, and rebuilds tag-based hierarchies in the
 * hierarchy service. Setting equipmentOrd to a device fills in the node's description, types, path
 * and slot name through changed. Each of the four actions sets the instance flag useV2Graphics and
 * then walks either this node or the cached equipment root: V1 pages are assembled from PxInclude
 * templates, V2 pages from header, row and footer strings, and every node with an equipment ord
 * also gets an Info page of summary point values found by BQL. The full rebuild tags the devices
 * below the root first, because that pass sets the found flags that addEquipmentHierarchies reads.
 * Summary point and tag lookups come from XML files whose parsers sit in static fields and are
 * reloaded on every lookup, and the root's name, path, object and trace flag are cached in statics
 * shared by all nodes.
 */
package com.rennovio.jciSpaces;

import com.rennovio.jciAutoTagging.BJciLibraryTaggingSupport;
import com.rennovio.jciFxDriver.appliance.BJCIOptions;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.baja.agent.BPxView;
import javax.baja.collection.BIRandomAccessTable;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.collection.Tables;
import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.hierarchy.BHierarchy;
import javax.baja.hierarchy.BHierarchyScope;
import javax.baja.hierarchy.BHierarchyScopeContainer;
import javax.baja.hierarchy.BHierarchyService;
import javax.baja.hierarchy.BLevelSort;
import javax.baja.hierarchy.BQueryLevelDef;
import javax.baja.hierarchy.BRelationLevelDef;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.TagDictionaryService;
import javax.baja.tag.TagInfo;
import javax.baja.tagdictionary.BTagDictionaryService;
import javax.baja.ui.BDialog;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*
 * The BJciEquipmentNode represents an equipment item in the equipment hierarchy.
 * It may represent physical equipment such as an AHU, VAV, or other similar components,
 * or it may represent logical grouping of equipment into zones etc.
 * Typically, the equipment leaf nodes will represent a physical piece of equipment and will have
 * the equipmentOrd property set to the referenced equipment component.
 */
@NiagaraType
@NiagaraProperty(
        name = "description",
        type = "String",
        defaultValue = ""
)
@NiagaraProperty(
        name = "equipmentOrd",
        type = "BOrd",
        defaultValue = "BOrd.NULL",
        facets = {
                @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciOrdFE\"))")
        }
)
@NiagaraProperty(
        name = "nodePath",
        type = "String",
        defaultValue = ""
)
@NiagaraProperty(
        name = "equipmentType",
        type = "String",
        defaultValue = "",
        facets = {
                @Facet("BFacets.make(BFacets.FIELD_EDITOR,"+
                        "    BString.make(\"jciSpaces:JciEquipmentTypeFE\"))"),
        }
)
@NiagaraProperty(
        name = "fxEquipmentType",
        type = "String",
        defaultValue = "",
		flags = 1
)
@NiagaraProperty(
    name = "equipmentImage",
    type = "BImage",
    defaultValue = "BImage.NULL"
)
@NiagaraProperty(
  name = "panoptixEquipmentId",
  type = "String",
  defaultValue = "",
  flags = 4
)
@NiagaraActions({
  // The actions come in pairs. buildEquipmentGraphic rebuilds only this node's page, while
  // buildAllEquipmentGraphics runs tagging and then rebuilds every page from the equipment root.
  // Each V2 action differs from its partner only in setting useV2Graphics to true before the same
  // backend runs.
  @NiagaraAction(
            name = "buildEquipmentGraphicV2"
        ),
  @NiagaraAction(
      name = "buildAllEquipmentGraphicsV2"
      ),
  @NiagaraAction(
      name = "buildEquipmentGraphic"
      ),
  @NiagaraAction(
      name = "buildAllEquipmentGraphics"
      )
})

public class BJciEquipmentNode  
	extends BComponent 
{
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code description} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getDescription
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setDescription
		 */
		public static final Property description = newProperty(0, "",null);
		/**
		 * Get the {@code description} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#description
		 */
		public String getDescription() { return getString(description); }
		/**
		 * Set the {@code description} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#description
		 */
		public void setDescription(String v) { setString(description, v, null); }
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code equipmentOrd} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getEquipmentOrd
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setEquipmentOrd
		 */
		public static final Property equipmentOrd = newProperty(0, BOrd.NULL,
			BFacets.make("fieldEditor", BString.make("jciSpaces:JciOrdFE")));
		/**
		 * Get the {@code equipmentOrd} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentOrd
		 */
		public BOrd getEquipmentOrd() { return (BOrd)get(equipmentOrd); }
		/**
		 * Set the {@code equipmentOrd} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentOrd
		 */
		public void setEquipmentOrd(BOrd v) { set(equipmentOrd, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code nodePath} property.
		 * The path of this node within the hierarchy, used to name the px file
		 * for a given item in the hierarchy.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getNodePath
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setNodePath
		 */
		public static final Property nodePath = newProperty(0, "",null);
		/**
		 * Get the {@code nodePath} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#nodePath
		 */
		public String getNodePath() { return getString(nodePath); }
		/**
		 * Set the {@code nodePath} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#nodePath
		 */
		public void setNodePath(String v) { setString(nodePath, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code equipmentType} property.
		 * Type of Equipment (AHU, VAV, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getEquipmentType
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setEquipmentType
		 */
		public static final Property equipmentType = newProperty(0, "",
			BFacets.make("fieldEditor", 
			   BString.make("jciSpaces:JciEquipmentTypeFE")));
		/**
		 * Get the {@code equipmentType} property.
		 * Type of Equipment (AHU, VAV, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentType
		 */
		public String getEquipmentType() { return getString(equipmentType); }
		/**
		 * Set the {@code equipmentType} property.
		 * Type of Equipment (AHU, VAV, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentType
		 */
		public void setEquipmentType(String v) { setString(equipmentType, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code fxEquipmentType} property.
		 * (ie, VAV, RTU, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getFxEquipmentType
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setFxEquipmentType
		 */
		public static final Property fxEquipmentType = newProperty(1, "",null);
		/**
		 * Get the {@code fxEquipmentType} property.
		 * (ie, VAV, RTU, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#fxEquipmentType
		 */
		public String getFxEquipmentType() { return getString(fxEquipmentType); }
		/**
		 * Set the {@code fxEquipmentType} property.
		 * (ie, VAV, RTU, etc.)
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#fxEquipmentType
		 */
		public void setFxEquipmentType(String v) { setString(fxEquipmentType, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code equipmentImage} property.
		 * Equipment Floor Plan Image
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getEquipmentImage
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setEquipmentImage
		 */
		public static final Property equipmentImage = newProperty(0, BImage.NULL,null);
		/**
		 * Get the {@code equipmentImage} property.
		 * Equipment Floor Plan Image
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentImage
		 */
		public BImage getEquipmentImage() { return (BImage)get(equipmentImage); }
		/**
		 * Set the {@code equipmentImage} property.
		 * Equipment Floor Plan Image
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#equipmentImage
		 */
		public void setEquipmentImage(BImage v) { set(equipmentImage, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code panoptixEquipmentId} property.
		 * Panoptix Equipment Id
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#getPanoptixEquipmentId
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#setPanoptixEquipmentId
		 */
		public static final Property panoptixEquipmentId = newProperty(4, "",null);
		/**
		 * Get the {@code panoptixEquipmentId} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#panoptixEquipmentId
		 */
		public String getPanoptixEquipmentId() { return getString(panoptixEquipmentId); }
		/**
		 * Set the {@code panoptixEquipmentId} property.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#panoptixEquipmentId
		 */
		public void setPanoptixEquipmentId(String v) { setString(panoptixEquipmentId, v, null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code buildEquipmentGraphicV2} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildEquipmentGraphicV2()
		 */
		public static final Action buildEquipmentGraphicV2 = newAction(0, null);
		/**
		 * Invoke the {@code buildEquipmentGraphicV2} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildEquipmentGraphicV2
		 */
		public void buildEquipmentGraphicV2() { invoke(buildEquipmentGraphicV2, null,null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code buildAllEquipmentGraphicsV2} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildAllEquipmentGraphicsV2()
		 */
		public static final Action buildAllEquipmentGraphicsV2 = newAction(0, null);
		/**
		 * Invoke the {@code buildAllEquipmentGraphicsV2} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildAllEquipmentGraphicsV2
		 */
		public void buildAllEquipmentGraphicsV2() { invoke(buildAllEquipmentGraphicsV2, null,null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code buildEquipmentGraphic} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildEquipmentGraphic()
		 */
		public static final Action buildEquipmentGraphic = newAction(0, null);
		/**
		 * Invoke the {@code buildEquipmentGraphic} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildEquipmentGraphic
		 */
		public void buildEquipmentGraphic() { invoke(buildEquipmentGraphic, null,null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
	
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/
		/**
		 * Slot for the {@code buildAllEquipmentGraphics} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildAllEquipmentGraphics()
		 */
		public static final Action buildAllEquipmentGraphics = newAction(0, null);
		/**
		 * Invoke the {@code buildAllEquipmentGraphics} action.
		 * @see com.rennovio.jciSpaces.BJciEquipmentNode#buildAllEquipmentGraphics
		 */
		public void buildAllEquipmentGraphics() { invoke(buildAllEquipmentGraphics, null,null); }
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

   // Type
   ////////////////////////////////////////////////////////////////
	public Type getType() { return TYPE; }
	// The type is loaded once per class, and getType returns it so the slots declared above are
	// looked up against this component type.
	public static final Type TYPE = Sys.loadType(BJciEquipmentNode.class); 
	
	/**
	 * Constructor
	 */
	public BJciEquipmentNode()
	{
      // Only traces, and only when the node already sits under a BDevice and tracing is on; this
      // constructor sets no properties.
      if (getParent() instanceof BDevice)
      {
      	traceMessage("JciEquipmentNode Default Create, Device is "+getParent().getName());
      }

	}
	
	/* 
	 * Create a station equipment leaf node.  
	 */
	public BJciEquipmentNode(String description, String equipmentType) {
		
		BComponent parent = (BComponent)getParentComponent();
		if (parent instanceof BDevice) {

		}
		// Only description and equipmentType are set. nodePath stays empty until a change of
		// equipmentOrd or the next graphic rebuild computes it from the node's nav ord.
		setDescription(description);
		setEquipmentType(equipmentType);
		
	}
	
	// Here the caller supplies nodePath directly, but updateEquipmentGraphic overwrites it from
	// the nav ord on each rebuild, so the given path only lasts until then.
	public BJciEquipmentNode(String description, String equipmentType, String equipmentPath) {
		setDescription(description);
		setEquipmentType(equipmentType);
		setNodePath(equipmentPath);
	}
	
	// Chooses the V2 string-built layouts over the V1 PxInclude layouts. Each action handler sets
	// it before its backend runs. updateEquipmentGraphic and writeToEquipmentInfoGraphic read it
	// on this instance, not on the node being written, so one action renders the whole walk in a
	// single style. The field is a boxed Boolean and is auto-unboxed at each test.
	public Boolean useV2Graphics = false;
	
	// Derives this node's fields from the device that equipmentOrd points at, so choosing a device
	// both names and types the node. Any other property, or an ord that points at a non-device,
	// passes straight to the superclass.
	@Override
	public void changed(Property prop, Context cx) {
	  // A null context or Context.decoding is ignored, so decoding a saved station never renames
	  // nodes or rewrites their fields. The generated setter also passes a null context, so code
	  // that calls setEquipmentOrd does not reach this branch; only sets made with some other
	  // context do.
	  if ((cx != null) && (!cx.equals(Context.decoding)) &&
	        prop.equals(equipmentOrd)) // equipmentOrd property has changed
	    {
	        BOrd eqpOrd = getEquipmentOrd();
	        if (!eqpOrd.isNull())
	        {
	            // The ord is resolved against this node, so relative ords work. Only a BDevice
	            // target fills the fields below; any other component leaves them as they were.
	            BComponent eqpObj = (BComponent) eqpOrd.resolve(this).get();
	            if ((eqpObj != null) && (eqpObj instanceof BDevice))
	            {
	              BDevice dev = (BDevice)eqpObj;
	              String devname = dev.getName();
	              // The device's system type is stored unchanged in fxEquipmentType. The value
	              // that getPxSystemType maps from it becomes equipmentType, which is later used
	              // to choose images, PxInclude templates, tags and summary points.
	              String devType = BJciEquipmentRoot.getDeviceSystemType(dev);
		          String pxEquipmentType = BJciEquipmentRoot.getPxSystemType(devType);
		          // The prefix is the name of the component two levels above the device. For
		          // example, a device slot named D1 whose grandparent is named N1 gives "N1_D1",
		          // which is unescaped before it becomes the description.
		          String drvname = dev.getParent().getParentComponent().getName();
		          String netAndDevName = drvname+"_"+devname;
	              setDescription( SlotPath.unescape(netAndDevName) );
	              setFxEquipmentType(devType);
	              setEquipmentType(pxEquipmentType); 
	              // The path is computed before the rename below, so it still reflects this node's
	              // previous slot name. The next graphic rebuild recomputes it from the renamed
	              // node.
	              setNodePath(getEquipmentPathOnly("equipmentRoot", getNavOrd().toString())); 
	              
	              // rename this node to the device name
	              String newName = devname;
	              // The node's slot in its parent takes the device's slot name as it stands, while
	              // the description above holds the unescaped network and device text.
	              BComponent parent = (BComponent) getParent();
	              parent.rename(parent.getProperty(getName()),newName);
	            }
	        }
	        
	        else
	        {
	          // Reset data if the ord is blank
	          setDescription("");
	          // Together with description, these clear the type fields the device branch fills,
	          // plus panoptixEquipmentId. nodePath, equipmentImage and the node's slot name are
	          // kept.
	          setEquipmentType("");
	          setFxEquipmentType("");
	          setPanoptixEquipmentId("");
	
	        }
	    }
	    // The superclass is called for every property and every context, after the handling above.
	    super.changed(prop, cx);
	}
	
	private static Logger getLogger()
	  {
	    return Logger.getLogger("com.tridium.px.editor.util");
	  }
	
	// Niagara dispatches the buildEquipmentGraphicV2 action to this do-method by name. The flag
	// must be set before the backend runs, because every writer reached from it reads the flag.
	public void doBuildEquipmentGraphicV2() {
		useV2Graphics = true;
		doBuildEquipmentGraphicBackend();
	}

	public void doBuildAllEquipmentGraphicsV2() {
		useV2Graphics = true;
		doBuildAllEquipmentGraphicsBackend();
	}
	
	// The V1 handlers clear the flag because it stays on the instance between invocations. Without
	// this, a V1 action after a V2 action on the same node would still write V2 layouts.
	public void doBuildEquipmentGraphic() {
		useV2Graphics = false;
		doBuildEquipmentGraphicBackend();
	}

	public void doBuildAllEquipmentGraphics() {
		useV2Graphics = false;
		doBuildAllEquipmentGraphicsBackend();
	}
	
	/**
	 * The doBuildAllEquipmentGraphicsBackend() method will rebuild the Equipment Graphic and all sub-nodes (as needed)
	 * starting from the equipment root and traversing downward to all sub-nodes.  
	 * This will *not* delete the existing entries, just add new nodes as needed.
	 */
	public void doBuildAllEquipmentGraphicsBackend() {
		// Resolving ords, querying with BQL and reaching services all need a running station, so
		// without one the action only traces and returns.
		if (Sys.getStation() == null) {
			traceMessage("jciEquipmentNode: doBuildAllEquipmentGraphics cannot be invoked outside a running station. ");
			return;
		}
		// Tagging runs before the graphics. It also fills the root cache and rebuilds the
		// hierarchies from the found flags it sets.
		doAddAllEquipmentTags();
		// Called for its side effect: the first successful query stores the root component in the
		// static equipmentRootObj, and later calls return the cached name without querying again.
		// When no JciEquipmentRoot exists, root below is null.
		getEquipmentRootName();  // make sure object ref is set
		BJciEquipmentRoot root = equipmentRootObj;
		// The root's own page is written first, then buildEquipmentGraphicsForNode walks every
		// descendant depth-first. Nodes without equipment-node children only get their nodePath
		// refreshed there.
		updateEquipmentGraphic(root);
		buildEquipmentGraphicsForNode(root);
	}
	
	/**
	 * The doBuildEquipmentGraphicBackend() method will rebuild only this Equipment Graphic, including all slots and hyperlinks.  
	 * This will *not* delete the existing entries, just add new nodes as needed.
	 */
	public void doBuildEquipmentGraphicBackend() {
		if (Sys.getStation() == null) {
			traceMessage("jciEquipmentNode: doBuildEquipmentGraphic cannot be invoked outside a running station. ");
			return;
		}
		// Rewrites only this node's page, but the writers reached from it also regenerate the Info
		// page of each direct child that has an equipment ord. No page is written when this node
		// has no equipment-node children.
		updateEquipmentGraphic(this);
	}
	
	/*
	 * Traverse the tree, building all graphics to their current specification
	 */
	public void buildEquipmentGraphicsForNode(BJciEquipmentNode equipnode) {
		
		// Equipment Hierarchy
		if (equipnode!=null) {
			// Pre-order walk: each child's page is written before the walk enters that child, and
			// recursion ends at nodes with no BJciEquipmentNode children. Served-by and located-in
			// entries are never visited.
			Object[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
			int cnt = equipkids.length;
			
			for(int i=0; i<cnt; i++) {
				BJciEquipmentNode kid = (BJciEquipmentNode)equipkids[i];
				updateEquipmentGraphic(kid);
				
				// recurse the tree
				buildEquipmentGraphicsForNode(kid);
				
			}
			
		}
		
	}

	/*
	 * Called on an expanded equipment hierarchy item to update/refresh the graphic slot for that node.
	 * This will *not* delete the existing tree, just add new nodes as needed.
	 */
	public void updateEquipmentGraphic( BJciEquipmentNode equipnode) {
		
		// Stays null when there is no Graphic slot yet or its px file ord is null; the writers
		// treat null as nothing to restore.
		XElem addedCanvasGraphicElems = null; 
		traceMessage("updateEquipmentGraphic for: "+equipnode.getDescription());
		// The path is recomputed from the nav ord on every rebuild, so a moved or renamed node
		// gets a new file name here.
		equipnode.setNodePath( getEquipmentPathOnly("equipmentRoot", equipnode.getNavOrd().toString() ));
		// Only nodes with equipment-node children get a page. A leaf shows up only as a row, and
		// possibly an Info page, written from its parent's page.
		if (equipmentNodeHasKids(equipnode)) {
			
			BPxView graphic = null;
			// Before the file is overwritten, the elements added to its CanvasPane are read
			// through BJciSpaceNode.getAddedCanvasElements so the writer can put them back. A read
			// or resolve failure is printed and the rebuild continues without them.
			if (equipnode.get("Graphic") != null) {
				graphic = (BPxView)equipnode.get("Graphic");
				
				// Get the custom added elements from the px file associated with the CanvasPane
			    try {
			    	if (!graphic.getPxFile().isNull()) {
				    	BIFile bif = (BIFile)graphic.getPxFile().resolve().get();
				    	addedCanvasGraphicElems = BJciSpaceNode.getAddedCanvasElements(bif.getInputStream());
			    	}
			    } catch (IOException | UnresolvedException e) {
						e.printStackTrace();
			    }
				
			}
			else {
				// A new px view slot named Graphic is added with the standard image icon. It is
				// then read back from the slot so later calls act on what the node holds.
				graphic = new BPxView();
				graphic.setIcon(BIcon.std("image.png"));
				equipnode.add("Graphic", graphic);
				graphic = (BPxView)equipnode.get("Graphic");
			}
		
			try {
				// The ^Graphics directory is resolved only to reach its file space. If it cannot
				// be resolved, the UnresolvedException goes to the dialog branch below.
				BOrd sfo = BOrd.make("file:^Graphics");
				BIFile bif = (BIFile)sfo.resolve().get();
				BFileSpace bfs = bif.getFileSpace();
				
				// path.px
				String newPxFileName = "^Graphics/"+getEquipmentPathOnly("equipmentRoot", equipnode.getNavOrd().toString())+".px";
				
				// The file is named from the same path stored in nodePath, plus ".px", under
				// ^Graphics. The view's pxFile is pointed at it before any content is written.
				BIFile newEquipPxFile = bfs.makeFile( new FilePath(newPxFileName));
				traceMessage("updateEquipmentGraphic, PX File: "+newEquipPxFile.getFilePath() );
				graphic.setPxFile( BOrd.make(newEquipPxFile.getFilePath()));
	
				/*******
				 * Now populate the file, which should have the same name as this node.
				 ******/
				equipnode.loadSlots();
				
				BJCIOptions options = BJCIOptions.make();
				String importStandardGraphics = options.getImportStandardGraphicDefault();
				
				// The layout choice comes from this instance's flag rather than equipnode's,
				// because in a full rebuild every write runs on the node whose action was invoked.
				if (useV2Graphics) {
					writeToEquipmentGraphicV2(equipnode, newEquipPxFile, addedCanvasGraphicElems);
				} else {
					writeToEquipmentGraphic(equipnode, newEquipPxFile, addedCanvasGraphicElems);
				}
			} catch (UnresolvedException e) {
				// Only an unresolved ^Graphics directory or px file reaches this dialog. Any other
				// exception is printed, and the caller's walk carries on with the next node.
				BDialog.error(null, "ERROR: Unresolved Exception");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}	
	
	// PX Graphic Utilities
	
	public static String autogenLayer = "autoGenerated";
	public static String customLayer = "custom";
	
	public static String layerTag = "<LayerTag name=\"LayerTag\" layerName=\""+autogenLayer+"\"/>\n";
	
	// A fixed V2 opening with a plain "Home" label and a 1000 by 1000 lower canvas. The header
	// builders below produce the same kind of opening with a height parameter and optional back
	// and home links.
	public static String v2Header = "<!-- Niagara Presentation XML, generated by BJciEquipmentNode.writeToEquipmentGraphicV2 --> \n" + 
			"<px version=\"1.0\" media=\"workbench:WbPxMedia\"> \n" + 
			"<import> \n" + 
			"<module name=\"baja\"/> \n" + 
			"<module name=\"bajaui\"/> \n" + 
			"<module name=\"converters\"/> \n" + 
			"<module name=\"gx\"/> \n" + 
			"<module name=\"kitPx\"/> \n" + 
			"</import> \n" + 
			"<layers> \n" + 
			"<layer name=\"" + autogenLayer + "\" status=\"normal\"/> \n" + 
			"<layer name=\"" + customLayer + "\" status=\"normal\"/> \n" + 
			"</layers> \n" + 
			"<content> \n" + 
			"<ScrollPane hpolicy=\"never\" vpolicy=\"always\" borderPolicy=\"never\" customAttr=\"1\" > \n" + 
			"<BorderPane name=\"content\" padding=\"1.0 20.0 20.0 20.0\" border=\"0.0 solid null\" fill=\"#282828\"> \n" + 
			"<FlowPane name=\"content\" hgap=\"5\" vgap=\"5\" background=\"#282828\"> \n" + 
			"<ResponsivePane maxWidth=\"100.0%\"> \n" + 
			"<CanvasPane name=\"content\" viewSize=\"1500.0,50.0\" scale=\"fitRatio\" minScaleFactor=\"0.2\" maxScaleFactor=\"1.0\" halign=\"left\" valign=\"top\"> \n" + 
			"<BoundLabel layout=\"550.0,10.0,220.0,30.0\" text=\"Home\" font=\"bold 26.0pt Tahoma\" foreground=\"white\"/> \n" + 
			"<Picture layout=\"20.0,0.0,41.0,50.0\" image=\"file:^Graphics/Logo Icon.png\" scale=\"fitRatio\"/> \n" + 
			"<Picture layout=\"70.0,5.0,150.0,42.0\" image=\"file:^Graphics/Logo Text.png\" scale=\"fitRatio\"/> \n" + 
			"<ValueBinding ord=\"station:|slot:/Services/FxService/primary\" popupEnabled=\"false\"> \n" + 
			"<PassThrough name=\"background\"/> \n" + 
			layerTag + 
			"</ValueBinding> \n" + 
			layerTag + 
			"</CanvasPane> \n" + 
			layerTag + 
			"</ResponsivePane> \n" + 
			"<ResponsivePane maxWidth=\"100.0%\"> \n" + 
			"<CanvasPane name=\"content\" viewSize=\"1000.0,1000.0\" scale=\"zoomWidth\" minScaleFactor=\"0.5\" maxScaleFactor=\"30.0\" valign=\"fill\"> <SplitPane name=\"content\" dividerWidth=\"0.0\"> \n" + 
			"<BorderPane name=\"widget1\" padding=\"0.0\"> \n" + 
			"<FlowPane name=\"content\" rowAlign=\"top\"> \n" + 
			"<!-- end V2 header --> \n";
	
	// Opens a ScrollPane-based V2 page that getV2FooterOld closes. With backBtn true, the title
	// label shows a left arrow linked to "slot:..", the parent. With false, both strings stay
	// empty, so the label gets an empty image and hyperlink. vertSize becomes the height of the
	// lower canvas; for example, 800 gives viewSize "1000.0,800".
	public static String getV2HeaderOld(Integer vertSize, boolean backBtn) {
		
		// Conditional Strings for Back Button
		String backImg = "";
		String backOrd = "";
	    if (backBtn == true) {
	    	backImg = "file:^px/arrowLeft.png";
	    	backOrd = "slot:..";
	    }
	    
		return  "\n<!-- Niagara Presentation XML, generated by BJciEquipmentNode.writeToEquipmentGraphicV2 --> \n" + 
				"<px version=\"1.0\" media=\"workbench:WbPxMedia\"> \n" +
				"<import> \n" +
				"<module name=\"baja\"/> \n" +
				"<module name=\"bajaui\"/> \n" +
				"<module name=\"converters\"/> \n" +
				"<module name=\"gx\"/> \n" +
				"<module name=\"kitPx\"/> \n" +
				"</import> \n" +
				"<layers> \n" +
				"<layer name=\"" + autogenLayer + "\" status=\"normal\"/> \n" +
				"<layer name=\"" + customLayer + "\" status=\"normal\"/> \n" +
				"</layers> \n" +
				"<content> \n" + 
				"<ScrollPane hpolicy=\"never\" vpolicy=\"always\" borderPolicy=\"never\" customAttr=\"1\" > \n" +
				"<BorderPane name=\"content\" padding=\"1.0 20.0 20.0 20.0\" border=\"0.0 solid null\" fill=\"#282828\"> \n" +
				"<FlowPane name=\"content\" hgap=\"5\" vgap=\"5\" background=\"#282828\"> \n" +
				"<ResponsivePane maxWidth=\"100.0%\"> \n" +
				"<CanvasPane name=\"content\" viewSize=\"1500.0,50.0\" scale=\"fitRatio\" minScaleFactor=\"0.2\" maxScaleFactor=\"1.0\" halign=\"left\" valign=\"top\"> \n" +
				"  <BoundLabel layout=\"250.0,10.0,1000.0,30.0\" image=\""+backImg+"\" font=\"bold 26.0pt Tahoma\" foreground=\"white\">\n" +
				"     <ValueBinding ord=\"slot:\" hyperlink=\""+backOrd+"\">\n" + 
				"      <ObjectToString name=\"text\" format=\"%displayName%\"/> \n" + 
				"    </ValueBinding>\n" + 
				"  </BoundLabel>\n" +
				"  <Picture layout=\"20.0,0.0,41.0,50.0\" image=\"file:^Graphics/Logo Icon.png\" scale=\"fitRatio\"/> \n" +
				"  <Picture layout=\"70.0,5.0,150.0,42.0\" image=\"file:^Graphics/Logo Text.png\" scale=\"fitRatio\"/> \n" +
				"  <ValueBinding ord=\"station:|slot:/Services/FxService/primary\" popupEnabled=\"false\"> \n" +
				"    <PassThrough name=\"background\"/> \n" +
				layerTag + 
				"  </ValueBinding> \n" +
				layerTag + 
				"  <BoundLabel layout=\"1320.0,10.0,160.0,30.0\" text=\"Home\" image=\"file:^px/home.png\" font=\"bold 26.0pt Tahoma\" foreground=\"white\" textIconGap=\"10.0\">\n" +
				"    <ValueBinding hyperlink=\"station:|slot:/fxApp/spaceRoot|view:Graphic\"/>\n" + 
				"  </BoundLabel>\n" +
				"</CanvasPane> \n" +
				layerTag + 
				"</ResponsivePane> \n" +
				"<ResponsivePane maxWidth=\"100.0%\"> \n" +
				"<CanvasPane name=\"content\" viewSize=\"1000.0,"+vertSize.toString()+"\" scale=\"zoomWidth\" minScaleFactor=\"0.5\" maxScaleFactor=\"30.0\" valign=\"fill\"> <SplitPane name=\"content\" dividerWidth=\"0.0\"> \n" +
				"<BorderPane name=\"widget1\" padding=\"0.0\"> \n" +
				"<FlowPane name=\"content\" rowAlign=\"top\"> \n" +
				"<!-- end V2 header --> \n";
	}
	
	// Returns a V2 page from the XML declaration down to the open FlowPane inside the left
	// scrolling widget. getV2FooterNew closes exactly these elements in reverse order, so the two
	// must change together, and callers insert their rows in between.
	public static String getV2HeaderNew(Integer vertSize, boolean backBtn, boolean isSpace) {
		traceMessage("  getV2HeaderNEW(vert, backBtn), vert: "+vertSize + ", backBtn: "+backBtn + ", isSpace: " + isSpace);
		// Conditional Strings for Back Button
		String backImg = "";
		String backOrd = "";
		// Home leads to the space root's graphic for space pages and to the equipment root's
		// graphic otherwise; the equipment writers in this class pass false.
		String homeOrd = (isSpace) ? "station:|slot:/fxApp/spaceRoot|view:Graphic" : "station:|slot:/fxApp/equipmentRoot|view:Graphic"; 
	    if (backBtn == true) {
	    	backImg = "file:^px/arrowLeft.png";
	    	backOrd = "slot:..";
	    }
	    
	    // Holds the XML declaration, the module imports the generated elements need and both layer
	    // declarations, and ends with the open content element.
	    String pxFileTop = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
	    		"<px version=\"1.0\" media=\"workbench:WbPxMedia\">\n" +
				"<!-- Niagara Presentation XML, generated by BJciEquipmentNode.writeToEquipmentGraphicV2 -->\n" +
				"<import> \n" +
				"  <module name=\"baja\"/> \n" +
				"  <module name=\"bajaui\"/> \n" +
				"  <module name=\"converters\"/> \n" +
				"  <module name=\"gx\"/> \n" +
				"  <module name=\"kitPx\"/> \n" +
				"</import> \n" +
				"<layers> \n" +
				"  <layer name=\"" + autogenLayer + "\" status=\"normal\"/> \n" +
				"  <layer name=\"" + customLayer + "\" status=\"normal\"/> \n" +
				"</layers> \n" +
				"<content>\n";

	    // The top bar is a 1500 by 50 canvas holding the logo, a title bound to "slot:" that shows
	    // the viewed component's display name and links back, and a Home button. Below it, a
	    // SplitPane's left widget is a 500 by 1000 canvas holding a ScrollPane that covers the
	    // full width and 60% of the height.
	    String startingContent = "<BorderPane padding=\"5.0\" border=\"0.0 solid null\" fill=\"#282828\">\n" +
	    		"  <FlowPane name=\"content\" hgap=\"5\" vgap=\"5\" background=\"#282828\">\n" +
	    		"    <!-- Top Navigation Header / Fixed on Top -->\n" +
	    		"    <ResponsivePane maxWidth=\"100.0%\">\n" +
	    		"      <CanvasPane name=\"content\" viewSize=\"1500.0,50.0\" scale=\"fitRatio\" minScaleFactor=\"0.2\" maxScaleFactor=\"1.0\" halign=\"left\" valign=\"top\">\n" +
	    		"        <ValueBinding ord=\"station:|slot:/Services/FxService/primary\">\n" +
	    		"          <PassThrough name=\"background\"/>\n" +
	    		"        </ValueBinding>\n" +
	    		"        <BoundLabel layout=\"230.0,10.0,1000.0,30.0\" image=\""+backImg+"\" font=\"bold 26.0pt Tahoma\" foreground=\"white\">\n" +
	    		"          <ValueBinding ord=\"slot:\" hyperlink=\""+backOrd+"\">\n" +
	    		"            <ObjectToString name=\"text\" format=\"%displayName%\"/> \n" +
	    		"          </ValueBinding>\n" +
	    		"        </BoundLabel>\n" +
	    		"        <Picture layout=\"50.0,5.0,150.0,42.0\" image=\"file:^Graphics/Logo Text.png\" scale=\"fitRatio\"/>\n" +
	    		"        <Picture layout=\"0.0,0.0,41.0,50.0\" image=\"file:^Graphics/Logo Icon.png\" scale=\"fitRatio\"/>\n" +
	    		"        <BoundLabel layout=\"1300.0,10.0,160.0,30.0\" text=\"Home\" image=\"file:^px/home.png\" font=\"bold 26.0pt Tahoma\" foreground=\"white\" textIconGap=\"10.0\">\n" +
	    		"          <ValueBinding ord=\"slot:\" hyperlink=\""+homeOrd+"\"/>\n" +
	    		"        </BoundLabel>\n" +
	    		"      </CanvasPane>\n" +
	    		"      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
	    		"    </ResponsivePane>\n" +
	    		"    <!-- END of Top Navigation Header / Fixed on Top -->\n" +
	    		"    <!-- Bottom Data Pane Split into two sides -->\n" +
	    		"    <ResponsivePane maxWidth=\"100.0%\">\n" +
	    		"      <CanvasPane name=\"content\" viewSize=\"1500.0,1000.0\" scale=\"fitRatio\" halign=\"left\" valign=\"top\">\n" +
	    		"        <!-- Bottom Data Pane Split into two sides -->\n" +
	    		"        <SplitPane dividerWidth=\"0.0\" moveableDivider=\"false\">\n" +
	    		"          <!-- Start of Left-Side Data that scrolls -->\n" +
	    		"          <CanvasPane name=\"widget1\" viewSize=\"500.0,1000.0\" scale=\"zoomWidth\" halign=\"left\" valign=\"top\">\n" +
	    		"            <ScrollPane layout=\"0.0,0.0,100.0%,60.0%\" viewportBackground=\"#282828\">\n" +
	    		"              <FlowPane name=\"content\" rowAlign=\"top\" hgap=\"5\" vgap=\"5\">\n" +
	    		"              <!-- END V2 header / Strart ResponsivePane Rows -->\n" +
	    		"";

	    return pxFileTop + startingContent;

	}

	// Convenience form that passes a height of 1500.
	public static String getV2HeaderNew(boolean backBtn, boolean isSpace) {
		
		traceMessage("  getV2HeaderNew(backBtn) btn: "+backBtn);
		
		return getV2HeaderNew(1500, backBtn, isSpace);
	}

	// Closes the structure opened by getV2HeaderOld and puts the image in the right-hand widget.
	// Only a Java null gives the placeholder comment; any BImage, including the property's
	// default, is written as a Picture using its string form.
	public static String getV2FooterOld(BImage imagePath) {

		String imageLink = "<!-- no image defined -->\n";
		if (imagePath != null) {
			imageLink = "<Picture  name=\"content\" image=\""+imagePath.toString()+"\" scale=\"fitRatio\" halign=\"left\" valign=\"top\"/>\n";
		}
		traceMessage("  getV2Footer,imagePath = "+imagePath);
		
		return   "          </FlowPane>\n" + 
				 "          </BorderPane>\n" + 
				 "          <BorderPane name=\"widget2\">\n" + 
				 "            <FlowPane name=\"content\" align=\"fill\">\n" + 
				 "              <ResponsivePane>\n" + 
				 "                 " + imageLink + 
				 "              </ResponsivePane>\n" + 
				 "            </FlowPane>\n" + 
				 "          </BorderPane>\n" + 
				 "        </SplitPane>\n" + 
				 "        </CanvasPane>\n" + 
				 "      </ResponsivePane></FlowPane> \n" + 
				 "</BorderPane> \n" + 
				 "</ScrollPane> \n" + 
				 "</content> \n" + 
				 "</px>";

	}
	
	// Closes what getV2HeaderNew opened, innermost first: the row FlowPane, the ScrollPane and
	// widget1. It then writes widget2 with the image, followed by the SplitPane, lower canvas,
	// ResponsivePane, outer FlowPane, BorderPane, content and px. As in the old footer, only a
	// Java null image yields the placeholder comment.
	public static String getV2FooterNew(BImage imagePath) {
		
		String imageLink = "<!-- no image defined -->\n";
		if (imagePath != null) {
			imageLink = "<Picture image=\""+imagePath.toString()+"\" scale=\"zoomWidth\" halign=\"left\" valign=\"top\"/>\n";
		}
		traceMessage("  getV2FooterNEW, imagePath = "+imagePath);
		
		// END of ResponsivePane/ScrollPane and start widget2, ending document
		String v2Footer =  	
				"            <!-- END ResponsivePane Child Rows -->\n" +
				"            </FlowPane>\n" +
				"          </ScrollPane>\n" +
				"          <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
				"        </CanvasPane>\n" +
				"        <!-- END widget1 of SplitPane -->\n" +
				"        <!-- Start widget2 of SplitPane -->\n" +
				"        <CanvasPane name=\"widget2\" viewSize=\"500.0,1000.0\" scale=\"zoomWidth\" halign=\"left\" valign=\"top\">\n" +
				"          "+imageLink +
				"\n          <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
				"        </CanvasPane>\n" +
				"        <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
				"      </SplitPane>\n" +
				"      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
				"    </CanvasPane>\n" +
				"    <!-- END CanvasPane for Bottom ResponsivePane -->\n" +
				"    <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
				"    </ResponsivePane>  \n" +
				"  </FlowPane>\n" +
				"</BorderPane>\n" +
				"</content>\n" +
				"</px>  \n" +
				"";
		return v2Footer;
	}
	
	// V2 Methods
	public void writeToEquipmentGraphicV2( BJciEquipmentNode equipnode, BIFile updatedFile, XElem origCanvasAdds){
		
		// A null node writes nothing and leaves the file as it was.
		if (equipnode == null) return;
		
		try {
			
			traceMessage("writeToEquipmentGraphicV2 , equipnode: "+equipnode.getName() + ", file: "+updatedFile.getFileName() );
			// The path of the existing file is read before the new contents are written, so
			// getCustomNodes sees the previous file's user-added nodes. The cast requires the file
			// to sit in a local file store; otherwise the catch below prints the
			// ClassCastException and nothing is written.
			String localPxPath = ((BLocalFileStore) updatedFile.getStore()).getLocalFile().toString();
			ArrayList<BJciSpaceNode.userNode> userAddedNodes = BJciSpaceNode.getCustomNodes(localPxPath);
			
			// The node whose slot name is equipmentRoot, ignoring case, gets no back arrow; every
			// other page links to its parent.
			boolean backBtn = true;
			if (equipnode.getName().equalsIgnoreCase("equipmentRoot")) {
				backBtn = false;
				traceMessage("  writeToEquipmentGraphicV2 equipnode is Root: " + equipnode.getDescription());
			} 
			traceMessage( "writeToEquipmentGraphicV2 equipnode is: "+equipnode.getName()+", isSpace: "+false);
			String newPxContents = getV2HeaderNew( 1500, backBtn, false );

			// Get the children of this node
			BJciEquipmentNode[] equipkids = (BJciEquipmentNode[]) equipnode.getChildren(BJciEquipmentNode.class);	
			// One row per child, in slot order. Each child's Info page is regenerated as its row
			// is built, so the row's info button points at a current file.
			for(BJciEquipmentNode kid : equipkids){		
				
				newPxContents += labelForKid( kid ); 
				// Create the info equip graphics for that node.
				updateEquipmentInfoGraphic( kid );	
	
			}
			
			// Create the footer to close up the ScrollPane, CanvasPane FlowPane and BorderPane
			newPxContents += getV2FooterNew( equipnode.getEquipmentImage());
			
			// Update the relationships for user added nodes.
			if(userAddedNodes.size() > 0){
				// The generated text is parsed into a DOM only when user nodes need to be put
				// back. The disallow-doctype feature makes the parser reject any DOCTYPE in the
				// string.
				DocumentBuilderFactory factory = 
				        DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(newPxContents));
				Document newDocument = builder.parse(is);
				
				// create XPathFactory object  
				XPathFactory xpathFactory = XPathFactory.newInstance(); 
				
				// create XPath object  
				XPath xPath =  xpathFactory.newXPath();
				
				for( BJciSpaceNode.userNode userNode : userAddedNodes){
					String parentXpath = userNode.parentXPath;
					// Drops a fixed 13-character prefix from the stored parent XPath before
					// evaluating it against the new document. A stored path shorter than that
					// throws; the outer catch prints it and the file is not rewritten.
					String xpath2 = parentXpath.substring(13, parentXpath.length());
					NodeList xpathQueryResults = (NodeList) xPath.evaluate(xpath2, newDocument, XPathConstants.NODESET);
					// Only the first match receives the node. importNode makes a deep copy owned
					// by the new document, which DOM requires before a node from another document
					// can be appended.
					if(xpathQueryResults.getLength() > 0){
						Node parentNode = xpathQueryResults.item(0);
						Node importedNode = newDocument.importNode(userNode.nodeXML, true);
						parentNode.appendChild(importedNode);
					}
					else{
						// A user node whose parent no longer exists in the regenerated page is
						// traced and left out of the new file.
						traceMessage("Could not find parent xml element for user defined tag." + userNode.nodeXML.toString());
					}
				}
				
				// Serialised by BJciSpaceNode.DocToString and written only after every user node
				// has been placed, so a failure during placement leaves the old file in place.
				String s = BJciSpaceNode.DocToString(newDocument);
				XWriter writer = new XWriter(updatedFile.getOutputStream());
				writer.w(s);
				writer.close();
			}
			else{
				XWriter writer = new XWriter(updatedFile.getOutputStream());
				writer.w(newPxContents);
				writer.close();  // will flush, close stream
			}
			
			
		} catch (Exception e) {
			// Any failure is printed. If it happens before the writer opens, the previous file
			// stays as it was.
			e.printStackTrace();
		}
		
	}

	
	// Builds one V2 row for a child. The row has a label with an arrow, bright and linked to the
	// child's page when the child has equipment-node children, dim and unlinked otherwise. It also
	// has an info button to the child's Info view when the child has links, an icon for its own
	// equipment, and a two-column grid of served-by icons and labels. The final y position, which
	// grows with the grid, is handed with the markup to
	// BJciSpaceNode.genericV2ResponsivePaneWrapper.
	private static String labelForKid(BJciEquipmentNode kid) {
		
		// The display name is unescaped for text, while the raw slot path is used for ords and
		// hyperlinks.
		String name = SlotPath.unescape( kid.getName() );
		String slotpath = kid.getSlotPath().toString();
		
		// Both choices hang on the same test, so a child with equipment-node children always gets
		// the bright arrow together with a hyperlink attribute to its own slot path.
		String linkOrNode = equipmentNodeHasKids(kid) ? "hyperlink=\""+slotpath+"\"" : "";
		String arrowImage = equipmentNodeHasKids(kid) ? "arrowRight.png" : "arrowRightDim.png";
		
		String moreInfoButtonAndServedByLabel = "";
		String useHasInfoHyperLink = "";
		
		BJciEquipmentServedBy servedBy[] = (BJciEquipmentServedBy[])kid.getChildren(BJciEquipmentServedBy.class);
		// The info button appears when the child has an equipment ord or any served-by entry. The
		// "Served By:" label needs at least one served-by entry, and so does the row hyperlink of a
		// child that does not link onward already (one hyperlink per element).
		if(equipmentNodeHasLinks(kid)){
			
			// The info button sits at x 300 and links to the child's "|view:Info".
			// updateEquipmentInfoGraphic adds that Info slot only for a child with an equipment
			// ord.
			moreInfoButtonAndServedByLabel = 		   
			"   <Picture layer=\"autoGenerated\" layout=\"300.0,0.0,50.0,50.0\" image=\"file:^px/moreinfo.png\" valign=\"top\" halign=\"right\">\n"+
		    "     <ValueBinding hyperlink=\""+slotpath+"|view:Info\"/>\n"+
		    "   </Picture>";
			if(servedBy.length > 0){
				
				moreInfoButtonAndServedByLabel += "<Label layer=\"autoGenerated\" layout=\"0.0,35.0,100.0,20.0\" text=\"Served By:\" font=\"bold 12.0pt Arial\" foreground=\"lime\"/>\n";
				// Inserted inside the ValueBinding below, right after the summary attribute. It
				// stays empty when linkOrNode already carries a hyperlink.
				useHasInfoHyperLink = linkOrNode.isEmpty() ? " hyperlink=\""+slotpath+"\" " : "";
			}
		}
		
		String boundLabel = 
			"   <BoundLabel layer=\"autoGenerated\" image=\"file:^px/"+arrowImage+"\" font=\"bold 24.0pt Arial\" foreground=\"white\" halign=\"left\" valign=\"top\" padding=\"1.0\">\n"+
			"     <ValueBinding ord=\""+slotpath+"\" "+linkOrNode+" summary=\""+name+"\""+useHasInfoHyperLink+">\n"+
			"       <ObjectToString name=\"text\" format=\""+name+"\"/>\n"+
			"     </ValueBinding>\n"+
			"   </BoundLabel> \n"+
			moreInfoButtonAndServedByLabel +"\n";
		
		// Grid layout for served-by entries: icons alternate between x 50 and x 230, each label
		// sits 70 to the right of its icon, and y grows by 50 after every right-column entry. With
		// three entries, icons go at (50,60) and (230,60), then y becomes 110 and the third goes
		// at (50,110); the count 3 is odd, so y ends at 160. Two entries end at 110, and none
		// leave it at 60.
		Integer leftColumnX = 50;
		Integer rightColumnX = 230;
		Integer yPosition = 60;
		boolean isLeftColumn = true;
		int cnt = 0;
		
		if(!kid.getEquipmentOrd().isNull()){
			String srvslotpath = kid.getEquipmentOrd().toString();
			String equipType = kid.getEquipmentType().toLowerCase();
			// The equipment type is lowercased before the lookup in BJciSpaceNode.typeToImage; a
			// type not in the map gets tStat.png.
			String servedPx =  BJciSpaceNode.typeToImage.containsKey( equipType) ? BJciSpaceNode.typeToImage.get( equipType) : "tStat.png";
	
			// The child's own equipment icon sits at a fixed x 425, y 10 and links to the
			// equipment ord.
			String thisequipLabel = 
					   "   <Picture layer=\"autoGenerated\" layout=\""+"425"+","+"10.0"+",50.0,50.0\" image=\"file:^px/"+servedPx+"\" valign=\"top\" halign=\"center\">\n"+
					   "     <ValueBinding hyperlink=\""+srvslotpath + "\" />\n"+
					   "   </Picture>\n";
			
			boundLabel += thisequipLabel;
		}
		
		// Draw the left/right boxes w/ the equipmentImage and the name w/ hyperlink
		for (BJciEquipmentServedBy served : servedBy) {
			
			String srvslotpath = served.getEquipmentNodeOrd().toString();
			String equipType = served.getEquipmentType().toLowerCase();
			String servedPx =  BJciSpaceNode.typeToImage.containsKey( equipType) ? BJciSpaceNode.typeToImage.get( equipType) : "tStat.png";
			Integer currentColumnX = isLeftColumn ? leftColumnX : rightColumnX;
			String servedPicture = 
			   "   <Picture layer=\"autoGenerated\" layout=\""+currentColumnX.toString()+","+yPosition.toString()+".0,50.0,50.0\" image=\"file:^px/"+servedPx+"\" valign=\"top\" halign=\"center\">\n"+
			   "     <ValueBinding hyperlink=\""+srvslotpath + "\" />\n"+
			   "   </Picture>\n";
			
			boundLabel += servedPicture;
			Integer labelOffset = 70 + currentColumnX;
			String xPos = labelOffset.toString() + ".0";
			String equipLabel = 	
				"   <Label layer=\"autoGenerated\" layout=\""+xPos+","+yPosition.toString()+".0,100.0,30.0\" font=\"bold 12.0pt Arial\" foreground=\"white\" halign=\"left\">\n"+
				"     <ValueBinding hyperlink=\""+srvslotpath + "\" ord=\""+srvslotpath+"\">\n"+
				"       <ObjectToString name=\"text\" format=\"%displayName%\"/>\n"+
				"     </ValueBinding>\n"+
				"   </Label>";
			
			boundLabel += equipLabel;
			// Changing the Y if we are now on the right column.
			if(!isLeftColumn){
				yPosition = yPosition + 50;
			} 
			
			cnt++;
			// Columns alternate after each entry, so an even count fills both columns of every
			// grid row.
			isLeftColumn = isLeftColumn == true ? false : true;
		}
		
		// An odd count leaves a half-filled bottom row whose height has not been added yet, so one
		// more 50 is added here.
		if(BJciSpaceNode.isOdd( cnt ) ){
			yPosition = yPosition + 50;
		}
		
		return BJciSpaceNode.genericV2ResponsivePaneWrapper( boundLabel, yPosition );
	}
	
	public void writeToEquipmentGraphic( BJciEquipmentNode equipnode, BIFile updatedFile, XElem origCanvasAdds) {
		try {
			// The V1 page is a single 1000-wide CanvasPane inside a ScrollPane, filled with
			// PxInclude elements that reference templates under ^px and pass string variables. The
			// look lives in those templates; only positions and variables are written here.
			XWriter writer = new XWriter(updatedFile.getOutputStream());
			
			writer.prolog();
		
			writer.w("<!-- Example Generated Equipment PX File -->\n");
			writer.w("<px version=\"1.0\" media=\"workbench:WbPxMedia\">\n");
			writer.w("<import>\n");
			writer.w("  <module name=\"baja\"/>      \n");
			writer.w("  <module name=\"bajaui\"/>    \n");
			writer.w("  <module name=\"converters\"/>\n");
			writer.w("  <module name=\"gx\"/>        \n");
			writer.w("  <module name=\"kitPx\"/>     \n");
			writer.w("</import>\n");
			
			writer.w("<layers>");
			writer.w("  <layer name=\""+autogenLayer+"\" status=\"normal\"/>");
			writer.w("</layers>");
			
			writer.w("<content>\n");
				
			writer.w("<ScrollPane borderPolicy=\"never\">\n");
			
			// Draw canvas at least large enough to hold all the text
			double canvasHeight = 570.0;
			// The height grows once there are more than ten lines, at 50 per line plus 70 for the
			// top bar; for example, 12 lines give 670.0. Up to ten lines keep 570.0, which leaves
			// room for the 500-high floor plan starting at y 70.
			int lines = countLinesNeededForEquipmentNodes( equipnode );
			if (lines > 10) {
				canvasHeight = 70.0 + ( lines  * 50.0);
			}
			
		
			writer.w("  <CanvasPane name=\"content\" viewSize=\"1000.0,"+canvasHeight+"\" halign=\"left\" valign=\"top\" background=\"#4b6982\">\n");
			
			// The root page uses RootPageTop. Other pages pass the root's slot path as "home" and
			// their own slot path ord as "selectednode". equipmentRootPath is the static filled by
			// getEquipmentRootName and is empty until that has run in this VM.
			if (equipnode instanceof BJciEquipmentRoot)
				writer.w("    <PxInclude layout=\"0.0,0.0,1000.0,50.0\" ord=\"file:^px/RootPageTop.px\"/>\n");
			else
				writer.w("    <PxInclude layout=\"0.0,0.0,1000.0,50.0\" ord=\"file:^px/PageTop.px\"  variables=\"home=s:"+SlotPath.escape(equipmentRootPath)+"|selectednode=s:"+SlotPath.escape(equipnode.getSlotPathOrd().toString())+"\"/>\n");
				
			String imagePath="";
			// The floor plan include takes the right half, 500 by 500 at x 500, y 70, and receives
			// the image's string form as its variable.
			if (!equipnode.getEquipmentImage().isNull()) {
				imagePath=equipnode.getEquipmentImage().toString();
				writer.w("    <PxInclude layout=\"500.0,70.0,500.0,500.0\" ord=\"file:^px/FloorPlan.px\"  variables=\"image=s:"+imagePath+"\"/>\n");
			}
	
			// Row geometry: each child row is 330 wide and 50 high at x 30, starting at y 60. The
			// equipment icon follows at x 360, and the info button sits at x 440, 80 further on.
			int spaceX = 30;
			int spaceY = 60;
			int spaceWidth = 330;
			int spaceHeight = 50;
			int equipLinkWidth =80;
			
			// Add links for each child equipment node
			if (equipnode!=null) {
				Object[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
				int cnt = equipkids.length;
				
				for(int i=0; i<cnt; i++) {
					BJciEquipmentNode kid = (BJciEquipmentNode)equipkids[i];
					String equipname = kid.getName();
					// Slot and equipment ords go through SlotPath.escape before entering the
					// variables attribute, whose entries use "|" and "=" as separators in these
					// includes.
					String slotpath = SlotPath.escape(kid.getSlotPath().toString());
					String equipType = kid.getEquipmentType();
					String equipLink = SlotPath.escape(kid.getEquipmentOrd().toString());
					
					// EquipLink.px is used for children that have their own page and EquipNode.px
					// for leaves; both receive the child's escaped slot path.
					if (equipmentNodeHasKids(kid))  {
						writer.w( "    <PxInclude layout=\""+spaceX+ ","+spaceY+ ","+spaceWidth+",50.0\" ord=\"file:^px/EquipLink.px\" variables=\"equipNode=s:" + slotpath +"\"/>\n");
					}
					else {
						writer.w( "    <PxInclude layout=\""+spaceX+ ","+spaceY+ ","+spaceWidth+",50.0\" ord=\"file:^px/EquipNode.px\" variables=\"equipNode=s:" + slotpath +"\"/>\n");
					}
	
					if (!kid.getEquipmentOrd().isNull()) {
						// Add the Equipment Image and link.
						String equipPx="EquipOther.px";
						// A case-insensitive lookup from equipment type to template: for example,
						// "vavbox" and "VavBox" both give EquipVav.px. Types not listed, such as
						// HeatPump, fall back to EquipOther.px.
						if (equipType.equalsIgnoreCase("Ahu"))		
							equipPx = "EquipAhu.px";
						if (equipType.equalsIgnoreCase("Boiler"))
							equipPx = "EquipBoiler.px";
						if (equipType.equalsIgnoreCase("Chiller"))
							equipPx = "EquipChiller.px";
						if (equipType.equalsIgnoreCase("ElectricMeter"))
							equipPx = "EquipMeter.px";
						if (equipType.equalsIgnoreCase("FanCoilUnit"))
							equipPx = "EquipFanCoil.px";
						if (equipType.equalsIgnoreCase("RooftopUnit"))
							equipPx = "EquipRtu.px";
						if (equipType.equalsIgnoreCase("SimplePlant"))
							equipPx = "EquipSimple.px";
						if (equipType.equalsIgnoreCase("StatGateway"))
							equipPx = "EquipGateway.px";
						if (equipType.equalsIgnoreCase("VavBox"))
							equipPx = "EquipVav.px";

						writer.w( "    <PxInclude layout=\""+(spaceX + spaceWidth)+ ","+spaceY+ ",80.0,50.0\" ord=\"file:^px/"+equipPx+"\" variables=\"equip=s:" + equipLink +"\"/>\n");
					}
									
					// The child's Info page is regenerated before the include that links to it is
					// written.
					if (equipmentNodeHasLinks(kid)) {
						// Display the Equipment Info
						// First Generate the InfoGraph, then link to it
						updateEquipmentInfoGraphic(kid);
						writer.w( "    <PxInclude layout=\""+(spaceX + spaceWidth + equipLinkWidth) + ","+spaceY+",50.0,50.0\" ord=\"file:^px/EquipInfo.px\" variables=\"equipNode=s:" + slotpath + "\"/>\n");
					}
					
					// Space links
					Object[] locinkids = kid.getChildren(BJciEquipmentLocatedInSpace.class);
					// The spaces a child sits in are listed below its row, two per line. With the
					// child row at y 60 and three spaces, y moves to 110 and entries land at
					// (50,110) and (230,110). The even index 2 then bumps y, placing the third at
					// (50,160). The block adds 50 more, so the next child starts at y 210 with x
					// back at 30.
					int loc = locinkids.length;
					spaceY += spaceHeight;
					
					for(int j=0; j<loc; j++) {
						
						BJciEquipmentLocatedInSpace located = (BJciEquipmentLocatedInSpace)locinkids[j];
						located.getSpaceDescription();
						String spcslotpath = SlotPath.escape(located.getSpaceOrd().toString());
						spaceX = 50; 
						if (j > 0) {
							if (BJciSpaceNode.isEven(j)) {
								spaceY += spaceHeight;
								spaceX = 50;
							} else {
								spaceX = 230;
							}
						}
						
						writer.w( "    <PxInclude layout=\""+spaceX+ ","+spaceY+ ",360.0,50.0\" ord=\"file:^px/LocatedIn.px\" variables=\"space=s:" + spcslotpath +"\"/>\n");
					}
					if (loc>0) {
						spaceY += spaceHeight;
						spaceX = 30;
					}
					
				}
				
			}
				
			// Restore the added elements from the original file
			if (origCanvasAdds != null)
			    BJciSpaceNode.restoreToPx(writer, origCanvasAdds, 2);
			
			// The user elements restored just above are written inside the CanvasPane, before it
			// is closed here.
			writer.w("  </CanvasPane>\n");
			writer.w("</ScrollPane>\n");
			
			writer.w("</content>\n");
			writer.w("</px>\n");
			
			writer.close();  // will flush, close stream
		} catch (UnresolvedException e) {
			BDialog.error(null, "ERROR: Unresolved Exception");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*********** Equipment Info Graphics **********************/

	/***
	 * Equipment Info Graphics display the list of values for summary points related to that equipment.
	 * This equipment node's equipmentOrd property references the equipment element.
	 *
	 * This method creates the Info view slot and px file for the current piece of equipment, then calls a method to generate the contents.
	 ***/
	public void updateEquipmentInfoGraphic( BJciEquipmentNode equipnode ){
		
		// Makes sure the node has its view slots and writes the Info page. A node with
		// equipment-node children gets a Graphic slot if it lacks one. A node with an equipment
		// ord gets an Info slot pointing at its path plus "Info.px" under ^Graphics, filled by
		// writeToEquipmentInfoGraphic.
		XElem addedCanvasGraphicElems = null;
		BPxView graphic = null; 
		
		// A Graphic slot created here has no px file; only updateEquipmentGraphic sets one.
		if( equipmentNodeHasKids( equipnode ) ){
			if (equipnode.get("Graphic") != null) {
				graphic = (BPxView)equipnode.get("Graphic");
			}
			else { 		
				graphic = new BPxView();
				graphic.setIcon(BIcon.std("image.png"));
				equipnode.add("Graphic", graphic);
				graphic = (BPxView)equipnode.get("Graphic");
			}
		}
		
		// Now the Info graphic.
		if (!equipnode.getEquipmentOrd().isNull()) {
			BPxView infographic = null; 
			// As for the Graphic page, the user-added canvas elements of the existing Info file
			// are read before it is overwritten so the writer can restore them.
			if (equipnode.get("Info") != null) {
				infographic = (BPxView)equipnode.get("Info");
					
				    try {
				    	if (!infographic.getPxFile().isNull()) {
					    	BIFile bif = (BIFile)infographic.getPxFile().resolve().get();
					    	addedCanvasGraphicElems = BJciSpaceNode.getAddedCanvasElements(bif.getInputStream());
				    	}
				    } catch (IOException | UnresolvedException e) {
							e.printStackTrace();
				    }
				
			}
			else {
				infographic = new BPxView();
				infographic.setIcon(BIcon.std("image.png"));
				equipnode.add("Info", infographic);
			}
			
			try {
				
				BOrd sfo = BOrd.make("file:^Graphics");
				BIFile bif = (BIFile)sfo.resolve().get();
				BFileSpace bfs = bif.getFileSpace();
				
				// pathInfo.px
				String newPxFileName = "^Graphics/"+getEquipmentPathOnly("equipmentRoot", equipnode.getNavOrd().toString() )+"Info.px";
				// The Info file shares the node's path with an "Info" suffix, so it sits next to
				// the node's own page under ^Graphics.
				BIFile newEquipPxFile = bfs.makeFile( new FilePath(newPxFileName));
				infographic.setPxFile( BOrd.make(newEquipPxFile.getFilePath()));
	
			
				writeToEquipmentInfoGraphic(equipnode, newEquipPxFile, addedCanvasGraphicElems);
			} catch (UnresolvedException e) {
				BDialog.error(null, "ERROR: Unresolved Exception");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs after the writer, so Info ends as the node's last slot whatever order the V2
			// writer left.
			if (equipnode.getProperty("Info") != null)
				equipnode.reorderToBottom(equipnode.getProperty("Info"));
		}	
		
	}
	

	
	// The style follows this instance's flag, which the action that started the rebuild has set.
	public void writeToEquipmentInfoGraphic(BJciEquipmentNode equipnode, BIFile updatedFile, XElem origCanvasAdds){
		if (useV2Graphics) {
			writeToEquipmentInfoGraphicV2(equipnode, updatedFile, origCanvasAdds);
		} else {
			writeToEquipmentInfoGraphicV1(equipnode, updatedFile, origCanvasAdds);
		}
	}
	
	public void writeToEquipmentInfoGraphicV2(BJciEquipmentNode equipnode, BIFile updatedFile, XElem origCanvasAdds){

		traceMessage( "writeToEquipmentInfoGraphicV2, equipnode: "+equipnode.getDescription() + ", Eqp ORD: "+equipnode.getEquipmentOrd() );
		// Nodes without an equipment ord get no Info content.
		if (equipnode.getEquipmentOrd().isNull()) return;		
		
		try {
			traceMessage( "writeToEquipmentInfoGraphicV2 File = "+updatedFile.getFileName());			
			
			String localPxPath = ((BLocalFileStore) updatedFile.getStore()).getLocalFile().toString();
			ArrayList<BJciSpaceNode.userNode> userAddedNodes = BJciSpaceNode.getCustomNodes(localPxPath);
			
			XWriter writer = new XWriter(updatedFile.getOutputStream());
			String newPxContents = "";
				
			int spaceY = 60;
			Integer totalHeight = 0;

			String equipStr = equipnode.getEquipmentOrd().toString();
			String equipType = equipnode.getEquipmentType();
			
			BJciEquipmentNode emptyNodeNeededForAccess = new BJciEquipmentNode();
			// Details start at y 60. The markup is collected first because its size decides the
			// canvas height, which is written ahead of it.
			equipDetails thisEquipDetails = equipnode.buildEquipmentDetails(equipType, equipStr, spaceY,false );
			spaceY = thisEquipDetails.lastYPos;
			newPxContents += thisEquipDetails.details;
	
			// The canvas height is measured from the generated markup by
			// BJciSpaceNode.parseSizeOfEquipmentDetails, with a 50 margin added.
			totalHeight = BJciSpaceNode.parseSizeOfEquipmentDetails( newPxContents ) + 50;	
			
			// header sized to the canvas pane contents
			writer.w( getV2HeaderNew( totalHeight, true, false ) );	
			writer.w("     <!-- Equipment Info Start -->\n");
			// Forces the Info block onto its own row in the scrolling FlowPane. Its CanvasPane is
			// 500 wide and exactly totalHeight tall.
			writer.w("     <ResponsivePane maxWidth=\"100.0%\" minWidth=\"20.0%\" forceNewRow=\"true\">\n ");
			writer.w("       <CanvasPane name=\"content\" viewSize=\"500.0,"+totalHeight+"\" minScaleFactor=\"0.2\" maxScaleFactor=\"1.0\" halign=\"left\" valign=\"top\" background=\"#414141\">\n");
		
			writer.w(newPxContents);
			// The user's custom elements are restored inside the CanvasPane before it closes, as in V1.
			if( origCanvasAdds != null )
			    BJciSpaceNode.restoreToPx(writer, origCanvasAdds, 4);
			
			  // Close CanvasPane and ResponsivePane
			  writer.w("       </CanvasPane>\n "+
			      	     layerTag+"\n " +
			    		   "</ResponsivePane>\n" +
					       layerTag+"\n");
			
			  // Now Close this Row out in button footer
			  writer.w("     <!-- Equipment Info END / Start Footer -->\n");
				writer.w( getV2FooterNew(equipnode.getEquipmentImage()) );
				writer.close();  // will flush, close stream
		
		} catch (UnresolvedException e) {
			BDialog.error(null, "ERROR: Unresolved Exception");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With equipment-node children, Info is moved to the end. A leaf moves Graphic to the end
		// instead, if it has one.
		boolean hasSpaceKids = equipmentNodeHasKids(equipnode);
		if (hasSpaceKids && (equipnode.getProperty("Info") != null) ){
			equipnode.reorderToBottom(equipnode.getProperty("Info"));
		}
		// If there are no kids (this is a leaf node), add the Info item above the graphic
		else if ( equipnode.getProperty("Graphic") != null)
			equipnode.reorderToBottom(equipnode.getProperty("Graphic"));
		
	}
	
	public void writeToEquipmentInfoGraphicV1(BJciEquipmentNode equipnode, BIFile updatedFile, XElem origCanvasAdds){
		try {
			// The V1 Info page holds the node's own equipment details, followed by a SpaceEquip
			// header and details for each served-by entry, all inside one CanvasPane.
			XWriter writer = new XWriter(updatedFile.getOutputStream());
			
			writer.prolog();
		
			writer.w("<!-- Example Generated Equipment Info PX File -->\n");
			writer.w("<px version=\"1.0\" media=\"workbench:WbPxMedia\">\n");
			writer.w("<import>\n");
			writer.w("  <module name=\"baja\"/>      \n");
			writer.w("  <module name=\"bajaui\"/>    \n");
			writer.w("  <module name=\"converters\"/>\n");
			writer.w("  <module name=\"gx\"/>        \n");
			writer.w("  <module name=\"kitPx\"/>     \n");
			writer.w("</import>\n");
			writer.w("<layers>");
			writer.w("  <layer name=\"autoGenerated\" status=\"normal\"/>");
			writer.w("</layers>");
			writer.w("<content>\n");
				
			writer.w("<ScrollPane borderPolicy=\"never\">\n");
			
			Object[] servekids = equipnode.getChildren(BJciEquipmentServedBy.class);
			int srv = servekids.length;		
			
			// Draw canvas at least large enough to hold all the text
			double canvasHeight = 570.0;
			// The height grows by 150 for each served-by entry past three; for example, five
			// entries give 570 + 2 * 150 = 870.0.
			if ( srv > 3) {
				canvasHeight = 570.0 + ((srv-3) * 150.0);
			}
		
			writer.w("  <CanvasPane name=\"content\" viewSize=\"1000.0,"+canvasHeight+"\" halign=\"left\" valign=\"top\" background=\"#4b6982\">\n");
			
			// Unlike the node page, the Info page always uses PageTop, with the root path as home.
			writer.w("    <PxInclude layout=\"0.0,0.0,1000.0,50.0\" ord=\"file:^px/PageTop.px\"  variables=\"home=s:"+SlotPath.escape(equipmentRootPath)+"|selectednode=s:"+SlotPath.escape(equipnode.getSlotPathOrd().toString())+"\"/>\n");
	
			String imagePath="";
			if (!equipnode.getEquipmentImage().isNull()) {
				imagePath=equipnode.getEquipmentImage().toString();
				writer.w("    <PxInclude layout=\"500.0,70.0,500.0,500.0\" ord=\"file:^px/FloorPlan.px\"  variables=\"image=s:"+imagePath+"\"/>\n");
			}
	
			int spaceX = 30;
			int spaceY = 60;
			int spaceHeight = 50;
			int spaceWidth = 380;
	
			// Add the Equipment Details
			if (!equipnode.getEquipmentOrd().isNull()) {
				String equipStr = equipnode.getEquipmentOrd().toString();
				String equipType = equipnode.getEquipmentType();
				// The static builder writes straight into the file and returns the y below its
				// last row, and the served-by section continues from there.
				spaceY = buildEquipmentDetails(writer, equipType, equipStr, spaceY);
			}
			
			// Print out the equipment serving this node
			if (srv > 0) {
				
				String slotpath = SlotPath.escape(equipnode.getSlotPath().toString());
				// A SpaceEquip header row is written once, then each served-by entry's details are
				// stacked beneath it, keyed by its type and node ord.
				writer.w( "    <PxInclude layout=\""+spaceX+ ","+spaceY+ ","+spaceWidth+",50.0\" ord=\"file:^px/SpaceEquip.px\" variables=\"spaceNode=s:" + slotpath +"\"/>\n");
				
				spaceY += spaceHeight;
					
				for(int j=0; j<srv; j++) {
					
					BJciEquipmentServedBy served = (BJciEquipmentServedBy)servekids[j];
					served.getEquipmentDescription();
					String equipType = served.getEquipmentType();
					String equipStr = served.getEquipmentNodeOrd().toString();
					spaceY = buildEquipmentDetails(writer, equipType, equipStr, spaceY);
	
				}
					
			}
			
			if( origCanvasAdds != null )
			    BJciSpaceNode.restoreToPx(writer, origCanvasAdds, 2);
			
			writer.w("  </CanvasPane>\n");
			writer.w("</ScrollPane>\n");
			
			writer.w("</content>\n");
			writer.w("</px>\n");
			
			writer.close();  // will flush, close stream
		} catch (UnresolvedException e) {
				BDialog.error(null, "ERROR: Unresolved Exception");
	    } catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	// An inner (non-static) class, so an instance can only be created through an enclosing node,
	// as buildEquipmentDetails does. details is the markup, and lastYPos is the y just below the
	// last row.
	public class equipDetails {
		public String details;
		public int lastYPos;
		public equipDetails(String details, int lastYPos){
			this.details = details;
			this.lastYPos = lastYPos;
		}
	}
	
	// String-building twin of the static buildEquipmentDetails: a cyan title linked to the
	// equipment, then one label and live value box per summary point, each 25 below the last.
	// Starting at 60 with three matching points, the title sits at 60, rows at 95, 120 and 145,
	// and 170 is returned. Value boxes sit at x 235, where the static version uses 215.
	public equipDetails buildEquipmentDetails( String equipType, String equipSlotpath, int nextYPos, boolean isSpace ) {
		String detailsStr = "";
		String firstTextForSummary = 
			"    <BoundLabel layout=\"50.0,"+nextYPos + ",270.0,30.0\" font=\"bold 24.0pt Arial\" foreground=\"cyan\" halign=\"left\" padding=\"0.0 0.0 0.0 10.0\"> \n" +
			"       <ValueBinding ord=\"" + equipSlotpath + "\" hyperlink=\"" + equipSlotpath + "\"> \n" +
			"        <ObjectToString name=\"text\" format=\"%displayName%\"/> \n" +
			"      </ValueBinding> \n" +
			"      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n"+
			"    </BoundLabel> \n";
		
		detailsStr += firstTextForSummary;
		
		// For space pages, the node's own name and a "Served By:" label are also added; the
		// equipment Info writer passes false.
		if( isSpace ){
			detailsStr += "<BoundLabel font=\"bold 24.0pt Arial\" foreground=\"white\" halign=\"left\" valign=\"top\" padding=\"5.0 1.0 1.0 10.0\">\n" + 
					"  <ValueBinding ord=\"slot:\" summary=\"%displayName%\">\n" + 
					"    <ObjectToString name=\"text\" format=\"%displayName%\"/>\n" + 
					"  </ValueBinding>\n" + 
					"  <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" + 
					"</BoundLabel>\n" + 
					"<Label layout=\"0.0,35.0,100.0,20.0\" text=\"Served By:\" font=\"bold 12.0pt Arial\" foreground=\"lime\">\n" + 
					"  <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" + 
					"</Label>";
			
		}
		
		nextYPos += 35;
		
		// Summary point values belonging to this device.
		try {
			
			// The query is skipped when the path is null or the text "null", so only the title is
			// produced.
			if (equipSlotpath!=null && !equipSlotpath.equalsIgnoreCase("null") ){
			    String bql = "station:|"+equipSlotpath+"|bql:select slotPath, displayName from control:ControlPoint ";
		
			    // The where clause limits rows to the points listed for this type in the
			    // summary-points XML. When the type has no entries, or the file cannot be parsed,
			    // the clause is empty and every control point below the equipment is listed.
			    bql += getPointNamesForQuery(equipType);
				BITable<?> result = (BITable)BOrd.make(bql).get();
				TableCursor<?> cursor = result.cursor();
				// Columns follow the select order: slot path first, display name second.
				Column colslotPath   = result.getColumns().get(0);
				Column colName   = result.getColumns().get(1);
		
				while (cursor.next()) {
					String pointSlot = cursor.cell(colslotPath).toString();
					String ptName = cursor.cell(colName).toString();
					
					String ptLabel = getLabelForPointName( equipType, ptName );
					// The value box binds to the point's out/value, so the page shows the live
					// value.
					String pointDetailsStr = 
						"    <Label layout=\"50.0,"+nextYPos + ",160.0,22.0\" text=\"" + ptLabel + "\" font=\"bold 14.0pt Arial\" foreground=\"white\" halign=\"right\"> \n" +
						"      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n" +
						"    </Label> \n" +
						"    <BoundLabel layout=\"235.0," + nextYPos+ ",120.0,22.0\" font=\"14.0pt Arial\" foreground=\"black\" background=\"#e0e0e0\" halign=\"right\" border=\"1.0 inset black\" padding=\"0.0 5.0 0.0 0.0\"> \n"+
						"       <ValueBinding ord=\"" + pointSlot + "/out/value\"> \n" +
						"        <ObjectToString name=\"text\"/> \n" +
						"      </ValueBinding> \n" +
						"      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n" +
						"    </BoundLabel> \n";
					
					detailsStr += pointDetailsStr;
					nextYPos+=25;
				}
			}
			
		} catch (Exception e) { 
			// A failure in the query or in a row stops the listing; rows already built are kept
			// and returned.
			e.printStackTrace(); 
		}

		return (new equipDetails(detailsStr, nextYPos));
	}
	
	// Writes the same title and point rows straight into writer and returns the y just below the
	// last row, placing value boxes at x 215.
	public static int buildEquipmentDetails(XWriter writer, String equipType, String equipSlotpath, int nextYPos ) {
		
		writer.w( "    <BoundLabel layout=\"50.0,"+nextYPos + ",270.0,30.0\" font=\"bold 24.0pt Arial\" foreground=\"cyan\" halign=\"left\" padding=\"0.0 0.0 0.0 10.0\"> \n ");
		writer.w( "      <ValueBinding ord=\"" + equipSlotpath + "\" hyperlink=\"" + equipSlotpath + "\"> \n");
		writer.w( "        <ObjectToString name=\"text\" format=\"%displayName%\"/> \n");
		writer.w( "      </ValueBinding> \n");
		writer.w( "      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n");
		writer.w( "    </BoundLabel> \n");
		// Adds 35 for the title; each point then adds 25.
		nextYPos += 35;
		
		// Summary point values belonging to this device.
		
		try {
			
		    String bql = "station:|"+equipSlotpath+"|bql:select slotPath, displayName from control:ControlPoint ";

			bql = bql + getPointNamesForQuery(equipType);
			BITable<?> result = (BITable)BOrd.make(bql).get();
			TableCursor<?> cursor = result.cursor();
			Column colslotPath   = result.getColumns().get(0);
			Column colName   = result.getColumns().get(1);

			while (cursor.next()) {
				String pointSlot = cursor.cell(colslotPath).toString();
				String ptName = cursor.cell(colName).toString();
				
				String ptLabel = getLabelForPointName( equipType, ptName );
				
				writer.w( "    <Label layout=\"50.0,"+nextYPos + ",160.0,22.0\" text=\"" + ptLabel + "\" font=\"bold 14.0pt Arial\" foreground=\"white\" halign=\"right\"> \n");
				writer.w( "      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n");
				writer.w( "    </Label> \n");
				writer.w( "    <BoundLabel layout=\"215.0," + nextYPos+ ",120.0,22.0\" font=\"14.0pt Arial\" foreground=\"black\" background=\"#e0e0e0\" halign=\"right\" border=\"1.0 inset black\" padding=\"0.0 5.0 0.0 0.0\"> \n ");
				writer.w( "      <ValueBinding ord=\"" + pointSlot + "/out/value\"> \n" );
				writer.w( "        <ObjectToString name=\"text\"/> \n" );
				writer.w( "      </ValueBinding> \n" );
				writer.w( "      <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"></LayerTag> \n" );
				writer.w( "    </BoundLabel> \n" );
				nextYPos+=25;
			}
			
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		
		return nextYPos;
	}
	
	// XML Handling Utilities
	
	static XParser summaryPointsParser = null;
	// The two loaders reassign these static parsers on every lookup, and each parser is parsed
	// once after loading. If loading fails, the field keeps its earlier value. A null parser makes
	// parse throw, which callers catch and treat as an empty result.
	static XParser keyTagParser = null;
	
	public static void getSummaryPointsXml() {

		BOrd xmlFileOrd;
		// Read from the station's ^Properties directory. Unlike the tag file, it has no module
		// fallback, and a failure is only printed.
		String xmlFileString = "file:^Properties/SummaryPointsBySystemType.xml";
		
		try {
			xmlFileOrd = BOrd.make(xmlFileString);
			BIFile bif = (BIFile)xmlFileOrd.resolve().get();
			summaryPointsParser = XParser.make(bif.getInputStream());
		} catch (Exception e) {
			System.out.println("Exception on getSummaryPointsXml for file: "+xmlFileString);
				e.printStackTrace();
		}
	}
	
	// Module resource used when the station has no copy of the tag file.
	private final static String tagsXml = "module://jciSpaces/com/rennovio/jciSpaces/TagsForSpaceEquip.xml";
	
	public static void getKeyTagXml() {
		// The station's copy wins; the module resource is opened only after the station file fails
		// to open.
		boolean found = true;
		BOrd xmlFileOrd;
		String xmlFileString = "file:^Properties/TagsForSpaceEquip.xml";
		
		try {
			xmlFileOrd = BOrd.make(xmlFileString);
			BIFile bif = (BIFile)xmlFileOrd.resolve().get();
			keyTagParser = XParser.make(bif.getInputStream());
		} catch (Exception e) {
			System.out.println("Exception on getKeyTagXml for file: "+xmlFileString);
			found = false;
		}
		
		// Fall back to the default version in the module
		if (found == false) {
			try {
				traceMessage("getKeyTagXml Opening Tags XML from: "+tagsXml);
				xmlFileOrd = BOrd.make(tagsXml);
				BIFile bif = (BIFile)xmlFileOrd.resolve().get();
				keyTagParser = XParser.make(bif.getInputStream());

			} catch (Exception e) {
				System.out.println("Exception on getKeyTagXml for module: "+tagsXml);
			}
	
		}
	}

	// Maps a key to the jciTags attribute of elements named after it, with anything after "="
	// dropped first; for example, "spaceRef=X" searches spaceRef elements. The file is reloaded on
	// every call, and a parse failure returns "".
	public static String getTagsforKey(String dict, String key) {
		
		// Reads the TagsForSpace XML file.  If no file, uses default version in module.
		getKeyTagXml();
		
		// For each imported type
		XElem root = null;
		try {
			root = keyTagParser.parse();
		} catch (Exception e) {
			System.out.println("  getTagsforKey, Error in XML File: " + e.getMessage() );
			return "";
		}
		
		// Get the elements satisfying the search tag name
		XElem[] children = root.elems( getKeyFromValueTagSet(key) );

		// Because tags is reset for every match, the result comes from the last matching element.
		// It is empty when that element lacks jciTags or when nothing matches.
		int keyIdx=-1;
		int labelIdx=-1;
		String tags="";
		String keyLabel="";
		
		// hsTags and ashTags are read only for the trace message.
		for(int i=0; i<children.length; i++) {
		
			XElem child = ((XElem) children[i]);
			keyIdx=-1;
			labelIdx=-1;
			tags="";
			keyLabel="";
			String jcitags = "";
			String hstags = "";
			String ashtags = "";
			
			labelIdx = child.attrIndex("hierarchy");
			keyLabel = child.attrValue(labelIdx);
			
			keyIdx = child.attrIndex("hsTags");
			if (keyIdx >-1) {
				hstags = (String)child.get("hsTags");
			}
			keyIdx = child.attrIndex("ashTags");
			if (keyIdx >-1) {
				ashtags = (String)child.get("ashTags");
			}
			keyIdx = child.attrIndex("jciTags");
			if (keyIdx >-1) {
				jcitags = (String)child.get("jciTags");
				tags = jcitags;
			}

			traceMessage("getTagsforKey, jciTags: "+jcitags + ", HS Tags: "+hstags +", Ash Tags: "+ashtags+", Label: "+keyLabel);
		}
		
		return tags;
	}

	// Splits only when "=" appears after the first character; for example, "ahuRef=X" gives
	// "ahuRef". A key beginning with "=" is returned whole.
	private static String getKeyFromValueTagSet(String key) {
		// This method just parses apart the =, all other values are just added as a Keyword
		if (key.indexOf("=")>0) {
			String[] keyandvalue = key.split("=");
			return keyandvalue[0];
		} else
			return key;
	}
	
	// Builds the BQL where clause from the pointname attributes of elements named after equipType
	// in the summary-points file. Two entries with pointnames A and B give " where  displayName =
	// 'A' or displayName = 'B'", and no entries give "". The text is appended to a select that
	// already ends in a space.
	public static String getPointNamesForQuery(String equipType ) {

		getSummaryPointsXml();
		
		String whereClause = "";
		XElem root = null;
		try {
			root = summaryPointsParser.parse();
		} catch (Exception e) {
			System.out.println("  getPointNamesForQuery, Error in XML File: "  );
			return "";
		}
		
		// Get the elements satisfying the search tag name
		XElem[] children = root.elems( equipType );
		if (children.length>0)
			whereClause = " where ";

		int ptnameIdx=-1;
		String ptname="";
		
		for(int i=0; i<children.length; i++) {
		
			XElem child = ((XElem) children[i]);
			ptnameIdx=-1;
			ptname="";
			
			ptnameIdx = child.attrIndex("pointname");
			if (ptnameIdx >-1) {
				ptname = child.attrValue(ptnameIdx);
				// The first entry is joined without "or", and later ones with " or ".
				if (i>0)
					whereClause += " or displayName = '"+ptname + "'";
				else
					whereClause += " displayName = '"+ptname + "'";
			}
			
		}
		
		return whereClause;
	}
	
	// Returns the display attribute of the first entry for this type whose pointname matches
	// ptName ignoring case, or ptName itself when none matches; a parse failure returns "". The
	// file is reloaded on every call, so one Info listing with n points reads it n + 1 times,
	// counting the where clause.
	public static String getLabelForPointName(String equipType, String ptName) {

		getSummaryPointsXml();
		
		XElem root = null;
		try {
			root = summaryPointsParser.parse();
		} catch (Exception e) {
			System.out.println("  getLabelForPointNames, Error in XML File: "  );
			return "";
		}
		
		// Get the elements satisfying the search tag name
		XElem[] children = root.elems( equipType );

		int ptnameIdx=-1;
		int labelIdx=-1;
		String pointname="";
		String pointLabel="";
		
		for(int i=0; i<children.length; i++) {
		
			XElem child = ((XElem) children[i]);
			ptnameIdx=-1;
			labelIdx=-1;
			pointname="";
			pointLabel="";
			
			ptnameIdx = child.attrIndex("pointname");
			if (ptnameIdx >-1) {
				pointname = child.attrValue(ptnameIdx);
				if (pointname.equalsIgnoreCase(ptName)) {
					labelIdx = child.attrIndex("display");
					pointLabel = child.attrValue(labelIdx);
					return pointLabel; 
				}
			}
			
		}
		
		// If not found, return the point name
		return ptName;
	}
	
	// True when at least one child is a BJciEquipmentNode; served-by and located-in children do
	// not count.
	public static boolean equipmentNodeHasKids(BJciEquipmentNode equipnode) {
		boolean hasLinks = false;
		Object[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
		if (equipkids.length>0) 
			return true;
				
		return hasLinks;
	}
	
	// True when the node has an equipment ord or at least one served-by child. This decides
	// whether an info button or Info include is written for it.
	public static boolean equipmentNodeHasLinks(BJciEquipmentNode equipnode) {
		boolean hasLinks = false;
		
		if (!equipnode.getEquipmentOrd().isNull())
			return true;

		Object[] equipkids = equipnode.getChildren(BJciEquipmentServedBy.class);
		if (equipkids.length>0) 
			return true;
				
		return hasLinks;
	}
	
	// Static cache shared by every node in the VM. getEquipmentRootName fills it, and the V1 page
	// tops, the full rebuild and tagging read it.
	static String equipmentRootName = "";
	static String equipmentRootPath = "";
	static BJciEquipmentRoot equipmentRootObj = null;
	
	// Queries the whole station for JciEquipmentRoot components and caches the first row's display
	// name, slot path ord and resolved object. The query runs only while the name is still the
	// initial empty literal, so after one success the cache is not refreshed. With no rows,
	// nothing is stored and the next call queries again.
	public static String getEquipmentRootName() {
		if (equipmentRootName == "") {
			String bql = "station:|slot:/|bql:select displayName, slotPathOrd, navOrd, equipmentType from jciSpaces:JciEquipmentRoot";

			BITable<?> result = (BITable)BOrd.make(bql).get();
			TableCursor<?> cursor = result.cursor();
			Column colDisplayName   = result.getColumns().get(0);   	
			Column colOrd   = result.getColumns().get(1);   	
			Column colNavOrd   = result.getColumns().get(2);   	
			Column colType   = result.getColumns().get(3);   	
			
			if (cursor.next()) {
				String displayName = cursor.cell(colDisplayName).toString();
				String spcType = cursor.cell(colType).toString();
				String navOrd = cursor.cell(colNavOrd).toString();
				String slotPathOrd = cursor.cell(colOrd).toString();
					equipmentRootName = displayName;
					equipmentRootPath = slotPathOrd;
					try {
						equipmentRootObj = (BJciEquipmentRoot)(BOrd.make(navOrd).resolve().get());
						// Copies the root's trace setting into the static flag, which switches
						// traceMessage output on or off for every node.
						trace = equipmentRootObj.getTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}
		
		return equipmentRootName;
	}
	
	// Delegates to BJciSpaceNode.getSpacePathOnly with the ord string, so equipment and space
	// files are named the same way.
	public String getEquipmentPathOnly(String rootName, String ordStr  ) {
		return BJciSpaceNode.getSpacePathOnly(ordStr);
	}

	// Counts lines for a V1 page: one per direct child plus one per located-in entry of each
	// child. For example, three children with 2, 0 and 1 located-in entries give 6.
	public static int countLinesNeededForEquipmentNodes(BJciEquipmentNode equipnode) {
		int retval = 0;
		
		// Equipment Hierarchy
		if (equipnode!=null) {
			Object[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
			int cnt = equipkids.length;
			
			retval +=cnt;

			// traverse the equipment kids, looking for space links 
			for(int i=0; i<cnt; i++) {
				BJciEquipmentNode kid = (BJciEquipmentNode)equipkids[i];
				
				// Space-Equip Relationships
				Object[] lockids = kid.getChildren(BJciEquipmentLocatedInSpace.class);
				int loc = lockids.length;
				retval +=loc;

			}
			
			
		}

		return retval;
	}
	
	/************** Tagging *******************/
	
	static boolean trace = false;
	// Tag dictionary service. doAddAllEquipmentTags looks it up once per instance, and it is
	// passed to every addTagsFromLookup call.
	TagDictionaryService tds = null;
	// Shared tagging helper, created lazily by whichever of doAddAllEquipmentTags or
	// addTagsFromLookup runs first.
	static BJciLibraryTaggingSupport tsupp = null;
	
	// Set by addEquipmentHierarchies on each call.
	BHierarchyService hierServ = null;
	// Set during the tagging walk when an equipment type of that group is seen, and read by
	// addEquipmentHierarchies on the same instance, so tagging must run first.
	boolean foundMeters=false;
	boolean foundCentralPlant=false;
	boolean foundAirHandlers=false;
	boolean foundOtherEquip=false;
		
	// Tags every equipment node under the root, which sets the found flags, then rebuilds the
	// hierarchies of the equipment found.
	public void doAddAllEquipmentTags() {
		if (Sys.getStation() == null) {
			System.out.println("jciEquipmentNode: doAddAllEquipmentTags cannot be invoked outside a running station. ");
			return;
		}
		
		getEquipmentRootName();  // make sure object ref is set
		// The service is looked up only while tds is null. If it is missing, the message is
		// printed and the walk below still runs.
		if (tds == null) {
			try {
				tds = (BTagDictionaryService)Sys.getService(BTagDictionaryService.TYPE);
				traceMessage("doAddAllEquipmentTags, get Tag Dict Service, example fx = "+tds.getTagDictionary( FXNamespace ).toString());
				((BComponent)tds).lease(Integer.MAX_VALUE);
				tsupp = new BJciLibraryTaggingSupport();
			} catch (ServiceNotFoundException e) {
				System.out.println("doAddAllEquipmentTags, ERROR get Tag Dict Service: "+e.getMessage());
			}
		}

		// The root itself is not tagged; tags go on the components referenced by its descendants.
		// The hierarchies are then rebuilt from the flags that pass sets.
		BJciEquipmentRoot root = equipmentRootObj;
		addEquipmentTagsForNode(root, 0);
		addEquipmentHierarchies();
	}
		
	/*
	 * Traverse the tree, updating the tags of every equipment node
	 */
	public void addEquipmentTagsForNode(BJciEquipmentNode equipnode, int level) {
		
		// Equipment Hierarchy
		if (equipnode!=null) {
			// Pre-order walk over BJciEquipmentNode children only; level serves only to indent the
			// trace output, two spaces per level.
			Object[] equipkids = equipnode.getChildren(BJciEquipmentNode.class);
			int cnt = equipkids.length;
			int indent = level * 2;
			traceMessage("addEquipmentTagsForNode: " +	TextUtil.getSpaces(indent)+equipnode.getName()+", level: "+level+", indent: "+indent+", kids: "+cnt);
				
			int nextLevel=level+1;
			for(int i=0; i<cnt; i++) {
				BJciEquipmentNode kid = (BJciEquipmentNode)equipkids[i];
				updateEquipmentTags(kid);
				
				// recurse the tree
				addEquipmentTagsForNode(kid, nextLevel);
				
			}
			
		}
		
	}
	
	// Counts control points under the device with a BQL query against its nav ord, slurping the
	// result into a random-access table to get its size. Returns true when at least one exists.
	public static boolean deviceHasPoints(BDevice dev) {
		String ord = dev.getNavOrd().toString()+"|bql:select name from control:ControlPoint";
		BITable<?> queryTable = (BITable<?>)(BOrd.make(ord).get(dev));
		BIRandomAccessTable<?> queryRat = Tables.slurp(queryTable);
		int ptcnt = queryRat.size();
		traceMessage("deviceHasPoints, device: "+dev.getDisplayName(null)+" point count = "+ptcnt);
		boolean result;
		if (ptcnt <= 0)
			result = false;
		else
			result = true;
		
		return result;
	}
	
	// Dictionary namespace used only in the trace when the tag service is first obtained.
	private static final String FXNamespace = "fx";

	// Adds the tag that the key maps to in the tag file onto the component. A key containing "="
	// becomes a value tag, and one without becomes a marker tag. Nothing is added when the key
	// maps to no tags or the dictionary has no matching tag.
	public static void addTagsFromLookup( BComponent equip, TagDictionaryService tds, String key, String tagDict ) {
		
		String tagsForKey = "";
		if (tsupp == null) {
			traceMessage("addTagsFromLookup, creating tsupp");
			tsupp = new BJciLibraryTaggingSupport();
		}
		
		// Allow for key-value pairs
		if (key.indexOf("=")>-1) {
			
			// The value is kept only when the key splits into exactly two parts. For example,
			// "ahuRef=X" gives ahuRef with value X, while "a=b=c" splits into three parts and
			// gives value "".
			String[] keyandvalue = key.split("=");
			String valKey =  keyandvalue[0];
			String val = "";
			if (keyandvalue.length == 2) {
				val = keyandvalue[1];
			}
			
			TagInfo eqpTag = null;
			tagsForKey = getTagsforKey(tagDict,valKey);
			traceMessage("addTagsFromLookup for component: "+equip.getName()+", key = "+key+", Value = "+val+", Tags: "+tagsForKey);
			
			// value key
			if (tagsForKey.length()>0) {
				// The mapped tag name is looked up in the dictionary through the helper, which
				// then sets the value on the component.
				eqpTag = tsupp.findTagInDictionary( tagsForKey, tds, null );
				if (eqpTag != null)
					tsupp.addValueTagToEntity(eqpTag, equip, val);
			}
			
		} else {
			// just a marker key
			TagInfo eqpTag = null;
			tagsForKey = getTagsforKey(tagDict,key);
			traceMessage("addTagsFromLookup for component: "+equip.getName()+", key = "+key+", Tags: "+tagsForKey+", TDS = "+tds);
			if (tagsForKey.length()>0) {
				eqpTag = tsupp.findTagInDictionary( tagsForKey, tds, null );
				if (eqpTag != null) 
					tsupp.addMarkerTagToEntity( eqpTag, equip);
			}

		}
		
	}
		
	// Tags the component an equipment node points at, according to its equipmentType compared
	// ignoring case. It records which hierarchy group the type belongs to and tags summary points
	// for the types that have summary lists. It then adds served-by references and a reference to
	// the node's first space.
	public void updateEquipmentTags(BJciEquipmentNode equipnode){
		
		String equipType = equipnode.getEquipmentType();
		BOrd equipOrd = equipnode.getEquipmentOrd();
		
		// Nodes without a type or an ord are skipped entirely.
		if (equipType.length() > 0 && !equipOrd.isNull()) {
			// Resolved against this node, the one running the action, not against equipnode.
			BComponent equip = (BComponent)equipOrd.resolve(this).get();
			TagInfo eqpTag = null;
			if (equipType.equalsIgnoreCase("Ahu")) {
				addTagsFromLookup(equip,tds,"Ahu","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "Ahu", equip.getSlotPath().toString() );
			}

			if (equipType.equalsIgnoreCase("Boiler")) {
				addTagsFromLookup(equip,tds,"Boiler","jciTags");
				foundCentralPlant = true;
				addSummaryTagForPoints( "Boiler", equip.getSlotPath().toString() );
			}
			// CRAC uses its own key for the tag lookup but the Chiller summary-point list.
			if (equipType.equalsIgnoreCase("Chiller") || equipType.equalsIgnoreCase("CRAC")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				foundCentralPlant = true;
				addSummaryTagForPoints( "Chiller", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("ChilledBeam")) {
				addTagsFromLookup(equip,tds,"ChilledBeam","jciTags");
				foundCentralPlant = true;
			}

			if (equipType.equalsIgnoreCase("FanCoilUnit")) {
				addTagsFromLookup(equip,tds,"FanCoilUnit","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "FanCoilUnit", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("FumeHood")) {
				addTagsFromLookup(equip,tds,"FumeHood","jciTags");
				foundOtherEquip = true;
			}
			if (equipType.equalsIgnoreCase("HeatPump")) {
				addTagsFromLookup(equip,tds,"HeatPump","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "HeatPump", equip.getSlotPath().toString() );
			}

			// Meters get the type tag plus the tags of their medium; for example,
			// ChilledWaterMeter also gets the chilled and water tags. ElectricMeter is the only
			// meter type whose summary points are tagged.
			if (equipType.equalsIgnoreCase("ChilledWaterMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"chilled","jciTags");
				addTagsFromLookup(equip,tds,"water","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("ElectricMeter")) {
				addTagsFromLookup(equip,tds,"ElectricMeter","jciTags");
				addTagsFromLookup(equip,tds,"electric","jciTags");
				foundMeters = true;
				addSummaryTagForPoints( "ElectricMeter", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("FuelOilHomeHeatingMeter") || equipType.equalsIgnoreCase("FuelOilResidualMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"fuelOil","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("HeatingHotWaterMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"water","jciTags");
				addTagsFromLookup(equip,tds,"hot","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("LiquidPropaneMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"propane","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("NaturalGasMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"gas","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("SteamMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"steam","jciTags");
				foundMeters = true;
			}
			if (equipType.equalsIgnoreCase("WaterMeter")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				addTagsFromLookup(equip,tds,"water","jciTags");
				foundMeters = true;
			}

			if (equipType.equalsIgnoreCase("RooftopUnit")) {
				addTagsFromLookup(equip,tds,"RooftopUnit","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "RooftopUnit", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("SimplePlant")) {
				addTagsFromLookup(equip,tds,"SimplePlant","jciTags");
				foundCentralPlant = true;
				addSummaryTagForPoints( "SimplePlant", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("UnitVentilator")) {
				addTagsFromLookup(equip,tds,"UnitVentilator","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "UnitVentilator", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("VavBox")) {
				addTagsFromLookup(equip,tds,"VavBox","jciTags");
				foundAirHandlers = true;
				addSummaryTagForPoints( "VavBox", equip.getSlotPath().toString() );
			}
			if (equipType.equalsIgnoreCase("VFD")) {
				addTagsFromLookup(equip,tds,"VFD","jciTags");
				foundOtherEquip = true;
			}
			if (equipType.equalsIgnoreCase("NOAA_WS") || equipType.equalsIgnoreCase("WeatherStation")) {
				addTagsFromLookup(equip,tds,equipType,"jciTags");
				foundOtherEquip = true;
			}

			// Served-by references are added after the type tags, on the same component.
			addServedByTags(equipnode, equip);
			
			// tag equip to its first space
			Object[] spacekids = equipnode.getChildren(BJciEquipmentLocatedInSpace.class);
			int cnt = spacekids.length;
			int i = 0;
			// Only the first located-in entry is used, as a spaceRef value tag holding the space
			// ord's text.
			if (i < cnt) {
				BJciEquipmentLocatedInSpace kid = (BJciEquipmentLocatedInSpace)spacekids[i];
				BOrd spaceOrd = kid.getSpaceOrd();
				String keyandvalue = "spaceRef="+spaceOrd.toString();
				addTagsFromLookup(equip,tds,keyandvalue,"jciTags");
			}
			
		}
		
	}

	// For each served-by child with a type and an ord, adds a reference tag on srcEquip, chosen by
	// type ignoring case, whose value is the handle ord of the served-by component. Fan coils,
	// heat pumps, rooftop units and unit ventilators add ahuRef as well as their own reference,
	// which the Air Handlers hierarchy's VAV level matches. Unlisted types add nothing.
	public void addServedByTags(BJciEquipmentNode equipnode, BComponent srcEquip){
		TagInfo eqpTag = null;
		Object[] servkids = equipnode.getChildren(BJciEquipmentServedBy.class);
		int cnt = servkids.length;
		for(int i=0; i<cnt; i++) {
			BJciEquipmentServedBy kid = (BJciEquipmentServedBy)servkids[i];
			String sbType = kid.getEquipmentType();
			BOrd sbOrd = kid.getEquipmentNodeOrd();
			if (sbType.length() > 0 && !sbOrd.isNull()) {
				// Resolved against this node; the handle ord, not the slot path, is what the tag
				// stores.
				BComponent sbHandleOrd = (BComponent)sbOrd.resolve(this).get();
				
				if (sbType.equalsIgnoreCase("Ahu")) {
					String keyandvalue = "ahuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("Boiler")) {
					String keyandvalue = "hotWaterPlantRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("Chiller") || sbType.equalsIgnoreCase("CRAC")) {
					String keyandvalue = "chilledWaterPlantRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("ChilledBeam")) {
					String keyandvalue = "chilledBeanZoneRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}

				if (sbType.equalsIgnoreCase("FanCoilUnit")) {
					String keyandvalue = "fcuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
					keyandvalue = "ahuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("FumeHood")) {
					String keyandvalue = "fumeHoodRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("HeatPump")) {
					String keyandvalue = "heatPumpRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
					keyandvalue = "ahuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}

				// All meter kinds share one meterRef reference.
				if (sbType.equalsIgnoreCase("ChilledWaterMeter") ||
						sbType.equalsIgnoreCase("ElectricMeter") ||
						sbType.equalsIgnoreCase("FuelOilHomeHeatingMeter") ||
						sbType.equalsIgnoreCase("FuelOilResidualMeter") ||						
						sbType.equalsIgnoreCase("HeatingHotWaterMeter") ||
						sbType.equalsIgnoreCase("LiquidPropaneMeter") ||
						sbType.equalsIgnoreCase("NaturalGasMeter") ||
						sbType.equalsIgnoreCase("SteamMeter") ||
						sbType.equalsIgnoreCase("WaterMeter")) {
					String keyandvalue = "meterRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}

				if (sbType.equalsIgnoreCase("RooftopUnit")) {
					String keyandvalue = "rooftopRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
					keyandvalue = "ahuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("SimplePlant")) {
					String keyandvalue = "simplePlantRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("UnitVentilator")) {
					String keyandvalue = "uvRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
					keyandvalue = "ahuRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("VavBox")) {
					String keyandvalue = "vavRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("VFD")) {
					String keyandvalue = "vfdRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				if (sbType.equalsIgnoreCase("NOAA_WS") || sbType.equalsIgnoreCase("WeatherStation") ) {
					String keyandvalue = "weatherRef="+sbHandleOrd.getHandleOrd().toString();
					addTagsFromLookup(srcEquip,tds,keyandvalue,"jciTags");
				}
				
			}
		}
	}


	// For each group flagged during tagging, replaces the hierarchy of that name in the hierarchy
	// service with a new one scoped to the whole station. Each new hierarchy has a device level
	// found by tag query and sorted ascending, and a leaf that follows n:childPoint relations to
	// points carrying the summary tag. Groups not flagged are left as they are.
	public void addEquipmentHierarchies() {
		
		try {
			// Looked up on every call. If the service is missing, the message is printed and
			// hierServ keeps whatever it held before.
			hierServ = (BHierarchyService)Sys.getService(BHierarchyService.TYPE);
			traceMessage("addEquipmentHierarchies, get Hierarchy Service = "+hierServ);
			((BComponent)hierServ).lease(Integer.MAX_VALUE);
		} catch (ServiceNotFoundException e) {
			System.out.println("addEquipmentHierarchies, ERROR get Hierarchy Service: "+e.getMessage());
		}
		
		if (hierServ != null) {
			// figure out what pieces of equipment were added and add that type
			
			if (foundMeters) {
				traceMessage("addEquipmentHierarchies, foundMeters");
				// An existing hierarchy of the same name is removed first, so the add below does
				// not meet a slot name already in use.
				if (hierServ.get(SlotPath.escape("Meters")) != null) {
					traceMessage("addEquipmentHierarchies,  remove existing Meters");
					hierServ.remove(SlotPath.escape("Meters"));
				}
				
				BHierarchy meters = new BHierarchy();
				BHierarchyScopeContainer scopeCon = meters.getScope();
				BHierarchyScope scope = new BHierarchyScope();
				scope.setScopeOrd(BOrd.make("station:"));
				scopeCon.add("Station", scope);
				
				String idTag = getTagsforKey("jciTags","id");
				BQueryLevelDef meterDef = new BQueryLevelDef();
				// deviceid is bound to the id tag here; this is the binding that the VAV level
				// under Air Handlers refers to as {deviceid}. Meters select devices carrying the
				// meter tag.
				meterDef.setQueryContext(BFacets.make("deviceid",idTag));
				String meterTag = getTagsforKey("jciTags","meter");
				meterDef.setQuery("n:device and " + meterTag);
				meterDef.setIncludeGroupingQueries(true);
				meterDef.setSort(BLevelSort.ascending);
		
									
				// Leaf level, built the same way in all four groups: it follows n:childPoint
				// outbound relations from each device, keeps points matching the summary tag, and
				// does not repeat the relation.
				BRelationLevelDef summaryPoint = new BRelationLevelDef();
				summaryPoint.setOutboundRelationIds("n:childPoint");
				String sumTag = getTagsforKey("jciTags", "summary");
				summaryPoint.setFilterExpression(sumTag);
				summaryPoint.setRepeatRelation(false);
				
				meters.add("Meters", meterDef);
				meters.add("SummaryPoint", summaryPoint);
				hierServ.add("Meters",meters);
			}
			
			if (foundCentralPlant) {
				traceMessage("addEquipmentHierarchies, foundCentralPlant");
				if (hierServ.get(SlotPath.escape("Central Plant")) != null) {
					traceMessage("addEquipmentHierarchies,  remove existing CentralPlant");
					hierServ.remove(SlotPath.escape("Central Plant"));
				}
			
				BHierarchy central = new BHierarchy();
				BHierarchyScopeContainer scopeCon = central.getScope();
				BHierarchyScope scope = new BHierarchyScope();
				scope.setScopeOrd(BOrd.make("station:"));
				scopeCon.add("Station", scope);
				
				BQueryLevelDef centralDef = new BQueryLevelDef();
				String idTag = getTagsforKey("jciTags","id");
				
				// The centralPlant key maps to a ";"-separated tag list that
				// makeQueryStringFromTags turns into an or-expression; for example, "a;b" gives
				// "n:device and (a or b)".
				String qryStr = makeQueryStringFromTags( "centralPlant");
				centralDef.setQueryContext(BFacets.make("deviceid",idTag));
				centralDef.setQuery("n:device and (" + qryStr + ")");
				centralDef.setIncludeGroupingQueries(true);
				centralDef.setSort(BLevelSort.ascending);

				BRelationLevelDef summaryPoint = new BRelationLevelDef();
				summaryPoint.setOutboundRelationIds("n:childPoint");
				String sumTag = getTagsforKey("jciTags", "summary");
				summaryPoint.setFilterExpression(sumTag);
				summaryPoint.setRepeatRelation(false);
				
				central.add(SlotPath.escape("Central Plant"), centralDef);
				central.add("SummaryPoint", summaryPoint);
				hierServ.add(SlotPath.escape("Central Plant"),central);
			}
			
			if (foundAirHandlers) {
				traceMessage("addEquipmentHierarchies, foundAirHandlers");
				if (hierServ.get(SlotPath.escape("Air Handlers")) != null) {
					traceMessage("addEquipmentHierarchies,  remove existing AirHandlers");
					hierServ.remove(SlotPath.escape("Air Handlers"));
				}
			
				BHierarchy ahus = new BHierarchy();
				BHierarchyScopeContainer scopeCon = ahus.getScope();
				BHierarchyScope scope = new BHierarchyScope();
				scope.setScopeOrd(BOrd.make("station:"));
				scopeCon.add("Station", scope);
				
				BQueryLevelDef ahuDef = new BQueryLevelDef();
				String idTag = getTagsforKey("jciTags","id");
				String qryStr = makeQueryStringFromTags( "ahuDevices");
				ahuDef.setQueryContext(BFacets.make("deviceid",idTag));
				ahuDef.setQuery("n:device and (" + qryStr + ")");
				ahuDef.setIncludeGroupingQueries(true);
				ahuDef.setSort(BLevelSort.ascending);

				// Second level under each AHU device: items whose ahuRef tag equals the deviceid
				// bound above, that is, the equipment that addServedByTags gave an ahuRef pointing
				// at that AHU. This level is left unsorted.
				BQueryLevelDef vavDef = new BQueryLevelDef();
				vavDef.setQueryContext(BFacets.make("vavid",idTag));
				String ahurefTag = getTagsforKey("jciTags","ahuRef");
				vavDef.setQuery(ahurefTag + " = {deviceid}");
				vavDef.setIncludeGroupingQueries(true);
				vavDef.setSort(BLevelSort.none);

				// Now add SummaryPoint Hierarchy Leaf
				String sumTag = getTagsforKey("jciTags","summary");
				BRelationLevelDef summaryPoint = new BRelationLevelDef();
				summaryPoint.setOutboundRelationIds("n:childPoint");
				summaryPoint.setFilterExpression(sumTag);
				summaryPoint.setRepeatRelation(false);

				ahus.add(SlotPath.escape("AHU Devices"), ahuDef);
				ahus.add(SlotPath.escape("VAV Devices"), vavDef);
				ahus.add("SummaryPoint", summaryPoint);
				hierServ.add(SlotPath.escape("Air Handlers"),ahus);
			}
			
			if (foundOtherEquip) {
				traceMessage("addEquipmentHierarchies, foundOtherEquip");
				if (hierServ.get(SlotPath.escape("Other Equipment")) != null) {
					traceMessage("addEquipmentHierarchies,  remove existing AirHandlers");
					hierServ.remove(SlotPath.escape("Other Equipment"));
				}
			
				BHierarchy others = new BHierarchy();
				BHierarchyScopeContainer scopeCon = others.getScope();
				BHierarchyScope scope = new BHierarchyScope();
				scope.setScopeOrd(BOrd.make("station:"));
				scopeCon.add("Station", scope);
				
				BQueryLevelDef otherDef = new BQueryLevelDef();
				String idTag = getTagsforKey("jciTags","id");
				
				String qryStr = makeQueryStringFromTags( "otherDevices");
				otherDef.setQueryContext(BFacets.make("deviceid",idTag));
				otherDef.setQuery("n:device and ( " + qryStr + ")");
				
				otherDef.setIncludeGroupingQueries(true);
				otherDef.setSort(BLevelSort.ascending);
				
				// Now add SummaryPoint Hierarchy Leaf
				BRelationLevelDef summaryPoint = new BRelationLevelDef();
				String sumTag = getTagsforKey("jciTags", "summary");
				summaryPoint.setOutboundRelationIds("n:childPoint");
				summaryPoint.setFilterExpression(sumTag);
				summaryPoint.setRepeatRelation(false);
				
				others.add(SlotPath.escape("Other Equipment"), otherDef);
				others.add("SummaryPoint", summaryPoint);
				hierServ.add(SlotPath.escape("Other Equipment"),others);
			}
		}
	}
	
	// Looks up a tag list and joins its ";"-separated entries with " or "; for example, "a;b;c"
	// gives "a or b or c". A list without ";" comes back unchanged.
	private String makeQueryStringFromTags(String key ) {
		String keyList = getTagsforKey("jciTags",key);
		String[] keys = keyList.split(";");
		String keyOrs = "";
		int cnt = keys.length;
		for(int i=0; i<cnt; i++) {
			if (i>0)
				keyOrs += " or "+keys[i];
			else
				keyOrs = keys[i];
		}
		traceMessage("makeQueryStringFromTags, Keys = "+keyOrs);
		return keyOrs;
	}
	
	// Runs the same summary-point query as the Info page, with the where clause from the
	// summary-points file, and adds the summary marker tag to each matching control point. Any
	// failure, including a point that is not a BControlPoint, is printed and stops tagging the
	// remaining points of this equipment.
	public void addSummaryTagForPoints(String equipType, String equipSlotpath ) {
		
		getSummaryPointsXml();
		
		try {
		    String bql = "station:|"+equipSlotpath+"|bql:select slotPath, displayName from control:ControlPoint ";
	
		    bql += getPointNamesForQuery(equipType);
		    traceMessage("addSummaryTagForPoints, BQL: "+bql);
		    BITable<?> result = (BITable)BOrd.make(bql).get();
			TableCursor<?> cursor = result.cursor();
			Column colslotPath   = result.getColumns().get(0);
			Column colName       = result.getColumns().get(1);
	
			while (cursor.next()) {
				String pointSlot = cursor.cell(colslotPath).toString();
				String ptName = cursor.cell(colName).toString();
				traceMessage("addSummaryTagForPoints, Point Slot: "+pointSlot + ", name: "+ptName);
				BControlPoint point = null; 
				// Each point is resolved again from its slot path, so the tag goes on the
				// component itself rather than on the table row.
				point = (BControlPoint) (BOrd.make("station:|"+ pointSlot)).resolve().get();
				addTagsFromLookup(point,tds,"summary","jciTags");
			}
						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	
	
	//***************************************************************************
	//* TRACE
	//***************************************************************************
	public static void traceMessage(String msg) {
		// Prints to standard output only when trace is true; callers still build the message
		// string either way.
		if(trace) System.out.println(msg);
	}
	
	public BIcon getIcon() { return icon; }
	// The icon is loaded once from the module and returned for every node.
	private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/device.png");
	
}
