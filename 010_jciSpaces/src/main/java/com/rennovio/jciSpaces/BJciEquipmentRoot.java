/*
 * Builds an equipment tree from the station's drivers when the buildEquipmentList action runs.
 * Each device network under the driver container is scanned, except those whose type name matches
 * NiagaraNetwork or PanoptixNetwork. Every device becomes a BJciEquipmentNode whose type comes
 * from the module lexicon, keyed by the device mix-in's systemTypeOverride. addEquipmentNode files
 * each node under the Central Plant, Air Handlers or Meters folder, or under the root itself.
 * Folders are added hidden and become visible when a node is filed into them. A name already
 * present in its folder is skipped, so rebuilding does not duplicate nodes, and the station is
 * saved after every build.
 */
package com.rennovio.jciSpaces;

import com.rennovio.jciSupport.ReflectUtils;

import java.util.HashSet;
import java.util.Set;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "geography",
    type = "BJciGeographyNode",
    defaultValue = "new BJciGeographyNode()"
  ),
  @NiagaraProperty(
    name = "faultCause",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "trace",
    type = "boolean",
    defaultValue = "false",
    flags = 4
  )
})
@NiagaraAction(
  name = "buildEquipmentList"
)
public class BJciEquipmentRoot extends BJciEquipmentNode
{
  public BJciEquipmentRoot() { }

  // Sets only the description; the folders and other fields are left for doBuildEquipmentList to
  // fill.
  public BJciEquipmentRoot(String descr) { this.setDescription(descr); }

  // Output goes to standard out, and only while the trace property is true.
  public void tracemessage(String msg) {
    if (this.getTrace()) {
      System.out.println(msg);
    }
  }

//region Property "geography"
  public BJciGeographyNode getGeography() { return (BJciGeographyNode)get(geography); }
  public void setGeography(BJciGeographyNode v) { set(geography, v, null); }
  public static final Property geography = newProperty(0, new BJciGeographyNode(), null);
//endregion Property "geography"

//region Property "faultCause"
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }
  public static final Property faultCause = newProperty(Flags.READONLY, "", null);
//endregion Property "faultCause"

//region Property "trace"
  public boolean getTrace() { return getBoolean(trace); }
  public void setTrace(boolean v) { setBoolean(trace, v, null); }
  public static final Property trace = newProperty(4, false, null);
//endregion Property "trace"

//region Action "buildEquipmentList"
  public void buildEquipmentList() { invoke(buildEquipmentList, null, null); }
  public static final Action buildEquipmentList = newAction(0, null);
//endregion Action "buildEquipmentList"

//region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciEquipmentRoot.class);
//endregion Type

  public void doBuildEquipmentList() {

    // The driver service lookup and the final save both need a running station, so the build stops
    // here without one.
    if (Sys.getStation() == null) {
      tracemessage("jciEquipmentRoot: doBuildEquipmentList cannot be invoked outside a running station. ");
      return;
    }
    else {
      tracemessage("jciEquipmentRoot: doBuildEquipmentList at Root: "+this.getName());
    }

    rootNode = this;
    // New folders start hidden; addCentralPlantNode, addAirHandlerNode and addMeterNode clear the
    // flags once a device is filed into them.
    int flags = Flags.HIDDEN;

    // The folder fields are plain fields, not properties, so they are not saved with the station.
    // After a restart they are found again by slot name, so no build adds the folders twice.
    if (metersNode == null) {
      metersNode = (BJciEquipmentNode)rootNode.get(SlotPath.escape("Meters"));
    }
    if (metersNode == null) {
      metersNode = new BJciEquipmentNode("Meters", "");
      rootNode.add(SlotPath.escape("Meters"),metersNode,flags);
    }

    if (centralPlantNode == null) {
      centralPlantNode = (BJciEquipmentNode)rootNode.get(SlotPath.escape("Central Plant"));
    }
    if (centralPlantNode == null) {
      centralPlantNode = new BJciEquipmentNode("Central Plant", "");
      rootNode.add(SlotPath.escape("Central Plant"),centralPlantNode,flags);
    }

    if (airHandlersNode == null) {
      airHandlersNode = (BJciEquipmentNode)rootNode.get(SlotPath.escape("Air Handlers"));
    }
    if (airHandlersNode == null) {
      airHandlersNode = new BJciEquipmentNode("Air Handlers", "");
      rootNode.add(SlotPath.escape("Air Handlers"),airHandlersNode,flags);
    }

    String devName = "";
    String devType = "";
    String pxEquipmentType = "";
    // Collects the device names already used as slot names during this build, across all networks.
    Set<String> filedNames = new HashSet<String>();

    tracemessage("   doBuildEquipmentList, Adding Equipment");

    try
    {
      // Only direct children of the driver container that are BDeviceNetwork are scanned; the
      // network's type is matched by name through ReflectUtils.
      BDriverContainer drivers = (BDriverContainer)Sys.getService(BDriverContainer.TYPE);

      Object[] drvs = drivers.getChildren(BDeviceNetwork.class);
      tracemessage("   doBuildEquipmentList, Drivers count: "+drvs.length);
      for (int n=0; n<drvs.length; n++)
      {
        BDeviceNetwork net = (BDeviceNetwork)drvs[n];
        String drvName = net.getName();

        boolean isNiagaraNet = ReflectUtils.isType(net, "NiagaraNetwork");
        tracemessage("   doBuildEquipmentList, Drivers type: "+net.getType());
        boolean isPanoptixNet = ReflectUtils.isType(net, "PanoptixNetwork");
        tracemessage("   doBuildEquipmentList, Drivers type: "+net.getType());

        if (!isNiagaraNet)
        {
          if (!isPanoptixNet)
          {
            BDevice[] devs = net.getDevices();

            for(int i = 0; i < devs.length; i++)
            {
              BDevice dev = devs[i];
              devName = dev.getName();
              devType = "";
              pxEquipmentType = "";

              // An empty system type gives an empty equipment type, which addEquipmentNode sends
              // to the root.
              devType = getDeviceSystemType(dev);

              pxEquipmentType = getPxSystemType(devType);

              tracemessage("   doBuildEquipmentList, Adding for Driver: "+drvName+", device: "+devName);

              // Example: network "Net1" and device "Dev1" give the description "Net1_Dev1". The
              // node's slot name is the device name, or this description when an earlier network
              // in this build already used that device name.
              String netAndDevName = drvName+"_"+devName;
              BJciEquipmentNode equipNode = new BJciEquipmentNode(devName, pxEquipmentType);
              equipNode.setEquipmentOrd(dev.getSlotPathOrd());
              equipNode.setDescription(netAndDevName);
              equipNode.setFxEquipmentType(devType);

              addEquipmentNode(filedNames.add(devName) ? devName : netAndDevName, equipNode);
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      tracemessage("doBuildEquipmentList EXCEPTION");
      e.printStackTrace();
    }

    Sys.getStation().save();
    tracemessage("   doBuildEquipmentList, Saving Station");
  }

  // Returns the mix-in's systemTypeOverride with spaces removed, for example "Rooftop Unit"
  // becomes "RooftopUnit". Returns an empty string when the device has no child named
  // jciFxDriver_JciDeviceMixIn, compared without case. BJciEquipmentServedBy also uses this.
  public static String getDeviceSystemType(BDevice dev) {
    String devType = "";

    if (ReflectUtils.hasProperty(dev, "jciFxDriver_JciDeviceMixIn")) {

      BComponent[] comps = dev.getChildComponents();
      if (comps.length>0) {
        for (int c = 0; c < comps.length; c++) {
          if (comps[c].getName().equalsIgnoreCase("jciFxDriver_JciDeviceMixIn")) {
            devType = ReflectUtils.getPropertyStringValue(comps[c], "systemTypeOverride");
            devType = TextUtil.replace(devType, " ", "");
            return devType;
          }
        }
      }

    }
    return devType;
  }

  // Routing ignores case, so "chiller" and "Chiller" both go to Central Plant. An empty or
  // unmatched type goes to the root, and a null node is ignored.
  public void addEquipmentNode(String newName, BJciEquipmentNode newNode) {

    if (newNode != null) {
      String pxSystemType = newNode.getEquipmentType();
      if (pxSystemType.equalsIgnoreCase("Chiller") ||
        pxSystemType.equalsIgnoreCase("Boiler") ||
        pxSystemType.equalsIgnoreCase("SimplePlant")) {
        addCentralPlantNode(newName, newNode);
      } else if (pxSystemType.equalsIgnoreCase("Ahu") ||
        pxSystemType.equalsIgnoreCase("FanCoilUnit") ||
        pxSystemType.equalsIgnoreCase("HeatPump") ||
        pxSystemType.equalsIgnoreCase("RooftopUnit") ||
        pxSystemType.equalsIgnoreCase("StatGateway")) {
        addAirHandlerNode(newName, newNode);
      } else if (pxSystemType.equalsIgnoreCase("ElectricMeter")) {
        addMeterNode(newName, newNode);
      } else {
        // All other devices are added to root
        addEquipmentToRoot(newName, newNode);
      }
    }

  }

  // Setting the folder slot's flags to 0 unhides Meters. If the folder already holds a node with
  // this name, the new node is dropped and the existing one is kept.
  public void addMeterNode(String newName, BJciEquipmentNode newNode) {
    if (metersNode != null) {
      int meterFlags = rootNode.getFlags(rootNode.getSlot("Meters"));
      tracemessage("   doBuildEquipmentList, Meters Flags: "+meterFlags);
      rootNode.setFlags(rootNode.getSlot("Meters"), 0);
    }
    if (metersNode.get(newName) == null) {
      metersNode.add(newName, newNode);
    }
  }

  public void addAirHandlerNode(String newName, BJciEquipmentNode newNode) {
    if (airHandlersNode != null) {
      // The folder name contains a space, so its slot is looked up by its escaped name.
      rootNode.setFlags(rootNode.getSlot(SlotPath.escape("Air Handlers")), 0);
    }
    if (airHandlersNode.get(newName) == null) {
      airHandlersNode.add(newName, newNode);
    }
  }

  public void addCentralPlantNode(String newName, BJciEquipmentNode newNode) {
    if (centralPlantNode != null) {
      // Same pattern as Air Handlers: unhide the escaped Central Plant slot, then add only when
      // the name is free.
      rootNode.setFlags(rootNode.getSlot(SlotPath.escape("Central Plant")), 0);
    }
    if (centralPlantNode.get(newName) == null) {
      centralPlantNode.add(newName, newNode);
    }
  }

  // Skips the add when the root already has a slot of that name, so a later device with the same
  // slot name is not stored.
  public void addEquipmentToRoot(String newName, BJciEquipmentNode newNode) {
    if (rootNode.get(newName) == null) {
      rootNode.add(newName,newNode);
    }
  }

  // Returns the lexicon text for the given key. An empty key, or a key with no lexicon entry,
  // yields an empty string.
  public static String getPxSystemType(String sysType) {

    String pxType = "";

    if (sysType.length()>0) {
      String lexType = lex.get(sysType);

      if (lexType != null) {
        pxType = lexType;
      }
      else {
        pxType = "";
      }
    }

    return pxType;
  }

  // Plain fields, so they are not saved with the station; doBuildEquipmentList sets rootNode and
  // finds the folders again by slot name.
  BJciEquipmentNode rootNode = null;
  BJciEquipmentNode centralPlantNode = null;
  BJciEquipmentNode airHandlersNode = null;
  BJciEquipmentNode metersNode = null;

  // Lexicon of this class's module, used as the table from device system type to equipment type.
  static Lexicon lex = Lexicon.make(BJciEquipmentRoot.class);



  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/gears.png");
}
